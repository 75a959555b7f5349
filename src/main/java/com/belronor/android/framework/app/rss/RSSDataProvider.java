/*
 * Downloads an RSS feed on an AsyncTask and re-polls it at a configured interval while at least
 * one listener is registered. updateConfiguration sets the URL and interval, and must run before
 * any update, because each download reads feedUrl. A Handler message triggers each poll. Each
 * successful download schedules the next poll. Listeners are told of three events in turn: an
 * update has started, a feed arrived, or the update failed. The last state is kept, so a listener
 * that registers late gets it at once. The listener set, the feed and the state are used only from
 * the Handler's thread and the AsyncTask callbacks.
 */
package com.belronor.android.framework.app.rss;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.LogPrinter;

import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.exception.ConnectionException;
import com.belronor.android.framework.exception.XmlParseException;
import com.belronor.android.framework.map.settings.Polling;
import com.belronor.android.framework.utils.ServerConnectivityUtils;

import java.util.HashSet;

/**
 * Helper class for getting RSS feeds with retry mechanism.
 */
public class RSSDataProvider {

    private static final int MSG_POLLING = 600;

    private static final int EXECUTION_DELAY = 0;

    /**
     * A HashSet, so registering the same listener twice keeps a single entry.
     */
    private HashSet<RSSUpdateListener> listeners = new HashSet<RSSUpdateListener>(1);
    
    private String feedUrl; 
    private long pollingInterval;    // interval set by updateConfiguration
    
    /**
     * Starts as NONE and is never set back to it. The notify methods update it before calling
     * listeners, and late registrants read it in shareCurentStatus.
     */
    private RSSDataState currentFeedState = RSSDataState.NONE;
    
    protected RSSFeed feed;                // contains the latest available feed   
    /**
     * Set to -1 when the data is invalidated, which makes isFeedActual report false.
     */
    private long lastTimeMediaRssReceived;// contains the time when rss was last retrieved
    
    /**
     * Created without a Looper, so it binds to the thread that constructs the provider. Polls and
     * AsyncTask starts happen on that thread.
     */
    private Handler messageQueue = new Handler() {
        public void handleMessage(Message msg) {

            if (MSG_POLLING == msg.what) {
                // A download that finishes after the last listener left still schedules a poll;
                // this check stops that poll from starting another download.
                if(listeners.isEmpty()) {

                    if (AppConfigInfo.DEBUG) {
                        Log.d(RSSDataProvider.this.getClass().getSimpleName(),
                                "skipping update as there are no interested listeners");
                    }
                } else {

                    if (AppConfigInfo.DEBUG) {
                        Log.d(RSSDataProvider.this.getClass().getSimpleName(),
                                "going to update rss");
                    }
                    
                    updateRSSDataOnAsyncTask();
                }               
            }
        }
    };
    
    
    public void forceUdpate() {
        
        scheduleRSSDataUpdate(EXECUTION_DELAY);
    }
    
    
    
    /**
     * Throws if the URL or polling is null or the interval is not positive. Returns true only when
     * the URL or interval changed. The first call always counts as a change, since feedUrl starts
     * null. On a change the cached feed is dropped, and an immediate download starts if anyone is
     * listening.
     */
    public boolean updateConfiguration(String rssUrl, Polling polling) {
        
        if (rssUrl == null || polling == null || polling.getPollingIntervalInMilliseconds() <= 0) {
            throw new IllegalArgumentException("rssUrl cannot be null; pollingInterval <= 0");
        }
        
        long pollingIntervalMillis = polling.getPollingIntervalInMilliseconds();     
        
        if (! rssUrl.equals(feedUrl) || pollingInterval != pollingIntervalMillis) {           
            this.feedUrl = rssUrl;           
            this.pollingInterval = pollingIntervalMillis;         
            
            invalidateData();
            
            return true;
        }      
              
        return false;
    }
    
