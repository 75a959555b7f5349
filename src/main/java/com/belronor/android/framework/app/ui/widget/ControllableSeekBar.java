package com.belronor.android.framework.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar whose touch and trackball input can be switched off at runtime through setHandleTouch.
 * When handleTouch is false, each override returns true without calling SeekBar, so the event is
 * consumed here and the progress does not change.
 */
public class ControllableSeekBar extends SeekBar {

    private boolean handleTouch = true;

    public ControllableSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandleTouch(final boolean handleTouch) {
        this.handleTouch = handleTouch;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        if (handleTouch) {
            return super.dispatchTouchEvent(event);
        } else {
            // Returning true claims the event, so it is not passed on to parent views either.
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (handleTouch) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    @Override
    public boolean onTrackballEvent(final MotionEvent event) {
        if (handleTouch) {
            return super.onTrackballEvent(event);
        } else {
            return true;
        }
    }

}
