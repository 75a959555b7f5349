package com.belronor.android.weather.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrario.android.weather.R;

/**
 * The main screen's navigation bar: a horizontal strip of items that scrolls when they don't fit,
 * with buttons scrolling it to the left and to the right. A click on an item is reported to the
 * listener with the item's id; the item of the screen shown is marked selected.
 */
public class ScrollableNavigationBar extends FrameLayout {

	/**
	 * Hears the clicks on the bar's items.
	 */
	public interface OnNavigationItemClickListener {
		void onNavigationItemClick(int itemId);
	}

	/**
	 * The mark an item shows over its title (the alerts item: the icon of the top alert).
	 */
	public interface TabIndicator {
		void setIndicator(int drawableResId);

		void hideIndicator();
	}

	private final HorizontalScrollView mScroll;

	private final ViewGroup mItemsHolder;

	private OnNavigationItemClickListener mListener;

	public ScrollableNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.navigation_bar, this);
		mScroll = (HorizontalScrollView) findViewById(R.id.navigation_bar_scroll);
		mItemsHolder = (ViewGroup) findViewById(R.id.navigation_bar_content_holder);

		final ImageButton scrollToLeft = (ImageButton) findViewById(R.id.navigation_bar_scroll_to_left_button);
		final ImageButton scrollToRight = (ImageButton) findViewById(R.id.navigation_bar_scroll_to_right_button);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollableNavigationBar);
		scrollToLeft.setImageDrawable(a.getDrawable(R.styleable.ScrollableNavigationBar_scrollToLeft_src));
		scrollToRight.setImageDrawable(a.getDrawable(R.styleable.ScrollableNavigationBar_srollToRight_src));
		a.recycle();

		scrollToLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mScroll.smoothScrollBy(-mScroll.getWidth(), 0);
			}
		});
		scrollToRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mScroll.smoothScrollBy(mScroll.getWidth(), 0);
			}
		});
	}

	public void setOnNavigationItemClickListener(OnNavigationItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * Adds an item at the end of the bar.
	 */
	public void addItem(int itemId, CharSequence title) {
		addItemView(R.layout.navigation_bar_tab, itemId, title);
	}

	/**
	 * Adds an item with a mark at the end of the bar.
	 *
	 * @return the item's mark, hidden at first
	 */
	public TabIndicator addIndicatableItem(int itemId, CharSequence title) {
		final View item = addItemView(R.layout.navigation_bar_indicatable_tab, itemId, title);
		final ImageView indicator = (ImageView) item.findViewById(R.id.navigation_bar_item_indicator);
		return new TabIndicator() {
			@Override
			public void setIndicator(int drawableResId) {
				indicator.setImageResource(drawableResId);
				indicator.setVisibility(View.VISIBLE);
			}

			@Override
			public void hideIndicator() {
				indicator.setVisibility(View.GONE);
			}
		};
	}

	/**
	 * Marks the item selected, the others not; no item is selected when the bar has none of that id.
	 */
	public void setSelectedItem(int itemId) {
		for (int i = 0; i < mItemsHolder.getChildCount(); i++) {
			final View item = mItemsHolder.getChildAt(i);
			item.setSelected(item.getId() == itemId);
		}
	}

	private View addItemView(int layout, final int itemId, CharSequence title) {
		final View item = LayoutInflater.from(getContext()).inflate(layout, mItemsHolder, false);
		item.setId(itemId);
		((TextView) item.findViewById(R.id.navigation_bar_item_text)).setText(title);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onNavigationItemClick(itemId);
			}
		});
		mItemsHolder.addView(item);
		return item;
	}
}
