/*
 * Pages horizontally through full-size screens. Each child is measured to the workspace's size and
 * laid out side by side, and screen i is shown by scrolling to i times the width. Once a
 * horizontal move exceeds the touch slop, the touch is intercepted and the drag scrolls the
 * content. On release, snapToScreen picks the target screen and starts a Scroller animation, then
 * computeScroll advances that animation and reports the change once it ends. A locked workspace
 * still follows the drag but always snaps back to its screen, and scrollLeft and scrollRight do
 * nothing while it is locked.
 */
package com.belronor.android.weather.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A horizontal pager of full-width screens (its children): a swipe or a scroll moves one screen and
 * reports it to the listener. A locked screen stays until it is unlocked.
 */
public class Workspace extends ViewGroup {

	public interface OnScreenChangeListener {
		void onScreenChanging(View newScreen, int newScreenIndex);

		void onScreenChanged(View newScreen, int newScreenIndex);
	}

	private final Scroller scroller;
	/**
	 * This is the distance in pixels a move must exceed before the workspace takes the touch from
	 * its children.
	 */
	private final int touchSlop;
	private OnScreenChangeListener listener;
	/**
	 * snapToScreen sets this at the start of a move, so during the animation it already names the
	 * destination screen.
	 */
	private int currentScreen;
	private boolean locked;
	/** A move to another screen is under way; it is reported when it ends. */
	private boolean moving;
	private boolean dragging;
	/**
	 * This is the x of the last event handled; each move scrolls by the difference from it.
	 */
	private float lastX;

	public Workspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenChangeListener(OnScreenChangeListener listener, boolean notifyImmediately) {
		this.listener = listener;
		// With notifyImmediately set, the current screen is reported right away, unless there are
		// no children.
		if (notifyImmediately) {
			notifyScreenChanged();
		}
	}

	/**
	 * Shows the screen at once, with no scrolling.
	 */
	public void setCurrentScreenNow(int screen) {
		// Stopping the animation and clearing moving keeps computeScroll from reporting the
		// interrupted move later.
		scroller.forceFinished(true);
		moving = false;
		// The index is clamped to the children: with 3 children, 5 becomes 2 and -1 becomes 0.
		// With no children, the inner min gives -1 and the result is 0.
		currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		// Before layout the width is 0, but onLayout later scrolls to currentScreen times the
		// width, because moving is false.
		scrollTo(currentScreen * getWidth(), 0);
		notifyScreenChanged();
	}

	public void scrollLeft() {
		if (!locked && !isFirstScreen()) {
			snapToScreen(currentScreen - 1);
		}
	}

	public void scrollRight() {
		if (!locked && !isLastScreen()) {
			snapToScreen(currentScreen + 1);
		}
	}

	public boolean isFirstScreen() {
		return currentScreen == 0;
	}

	public boolean isLastScreen() {
		return currentScreen == getChildCount() - 1;
	}

	public void lockCurrentScreen() {
		locked = true;
	}

	public void unlockCurrentScreen() {
		locked = false;
	}

	/**
	 * The target may equal the current screen, as after a short drag. It still animates back and
	 * reports onScreenChanged when it settles, after onScreenChanging was sent here.
	 */
	private void snapToScreen(int screen) {
		currentScreen = screen;
		if (listener != null) {
			listener.onScreenChanging(getChildAt(screen), screen);
		}
		moving = true;
		// The distance is taken from the live scroll position. For example, with width 480,
		// scrollX 600 and target screen 1, dx is -120.
		scroller.startScroll(getScrollX(), 0, screen * getWidth() - getScrollX(), 0);
		invalidate();
	}

	private void notifyScreenChanged() {
		if (listener != null && getChildCount() > 0) {
			listener.onScreenChanged(getChildAt(currentScreen), currentScreen);
		}
	}

	@Override
	public void computeScroll() {
		// While computeScrollOffset returns true, each frame scrolls and posts another invalidate
		// so computeScroll runs again. The frame after it finishes, moving is still set, so the
		// change is reported exactly once.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (moving) {
			moving = false;
			notifyScreenChanged();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Every child is then measured exactly to the workspace's own measured size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		final int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// For example, with width 480, child 2 spans 960 to 1440.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// While a move is animating, a layout pass does not jump the scroll; the Scroller keeps
		// control of it.
		if (!moving) {
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once a move passes the slop this returns true, and later events go to onTouchEvent. That
		// is why lastX is recorded here as well.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int width = getWidth();
		switch (ev.getAction()) {
		// Returning true on a down event that reaches here keeps the following events coming to
		// this view.
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			final int maxScroll = (getChildCount() - 1) * width;
			// Moving the finger left raises scrollX; for example, lastX 300 and x 280 scroll by
			// +20. The result is clamped to between 0 and the last screen's origin.
			scrollTo((int) Math.max(0, Math.min(maxScroll, getScrollX() + lastX - ev.getX())), 0);
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// a swipe over a quarter of the screen moves to the next one
			final int dragged = getScrollX() - currentScreen * width;
			int screen = currentScreen;
			if (!locked && dragged > width / 4 && !isLastScreen()) {
				screen++;
			} else if (!locked && dragged < -width / 4 && !isFirstScreen()) {
				screen--;
			}
			// This is reached even when the screen does not change, so a partial drag always
			// settles on a screen origin.
			snapToScreen(screen);
			return true;
		default:
			return true;
		}
	}
}