    /**
     * Even a duplicate registration replays the current state to the listener.
     */
    public void registerListener(RSSUpdateListener listener) {
        
        listeners.add(listener);
        shareCurentStatus(listener);
    }

    /**
     * With no data yet, a download is queued with no delay. During a download, the listener only
     * gets onPreRSSUpdate; being in the set, it will also receive the result.
     */
    private void shareCurentStatus(RSSUpdateListener listener) {
        
        switch (currentFeedState) {
            case NONE:       
                scheduleRSSDataUpdate(EXECUTION_DELAY);
                return;
            case PRE_UPDATE:
                listener.onPreRSSUpdate();
                return;
            case UPDATED:
                // A fresh feed is handed over, and the existing cycle is kept. Example: with an
                // interval of 60000 ms and a feed received 20000 ms ago, the next poll is queued
                // in 40000 ms. A stale feed triggers an immediate download instead.
                if(isFeedActual()) {
                    listener.onRSSUpdated(feed);
                    
                    if (AppConfigInfo.DEBUG) {
                        Log.d(getClass().getSimpleName(),"shareCurentStatus: continue the previous schedule");
                    }
                    // the feed is valid, continue updates according to the delay from previous schedule
                    scheduleRSSDataUpdate(pollingInterval - System.currentTimeMillis() + lastTimeMediaRssReceived);
                } else {
                    scheduleRSSDataUpdate(EXECUTION_DELAY);
                }
                
                return;
            case UPDATE_FAILED:
                listener.onRSSUpdateFailed();
                return;
        }
    }
    
