/*
 * Builds a badge button from an inflated layout: an icon image plus a badge container that holds a
 * text view. Construction runs in a fixed order. Resource defaults are loaded first, styled
 * attributes then override some of them, the layout is inflated into this view, and only then are
 * the child views looked up and styled with the resolved values. The badge starts hidden, and
 * callers change the icon and text through setters and toggle the badge with
 * setDisplayBadgeEnabled.
 */
package com.belronor.android.framework.app.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belronor.android.framework.app.R;

/**
 * Button with an icon and an optional badge. Badge text color, text size,
 * background color and stroke color can be configured from style or layout
 * attributes; the defaults are taken from resources.
 */
public class BadgeButton extends RelativeLayout {

    /**
     * Shown and hidden as one unit, and its background is the rounded shape built by
     * getBadgeBackgroundShape.
     */
    private View mBadgeContainer;

    private ImageView mButtonImage;
    private TextView mBadgeText;

    private final Resources mResources;

    private int mDefaultTextColor;

    private float mDefaultTextSize;

    private int mDefaultBadgeBackgroundColor;

    private int mDefaultBadgeStrokeColor;

    /**
     * Radius and stroke width come only from resources, because initFromAttributes does not read
     * any attributes for them.
     */
    private float mDefaultBadgeBackgroundRadius;
    private float mDefaultBadgeStrokeWidth;

    public BadgeButton(Context context) {
        this(context, null);
    }

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResources = getResources();

        // loadResources must run before initFromAttributes, because the resource values are the
        // fallbacks passed to each TypedArray getter.
        loadResources();
        initFromAttributes(context, attrs);

        // main layout
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's views as children, so
        // findViewById in initContent can only find them after this call.
        inflater.inflate(R.layout.wsi_badge_button, this);

        initContent();
        // Needs initContent to have run first, since it uses mBadgeContainer.
        setDisplayBadgeEnabled(false);
    }

    public void setButtonIcon(final int resId) {
        mButtonImage.setImageResource(resId);
    }

    public void setBadgeText(final String txt) {
        mBadgeText.setText(txt);
    }

    public void setDisplayBadgeEnabled(boolean enable) {
        if (enable) {
            mBadgeContainer.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
            mBadgeContainer.setVisibility(GONE);
        }
    }

    private void loadResources() {

        mDefaultTextColor = mResources
                .getColor(R.color.wsi_badge_button_badge_text_color);

        mDefaultTextSize = mResources
                .getDimension(R.dimen.wsi_badge_button_badge_text_size);

        mDefaultBadgeBackgroundColor = mResources
                .getColor(R.color.wsi_badge_button_badge_background_color);

        mDefaultBadgeStrokeColor = mResources
                .getColor(R.color.wsi_badge_button_badge_stroke_color);

        mDefaultBadgeBackgroundRadius = mResources
                .getDimension(R.dimen.wsi_badge_button_badge_background_radius);

        mDefaultBadgeStrokeWidth = mResources
                .getDimension(R.dimen.wsi_badge_button_badge_stroke_width);
    }

    /**
     * Each getter returns the resource default loaded earlier when the attribute is not set. Index
     * 0 is text color, 1 is text size, 2 is badge background and 3 is stroke color, so their order
     * must match the styleable.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BadgeButton, 0, 0);

        // attribute indices: text color, text size, badge background, badge stroke color
        mDefaultTextColor = typedArray.getColor(
                0, mDefaultTextColor);

        mDefaultTextSize = typedArray.getDimension(
                1, mDefaultTextSize);

        mDefaultBadgeBackgroundColor = typedArray.getColor(
                2,
                mDefaultBadgeBackgroundColor);
        
        mDefaultBadgeStrokeColor= typedArray.getColor(
                3,
                mDefaultBadgeStrokeColor);

        // The TypedArray must not be read after recycle.
        typedArray.recycle();

    }

    private void initContent() {
        mButtonImage = (ImageView) findViewById(R.id.wsi_badge_button_image);
        mBadgeContainer = findViewById(R.id.wsi_badge_button_badge_container);
        mBadgeText = (TextView) findViewById(R.id.wsi_badge_button_badge_text);

        mBadgeText.setTextColor(mDefaultTextColor);
        // The size is already in pixels, so the unit must be PX; the one-argument setTextSize
        // would treat it as sp and scale it again.
        mBadgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSize);
        
        mBadgeContainer.setBackgroundDrawable(getBadgeBackgroundShape());  
    }

    @SuppressWarnings("deprecation")
    private Drawable getBadgeBackgroundShape() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(mDefaultBadgeBackgroundColor);
        d.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        d.setCornerRadius(mDefaultBadgeBackgroundRadius);
        // The stroke width is truncated to int, so a 1.5px dimension gives a 1px stroke.
        d.setStroke((int)mDefaultBadgeStrokeWidth , mDefaultBadgeStrokeColor);
        return d;
    };
}
