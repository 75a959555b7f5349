/*
 * A popup that lists one geo overlay's categories in a grid and lets the user pick exactly one,
 * shown next to an anchor point with a small cone pointing at it. The constructor reads pixel
 * sizes, inflates the layout into this view, sets the title and builds the grid adapter. The popup
 * cannot be positioned until the view is attached, because placement depends on the parent's size.
 * The first layout records the popup's bounds, and touch handling uses them to ignore presses
 * outside the popup. The nested adapter tracks the checked position, and each selection enables
 * that category in the overlay settings and then notifies the listener.
 */
package com.belronor.android.framework.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.settings.AppConfigInfo;
import com.belronor.android.framework.map.settings.geodata.GeoOverlay;
import com.belronor.android.framework.map.settings.geodata.GeoOverlayCategory;
import com.belronor.android.framework.map.settings.geodata.WSIMapGeoDataOverlaySettings;

import java.util.List;

public class WSIGeoOverlayCategoriesDetailsView extends RelativeLayout {
    /**
     * Fallback category position: used when the enabled category is not in the list, and as the
     * target when the user taps an already checked item.
     */
    private static final int DEFAULT_GEO_OVERLAY_CATEGORY_INDEX = 0;
    /**
     * Pixel sizes read once from dimension resources; fixLayoutParams uses them to place the cone
     * and the popup.
     */
    private final int mConeHeight;

    private final int mPopupViewWidth;
    private final int mPopupViewBorderStrokeWidth;

    /**
     * Anchor point, used directly as left and top margins inside this layout, so it must be in
     * this layout's coordinates.
     */
    private int mAnchorX;
    private int mAnchorY;

    private View mViewContent;

    private View mPopupViewContent;
    /**
     * Bounds of the popup content, recorded on the first layout; it stays null until then, and
     * while null every touch is ignored.
     */
    private Rect mPopupViewHitRect;

    private GridView mGridView;

    public WSIGeoOverlayCategoriesDetailsView(
            final Context context,
            final GeoOverlay geoOverlay,
            final WSIMapGeoDataOverlaySettings overlaysSettings,
            final int anchorX,
            final int anchorY,
            final OnGeoOverlayCategoryEnabledListener onGeoOverlayCategoryEnabledListener
    ) {
        super(context);

        mConeHeight = getResources().getDimensionPixelSize(R.dimen.wsi_geo_overlay_categories_details_view_cone_height);
        mPopupViewWidth = getResources().getDimensionPixelSize(R.dimen.wsi_geo_overlay_categories_details_view_width);
        mPopupViewBorderStrokeWidth = getResources().getDimensionPixelSize(R.dimen.wsi_geo_overlay_categories_details_view_stroke_width);

        mAnchorX = anchorX;
        mAnchorY = anchorY;

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        final LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout to this view and returns this view,
        // so mViewContent is this layout itself.
        mViewContent = li.inflate(R.layout.wsi_geo_overlay_categories_details_view, this);
        mPopupViewContent = mViewContent.findViewById(R.id.wsi_geo_overlay_categories_details_content_view);

        TextView title = (TextView)mViewContent.findViewById(R.id.wsi_geo_overlay_categories_details_content_view_title);
        title.setText(geoOverlay.getName());

        initGrid(geoOverlay, overlaysSettings, onGeoOverlayCategoryEnabledListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // fixLayoutParams reads getParent(), so it can only run once the view is attached; the
        // parent's size at that moment decides where the popup goes.
        fixLayoutParams();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recorded only once; later layouts do not update the rectangle, even if the popup moves.
        if (mPopupViewHitRect == null) {
            mPopupViewHitRect = new Rect();
            mPopupViewContent.getHitRect(mPopupViewHitRect);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns false for every event until the bounds exist, and for a press that starts
        // outside them, so that press is never passed to children. Example: bounds
        // (100,200)-(400,500) and a press at (50,300) return false; a press at (150,300) is
        // dispatched normally.
        return mPopupViewHitRect != null && !(ev.getAction() == MotionEvent.ACTION_DOWN && !mPopupViewHitRect.contains((int) ev.getX(), (int) ev.getY()))
                && super.dispatchTouchEvent(ev);
    }

    private void initGrid(final GeoOverlay geoOverlay, final WSIMapGeoDataOverlaySettings overlaysSettings, final OnGeoOverlayCategoryEnabledListener onGeoOverlayCategoryEnabledListener) {
        mGridView = (GridView)mViewContent.findViewById(R.id.wsi_geo_overlay_categories_details_content_view_grid);
        final GeoOverlayCategoriesDetailsAdapterImpl geoOverlaysAdapter = new GeoOverlayCategoriesDetailsAdapterImpl(mGridView, geoOverlay, overlaysSettings, onGeoOverlayCategoryEnabledListener);
        mGridView.setAdapter(geoOverlaysAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int index, final long id) {
                // Tapping the checked item again unchecks it by falling back to position 0.
                // Example: item 2 checked, tap 2, so 0 gets checked. Tapping 0 while it is checked
                // keeps 0 checked and enables it again.
                if (geoOverlaysAdapter.getCheckedItem() == index && index != DEFAULT_GEO_OVERLAY_CATEGORY_INDEX) {
                    geoOverlaysAdapter.setCheckedItem(DEFAULT_GEO_OVERLAY_CATEGORY_INDEX);
                } else {
                    geoOverlaysAdapter.setCheckedItem(index);
                }
            }
        });
        // The initial selection comes from the settings. setCheckedItem enables that category and
        // fires the listener while this view is still being built. An empty category list gives
        // -1, which checks nothing.
        final int enabledCategoryIndex = geoOverlaysAdapter.getItemPosition(overlaysSettings.getEnabledGeoOverlayCategory(geoOverlay));
        geoOverlaysAdapter.setCheckedItem(enabledCategoryIndex);
    }