    /**
     * Removing the last listener cancels pending polls; a download already running still
     * completes.
     */
    public void unregisterListener(RSSUpdateListener listener) {
        
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            removeUpdateMessages();
        }
    }
    
    /**
     * onPreExecute and onPostExecute run on the thread that called execute, which is the Handler's
     * thread, so listeners are called there.
     */
    protected void updateRSSDataOnAsyncTask() {
        
        AsyncTask<String, Void, RSSFeed> downloaderTask = new AsyncTask<String, Void, RSSFeed>() {

            @Override
            protected RSSFeed doInBackground(String... params) {

                return updateRSSData(params[0]);
            }
            
            @Override
            protected void onPreExecute() {
                
                notifyOnPreRSSUpdate();
            }
            
            @Override
            protected void onPostExecute(RSSFeed result) {
                
                processInfoUpdate(result);                
            }       
        };
        
        downloaderTask.execute(feedUrl);
    }
    
    protected void scheduleRSSDataUpdate() {
        
        scheduleRSSDataUpdate(pollingInterval);
    }
    
     
    /**
     * At most one poll message is pending. If one is already queued, the new request is dropped,
     * even when its delay is shorter.
     */
    private void scheduleRSSDataUpdate(long delay) {
        
        if (!messageQueue.hasMessages(MSG_POLLING)) {
            messageQueue.sendEmptyMessageDelayed(MSG_POLLING, delay);
        } else {
            
            if (AppConfigInfo.DEBUG) {
                Log.w(this.getClass().getSimpleName(), "scheduleRSSDataUpdate: update already scheduled");
                messageQueue.dump(new LogPrinter(Log.WARN, getClass().getSimpleName()), "dump");
            }
        }
    }
    
    /**
     * Returns null when every attempt fails; processInfoUpdate treats null as a failure.
     */
    protected RSSFeed updateRSSData(String feedUrl) {

        RSSFeed newFeed = null;
        try {

            newFeed = updateRSSFeed(feedUrl, getParser());
        } catch (ConnectionException e) {
            logError("ConnectionException occured during rss update", e);
        } catch (XmlParseException e) {
            logError("XmlParseException occured during rss update", e);
        }

        return newFeed;
    }
    
    /**
     * A new parser per download, since the feed is read back from the parser after the GET.
     */
    protected RSSParser getParser() {
        
        return new RSSParser();
    }
    
    /**
     * Hook for subclasses, called on success before listeners are notified.
     */
    protected void onRSSDataUpdated(RSSFeed feed) {
        //empty implementation
    }
    
    /**
     * Does not change currentFeedState.
     */
    protected void invalidateData() {
        
        lastTimeMediaRssReceived = -1;
        feed = null;

        removeUpdateMessages();
        
        if(!listeners.isEmpty()) {
            
            forceUdpate();
        }
    }
           
    private void removeUpdateMessages() {
        
        messageQueue.removeMessages(MSG_POLLING);
    }
    
    /**
     * Retries immediately, with no pause between attempts. processException rethrows once the
     * counter passes 5. So a sixth consecutive failure (attempt 6) ends the loop, giving at most
     * six GETs.
     */
    private RSSFeed updateRSSFeed(String feedUrl, RSSParser parser) 
            throws ConnectionException, XmlParseException {
        
        int attempt = 0;
        while (true) {
            
            try {

                ServerConnectivityUtils.executeHTTPGetAndParseXML(feedUrl, parser);
                break;
            } catch (ConnectionException ce) {

                processException(ce, ++attempt);
            } catch (XmlParseException xpe) {

                processException(xpe, ++attempt);
            }
        }
        
        return parser.getFeed();
    }
    
    private <E extends Exception> void processException(E e, int attempt) throws E {
    
        // will continue trying only if it has not reached limit of attempts
        if (attempt > 5) {
            
            throw e;
        }            
    }
    
    
    protected void processInfoUpdate(RSSFeed newFeed) {
        
        // After a failure no next poll is scheduled. Polling resumes only through forceUdpate,
        // registerListener or updateConfiguration.
        if (newFeed == null) {
            notifyOnRSSUpdateFailed();
        } else {
                    
            lastTimeMediaRssReceived = System.currentTimeMillis();
            onRSSDataUpdated(newFeed);
            notifyOnRSSUpdated(newFeed);
            scheduleRSSDataUpdate();
        }
            
        // On failure this clears the feed, so isFeedActual is false afterwards.
        feed = newFeed;
    }
    
    /**
     * True only for a non-null feed received between 0 and pollingInterval milliseconds ago,
     * inclusive.
     */
    private boolean isFeedActual() {
        
        boolean feedAvailable = false;
        
        // check that feed was received and the time passed since then is within the polling interval
        // make sure that feed != null and lastTimeMediaRssReceived != -1
        if ((feed != null) && (lastTimeMediaRssReceived != -1)) {
               
            long timePassed = System.currentTimeMillis() - lastTimeMediaRssReceived;
            
            // the system clock can be changed (e.g. by user), so a negative difference
            // is treated as an outdated feed
            feedAvailable = (timePassed >= 0) && (timePassed <= pollingInterval);
        }
        
        if (AppConfigInfo.DEBUG) {
            Log.d(getClass().getSimpleName(), "isFeedActual: " + feedAvailable);
        }
        
        return feedAvailable;
    }
    
    
    
    private void notifyOnPreRSSUpdate() {
        
        currentFeedState = RSSDataState.PRE_UPDATE;
        for(RSSUpdateListener listener : listeners) {
            listener.onPreRSSUpdate();
        }
    }
    
    private void notifyOnRSSUpdated(RSSFeed feed) {
        
        currentFeedState = RSSDataState.UPDATED;
        for(RSSUpdateListener listener : listeners) {
            listener.onRSSUpdated(feed);
        }
    }
    
    private void notifyOnRSSUpdateFailed() {
        
        currentFeedState = RSSDataState.UPDATE_FAILED;
        for(RSSUpdateListener listener : listeners) {
            listener.onRSSUpdateFailed();
        }
    }
    

    protected void logError(String msg, Throwable e) {
        
        if(AppConfigInfo.DEBUG) {
            Log.e(getClass().getSimpleName(), msg, e);
        }
    }

    private enum RSSDataState {
        
        NONE,
        PRE_UPDATE,
        UPDATED,
        UPDATE_FAILED;
    }
}
