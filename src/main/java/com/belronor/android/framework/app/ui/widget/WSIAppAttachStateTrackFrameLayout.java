package com.belronor.android.framework.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame Layout which notify attach/detach window events via
 * WSIAppOnAttachStateChangeListener (for customs views for internal use)
 */
public class WSIAppAttachStateTrackFrameLayout extends FrameLayout {
    /**
     * Listener to get notifications about attach/detach.
     * 
     */
    public interface WSIAppOnAttachStateChangeListener {
        /**
         * Called when Layout was attached
         */
        public void onAttach();

        /**
         * Called when Layout was detached
         */
        public void onDetach();
    }

    /**
     * FrameLayout that reports window attach and detach to a single listener.
     */
    public WSIAppAttachStateTrackFrameLayout(Context context) {
        this(context, null);
    }

    public WSIAppAttachStateTrackFrameLayout(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    private WSIAppOnAttachStateChangeListener mInternalOnAttachStateChangeListener;

    /**
     * Register attach/detach callback
     * 
     * @param listener
     *            - callback for attach/detach events notification
     */
    public void setOnAttachStateChangeListener(
            WSIAppOnAttachStateChangeListener listener) {
        // Only one listener is kept. A new one replaces the previous, and null stops
        // notifications.
        mInternalOnAttachStateChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        if (mInternalOnAttachStateChangeListener != null) {
            // The listener is notified before the superclass handles the attach.
            mInternalOnAttachStateChangeListener.onAttach();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mInternalOnAttachStateChangeListener != null) {
            // The listener is notified before the superclass handles the detach, so the view is
            // still attached during onDetach.
            mInternalOnAttachStateChangeListener.onDetach();
        }
        super.onDetachedFromWindow();
    }
}
