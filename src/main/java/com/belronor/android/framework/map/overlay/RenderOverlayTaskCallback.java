package com.belronor.android.framework.map.overlay;

/**
 * Callback of the task that renders an overlay into its bitmap; drawers poll it and stop when the task was canceled.
 */
public interface RenderOverlayTaskCallback {

    boolean isCanceled();

}
