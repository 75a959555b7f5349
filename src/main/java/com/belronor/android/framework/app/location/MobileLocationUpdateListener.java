package com.belronor.android.framework.app.location;

/**
 * This listener is used to get notification when mobile location had been obtained
 * <br>
 */
public interface MobileLocationUpdateListener {
    /**
     * Called on the helper's handler thread; location is null when it could not be resolved.
     */
    void onMobileLocationUpdated(MobileLocation location);
}