    private void fixLayoutParams() {
        final View parent = (View)getParent();
        final int parentHeight = parent.getHeight();
        final int parentWidth = parent.getWidth();

        LayoutParams popupLayoutParams = new  LayoutParams(mPopupViewWidth, LayoutParams.WRAP_CONTENT);
        // Centres the popup on the anchor and keeps it inside the parent. Example: width 300 and
        // anchorX 100 give -50, clamped to 0; with parent width 720 and anchorX 650, 650+150 ≥
        // 720, so the margin becomes 420.
        int contentLeftMargin = mAnchorX - mPopupViewWidth / 2;
        if (contentLeftMargin < 0) {
            contentLeftMargin = 0;
        } else if (mAnchorX + mPopupViewWidth / 2 >= parentWidth) {
            contentLeftMargin = parentWidth - mPopupViewWidth;
        }

        // If the anchor is in the upper half, the cone and popup go below it; otherwise they go
        // above it. The popup is then aligned to the parent's bottom, with a bottom margin that
        // puts its lower edge at anchorY minus the cone height.
        if (mAnchorY < parentHeight / 2) {
            final View coneTop = mViewContent.findViewById(R.id.wsi_geo_overlay_categories_details_view_top_cone);
            coneTop.setVisibility(View.VISIBLE);

            LayoutParams coneLayoutParams = new LayoutParams(mConeHeight, mConeHeight);
            // The cone's left edge sits at the anchor, not centred on it, and starts one stroke
            // width below the anchor.
            coneLayoutParams.setMargins(mAnchorX, mAnchorY + mPopupViewBorderStrokeWidth, 0, 0);
            coneTop.setLayoutParams(coneLayoutParams);

            // The popup top is at anchorY plus the cone height, so the cone, which starts one
            // stroke width lower, overlaps the popup's top by one stroke width.
            popupLayoutParams.setMargins(contentLeftMargin, mAnchorY + mConeHeight, 0, 0);
        } else {
            final View coneBottom = mViewContent.findViewById(R.id.wsi_geo_overlay_categories_details_view_bottom_cone);
            coneBottom.setVisibility(View.VISIBLE);

            LayoutParams coneLayoutParams = new  LayoutParams(mConeHeight, mConeHeight);
            coneLayoutParams.setMargins(mAnchorX, mAnchorY - mConeHeight - mPopupViewBorderStrokeWidth, 0, 0);
            coneBottom.setLayoutParams(coneLayoutParams);

            popupLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
            // Example: parent height 1000, anchorY 700, cone 20 give a bottom margin of 1000-680 =
            // 320, so the popup ends at y=680, which is where the cone's span ends, less one
            // stroke width of overlap.
            popupLayoutParams.setMargins(contentLeftMargin, 0, 0, parentHeight - (mAnchorY - mConeHeight));
        }
        mPopupViewContent.setLayoutParams(popupLayoutParams);
    }

    /**
     * Reads the category list from the overlay on every call. It holds a single checked position,
     * where -1 means none, and applies checks both to visible children and to views built later.
     */
    private static class GeoOverlayCategoriesDetailsAdapterImpl extends BaseAdapter {

        private GridView mContainer;
        private GeoOverlay mGeoOverlay;
        private WSIMapGeoDataOverlaySettings mOverlaysSettings;
        private LayoutInflater mLayoutInflater;
        private OnGeoOverlayCategoryEnabledListener mOnGeoOverlayCategoryEnabledListener;

        private final int mItemSize;
        private final float mFontScale;

        private int mCheckedItem = -1;

