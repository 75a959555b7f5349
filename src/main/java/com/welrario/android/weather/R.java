package com.welrario.android.weather;

public final class R {
    public static final class styleable {
        public static final int[] AdsAttrs = {
            2130771968, 2130771969, 2130771970
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.welrario.android.weather:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.welrario.android.weather:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.welrario.android.weather:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] BadgeButton = {
            2130771986, 2130771987, 2130771988, 2130771989
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#badgeBackgroundColor}
          attribute's value can be found in the {@link #BadgeButton} array.
          @attr name com.welrario.android.weather:badgeBackgroundColor
        */
        public static final int BadgeButton_badgeBackgroundColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#badgeStrokeColor}
          attribute's value can be found in the {@link #BadgeButton} array.
          @attr name com.welrario.android.weather:badgeStrokeColor
        */
        public static final int BadgeButton_badgeStrokeColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#badgeTextColor}
          attribute's value can be found in the {@link #BadgeButton} array.
          @attr name com.welrario.android.weather:badgeTextColor
        */
        public static final int BadgeButton_badgeTextColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#badgeTextSize}
          attribute's value can be found in the {@link #BadgeButton} array.
          @attr name com.welrario.android.weather:badgeTextSize
        */
        public static final int BadgeButton_badgeTextSize = 1;
        public static final int[] BoundedView = {
            2130771995, 2130771996
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#bounded_height}
          attribute's value can be found in the {@link #BoundedView} array.
          @attr name com.welrario.android.weather:bounded_height
        */
        public static final int BoundedView_bounded_height = 1;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#bounded_width}
          attribute's value can be found in the {@link #BoundedView} array.
          @attr name com.welrario.android.weather:bounded_width
        */
        public static final int BoundedView_bounded_width = 0;
        public static final int[] CheckableLinearLayout = {
            2130771985
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#checkableChild}
          attribute's value can be found in the {@link #CheckableLinearLayout} array.
          @attr name com.welrario.android.weather:checkableChild
        */
        public static final int CheckableLinearLayout_checkableChild = 0;
        public static final int[] CirclePageIndicator = {
            16842948, 16842964, 2130772003, 2130772005, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#fillColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.welrario.android.weather:fillColor
        */
        public static final int CirclePageIndicator_fillColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#strokeColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.welrario.android.weather:strokeColor
        */
        public static final int CirclePageIndicator_strokeColor = 8;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#pageColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.welrario.android.weather:pageColor
        */
        public static final int CirclePageIndicator_pageColor = 5;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#radius}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.welrario.android.weather:radius
        */
        public static final int CirclePageIndicator_radius = 6;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#snap}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.welrario.android.weather:snap
        */
        public static final int CirclePageIndicator_snap = 7;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#strokeWidth}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.welrario.android.weather:strokeWidth
        */
        public static final int CirclePageIndicator_strokeWidth = 3;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#centered}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.welrario.android.weather:centered
        */
        public static final int CirclePageIndicator_centered = 2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name android:orientation
        */
        public static final int CirclePageIndicator_android_orientation = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name android:background
        */
        public static final int CirclePageIndicator_android_background = 1;
        public static final int[] LinePageIndicator = {
            16842964, 2130772003, 2130772004, 2130772005, 2130772006, 2130772012, 2130772013
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#gapWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.welrario.android.weather:gapWidth
        */
        public static final int LinePageIndicator_gapWidth = 6;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#lineWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.welrario.android.weather:lineWidth
        */
        public static final int LinePageIndicator_lineWidth = 5;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#selectedColor}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.welrario.android.weather:selectedColor
        */
        public static final int LinePageIndicator_selectedColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#strokeWidth}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.welrario.android.weather:strokeWidth
        */
        public static final int LinePageIndicator_strokeWidth = 3;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#unselectedColor}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.welrario.android.weather:unselectedColor
        */
        public static final int LinePageIndicator_unselectedColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#centered}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name com.welrario.android.weather:centered
        */
        public static final int LinePageIndicator_centered = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #LinePageIndicator} array.
          @attr name android:background
        */
        public static final int LinePageIndicator_android_background = 0;
        public static final int[] LocationPopupWindow = {
            2130771993
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#locationPopupWindowStyle}
          attribute's value can be found in the {@link #LocationPopupWindow} array.
          @attr name com.welrario.android.weather:locationPopupWindowStyle
        */
        public static final int LocationPopupWindow_locationPopupWindowStyle = 0;
        public static final int[] MapAttrs = {
            2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:cameraBearing
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:cameraTilt
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:cameraZoom
        */
        public static final int MapAttrs_cameraZoom = 5;

        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:mapType
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop = 13;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.welrario.android.weather:uiCompass
        */
        public static final int MapAttrs_uiCompass = 6;
        public static final int[] ScreenTitleView = {
            16843087, 2130771992
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#layout}
          attribute's value can be found in the {@link #ScreenTitleView} array.
          @attr name com.welrario.android.weather:layout
        */
        public static final int ScreenTitleView_layout = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#text}
          attribute's value can be found in the {@link #ScreenTitleView} array.
          @attr name android:text
        */
        public static final int ScreenTitleView_android_text = 0;
        /** Custom attributes used on the NavBar
         */
        public static final int[] ScrollableNavigationBar = {
            2130771990, 2130771991
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#scrollToLeft_src}
          attribute's value can be found in the {@link #ScrollableNavigationBar} array.
          @attr name com.welrario.android.weather:scrollToLeft_src
        */
        public static final int ScrollableNavigationBar_scrollToLeft_src = 0;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#srollToRight_src}
          attribute's value can be found in the {@link #ScrollableNavigationBar} array.
          @attr name com.welrario.android.weather:srollToRight_src
        */
        public static final int ScrollableNavigationBar_srollToRight_src = 1;
        public static final int[] TitlePageIndicator = {
            16842901, 16842904, 16842964, 2130771994, 2130772004, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#linePosition}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:linePosition
        */
        public static final int TitlePageIndicator_linePosition = 12;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#clipPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:clipPadding
        */
        public static final int TitlePageIndicator_clipPadding = 5;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#footerColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:footerColor
        */
        public static final int TitlePageIndicator_footerColor = 6;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#footerIndicatorHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:footerIndicatorHeight
        */
        public static final int TitlePageIndicator_footerIndicatorHeight = 9;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#footerIndicatorStyle}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:footerIndicatorStyle
        */
        public static final int TitlePageIndicator_footerIndicatorStyle = 8;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#footerIndicatorUnderlinePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:footerIndicatorUnderlinePadding
        */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 10;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#footerLineHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:footerLineHeight
        */
        public static final int TitlePageIndicator_footerLineHeight = 7;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#footerPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:footerPadding
        */
        public static final int TitlePageIndicator_footerPadding = 11;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#itemBackgroundHighlighting}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:itemBackgroundHighlighting
        */
        public static final int TitlePageIndicator_itemBackgroundHighlighting = 3;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#selectedBold}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:selectedBold
        */
        public static final int TitlePageIndicator_selectedBold = 13;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#selectedColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:selectedColor
        */
        public static final int TitlePageIndicator_selectedColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#titlePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:titlePadding
        */
        public static final int TitlePageIndicator_titlePadding = 14;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#topPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.welrario.android.weather:topPadding
        */
        public static final int TitlePageIndicator_topPadding = 15;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textSize}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name android:textSize
        */
        public static final int TitlePageIndicator_android_textSize = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name android:textColor
        */
        public static final int TitlePageIndicator_android_textColor = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name android:background
        */
        public static final int TitlePageIndicator_android_background = 2;
        public static final int[] UnderlinePageIndicator = {
            16842964, 2130772004, 2130772025, 2130772026, 2130772027
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#fadeDelay}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          @attr name com.welrario.android.weather:fadeDelay
        */
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#fadeLength}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          @attr name com.welrario.android.weather:fadeLength
        */
        public static final int UnderlinePageIndicator_fadeLength = 4;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#fades}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          @attr name com.welrario.android.weather:fades
        */
        public static final int UnderlinePageIndicator_fades = 2;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#selectedColor}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          @attr name com.welrario.android.weather:selectedColor
        */
        public static final int UnderlinePageIndicator_selectedColor = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          @attr name android:background
        */
        public static final int UnderlinePageIndicator_android_background = 0;
        public static final int[] ViewPagerIndicator = {
            2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002
        };
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#vpiCirclePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.welrario.android.weather:vpiCirclePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#vpiIconPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.welrario.android.weather:vpiIconPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#vpiLinePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.welrario.android.weather:vpiLinePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#vpiTabPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.welrario.android.weather:vpiTabPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#vpiTitlePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.welrario.android.weather:vpiTitlePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.welrario.android.weather.R.attr#vpiUnderlinePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.welrario.android.weather:vpiUnderlinePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    }

    public static final class xml {
        public static final int weather_widget_2x1_provider = 2131034112;

        public static final int weather_widget_2x2_provider = 2131034113;

        public static final int ww_box_styles = 2131034114;
    }

    public static final class style {
        public static final int DarkBackgroundTextStyle = 2131427341;

        public static final int GlossyButton = 2131427333;

        public static final int HelpAboutScreenText = 2131427369;

        public static final int HelpScreenHolder = 2131427334;

        public static final int HelpScreenSectionView = 2131427336;

        public static final int LayerDisplayModeToggelBtn = 2131427363;

        public static final int LocationThemeWithPopup = 2131427372;

        public static final int ScreenTitle = 2131427364;

        public static final int ScreenTitleText = 2131427365;

        public static final int SettingsScreenCheckableItemStyle = 2131427350;

        public static final int SettingsScreenCheckableItemsContainerStyle = 2131427353;

        public static final int Widget_SettingsScreenTitlePageIndicator = 2131427367;

        public static final int HelpScreenSectionContentHolder = 2131427337;

        public static final int HelpScreenSectionHeaderTitle = 2131427338;

        public static final int HelpScreenSectionItemHolder = 2131427339;

        public static final int HelpScreenSectionItemText = 2131427340;

        public static final int SettingsScreenCheckableItemTextStyle = 2131427351;

        public static final int HelpScreenTableOfContent = 2131427335;

        /**
          Popup window styles 
         */
        public static final int PopupWindowStyle = 2131427373;

        public static final int SettingsScreenCheckableItemImageStyle = 2131427352;

        public static final int WsiRadioGroupStyle = 2131427370;

        public static final int WsiAlertDialogMessageTextStyle = 2131427344;

        public static final int WsiListDialogItemTextStyle = 2131427349;

        public static final int WsiGeoOverlayCategoriesDetailsContentViewGridItemTextStyle = 2131427357;

        public static final int WsiProgressDialogMessageTextStyle = 2131427346;

        public static final int WsiAlertDialogButtonTextStyle = 2131427345;

        public static final int WSIHorizontalRadioButtonStyle = 2131427371;

        public static final int WsiGeoOverlayCategoriesDetailsContentViewTitleStyle = 2131427355;

        public static final int WsiAlertDialogHeaderTextStyle = 2131427343;

        public static final int WsiGeoOverlayCategoriesDetailsContentViewGridItemStyle = 2131427356;

        public static final int WsiProgressDialogButtonTextStyle = 2131427348;

        public static final int WSIDialogTextStyle = 2131427342;

        public static final int WsiListDialogStyle = 2131427347;

        public static final int StatusBarTextColornormalMedium = 2131427368;

        public static final int GEOCalloutTropicalModelTrackTextStyle = 2131427330;

        public static final int ListSeparatorLarge = 2131427366;

        /**
          Text styles for Authentication dialog 
         */
        public static final int AuthenticationDialogGlossyButton = 2131427358;

        public static final int AuthenticationDialogLabel = 2131427360;

        public static final int AuthenticationDialogText = 2131427359;

        public static final int AuthenticationDialogTitle = 2131427361;

        public static final int Theme_PageIndicatorDefaults = 2131427374;

        public static final int TextAppearance_TabPageIndicator = 2131427377;

        public static final int AppTheme = 2131427329;

        public static final int Widget = 2131427375;

        public static final int Widget_IconPageIndicator = 2131427378;

        public static final int Widget_TabPageIndicator = 2131427376;

        public static final int AppBaseTheme = 2131427328;

        public static final int GEOCalloutTropicalModelTrackValueStyle = 2131427332;

        public static final int GEOCalloutTropicalModelTrackLabelStyle = 2131427331;

        public static final int AuthenticationDialogTitlePadded = 2131427362;

        public static final int WsiGeoOverlayCategoriesDetailsContentViewGridStyle = 2131427354;
    }

    public static final class string {
        public static final int ads_unable_to_open_ad = 2131296804;

        public static final int android_geo_callout_tropical_track_number = 2131296391;

        public static final int android_geo_callout_tropical_track_header = 2131296389;

        public static final int android_geo_callout_tropical_track_type = 2131296392;

        public static final int android_geo_callout_tropical_track_name = 2131296390;

        public static final int android_MapTypeTerrain_B2B = 2131296876;

        public static final int android_feature_tip_header = 2131296979;

        public static final int android_feature_tip_message_10_day_details = 2131296980;

        public static final int gas_reset_alert_title = 2131297038;

        public static final int gas_station_configuration = 2131297037;

        public static final int gas_station_list_header = 2131297036;

        public static final int authentication_subscriber_button_title = 2131297045;

        public static final int authentication_section_name = 2131297046;

        public static final int authentication_reset_alert_text = 2131297047;

        public static final int authentication_create_email_field_text = 2131297052;

        public static final int authentication_create_validate_message = 2131297053;

        public static final int authentication_android_password_field_hint = 2131297055;

        public static final int authentication_android_passwords_do_not_match_field_error = 2131297066;

        public static final int authentication_forgot_password = 2131297042;

        public static final int authentication_android_request_build_failed = 2131297059;

        public static final int authentication_android_reg_succeeded_msg_title = 2131297069;

        public static final int authentication_android_reg_err_msg_title = 2131297068;

        public static final int authentication_android_registration_failed_field_error = 2131297070;

        public static final int authentication_android_failed = 2131297061;

        public static final int auth_client_needs_installation_title = 2131296278;

        public static final int authentication_android_login_pass_invalid = 2131297060;

        public static final int authentication_android_create_password_field_hint = 2131297062;

        public static final int authentication_android_failed_toast = 2131297056;

        public static final int authentication_android_empty_field_error = 2131297057;

        public static final int android_gas_reset_alert_text = 2131297039;

        public static final int authentication_forgot_userid = 2131297041;

        public static final int authentication_android_network_problem = 2131297058;

        public static final int authentication_create_confirm_password_label = 2131297051;

        public static final int alert_validity_positioned_text = 2131296905;

        public static final int authentication_create_email_label = 2131297049;

        public static final int authentication_create_main_title = 2131297048;

        public static final int common_google_play_services_network_error_text = 2131296266;

        public static final int android_sessionm_gamification_settings_toggle_label = 2131296751;

        public static final int android_MapTypeHybrid_B2B = 2131296875;

        public static final int auth_client_requested_by_msg = 2131296281;

        public static final int android_sessionm_gamification_settings_section_label = 2131296750;

        public static final int authentication_android_auth_err_msg_title = 2131297067;

        public static final int authentication_android_userid_field_hint = 2131297054;

        public static final int auth_client_using_bad_version_title = 2131296276;

        public static final int android_MapTypeHybrid = 2131296307;

        public static final int alert_bulletin_service_prefix = 2131296906;

        public static final int android_survey_question_title = 2131296925;

        public static final int authentication_android_confirm_password_field_hint = 2131297063;

        public static final int android_MapTypeTerrain = 2131296310;

        public static final int authentication_create_password_label = 2131297050;

        public static final int auth_client_play_services_err_notification_msg = 2131296280;

        public static final int authentication_android_wrong_reg_user_email_field_error = 2131297065;

        public static final int authentication_android_wrong_password_length_field_error = 2131297064;

        public static final int authentication_main_title = 2131297040;

        public static final int common_google_play_services_invalid_account_text = 2131296268;

        public static final int ack_start_application_item = 2131296989;

        public static final int acknowledged_alert_key = 2131296823;

        public static final int button_view = 2131296892;

        public static final int button_cancel = 2131296313;

        public static final int button_back = 2131296768;

        public static final int android_MapTypeNone = 2131296311;

        public static final int alert_title = 2131296903;

        public static final int common_google_play_services_update_text = 2131296264;

        public static final int button_retry = 2131296312;

        public static final int ack_acknowledge_alert_item = 2131296990;

        public static final int button_edit = 2131296770;

        public static final int common_google_play_services_update_title = 2131296263;

        public static final int button_exit_now = 2131296894;

        public static final int app_configuration_problem_mes = 2131296837;

        public static final int common_google_play_services_install_title = 2131296256;

        public static final int auth_client_needs_update_title = 2131296279;

        public static final int button_ok = 2131296765;

        public static final int button_quit = 2131296766;

        public static final int common_google_play_services_install_button = 2131296259;

        public static final int authentication_submit_button_title = 2131297043;

        public static final int android_MapTypeNormal_B2B = 2131296877;

        public static final int common_google_play_services_network_error_title = 2131296265;

        public static final int android_MapTypeSatellite = 2131296309;

        public static final int authentication_subscriber_button_label = 2131297044;

        public static final int button_send = 2131296771;

        public static final int button_done = 2131296769;

        public static final int common_google_play_services_install_text_phone = 2131296257;

        public static final int common_google_play_services_enable_button = 2131296262;

        public static final int android_MapTypeNormal = 2131296308;

        public static final int common_google_play_services_enable_text = 2131296261;

        public static final int button_reset = 2131296893;

        public static final int common_google_play_services_enable_title = 2131296260;

        public static final int alerts_actual_time_pattern = 2131296828;

        public static final int alerts_actual_time_pattern_h24 = 2131296829;

        public static final int app_id = 2131297082;

        public static final int app_name = 2131296282;

        public static final int app_widget_2x1 = 2131297072;

        public static final int app_widget_2x2 = 2131297073;

        public static final int auth_client_needs_enabling_title = 2131296277;

        public static final int basemap_layer_type = 2131296609;

        public static final int button_close = 2131296767;

        public static final int button_restart = 2131296895;

        public static final int cannot_found_location_mes = 2131296889;

        public static final int checking_server_connection_mes = 2131296835;

        public static final int common_google_play_services_install_text_tablet = 2131296258;

        public static final int common_google_play_services_invalid_account_title = 2131296267;

        public static final int common_google_play_services_unknown_issue = 2131296269;

        public static final int common_google_play_services_unsupported_date_text = 2131296272;

        public static final int common_google_play_services_unsupported_text = 2131296271;

        public static final int common_google_play_services_unsupported_title = 2131296270;

        public static final int common_google_play_services_update_button = 2131296273;

        public static final int common_signin_button_text = 2131296274;

        public static final int common_signin_button_text_long = 2131296275;

        public static final int connecting = 2131296833;

        public static final int copyright = 2131296832;

        public static final int current_condition_humidity = 2131296936;

        public static final int current_condition_temp = 2131296935;

        public static final int current_condition_title = 2131296934;

        public static final int current_condition_wind_dir = 2131296937;

        public static final int current_condition_wind_speed = 2131296938;

        public static final int current_location_not_found_mes = 2131296315;

        public static final int current_location_request_failed = 2131296932;

        public static final int current_wind_calm = 2131296940;

        public static final int day = 2131296945;

        public static final int degree_c_sign = 2131296335;

        public static final int degree_f_sign = 2131296334;

        public static final int degree_sign = 2131296333;

        public static final int delete_location_confirmation_pattern_mes = 2131296891;

        public static final int details = 2131296943;

        public static final int device_id = 2131296633;

        public static final int distance_units = 2131296615;

        public static final int downloading_layer_tiles_status_mes = 2131296316;

        public static final int evening = 2131296944;

        public static final int failed_get_available_blog_entries = 2131296973;

        public static final int failed_get_available_videos = 2131296970;

        public static final int failed_get_survey_info_mes = 2131296931;

        public static final int failed_get_weather_info_mes = 2131296939;

        public static final int failed_get_weather_tiles_mes = 2131296320;

        public static final int failed_update_geo_overlay_data_mes = 2131296321;

        public static final int feet_sign = 2131296329;

        public static final int first_run_location_select_key = 2131296817;

        public static final int friday = 2131296337;

        public static final int friday_full = 2131296344;

        public static final int gamification_enabled_key = 2131296824;

        public static final int geo_callout_buoy_air_temp = 2131296371;

        public static final int geo_callout_buoy_dew_point = 2131296373;

        public static final int geo_callout_buoy_dom_wave_period = 2131296380;

        public static final int geo_callout_buoy_feels_like = 2131296372;

        public static final int geo_callout_buoy_gusts = 2131296378;

        public static final int geo_callout_buoy_humidity = 2131296374;

        public static final int geo_callout_buoy_lat_long = 2131296382;

        public static final int geo_callout_buoy_name = 2131296370;

        public static final int geo_callout_buoy_pressure = 2131296381;

        public static final int geo_callout_buoy_visibility = 2131296376;

        public static final int geo_callout_buoy_water_temp = 2131296375;

        public static final int geo_callout_buoy_wave_height = 2131296379;

        public static final int geo_callout_buoy_wind = 2131296377;

        public static final int geo_callout_date = 2131296362;

        public static final int geo_callout_date_pattern = 2131296283;

        public static final int geo_callout_earthquake_magnitude = 2131296366;

        public static final int geo_callout_earthquake_region = 2131296365;

        public static final int geo_callout_earthquake_title = 2131296355;

        public static final int geo_callout_end = 2131296364;

        public static final int geo_callout_ewsd_title = 2131296383;

        public static final int geo_callout_hurricane_cyclone_title = 2131296353;

        public static final int geo_callout_hurricane_hurricane_title = 2131296350;

        public static final int geo_callout_hurricane_max_winds = 2131296357;

        public static final int geo_callout_hurricane_strength = 2131296358;

        public static final int geo_callout_hurricane_tropical_depression_title = 2131296352;

        public static final int geo_callout_hurricane_tropical_strom_title = 2131296351;

        public static final int geo_callout_hurricane_typhoon_title = 2131296354;

        public static final int geo_callout_legend_earthquake_date1 = 2131296414;

        public static final int geo_callout_legend_earthquake_date2 = 2131296415;

        public static final int geo_callout_legend_earthquake_date3 = 2131296416;

        public static final int geo_callout_legend_earthquake_date4 = 2131296417;

        public static final int geo_callout_legend_hurricane_cyclone = 2131296420;

        public static final int geo_callout_legend_hurricane_hurricane = 2131296418;

        public static final int geo_callout_legend_hurricane_tropical_depression = 2131296422;

        public static final int geo_callout_legend_hurricane_tropical_strom = 2131296421;

        public static final int geo_callout_legend_hurricane_typhoon = 2131296419;

        public static final int geo_callout_legend_stormcell_hail = 2131296412;

        public static final int geo_callout_legend_stormcell_meso = 2131296411;

        public static final int geo_callout_legend_stormcell_non_svr = 2131296413;

        public static final int geo_callout_legend_stormcell_tvs = 2131296410;

        public static final int geo_callout_marine_forecast_title = 2131296368;

        public static final int geo_callout_marine_observation_title = 2131296367;

        public static final int geo_callout_pc_latitude = 2131296386;

        public static final int geo_callout_pc_longitude = 2131296387;

        public static final int geo_callout_pc_pressure = 2131296385;

        public static final int geo_callout_pc_title = 2131296384;

        public static final int geo_callout_pc_validtime = 2131296388;

        public static final int geo_callout_start = 2131296363;

        public static final int geo_callout_storm_direction = 2131296359;

        public static final int geo_callout_storm_speed = 2131296360;

        public static final int geo_callout_stormcell_title = 2131296356;

        public static final int geo_callout_tides_title = 2131296369;

        public static final int geo_callout_time = 2131296361;
    }
}
