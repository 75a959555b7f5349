package com.belronor.android.framework.app.rss;

/**
 * Listener for RSS feeds update 
 *
 */
public interface RSSUpdateListener {

    /**
     * It is called before attempt to receive rss started.
     * Must be called on main thread.
     */
    public void onPreRSSUpdate();
    
    /**
     * It is called after rss received and parsed.
     * Must be called on main thread.
     */
    public void onRSSUpdated(RSSFeed mediaRSS);
    
    /**
     * It is called when all attempts to retrieve rss failed.
     * Must be called on main thread.
     */
    public void onRSSUpdateFailed();
}