        private GeoOverlayCategoriesDetailsAdapterImpl(
                final GridView gridView,
                final GeoOverlay geoOverlay,
                final WSIMapGeoDataOverlaySettings overlaysSettings,
                final OnGeoOverlayCategoryEnabledListener onGeoOverlayCategoryEnabledListener)
        {
            mOnGeoOverlayCategoryEnabledListener = onGeoOverlayCategoryEnabledListener;

            mContainer = gridView;
            mGeoOverlay = geoOverlay;
            mOverlaysSettings = overlaysSettings;

            mLayoutInflater = (LayoutInflater)mContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Resources res = mContainer.getResources();
            mItemSize = res.getDimensionPixelSize(R.dimen.wsi_geo_overlay_categories_details_view_grid_item_height);
            mFontScale = res.getConfiguration().fontScale;
        }

        @Override
        public int getCount() {
            return mGeoOverlay.getCategories().size();
        }

        @Override
        public GeoOverlayCategory getItem(final int position) {
            return mGeoOverlay.getCategories().get(position);
        }

        @Override
        public long getItemId(final int position) {
            // Every item has the id 0.
            return 0;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                // Inflated without a parent, so the layout params are set here. The row height is
                // scaled by the font scale: 48px at 1.3 gives 62 after truncation.
                v = mLayoutInflater.inflate(R.layout.wsi_geo_overlay_categories_details_view_grid_item, null);
                final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.WRAP_CONTENT,
                        (int)(mFontScale * mItemSize));
                v.setLayoutParams(params);
            }

            ((Checkable) v).setChecked(position == mCheckedItem);

            final GeoOverlayCategory category = mGeoOverlay.getCategories().get(position);
            final TextView text = (TextView) v.findViewById(
                    R.id.wsi_geo_overlay_categories_details_grid_item_text);
            text.setText(category.getName());

            return v;
        }

        public void setCheckedItem(final int checkedItemPosition) {
            // Updates the on-screen children directly instead of refreshing the whole adapter;
            // rows that are off screen pick up the state in getView. The old item is cleared
            // before the new one is marked.
            setViewCheckedState(mCheckedItem, false);
            mCheckedItem = checkedItemPosition;
            setViewCheckedState(mCheckedItem, true);
            // A negative position checks nothing and leaves the settings unchanged.
            if (mCheckedItem >= 0) {
                setCategoryEnabled(getItem(mCheckedItem));
            }
        }

        public int getCheckedItem() {
            return mCheckedItem;
        }

        public int getItemPosition(final GeoOverlayCategory category) {
            final List<GeoOverlayCategory> categories = mGeoOverlay.getCategories();
            // unknown category falls back to the first one, or -1 when there are none
            return categories.contains(category) ? categories.indexOf(category) : (categories.size() > 0 ? DEFAULT_GEO_OVERLAY_CATEGORY_INDEX : -1);
        }

        /**
         * Converts an adapter position to a child index. Example: first visible 6 and position 8
         * give child 2. Positions that are not on screen return null from getChildAt and are
         * skipped.
         */
        private void setViewCheckedState(final int index, final boolean checked) {
            final int firstVisiblePosition = mContainer.getFirstVisiblePosition();
            final int fixedPosition = index - firstVisiblePosition;
            final View childView = mContainer.getChildAt(fixedPosition);
            if (childView != null) {
                ((Checkable)mContainer.getChildAt(fixedPosition)).setChecked(checked);
            }
        }

        private void setCategoryEnabled(final GeoOverlayCategory geoCategory) {
            // When the debug flag is on and the settings cannot identify the category, only a
            // toast is shown and nothing is enabled. In every other case the overlay is enabled
            // with this category and the listener, if any, is told.
            if (!mOverlaysSettings.isGeoOverlayCategoryIdentifiable(geoCategory) && AppConfigInfo.DEBUG_LAYERS_AND_OVERLAYS_SETTINGS) {
                Toast t = Toast.makeText(mContainer.getContext(),
                        "GeoOverlay category cannot be identified and as a consequence can't be rendered over the map, please check overlays configuration",
                        Toast.LENGTH_LONG);
                t.show();
            } else {
                mOverlaysSettings.setGeoOverlayEnabled(mGeoOverlay, true, geoCategory);
                if (mOnGeoOverlayCategoryEnabledListener != null) {
                    mOnGeoOverlayCategoryEnabledListener.onEnable(mGeoOverlay, geoCategory);
                }
            }
        }
    }

    /**
     * Called after a category has been written to the overlay settings as enabled.
     */
    public interface OnGeoOverlayCategoryEnabledListener {
        public void onEnable(final GeoOverlay geoOverlay, final GeoOverlayCategory geoOverlayCategory);
    }

}
