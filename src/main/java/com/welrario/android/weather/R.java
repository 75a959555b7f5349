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
        public static final int geo_callout_traffic_incident_title = 0x7f0900a7;
        public static final int geo_callout_traffic_incident_type = 0x7f0900a8;
        public static final int geo_callout_traffic_incident_direction = 0x7f0900a9;
        public static final int geo_callout_time_pattern = 0x7f09015b;
        public static final int geo_callout_time_pattern_h24 = 0x7f09015c;
        public static final int tide_time = 0x7f09015d;
        public static final int tide_height = 0x7f09015e;
        public static final int tide_name = 0x7f09015f;
        public static final int layer_data_display_mode = 0x7f090163;
        public static final int precip = 0x7f0902b3;
        public static final int sunset = 0x7f0902b2;
        public static final int monday_full = 0x7f09005c;
        public static final int tuesday_full = 0x7f09005b;
        public static final int thursday_full = 0x7f090059;
        public static final int saturday_full = 0x7f090057;
        public static final int sunday_full = 0x7f09005d;
        public static final int layer_time_display_mode = 0x7f090162;
        public static final int layer_type = 0x7f090160;
        ////////////////MoonPhase////////////////////
        public static final int moonphase_new = 0x7f090204;
        public static final int moonphase_waxing_crescent = 0x7f090205;
        public static final int moonphase_first_quarter = 0x7f090206;
        public static final int moonphase_waxing_gibbous = 0x7f090207;
        public static final int moonphase_full = 0x7f090208;
        public static final int moonphase_waning_gibbous = 0x7f090209;
        public static final int moonphase_last_quarter = 0x7f09020a;
        public static final int moonphase_waning_crescent = 0x7f09020b;
        public static final int moonphase_unknown = 0x7f09020c;
        public static final int gps_location_retrieving_failed = 0x7f090213;
        public static final int location_retrieving_failed = 0x7f090214;
        public static final int location_retrieve_failed_text = 0x7f090215;
        public static final int no_location_data = 0x7f090216;
        public static final int no_temp_data = 0x7f090217;
        public static final int station_not_configured_message = 0x7f090218;
        ////////////////WeatherAlerts////////////////////
        public static final int wa_A_CF = 0x7f0900bb;
        public static final int wa_A_BZ = 0x7f0900b8;
        public static final int wa_A_RNFL = 0x7f090117;
        public static final int wa_A_LS = 0x7f090107;
        public static final int wa_A_WC = 0x7f090147;
        public static final int wa_A_SM = 0x7f09011f;
        public static final int wa_A_ARCF = 0x7f0900ae;
        public static final int wa_A_SNSQ = 0x7f090125;
        public static final int wa_A_TO = 0x7f090135;
        public static final int wa_A_PUBS = 0x7f090112;
        public static final int wa_H_CONV = 0x7f0900be;
        public static final int wa_M_CONV = 0x7f0900c0;
        public static final int wa_L_CONV = 0x7f0900bf;
        public static final int wa_A_LW = 0x7f09010c;
        public static final int wa_A_LE = 0x7f090102;
        public static final int wa_A_WI = 0x7f09014a;
        public static final int wa_H_WI = 0x7f09014b;
        public static final int wa_M_WI = 0x7f09014d;
        public static final int wa_L_WI = 0x7f09014c;
        public static final int wa_A_FA = 0x7f0900cc;
        public static final int wa_A_FZ = 0x7f0900e0;
        public static final int wa_A_WRWI = 0x7f090151;
        public static final int wa_A_EH = 0x7f0900c7;
        public static final int wa_A_WS = 0x7f090153;
        public static final int wa_A_HZ = 0x7f0900fc;
        public static final int wa_A_EC = 0x7f0900c5;
        public static final int wa_A_LSWI = 0x7f09010a;
        public static final int wa_A_SR = 0x7f090129;
        public static final int wa_A_SE = 0x7f09011b;
        public static final int wa_A_AVAL = 0x7f0900b1;
        public static final int wa_A_HF = 0x7f0900e9;
        public static final int wa_A_BS = 0x7f0900b4;
        public static final int wa_A_SN = 0x7f090122;
        public static final int wa_A_UP = 0x7f090143;
        public static final int wa_H_HAIL = 0x7f0900e5;
        public static final int wa_M_HAIL = 0x7f0900e7;
        public static final int wa_L_HAIL = 0x7f0900e6;
        public static final int wa_A_FW = 0x7f0900de;
        public static final int wa_H_SV = 0x7f090130;
        public static final int wa_M_SV = 0x7f090132;
        public static final int wa_L_SV = 0x7f090131;
        public static final int wa_A_FL = 0x7f0900d7;
        public static final int wa_A_SLWX = 0x7f09011e;
        public static final int wa_S_HU = 0x7f0900f4;
        public static final int wa_A_HU = 0x7f0900f5;
        public static final int wa_A_ZR = 0x7f090158;
        public static final int wa_A_TR = 0x7f09013b;
        public static final int wa_A_GL = 0x7f0900e3;
        public static final int wa_A_FF = 0x7f0900d2;
        public static final int wa_A_FFRZ = 0x7f0900d4;
        public static final int wa_A_FDRZ = 0x7f0900cf;
        public static final int wa_A_HTHM = 0x7f0900f2;
        public static final int wa_A_TY = 0x7f090141;
        public static final int wa_A_SV = 0x7f09012f;
        public static final int wa_A_FR = 0x7f0900da;
        public static final int wa_A_TS = 0x7f09013d;
        public static final int wa_A_HT = 0x7f0900ef;
        public static final int wa_L_TO = 0x7f090136;
        public static final int wa_M_TO = 0x7f090137;
        public static final int wa_A_HI = 0x7f0900eb;
        public static final int wa_A_SSRG = 0x7f09012b;
        public static final int wa_A_HW = 0x7f0900f7;
        public static final int searching = 0x7f090242;
        public static final int server_request_locale = 0x7f09023f;
        public static final int no_current_time_text = 0x7f090282;
        public static final int station_set = 0x7f09001c;
        public static final int settings_speed_unit_mph = 0x7f090023;
        public static final int settings_speed_unit_kph = 0x7f090024;
        public static final int settings_speed_unit_knots = 0x7f090025;
        public static final int settings_distance_unit_km = 0x7f090027;
        public static final int settings_distance_unit_nmi = 0x7f090028;
        public static final int settings_temp_unit_f = 0x7f090021;
        public static final int settings_temp_unit_c = 0x7f090022;
        ////Pressure
        public static final int settings_pressure_unit_inches = 0x7f09002b;		//Pressure
        public static final int settings_none_layer_selected = 0x7f09002d;		//Layer
        ///Weather Layers
        public static final int layer_ToolsNone = 0x7f09002e;
        public static final int layer_ToolsCompass = 0x7f09002f;
        public static final int layer_ToolsRings = 0x7f090030;
        public static final int layer_MapTypeStandard = 0x7f090031;
        public static final int layer_MapTypeHybrid = 0x7f090032;
        public static final int layer_NEXRAD_A860 = 0x7f090269;
        public static final int layer_AlaskanRadar = 0x7f09026a;
        public static final int layer_SnowCover = 0x7f090268;
        public static final int layer_Temperature = 0x7f090267;
        public static final int layer_TropicalSatellite = 0x7f090266;
        public static final int layer_WindSpeed = 0x7f090265;
        public static final int layer_RoadWeather = 0x7f090264;
        public static final int layer_hdRadarSmoothPaletteA = 0x7f090262;
        public static final int layer_hdVisSatIRBlend = 0x7f090263;
        //Weather Alerts
        public static final int status_bar_alerts_critical = 0x7f0901eb;
        public static final int status_bar_alerts_all = 0x7f0901ec;
        public static final int settings_screen_title = 0x7f09025c;
        public static final int settings_warning_title = 0x7f09025d;
        public static final int settings_weather_layer_title = 0x7f09025e;
        public static final int settings_weather_layer_summary = 0x7f09025f;
        public static final int settings_map_type = 0x7f090256;
        public static final int settings_map_title = 0x7f090258;
        public static final int settings_temperature_title = 0x7f09025b;
        public static final int settings_speed_title = 0x7f09025a;
        public static final int status_bar_map_title = 0x7f090257;
        public static final int menu_option_maps = 0x7f0901f0;
        public static final int menu_option_10day = 0x7f0901f1;
        public static final int menu_option_hourly = 0x7f0901f2;
        public static final int menu_option_alert = 0x7f0901f3;
        public static final int menu_option_video = 0x7f0901f4;
        public static final int menu_option_blog = 0x7f0901f5;
        public static final int menu_option_settings = 0x7f0901f6;
        public static final int menu_option_help = 0x7f0901f7;
        public static final int show_weather_in_sb = 0x7f090227;
        public static final int status_bar_use_led_lights = 0x7f090253;
        public static final int status_bar_use_sounds = 0x7f090254;
        public static final int status_bar_use_vibration = 0x7f090255;
        public static final int sb_notification_sound = 0x7f090229;
        public static final int sb_notification_vibro = 0x7f09022a;
        public static final int sb_notification_alerts_pref_key = 0x7f09022b;
        public static final int sb_notification_alerts_critical = 0x7f09022c;
        public static final int sb_notification_alerts_all = 0x7f09022d;
        public static final int help_screen_header = 0x7f09020d;
        public static final int help_screen_header_feedback = 0x7f09020e;
        public static final int help_screen_header_privacy = 0x7f09020f;
        public static final int help_screen_header_termsuse = 0x7f090210;
        public static final int help_screen_header_about = 0x7f090211;
        public static final int menu_navigation_header = 0x7f0901fc;
        public static final int menu_option_reports = 0x7f0901f9;
        public static final int menu_option_web_page = 0x7f0901f8;
        public static final int menu_option_current = 0x7f0901fa;
        public static final int menu_option_now = 0x7f0901fb;
        public static final int help_screen_about_inrix = 0x7f090212;
        ////Days
        public static final int monday = 0x7f090055;
        public static final int tuesday = 0x7f090054;
        public static final int thursday = 0x7f090052;
        public static final int saturday = 0x7f090050;
        public static final int sunday = 0x7f090056;
        public static final int getting_current_location_mes = 0x7f09003a;
        public static final int location_search_title = 0x7f090277;
        public static final int locations_title = 0x7f090271;
        public static final int locations_home_icon_tip = 0x7f090272;
        public static final int locations_current_location_item = 0x7f090273;
        public static final int location_enter_alias_for_location = 0x7f090276;
        public static final int location_search_label = 0x7f09027a;
        public static final int pressure_units = 0x7f090169;
        public static final int height_units = 0x7f090168;
        public static final int temperature_units = 0x7f090166;
        public static final int measurement_units = 0x7f09016a;
        public static final int no_active_alerts_positioned_text = 0x7f090288;
        public static final int server_connection_failed_mes = 0x7f090283;
        public static final int no_data_sign = 0x7f090042;
        public static final int miles_sign = 0x7f090046;
        public static final int km_sign = 0x7f090047;
        public static final int knots_sign = 0x7f090045;
        public static final int kph_sign = 0x7f090044;
        public static final int mph_sign = 0x7f090043;
        public static final int settings_speed_unit_kph_key = 0x7f09016f;
        public static final int inches_sign = 0x7f09004b;
        public static final int settings_distance_unit_mi = 0x7f090026;
        public static final int settings_distance_unit_km_key = 0x7f090172;
        public static final int settings_distance_unit_miles_key = 0x7f090171;
        public static final int settings_distance_unit_nmi_key = 0x7f090173;
        public static final int settings_pressure_unit_mb = 0x7f09002c;
        public static final int settings_pressure_unit_mb_key = 0x7f090177;
        public static final int sweeping_radar_grid = 0x7f090164;
        public static final int settings_sweeping_radar_grid_type_none_key = 0x7f09017b;
        public static final int settings_sweeping_radar_grid_type_diagonal_key = 0x7f09017c;
        public static final int settings_sweeping_radar_grid_type_circular_key = 0x7f09017d;
        public static final int settings_location_based_overlay_none = 0x7f090183;
        public static final int settings_location_based_overlay_rings = 0x7f090184;
        public static final int settings_location_based_overlay_compass = 0x7f090185;
        public static final int toggle_btn_layer_display_mode_future = 0x7f090280;
        public static final int survey_location_question_label = 0x7f090295;
        public static final int survey_closing_label = 0x7f09028f;
        public static final int survey_thankyou_closed_label = 0x7f090290;
        public static final int survey_thankyou_closing_label = 0x7f090291;
        public static final int survey_new_question_notification = 0x7f09028c;
        public static final int survey_main_page_answered_label = 0x7f09028e;
        public static final int survey_location_current_button = 0x7f090297;
        public static final int survey_location_select_button = 0x7f090298;
        public static final int survey_location_skip_button = 0x7f090299;
        public static final int survey_nonew_title = 0x7f09029a;
        public static final int survey_results_title = 0x7f09029b;
        public static final int survey_noresults_title = 0x7f09029c;
        public static final int survey_update_failed = 0x7f09029e;
        public static final int survey_obtaining_data = 0x7f09029f;
        public static final int survey_submit_completed = 0x7f0902a0;
        public static final int survey_submit_failed = 0x7f0902a1;
        public static final int survey_answer_submission_msg = 0x7f0902a2;
        public static final int toggle_btn_layer_display_mode_past = 0x7f090281;
        public static final int survey_no_longer_exist_toast_msg = 0x7f0902a5;
        public static final int today_date_pattern_text = 0x7f0902bb;
        public static final int tomorrow_date_pattern_text = 0x7f0902bc;
        public static final int low = 0x7f0902b4;
        public static final int hourly_table_title_hour = 0x7f0902bd;
        public static final int hourly_table_title_conditions = 0x7f0902be;
        public static final int hourly_table_title_precipitation = 0x7f0902bf;
        public static final int hourly_table_title_wind = 0x7f0902c0;
        public static final int hourly_table_title_temperature = 0x7f0902c1;
        public static final int hourly_temp_f_pattern_text = 0x7f0902c2;
        public static final int hourly_temp_c_pattern_text = 0x7f0902c3;
        public static final int hourly_table_title_feels_like = 0x7f0902c5;
        public static final int hourly_precip_chance_pattern_text = 0x7f0902c4;
        public static final int surveys_feature_enabled = 0x7f090230;
        public static final int settings_tab_map = 0x7f09024d;
        public static final int settings_tab_other = 0x7f09024e;
        public static final int version_info = 0x7f0902d7;
        public static final int pref_screen_choose_temp_units = 0x7f0902d5;
        public static final int pref_screen_choose_wind_speed_units = 0x7f0902d6;
        public static final int update_title = 0x7f090285;
        public static final int retrieving_location_from_gps_text = 0x7f0902db;
        public static final int updating_weather_data = 0x7f0902d9;
        public static final int updating_weather_data_please_wait_text = 0x7f0902da;
        public static final int gps_failed_text = 0x7f0902dc;
        public static final int getting_available_videos = 0x7f0902c7;
        public static final int no_available_videos = 0x7f0902c8;
        public static final int video_title = 0x7f0902c6;
        public static final int gps_location_retrieving_started = 0x7f0902d8;
        public static final int location_based_overlay_key = 0x7f090178;
        public static final int rss_getting_available_items = 0x7f0902d1;
        public static final int rss_no_blog_entries_available = 0x7f0902cf;
        public static final int rss_dialog_open_link_in_browser = 0x7f0902ce;
        public static final int loading_video_list = 0x7f0902c9;
        public static final int loading_blog_entries_list = 0x7f0902d0;
        public static final int unsupported_video_type = 0x7f0902cb;
        public static final int inrix_device_id = 0x7f09017a;
        public static final int network_connection_problem_mes = 0x7f090244;
        public static final int terms_of_use_file = 0x7f0901ea;
        public static final int privacy_policy_file = 0x7f0901e8;
        public static final int license_agreement_key = 0x7f090225;
        public static final int last_active_alert_key = 0x7f090236;
        public static final int layers_button = 0x7f090246;
        public static final int help_file = 0x7f0901e7;
        public static final int receiving_weather_data_status_mes = 0x7f09003d;
        public static final int updating_geo_overlay_data_status_mes = 0x7f09003e;
        public static final int updating_polls_data_status_mes = 0x7f09003f;
        public static final int overlay_WeatherAlert = 0x7f09026e;
        public static final int overlay_WeatherAlert_None = 0x7f09026f;
        public static final int overlay_WeatherAlert_hint = 0x7f090270;
        public static final int locations_list_delete_location = 0x7f090274;
        public static final int locations_list_rename_location = 0x7f090275;
        public static final int ten_day_month_day_pattern = 0x7f090239;
        public static final int hourly_forecast_date_pattern = 0x7f09023b;
        public static final int ten_day_detailed_date_pattern = 0x7f09023a;
        public static final int ten_days_title = 0x7f0902ad;
        public static final int hourly_forecast_title = 0x7f0902ba;
        public static final int settings_enable_alert_on_map = 0x7f09024b;
        public static final int settings_enable_alert_on_map_desc = 0x7f09024c;
        public static final int status_bar_notification_title = 0x7f090250;
        public static final int settings_new_survey_notifications = 0x7f09028b;
        public static final int ugc_content_category_not_selected = 0x7f09030a;
        public static final int ugc_none_category_name = 0x7f09030b;
        public static final int ugc_selected_file_is_of_wrong_type = 0x7f090307;
        public static final int ugc_category = 0x7f0902f5;
        public static final int ugc_title = 0x7f0902f3;
        public static final int ugc_selected_file_size_is_too_big = 0x7f090306;
        public static final int ugc_selected_media_file_does_not_exists = 0x7f090305;
        public static final int ugc_media_format_unsupported = 0x7f090304;
        public static final int ugc_media_uri_unsupported = 0x7f090303;
        public static final int ugc_external_storage_unavailable_desription = 0x7f090302;
        public static final int ugc_external_storage_unavailable_title = 0x7f090301;
        public static final int ugc_geo_tag_location_resolved = 0x7f090300;
        public static final int ugc_submission_interrupted = 0x7f0902ff;
        public static final int ugc_waiting_response_from_server = 0x7f0902fe;
        public static final int ugc_underlined_terms_of_service = 0x7f0902fd;
        public static final int ugc_select_video_from_gallery = 0x7f0902fc;
        public static final int ugc_select_photo_from_gallery = 0x7f0902fb;
        public static final int ugc_take_new_video = 0x7f0902fa;
        public static final int ugc_take_new_photo = 0x7f0902f9;
        public static final int ugc_email = 0x7f0902f2;
        public static final int ugc_sending = 0x7f0902f8;
        public static final int ugc_i_agree_terms = 0x7f0902f7;
        public static final int ugc_term_of_service = 0x7f0902ec;
        public static final int ugc_description = 0x7f0902f4;
        public static final int ugc_enter_description = 0x7f0902ef;
        public static final int ugc_categories = 0x7f0902f6;
        public static final int ugc_enter_title = 0x7f0902ee;
        public static final int ugc_enter_email = 0x7f0902ed;
        public static final int ugc_submit = 0x7f0902e8;
        public static final int ugc_submit_success = 0x7f0902e9;
        public static final int ugc_submit_fail = 0x7f0902ea;
        public static final int ugc_submit_fail_try_again = 0x7f0902eb;
        public static final int ugc_enter_valid_email = 0x7f0902f0;
        public static final int ugc_must_agree_terms = 0x7f0902f1;
        public static final int ugc_failed_to_load_ugc_categories = 0x7f090309;
        public static final int ugc_unable_to_select_photo_from_galley = 0x7f090220;
        public static final int ugc_unable_to_capture_video = 0x7f090223;
        public static final int ugc_unable_to_capture_photo = 0x7f090222;
        public static final int ugc_unable_to_select_video_from_galley = 0x7f090221;
        public static final int ugc_loading_ugc_categories = 0x7f090308;
        public static final int license_agreement_file = 0x7f0901e9;
        public static final int settings_speed_unit_knots_key = 0x7f090170;
        public static final int settings_speed_unit_mph_key = 0x7f09016e;
        public static final int layer_map_display_mode_undefined = 0x7f090186;
        public static final int ipad_menu_option_submit = 0x7f090261;
        public static final int map_view_type = 0x7f09016b;
        public static final int sweeping_radar_grid_type_none = 0x7f09001e;
        public static final int sweeping_radar_grid_type_circular = 0x7f090020;
        public static final int sweeping_radar_grid_type_diagonal = 0x7f09001f;
        public static final int status_bar_notification_desc = 0x7f090252;
        public static final int rss_screen_title = 0x7f0902cc;
        public static final int settings_screen_unuse_count_key = 0x7f090339;
        public static final int sunrise = 0x7f0902b5;
        public static final int getting_weather_data_mes = 0x7f090284;
        public static final int high_lable = 0x7f0902b7;
        public static final int hourly_forecast_time_pattern = 0x7f0902e4;
        public static final int hourly_forecast_time_pattern_h24 = 0x7f0902e5;
        public static final int location_search_progress_mes = 0x7f090278;
        public static final int map_layer_setting = 0x7f090334;
        public static final int map_legend_toggle_prefs_key = 0x7f090335;
        public static final int map_tile_timestamp_pattern = 0x7f0902e0;
        public static final int map_tile_timestamp_pattern_h24 = 0x7f0902e1;
        public static final int menu_option_survey = 0x7f090260;
        public static final int meter_sign = 0x7f09004a;
        public static final int millibars_sign = 0x7f09004c;
        public static final int nmi_sign = 0x7f090048;
        public static final int notification_alarm_time_key = 0x7f090336;
        public static final int sb_notification_led_lights = 0x7f090228;
        public static final int settings_compass = 0x7f09024a;
        public static final int settings_height_unit_feet = 0x7f090029;
        public static final int settings_height_unit_feet_key = 0x7f090174;
        public static final int settings_height_unit_meter = 0x7f09002a;
        public static final int settings_height_unit_meter_key = 0x7f090175;
        public static final int settings_map_layers = 0x7f090249;
        public static final int settings_map_type_hybrid_key = 0x7f09017e;
        public static final int settings_map_type_none_key = 0x7f090182;
        public static final int settings_map_type_normal_key = 0x7f09017f;
        public static final int settings_map_type_satellite_key = 0x7f090180;
        public static final int settings_map_type_terrain_key = 0x7f090181;
        public static final int settings_overlays = 0x7f090247;
        public static final int settings_pressure_unit_inches_key = 0x7f090176;
        public static final int settings_show_alerts = 0x7f090259;
        public static final int settings_temp_unit_c_key = 0x7f09016d;
        public static final int settings_temp_unit_f_key = 0x7f09016c;
        public static final int settings_tip_message = 0x7f09024f;
        public static final int settings_units = 0x7f090248;
        public static final int show_compass = 0x7f090332;
        public static final int show_layer_warning_prefix = 0x7f090333;
        public static final int show_survey_notification = 0x7f09022f;
        public static final int status_bar_notification = 0x7f090251;
        public static final int survey_continue_button = 0x7f090292;
        public static final int survey_details_close_date_label_date_ptrn = 0x7f0902e7;
        public static final int survey_info_key = 0x7f09033d;
        public static final int survey_location_explanation_label = 0x7f090296;
        public static final int survey_main_page_unanswered_label = 0x7f09028d;
        public static final int survey_resubmit_button = 0x7f090294;
        public static final int survey_submit_button = 0x7f090293;
        public static final int sweeping_radar_grid_settings = 0x7f09001d;
        public static final int tab_params_max_link_depth_key = 0x7f090338;
        public static final int tab_params_url_key = 0x7f090337;
        public static final int ten_day_detailed_time_pattern = 0x7f0902e2;
        public static final int ten_day_detailed_time_pattern_h24 = 0x7f0902e3;
        public static final int ten_day_details_unuse_count_key = 0x7f09033c;
        public static final int ten_day_details_wrong_time_format = 0x7f0902b8;
        public static final int use_test_servers = 0x7f09033b;
        public static final int uv_index = 0x7f0902b6;
        public static final int uv_index_separator = 0x7f0902ae;
        public static final int version_extension = 0x7f09032f;
        public static final int videos_time_pattern = 0x7f09023e;
        public static final int videos_time_pattern_24 = 0x7f0902e6;
        public static final int weather_info_update_time_key=0x7f09022e;
        public static final int wind_direction_n=0x7f090098;
        public static final int wind_direction_ne=0x7f090096;
        public static final int wind_direction_nne=0x7f090097;
        public static final int wind_direction_ene=0x7f090095;
        public static final int wind_direction_ese=0x7f090093;
        public static final int wind_direction_e=0x7f090094;
        public static final int wind_direction_se=0x7f090092;
        public static final int wind_direction_sse=0x7f090091;
        public static final int wind_direction_s=0x7f090090;
        public static final int wind_direction_ssw=0x7f09008f;
        public static final int wind_direction_sw=0x7f09008e;
        public static final int wind_direction_wsw=0x7f09008d;
        public static final int wind_direction_w=0x7f09008c;
        public static final int wind_direction_wnw=0x7f09008b;
        public static final int wind_direction_nw=0x7f09008a;
        public static final int wind_direction_nnw=0x7f090089;
        public static final int ww_type_Y=0x7f090187;
        public static final int ww_type_S=0x7f09018a;
        public static final int ww_type_A=0x7f090188;
        public static final int ww_type_W=0x7f090189;
        public static final int ww_type_H=0x7f09018b;
        public static final int ww_type_M=0x7f09018c;
        public static final int ww_type_L=0x7f09018d;
        public static final int ww_type_V=0x7f09018e;
        public static final int wsi_application_version_key=0x7f090226;
        public static final int warning_not_show_dialog=0x7f0901ed;
        public static final int web_page_title=0x7f0902d2;
        public static final int wind_direction_none=0x7f090099;
        public static final int widget_time_hourly_pattern=0x7f09021d;
        public static final int widget_time_daily_pattern=0x7f09021f;
        public static final int wind_speed_units=0x7f090165;
        public static final int zero_degree=0x7f0902b9;
        public static final int weather_alert_window_text=0x7f090286;
        public static final int ww_callout_title=0x7f0900aa;
        public static final int wednesday=0x7f090053;
        public static final int wednesday_full=0x7f09005a;
        public static final int weather_widget_forecast_hourly=0x7f090219;
        public static final int weather_widget_forecast_daily=0x7f09021a;
        public static final int weather_widget_forecast_option_title=0x7f09021b;
        public static final int widget_deleted_message=0x7f09021c;
        public static final int widget_time_hourly_pattern_h24=0x7f09021e;
        public static final int weather_widget_forecast_pref_key_prefix=0x7f090234;
        public static final int widget_weather_icon_suffix=0x7f090235;
        public static final int weather_widget_forecast_hourly_key=0x7f090232;
        public static final int weather_widget_forecast_daily_key=0x7f090233;
        public static final int weather_widget_settings_screen_title=0x7f0902df;
        public static final int wa_V_CONV=0x7f0900c1;
        public static final int wa_V_HAIL=0x7f0900e8;
        public static final int wa_V_SV=0x7f090133;
        public static final int wa_V_TO=0x7f090138;
        public static final int wa_V_TSTM=0x7f090140;
        public static final int wa_V_WI=0x7f09014e;
        public static final int wa_W_AF=0x7f0900ab;
        public static final int wa_W_AQA=0x7f0900ad;
        public static final int wa_W_ARCF=0x7f0900af;
        public static final int wa_W_AVAL=0x7f0900b2;
        public static final int wa_W_AWW=0x7f0900b3;
        public static final int wa_W_BS=0x7f0900b5;
        public static final int wa_W_BZ=0x7f0900b9;
        public static final int wa_W_CAE=0x7f0900ba;
        public static final int wa_W_CF=0x7f0900bc;
        public static final int wa_W_DS=0x7f0900c2;
        public static final int wa_W_EC=0x7f0900c6;
        public static final int wa_W_EH=0x7f0900c8;
        public static final int wa_W_EQW=0x7f0900c9;
        public static final int wa_W_EVI=0x7f0900ca;
        public static final int wa_W_EW=0x7f0900cb;
        public static final int wa_W_FA=0x7f0900cd;
        public static final int wa_W_FDRZ=0x7f0900d0;
        public static final int wa_W_FF=0x7f0900d3;
        public static final int wa_W_FFRZ=0x7f0900d5;
        public static final int wa_W_FL=0x7f0900d8;
        public static final int wa_W_FR=0x7f0900db;
        public static final int wa_W_FRW=0x7f0900dd;
        public static final int wa_W_FW=0x7f0900df;
        public static final int wa_W_FZ=0x7f0900e1;
        public static final int wa_W_GL=0x7f0900e4;
        public static final int wa_W_HF=0x7f0900ea;
        public static final int wa_W_HI=0x7f0900ec;
        public static final int wa_W_HMW=0x7f0900ed;
        public static final int wa_W_HS=0x7f0900ee;
        public static final int wa_W_HT=0x7f0900f1;
        public static final int wa_W_HTHM=0x7f0900f3;
        public static final int wa_W_HU=0x7f0900f6;
        public static final int wa_W_HW=0x7f0900f8;
        public static final int wa_W_HY=0x7f0900fa;
        public static final int wa_W_HZ=0x7f0900fd;
        public static final int wa_W_IP=0x7f0900fe;
        public static final int wa_W_IS=0x7f090100;
        public static final int wa_W_LE=0x7f090103;
        public static final int wa_W_LEW=0x7f090105;
        public static final int wa_W_LS=0x7f090108;
        public static final int wa_W_LSWI=0x7f09010b;
        public static final int wa_W_LW=0x7f09010d;
        public static final int wa_W_MA=0x7f09010f;
        public static final int wa_W_NUW=0x7f090111;
        public static final int wa_W_PUBS=0x7f090113;
        public static final int wa_W_RHW=0x7f090116;
        public static final int wa_W_RNFL=0x7f090118;
        public static final int wa_W_SE=0x7f09011c;
        public static final int wa_W_SM=0x7f090120;
        public static final int wa_W_SN=0x7f090123;
        public static final int wa_W_SNSQ=0x7f090126;
        public static final int wa_W_SPW=0x7f090127;
        public static final int wa_W_SR=0x7f09012a;
        public static final int wa_W_SSRG=0x7f09012c;
        public static final int wa_W_SU=0x7f09012d;
        public static final int wa_W_SV=0x7f090134;
        public static final int wa_W_TO=0x7f090139;
        public static final int wa_W_TOE=0x7f09013a;
        public static final int wa_W_TR=0x7f09013c;
        public static final int wa_W_TS=0x7f09013e;
        public static final int wa_W_TY=0x7f090142;
        public static final int wa_W_UP=0x7f090144;
        public static final int wa_W_VOW=0x7f090146;
        public static final int wa_W_WC=0x7f090148;
        public static final int wa_W_WI=0x7f09014f;
        public static final int wa_W_WRWI=0x7f090152;
        public static final int wa_W_WS=0x7f090154;
        public static final int wa_W_ZR=0x7f090159;
        public static final int wa_Y_AF=0x7f0900ac;
        public static final int wa_Y_AS=0x7f0900b0;
        public static final int wa_Y_BS=0x7f0900b6;
        public static final int wa_Y_BW=0x7f0900b7;
        public static final int wa_Y_CF=0x7f0900bd;
        public static final int wa_Y_DS=0x7f0900c3;
        public static final int wa_Y_DU=0x7f0900c4;
        public static final int wa_Y_FA=0x7f0900ce;
        public static final int wa_Y_FDRZ=0x7f0900d1;
        public static final int wa_Y_FG=0x7f0900d6;
        public static final int wa_Y_FL=0x7f0900d9;
        public static final int wa_Y_FR=0x7f0900dc;
        public static final int wa_Y_FZ=0x7f0900e2;
        public static final int wa_Y_HT=0x7f0900f0;
        public static final int wa_Y_HW=0x7f0900f9;
        public static final int wa_Y_HY=0x7f0900fb;
        public static final int wa_Y_IP=0x7f0900ff;
        public static final int wa_Y_LB=0x7f090101;
        public static final int wa_Y_LE=0x7f090104;
        public static final int wa_Y_LO=0x7f090106;
        public static final int wa_Y_LS=0x7f090109;
        public static final int wa_Y_LW=0x7f09010e;
        public static final int wa_Y_MF=0x7f090110;
        public static final int wa_Y_PUBS=0x7f090114;
        public static final int wa_Y_RB=0x7f090115;
        public static final int wa_Y_SB=0x7f090119;
        public static final int wa_Y_SC=0x7f09011a;
        public static final int wa_Y_SI=0x7f09011d;
        public static final int wa_Y_SM=0x7f090121;
        public static final int wa_Y_SN=0x7f090124;
        public static final int wa_Y_SPWX=0x7f090128;
        public static final int wa_Y_SU=0x7f09012e;
        public static final int wa_Y_TS=0x7f09013f;
        public static final int wa_Y_UP=0x7f090145;
        public static final int wa_Y_WC=0x7f090149;
        public static final int wa_Y_WI=0x7f090150;
        public static final int wa_Y_WS=0x7f090155;
        public static final int wa_Y_WW=0x7f090156;
        public static final int wa_Y_ZF=0x7f090157;
        public static final int wa_Y_ZR=0x7f09015a;
        public static final int ww_subtype_AF=0x7f09018f;
        public static final int ww_subtype_AQA=0x7f090190;
        public static final int ww_subtype_ARCF=0x7f090191;
        public static final int ww_subtype_AS=0x7f090192;
        public static final int ww_subtype_AVAL=0x7f090193;
        public static final int ww_subtype_AWW=0x7f090194;
        public static final int ww_subtype_BS=0x7f090195;
        public static final int ww_subtype_BW=0x7f090196;
        public static final int ww_subtype_BZ=0x7f090197;
        public static final int ww_subtype_CAE=0x7f090198;
        public static final int ww_subtype_CF=0x7f090199;
        public static final int ww_subtype_CONV=0x7f09019a;
        public static final int ww_subtype_DS=0x7f09019b;
        public static final int ww_subtype_DU=0x7f09019c;
        public static final int ww_subtype_EC=0x7f09019d;
        public static final int ww_subtype_EH=0x7f09019e;
        public static final int ww_subtype_EQW=0x7f09019f;
        public static final int ww_subtype_EVI=0x7f0901a0;
        public static final int ww_subtype_EW=0x7f0901a1;
        public static final int ww_subtype_FA=0x7f0901a2;
        public static final int ww_subtype_FDRZ=0x7f0901a3;
        public static final int ww_subtype_FF=0x7f0901a4;
        public static final int ww_subtype_FFRZ=0x7f0901a5;
        public static final int ww_subtype_FG=0x7f0901a6;
        public static final int ww_subtype_FL=0x7f0901a7;
        public static final int ww_subtype_FR=0x7f0901a8;
        public static final int ww_subtype_FRW=0x7f0901a9;
        public static final int ww_subtype_FW=0x7f0901aa;
        public static final int ww_subtype_GL=0x7f0901ab;
        public static final int ww_subtype_HAIL=0x7f0901ac;
        public static final int ww_subtype_HF=0x7f0901ad;
        public static final int ww_subtype_HI=0x7f0901ae;
        public static final int ww_subtype_HMW=0x7f0901af;
        public static final int ww_subtype_HS=0x7f0901b0;
        public static final int ww_subtype_HT=0x7f0901b1;
        public static final int ww_subtype_HTHM=0x7f0901b2;
        public static final int ww_subtype_HU=0x7f0901b3;
        public static final int ww_subtype_HW=0x7f0901b4;
        public static final int ww_subtype_HY=0x7f0901b5;
        public static final int ww_subtype_HZ=0x7f0901b6;
        public static final int ww_subtype_IP=0x7f0901b7;
        public static final int ww_subtype_IS=0x7f0901b8;
        public static final int ww_subtype_LB=0x7f0901b9;
        public static final int ww_subtype_LE=0x7f0901ba;
        public static final int ww_subtype_LEW=0x7f0901bb;
        public static final int ww_subtype_LO=0x7f0901bc;
        public static final int ww_subtype_LS=0x7f0901bd;
        public static final int ww_subtype_LSWI=0x7f0901be;
        public static final int ww_subtype_LW=0x7f0901bf;
        public static final int ww_subtype_MA=0x7f0901c0;
        public static final int ww_subtype_MF=0x7f0901c1;
        public static final int ww_subtype_NUW=0x7f0901c2;
        public static final int ww_subtype_PUBS=0x7f0901c3;
        public static final int ww_subtype_RB=0x7f0901c4;
        public static final int ww_subtype_RHW=0x7f0901c5;
        public static final int ww_subtype_RNFL=0x7f0901c6;
        public static final int ww_subtype_SB=0x7f0901c7;
        public static final int ww_subtype_SC=0x7f0901c8;
        public static final int ww_subtype_SE=0x7f0901c9;
        public static final int ww_subtype_SI=0x7f0901ca;
        public static final int ww_subtype_SLWX=0x7f0901cb;
        public static final int ww_subtype_SM=0x7f0901cc;
        public static final int ww_subtype_SN=0x7f0901cd;
        public static final int ww_subtype_SNSQ=0x7f0901ce;
        public static final int ww_subtype_SPW=0x7f0901cf;
        public static final int ww_subtype_SPWX=0x7f0901d0;
        public static final int ww_subtype_SR=0x7f0901d1;
        public static final int ww_subtype_SSRG=0x7f0901d2;
        public static final int ww_subtype_SU=0x7f0901d3;
        public static final int ww_subtype_SV=0x7f0901d4;
        public static final int ww_subtype_SVWI=0x7f0901d5;
        public static final int ww_subtype_SVWX=0x7f0901d6;
        public static final int ww_subtype_SW=0x7f0901d7;
        public static final int ww_subtype_TI=0x7f0901d8;
        public static final int ww_subtype_TO=0x7f0901d9;
        public static final int ww_subtype_TOE=0x7f0901da;
        public static final int ww_subtype_TR=0x7f0901db;
        public static final int ww_subtype_TS=0x7f0901dc;
        public static final int ww_subtype_TY=0x7f0901dd;
        public static final int ww_subtype_UP=0x7f0901de;
        public static final int ww_subtype_VOW=0x7f0901df;
        public static final int ww_subtype_WC=0x7f0901e0;
        public static final int ww_subtype_WI=0x7f0901e1;
        public static final int ww_subtype_WRWI=0x7f0901e2;
        public static final int ww_subtype_WS=0x7f0901e3;
        public static final int ww_subtype_WW=0x7f0901e4;
        public static final int ww_subtype_ZF=0x7f0901e5;
        public static final int ww_subtype_ZR=0x7f0901e6;
    }
    public static final class raw {
        public static final int app_config = 0x7f060000;
        public static final int app_config_schema = 0x7f060001;
        public static final int inrix_incident_codes = 0x7f060002;
        public static final int maplayers_config = 0x7f060003;
        public static final int maplayers_config_schema = 0x7f060004;
        public static final int master_config = 0x7f060005;
        public static final int master_config_schema = 0x7f060006;
        public static final int skin = 0x7f060007;
        public static final int skin_config_schema = 0x7f060008;
    }
    public static final class layout {
        public static final int hourly_screen_table=0x7f03003b;
        public static final int authentication_msg=0x7f030005;
        public static final int alert_list_item=0x7f030001;
        public static final int hourly_table_header=0x7f03003d;
        public static final int fragment_surveys=0x7f030018;
        public static final int fragment_videos_list=0x7f03001f;
        public static final int fragment_survey_details=0x7f030016;
        public static final int fragment_survey_location=0x7f030017;
        public static final int alert_list_textitem=0x7f030002;
        public static final int location_search_view=0x7f030043;
        public static final int fragment_ugc_terms_of_service=0x7f03001e;
        public static final int fragment_ugc=0x7f03001b;
        public static final int fragment_rss_details=0x7f030013;
        public static final int fragment_rss_list=0x7f030014;
        public static final int fragment_web_page=0x7f030020;
        public static final int fragment_help=0x7f03000e;
        public static final int fragment_map_settings=0x7f030011;
        public static final int geo_callout_holder_layout=0x7f030028;
        public static final int geo_callout_pressure_center_content_layout=0x7f03002c;
        public static final int geo_callout_pressure_center_list_item=0x7f03002d;
        public static final int geo_callout_storm_cell_content_layout=0x7f03002e;
        public static final int geo_callout_stormcell_legend=0x7f03002f;
        public static final int poll_empty_list_label=0x7f03004d;
        public static final int geo_callout_tropical_model_track_content_layout=0x7f030032;
        public static final int geo_callout_tropical_model_track_list_item=0x7f030033;
        public static final int geo_callout_hurricane_content_layout=0x7f030029;
        public static final int geo_callout_hurricane_legend=0x7f03002a;
        public static final int geo_callout_watchwarning_content_layout=0x7f030034;
        public static final int geo_callout_ww_list_item=0x7f030035;
        public static final int fragment_alert_details=0x7f03000c;
        public static final int ten_day_forecast_day_block=0x7f03005c;
        public static final int ten_day_forecast_day_details=0x7f03005d;
        public static final int geo_callout_buoy_content_layout=0x7f030021;
        public static final int geo_callout_buoy_list_item=0x7f030022;
        public static final int geo_callout_tide_content_layout=0x7f030030;
        public static final int geo_callout_traffic_incident_content_layout=0x7f030031;
        public static final int tide_geocallout_list_item=0x7f03005f;
        public static final int surveys_list_item=0x7f03005a;
        public static final int fragment_alerts_list=0x7f03000d;
        public static final int surveys_notification_dialog=0x7f03005b;
        public static final int geo_callout_coastal_content_layout=0x7f030023;
        public static final int navigation_bar=0x7f03004a;
        public static final int zoom_controls=0x7f03007b;
        public static final int warning_text_dialog_view=0x7f030065;
        public static final int locations_list_item=0x7f030044;
        public static final int settings_screen=0x7f030051;
        public static final int location_actions_popup=0x7f030040;
        public static final int locations_list_view=0x7f030045;
        public static final int help_screen_about_section_view=0x7f030037;
        public static final int help_screen_section_header=0x7f030039;
        public static final int station_selection_screen=0x7f030055;
        public static final int help_screen_section_item=0x7f03003a;
        public static final int help_screen_html_content_holder=0x7f030038;
        public static final int navigation_bar_tab=0x7f03004c;
        public static final int location_aliasing_dialog_content=0x7f030041;
        public static final int station_configuration_list_item=0x7f030054;
        public static final int wsi_warning_dialog_fragment_checked_view=0x7f03007a;
        public static final int wnw_overlay_list_item=0x7f030069;
        public static final int authentication_log_in_form=0x7f030004;
        public static final int wsi_alert_dialog_fragment_layout=0x7f03006d;
        public static final int category_overlay_item=0x7f030008;
        public static final int wsi_list_dialog_custom_list_view=0x7f030075;
        public static final int layer_selection_item_layout=0x7f03003f;
        public static final int wsi_progress_dialog_fragment_layout=0x7f030078;
        public static final int wsi_progress_dialog_fragment_spinner=0x7f030079;
        public static final int wsi_alert_dialog_fragment_footer=0x7f03006b;
        public static final int authentication_reg_user_form=0x7f030006;
        public static final int wsi_alert_dialog_fragment_header=0x7f03006c;
        public static final int wsi_list_dialog_checked_item=0x7f030074;
        public static final int wsi_badge_button=0x7f03006e;
        public static final int wsi_progress_dialog_fragment_horizontal=0x7f030077;
        public static final int wsi_empty_layout=0x7f030070;
        public static final int wsi_geo_overlay_categories_details_view=0x7f030071;
        public static final int wsi_geo_overlay_categories_details_view_grid_item=0x7f030072;
        public static final int survey_responses_list_item=0x7f030058;
        public static final int authentication_dialog_content=0x7f030003;
        public static final int init_screen=0x7f03003e;
        public static final int wsi_dialog_content_separator=0x7f03006f;
        public static final int wsi_horizontal_radio_button=0x7f030073;
        public static final int weather_widget_2x1_layout=0x7f030066;
        public static final int geo_callout_list_item=0x7f03002b;
        public static final int wsi_alert_dialog_fragment_content=0x7f03006a;
        public static final int activity_log_cat_tracker=0x7f030000;
        public static final int dialog_ugc_open_media_list_item=0x7f03000a;
        public static final int map_geo_callout_view=0x7f030046;
        public static final int geo_callout_ewsd_storm_cell_content_layout=0x7f030027;
        public static final int settings_sublist_header=0x7f030053;
        public static final int rss_list_item=0x7f03004e;
        public static final int geo_callout_earthquake_content_layout=0x7f030025;
        public static final int wsi_map_progress_indicator=0x7f030076;
        public static final int category_based_geo_overlay_list_item=0x7f030007;
        public static final int settings_screen_checkable_item=0x7f030052;
        public static final int checkable_list_item=0x7f030009;
        public static final int weather_widget_2x2_layout=0x7f030067;
        public static final int fragment_ten_day_forecast_details=0x7f03001a;
        public static final int tide_geocallout_item_row=0x7f03005e;
        public static final int fragment_ten_day_forecast=0x7f030019;
        public static final int map_weather_bar_day=0x7f030048;
        public static final int status_bar_temperature_layout=0x7f030057;
        public static final int weather_widget_failure_layout=0x7f030068;
        public static final int surveys_list_header=0x7f030059;
        public static final int empty_list_textitem=0x7f03000b;
        public static final int map_weather_bar=0x7f030047;
        public static final int master_layout=0x7f030049;
        public static final int geo_callout_earthquake_legend=0x7f030026;
        public static final int video_list_item=0x7f030064;
        public static final int fragment_map=0x7f030010;
        public static final int fragment_hourly_forecast=0x7f03000f;
        public static final int ugc_external_storage_unavailable_panel=0x7f030061;
        public static final int hourly_table_content_row=0x7f03003c;
        public static final int fragment_other_settings=0x7f030012;
        public static final int screen_title=0x7f03004f;
        public static final int screen_title_with_back_button=0x7f030050;
        public static final int geo_overlays_settings_section_view=0x7f030036;
        public static final int video_list_header=0x7f030063;
        public static final int location_bar=0x7f030042;
        public static final int top_controll_bar=0x7f030060;
        public static final int fragment_splash=0x7f030015;
        public static final int navigation_bar_indicatable_tab=0x7f03004b;
        public static final int geo_callout_content_view_load_progress_layout=0x7f030024;
        public static final int ugc_form_submission_container_layout=0x7f030062;
        public static final int fragment_ugc_submission=0x7f03001c;
        public static final int fragment_ugc_submission_land=0x7f03001d;
        public static final int status_bar_notification_info_line_layout=0x7f030056;
    }
    public static final class integer {
        public static final int default_underline_indicator_fade_delay=0x7f0a0004;
        public static final int default_circle_indicator_orientation=0x7f0a0001;
        public static final int default_title_indicator_line_position=0x7f0a0003;
        public static final int default_title_indicator_footer_indicator_style=0x7f0a0002;
        public static final int default_underline_indicator_fade_length=0x7f0a0005;
        public static final int google_play_services_version=0x7f0a0000;
    }
    public static final class id {
        public static final int activity_root=0x7f08011d;
        public static final int ad_view_id=0x7f080005;
        public static final int advertising_holder=0x7f080142;
        public static final int alert_choice_icon=0x7f080052;
        public static final int alert_description_text=0x7f080053;
        public static final int alert_list=0x7f080077;
        public static final int alert_list_item=0x7f080051;
        public static final int alert_list_textitem=0x7f080055;
        public static final int alert_validity_text=0x7f080054;
        public static final int answered_surveys_empty_list_label=0x7f0800b9;
        public static final int answered_surveys_list=0x7f0800b8;
        public static final int answered_surveys_list_header=0x7f0800b7;
        public static final int auth_forms_flipper=0x7f080057;
        public static final int auth_log_in_button=0x7f08005d;
        public static final int auth_log_in_forgot_password_link=0x7f08005c;
        public static final int auth_log_in_forgot_userid_link=0x7f08005a;
        public static final int auth_log_in_header=0x7f080058;
        public static final int auth_log_in_password_field=0x7f08005b;
        public static final int auth_log_in_register_button=0x7f08005f;
        public static final int auth_log_in_register_label=0x7f08005e;
        public static final int auth_log_in_userid_field=0x7f080059;
        public static final int auth_msg=0x7f080062;
        public static final int auth_msg_back_btn=0x7f080061;
        public static final int auth_msg_title=0x7f080060;
        public static final int auth_reg_user_button=0x7f08006a;
        public static final int auth_reg_user_form_back_to_log_in_form_btn=0x7f080063;
        public static final int auth_reg_user_form_confirm_password_field=0x7f080069;
        public static final int auth_reg_user_form_confirm_password_label=0x7f080068;
        public static final int auth_reg_user_form_create_password_field=0x7f080067;
        public static final int auth_reg_user_form_create_password_label=0x7f080066;
        public static final int auth_reg_user_form_user_email_field=0x7f080065;
        public static final int auth_reg_user_form_user_email_label=0x7f080064;
        public static final int auth_view_flipper=0x7f080056;
        public static final int back_button=0x7f080020;
        public static final int background_holder=0x7f080076;
        public static final int badge=0x7f080163;
        public static final int bottom=0x7f08004c;
        public static final int buoy_geo_callout_date=0x7f0800d3;
        public static final int buoy_geo_callout_first_column=0x7f0800d4;
        public static final int buoy_geo_callout_name=0x7f0800d2;
        public static final int buoy_geo_callout_second_column=0x7f0800d5;
        public static final int buoy_geocallout_content=0x7f0800d1;
        public static final int close_log_cat_tracker_btn=0x7f08004f;
        public static final int co_category_title=0x7f08006c;
        public static final int co_exclusive_hint=0x7f08006d;
        public static final int co_overlay_title=0x7f08006b;
        public static final int content_web_view=0x7f08001f;
        public static final int cur_cond_feels_like=0x7f080141;
        public static final int cur_cond_feels_like_lable=0x7f080140;
        public static final int cur_cond_humidity=0x7f08013d;
        public static final int cur_cond_humidity_lable=0x7f08013c;
        public static final int cur_cond_stroke=0x7f080137;
        public static final int cur_cond_table=0x7f080139;
        public static final int cur_cond_temp=0x7f08013b;
        public static final int cur_cond_temp_lable=0x7f08013a;
        public static final int cur_cond_title=0x7f080138;
        public static final int cur_cond_wind=0x7f08013f;
        public static final int cur_cond_wind_lable=0x7f08013e;
        public static final int current_location=0x7f080124;
        public static final int current_time_lable=0x7f080083;
        public static final int default_location_icon=0x7f080134;
        public static final int detailed_alert_bulletin=0x7f080075;
        public static final int detailed_alert_page_icon=0x7f080072;
        public static final int detailed_alert_page_title=0x7f080071;
        public static final int detailed_alert_scroll_view=0x7f080070;
        public static final int detailed_alert_title_text=0x7f080073;
        public static final int detailed_alert_validity_text=0x7f080074;
        public static final int dialog_progress_circle_container=0x7f0801b4;
        public static final int dialog_ugc_open_media_item=0x7f08006e;
        public static final int dialog_warning_text=0x7f080195;
        public static final int empty_list_description_item=0x7f08006f;
        public static final int fragment_content_holder=0x7f080144;
        public static final int gas_sc_station_logo=0x7f080158;
        public static final int gc_coastal_row=0x7f0800d7;
        public static final int gc_type_specific_content=0x7f0800e4;
        public static final int gc_ww_row=0x7f0800f0;
        public static final int geo_callout_close_btn=0x7f0800e3;
        public static final int geo_callout_content=0x7f0800d0;
        public static final int geo_callout_content_container=0x7f080136;
        public static final int geo_callout_costal_desc=0x7f0800d8;
        public static final int geo_callout_ewsd_storm_cell_content_header_anchor=0x7f0800da;
        public static final int geo_callout_ewsd_storm_cell_content_header_icon=0x7f0800db;
        public static final int geo_callout_ewsd_storm_cell_content_header_movement_label=0x7f0800df;
        public static final int geo_callout_ewsd_storm_cell_content_header_movement_value=0x7f0800e0;
        public static final int geo_callout_ewsd_storm_cell_content_header_time_label=0x7f0800dd;
        public static final int geo_callout_ewsd_storm_cell_content_header_time_value=0x7f0800de;
        public static final int geo_callout_ewsd_storm_cell_content_header_title=0x7f0800dc;
        public static final int geo_callout_ewsd_storm_cell_content_pager=0x7f0800e1;
        public static final int geo_callout_icon=0x7f0800e6;
        public static final int geo_callout_legend_hurricane_legend_label=0x7f0800e5;
        public static final int geo_callout_list_separator=0x7f0800d6;
        public static final int geo_callout_pressure_center_list_item_image_text=0x7f0800e8;
        public static final int geo_callout_pressure_center_list_item_text=0x7f0800e9;
        public static final int geo_callout_text=0x7f0800e7;
        public static final int geo_callout_title=0x7f0800e2;
        public static final int geo_callout_tropical_model_track_list_item_label_name=0x7f0800ea;
        public static final int geo_callout_tropical_model_track_list_item_label_number=0x7f0800ec;
        public static final int geo_callout_tropical_model_track_list_item_label_type=0x7f0800ee;
        public static final int geo_callout_tropical_model_track_list_item_value_name=0x7f0800eb;
        public static final int geo_callout_tropical_model_track_list_item_value_number=0x7f0800ed;
        public static final int geo_callout_tropical_model_track_list_item_value_type=0x7f0800ef;
        public static final int geo_callout_ww_desc=0x7f0800f2;
        public static final int geo_callout_ww_title=0x7f0800f1;
        public static final int help_screen_about_section_inrix_version=0x7f0800f4;
        public static final int help_screen_back_btn=0x7f0800f5;
        public static final int help_screen_section_content=0x7f08007a;
        public static final int help_screen_section_content_header_title=0x7f0800f6;
        public static final int help_screen_section_content_holder=0x7f08007b;
        public static final int help_screen_section_item_text=0x7f0800f7;
        public static final int help_screen_section_items_holder=0x7f080079;
        public static final int help_screen_view_flipper=0x7f080078;
        public static final int home_location_icon=0x7f08012c;
        public static final int hourly_forecarst_view=0x7f08007d;
        public static final int hourly_forecast_scroll_view=0x7f08007c;
        public static final int hourly_list_row_conditions=0x7f080116;
        public static final int hourly_list_row_hour=0x7f080114;
        public static final int hourly_list_row_precip=0x7f080117;
        public static final int hourly_list_row_temp=0x7f080119;
        public static final int hourly_list_row_weather_icon=0x7f080115;
        public static final int hourly_list_row_wind=0x7f080118;
        public static final int hybrid=0x7f080004;
        public static final int layer_display_mode_future=0x7f080087;
        public static final int layer_display_mode_past=0x7f080086;
        public static final int legend_button=0x7f080084;
        public static final int legend_image=0x7f080081;
        public static final int location_alias=0x7f080122;
        public static final int location_bar=0x7f08018a;
        public static final int location_button=0x7f08018b;
        public static final int location_description=0x7f08012d;
        public static final int location_more_actions=0x7f08012e;
        public static final int location_popup_delete=0x7f080120;
        public static final int location_popup_rename=0x7f080121;
        public static final int location_search_back=0x7f080126;
        public static final int location_search_box=0x7f080129;
        public static final int location_search_button=0x7f08012a;
        public static final int location_search_hint=0x7f080128;
        public static final int location_search_title=0x7f080127;
        public static final int locations_add=0x7f080130;
        public static final int locations_done=0x7f080131;
        public static final int locations_icon_explanation=0x7f080135;
        public static final int locations_list=0x7f080132;
        public static final int locations_sceen_tip=0x7f080133;
        public static final int locations_title=0x7f08012f;
        public static final int log_cat_records_list=0x7f080050;
        public static final int looping_button=0x7f080085;
        public static final int map_content=0x7f08007e;
        public static final int map_controls_holder=0x7f080082;
        public static final int map_fragment_content=0x7f080147;
        public static final int map_payload_stub=0x7f080146;
        public static final int map_view=0x7f08007f;
        public static final int master_root=0x7f08018d;
        public static final int navigation_bar=0x7f080143;
        public static final int navigation_bar_content_holder=0x7f080149;
        public static final int navigation_bar_item_badge=0x7f08014c;
        public static final int navigation_bar_item_indicator=0x7f08014d;
        public static final int navigation_bar_item_indicator_text=0x7f08014e;
        public static final int navigation_bar_item_text=0x7f08014f;
        public static final int navigation_bar_scroll=0x7f080148;
        public static final int navigation_bar_scroll_to_left_button=0x7f08014a;
        public static final int navigation_bar_scroll_to_right_button=0x7f08014b;
        public static final int new_location_list=0x7f08012b;
        public static final int next_location=0x7f080125;
        public static final int none=0x7f080000;
        public static final int normal=0x7f080001;
        public static final int prev_location=0x7f080123;
        public static final int progress_indicator=0x7f0800d9;
        public static final int refuse_providing_location_button=0x7f0800b2;
        public static final int rss_details_loading_indicator=0x7f0800a2;
        public static final int rss_details_view=0x7f0800a1;
        public static final int rss_item_details=0x7f080151;
        public static final int rss_item_title=0x7f080150;
        public static final int rss_list=0x7f0800a3;
        public static final int satellite=0x7f080002;
        public static final int sb_current_alerts_desc=0x7f08001c;
        public static final int sb_current_conditions_desc=0x7f08001a;
        public static final int sb_current_temp=0x7f080018;
        public static final int sb_info_line=0x7f080015;
        public static final int sb_location=0x7f080016;
        public static final int sb_weather_alert_holder=0x7f080019;
        public static final int sb_weather_alert_icon=0x7f08001b;
        public static final int sb_weather_icon=0x7f080017;
        public static final int screen_title=0x7f0800a8;
        public static final int select_layer_logo=0x7f08011f;
        public static final int select_layer_radio=0x7f08011e;
        public static final int send_log_cat_tracker_content_btn=0x7f08004e;
        public static final int settings_alert_options_holder=0x7f080097;
        public static final int settings_button=0x7f080080;
        public static final int settings_done_button=0x7f080152;
        public static final int settings_map_copyright=0x7f080090;
        public static final int settings_map_geo_overlays_sections_holder=0x7f08008d;
        public static final int settings_map_get_overlays_section=0x7f0800f3;
        public static final int settings_map_layer=0x7f08008a;
        public static final int settings_map_show_compas_container=0x7f08008e;
        public static final int settings_map_show_compass=0x7f08008f;
        public static final int settings_map_sweeping_radar_grid_switch=0x7f08008c;
        public static final int settings_other_auth_reset=0x7f08009f;
        public static final int settings_other_auth_reset_header=0x7f08009e;
        public static final int settings_other_content_container=0x7f080091;
        public static final int settings_other_map_type_type_switch=0x7f080094;
        public static final int settings_other_sb_not_led_switch=0x7f080099;
        public static final int settings_other_sb_not_sound_switch=0x7f080098;
        public static final int settings_other_sb_not_switch=0x7f080096;
        public static final int settings_other_sb_not_vibro_switch=0x7f08009a;
        public static final int settings_other_staion_reset=0x7f08009c;
        public static final int settings_other_station_name=0x7f08009d;
        public static final int settings_other_station_reset_header=0x7f08009b;
        public static final int settings_other_surveys_notification_switch=0x7f080095;
        public static final int settings_other_switch_speed=0x7f080093;
        public static final int settings_other_switch_temperature=0x7f080092;
        public static final int settings_other_username=0x7f0800a0;
        public static final int settings_screen_checkable_item_image=0x7f080155;
        public static final int settings_screen_checkable_item_text=0x7f080156;
        public static final int settings_screen_pager=0x7f080154;
        public static final int settings_screen_titles=0x7f080153;
        public static final int settings_sublist_header_text=0x7f080157;
        public static final int settings_sweeping_radar_grid_type_settings_header=0x7f08008b;
        public static final int show_dialog_checkbox=0x7f080196;
        public static final int splash_image=0x7f0800a5;
        public static final int splash_screen_layout=0x7f0800a4;
        public static final int splash_sponsor_image=0x7f0800a6;
        public static final int station_logo=0x7f080189;
        public static final int survey_button_container=0x7f0800af;
        public static final int survey_details_bottom_label=0x7f0800ab;
        public static final int survey_details_more_info_href=0x7f0800a9;
        public static final int survey_details_screen_back_btn=0x7f0800a7;
        public static final int survey_indicator=0x7f080161;
        public static final int survey_location_screen_bottom_label=0x7f0800b3;
        public static final int survey_location_screen_top_label=0x7f0800ae;
        public static final int survey_location_select_button=0x7f0800b1;
        public static final int survey_location_use_current_button=0x7f0800b0;
        public static final int survey_response_item_indicator=0x7f08015c;
        public static final int survey_response_item_percent_indicator=0x7f08015b;
        public static final int survey_response_item_percents=0x7f08015d;
        public static final int survey_response_item_root_view=0x7f08015a;
        public static final int survey_response_item_txt=0x7f08015e;
        public static final int survey_responses_list_header=0x7f0800ac;
        public static final int survey_responses_list_view=0x7f0800ad;
        public static final int survey_submit_response_btn=0x7f0800aa;
        public static final int survey_title=0x7f080162;
        public static final int surveys_list_header=0x7f080160;
        public static final int surveys_list_header_logo=0x7f08015f;
        public static final int surveys_notification_dialog_badge_text=0x7f080164;
        public static final int surveys_notification_dialog_close_button=0x7f080167;
        public static final int surveys_notification_dialog_text=0x7f080165;
        public static final int surveys_notification_dialog_view_button=0x7f080166;
        public static final int temp_max_stroke=0x7f080168;
        public static final int temp_min_stroke=0x7f080169;
        public static final int ten_day_details_bottom=0x7f08016e;
        public static final int ten_day_details_bottom_separator=0x7f080048;
        public static final int ten_day_details_day_phrase=0x7f080047;
        public static final int ten_day_details_dayofweek=0x7f080039;
        public static final int ten_day_details_done=0x7f08016c;
        public static final int ten_day_details_header=0x7f08016b;
        public static final int ten_day_details_header_bottom_separator=0x7f08016d;
        public static final int ten_day_details_header_top_separator=0x7f080049;
        public static final int ten_day_details_high_lable=0x7f08003b;
        public static final int ten_day_details_high_value=0x7f08003c;
        public static final int ten_day_details_lable_day_phrase=0x7f08017d;
        public static final int ten_day_details_lable_evening_phrase=0x7f08017f;
        public static final int ten_day_details_lable_high=0x7f08016f;
        public static final int ten_day_details_lable_low=0x7f080173;
        public static final int ten_day_details_lable_precip=0x7f080177;
        public static final int ten_day_details_lable_sunrise=0x7f080175;
        public static final int ten_day_details_lable_sunset=0x7f080179;
        public static final int ten_day_details_lable_uv_index=0x7f080171;
        public static final int ten_day_details_left_arrow=0x7f0800bc;
        public static final int ten_day_details_low_lable=0x7f08003f;
        public static final int ten_day_details_low_value=0x7f080040;
        public static final int ten_day_details_middle_bottom_separator=0x7f08017c;
        public static final int ten_day_details_middle_top_separator=0x7f08017b;
        public static final int ten_day_details_precip_lable=0x7f080043;
        public static final int ten_day_details_precip_value=0x7f080044;
        public static final int ten_day_details_right_arrow=0x7f0800bd;
        public static final int ten_day_details_scrollbar=0x7f0800bb;
        public static final int ten_day_details_stroke=0x7f08016a;
        public static final int ten_day_details_sunrise_lable=0x7f080041;
        public static final int ten_day_details_sunrise_value=0x7f080042;
        public static final int ten_day_details_sunset_lable=0x7f080045;
        public static final int ten_day_details_sunset_value=0x7f080046;
        public static final int ten_day_details_table_of_cond=0x7f08003a;
        public static final int ten_day_details_uv_index_lable=0x7f08003d;
        public static final int ten_day_details_uv_index_value=0x7f08003e;
        public static final int ten_day_details_value_day_phrase=0x7f08017e;
        public static final int ten_day_details_value_evening_phrase=0x7f080180;
        public static final int ten_day_details_value_high=0x7f080170;
        public static final int ten_day_details_value_low=0x7f080174;
        public static final int ten_day_details_value_precip=0x7f080178;
        public static final int ten_day_details_value_sunrise=0x7f080176;
        public static final int ten_day_details_value_sunset=0x7f08017a;
        public static final int ten_day_details_value_uv_index=0x7f080172;
        public static final int ten_day_details_weather_icon=0x7f080038;
        public static final int ten_days_day_text=0x7f080033;
        public static final int ten_days_daymonth_text=0x7f080034;
        public static final int ten_days_high_temp=0x7f080037;
        public static final int ten_days_low_temp=0x7f080036;
        public static final int ten_days_weather_icon=0x7f080035;
        public static final int ten_day_weather_details_bar=0x7f0800ba;
        public static final int terrain=0x7f080003;
        public static final int textView4=0x7f08011a;
        public static final int textView5=0x7f08011b;
        public static final int textView6=0x7f08011c;
        public static final int tide_callout_row_0=0x7f080188;
        public static final int tide_geo_callout_height_column=0x7f080183;
        public static final int tide_geo_callout_name=0x7f080186;
        public static final int tide_geo_callout_time_column=0x7f080182;
        public static final int tide_geo_callout_type_column=0x7f080184;
        public static final int tide_geocallout_content=0x7f080185;
        public static final int tide_geocallout_table=0x7f080187;
        public static final int tide_table_row=0x7f080181;
        public static final int titleDivider=0x7f08018c;
        public static final int top=0x7f08004d;
        public static final int top_controll_bar=0x7f080145;
        public static final int triangle=0x7f08004a;
        public static final int ugc_button_panel=0x7f0800c2;
        public static final int ugc_cancel_submission=0x7f0800c3;
        public static final int ugc_categories_spinner_holder=0x7f0800c8;
        public static final int ugc_category_spinner=0x7f0800c9;
        public static final int ugc_description_field=0x7f0800ca;
        public static final int ugc_email_field=0x7f0800c6;
        public static final int ugc_external_storage_unavailable_dialog=0x7f08001e;
        public static final int ugc_external_storage_unavailable_panel=0x7f08001d;
        public static final int ugc_form_fields=0x7f0800c5;
        public static final int ugc_media_thumbnail=0x7f0800cd;
        public static final int ugc_select_photo_from_gallery_button=0x7f0800c0;
        public static final int ugc_select_video_from_gallery_button=0x7f0800c1;
        public static final int ugc_submit=0x7f0800c4;
        public static final int ugc_take_new_photo_button=0x7f0800be;
        public static final int ugc_take_new_video_button=0x7f0800bf;
        public static final int ugc_terms_checkbox=0x7f0800cb;
        public static final int ugc_terms_of_service_lable=0x7f0800cc;
        public static final int ugc_title_field=0x7f0800c7;
        public static final int unanswered_surveys_empty_list_label=0x7f0800b6;
        public static final int unanswered_surveys_list=0x7f0800b5;
        public static final int unanswered_surveys_list_header=0x7f0800b4;
        public static final int underline=0x7f08004b;
        public static final int video_date_text=0x7f080193;
        public static final int video_description_text=0x7f080192;
        public static final int video_list=0x7f0800ce;
        public static final int video_list_header=0x7f08018f;
        public static final int video_list_item=0x7f080190;
        public static final int video_list_logo=0x7f08018e;
        public static final int video_play_button=0x7f080194;
        public static final int video_thumbnail=0x7f080191;
        public static final int weather_bar=0x7f080089;
        public static final int weather_bar_date_today=0x7f0800f8;
        public static final int weather_bar_date_tomorrow=0x7f080112;
        public static final int weather_bar_day0=0x7f080021;
        public static final int weather_bar_day1=0x7f080022;
        public static final int weather_bar_day2=0x7f080023;
        public static final int weather_bar_day3=0x7f080024;
        public static final int weather_bar_day4=0x7f080025;
        public static final int weather_bar_day5=0x7f080026;
        public static final int weather_bar_day6=0x7f080027;
        public static final int weather_bar_day7=0x7f080028;
        public static final int weather_bar_day8=0x7f080029;
        public static final int weather_bar_day9=0x7f08002a;
        public static final int weather_bar_day_date_text=0x7f080030;
        public static final int weather_bar_day_day_text=0x7f08002f;
        public static final int weather_bar_day_precip=0x7f08002d;
        public static final int weather_bar_day_temp_max=0x7f08002c;
        public static final int weather_bar_day_temp_min=0x7f08002b;
        public static final int weather_bar_day_weather_icon=0x7f08002e;
        public static final int weather_bar_days=0x7f080031;
        public static final int weather_bar_header_today=0x7f0800f9;
        public static final int weather_bar_header_tomorrow=0x7f080113;
        public static final int weather_bar_hour0=0x7f0800fa;
        public static final int weather_bar_hour1=0x7f0800fb;
        public static final int weather_bar_hour10=0x7f080104;
        public static final int weather_bar_hour11=0x7f080105;
        public static final int weather_bar_hour12=0x7f080106;
        public static final int weather_bar_hour13=0x7f080107;
        public static final int weather_bar_hour14=0x7f080108;
        public static final int weather_bar_hour15=0x7f080109;
        public static final int weather_bar_hour16=0x7f08010a;
        public static final int weather_bar_hour17=0x7f08010b;
        public static final int weather_bar_hour18=0x7f08010c;
        public static final int weather_bar_hour19=0x7f08010d;
        public static final int weather_bar_hour2=0x7f0800fc;
        public static final int weather_bar_hour20=0x7f08010e;
        public static final int weather_bar_hour3=0x7f0800fd;
        public static final int weather_bar_hour21=0x7f08010f;
        public static final int weather_bar_hour23=0x7f080111;
        public static final int weather_bar_hour4=0x7f0800fe;
        public static final int weather_bar_hour22=0x7f080110;
        public static final int weather_bar_hour5=0x7f0800ff;
        public static final int weather_bar_hour6=0x7f080100;
        public static final int weather_bar_hour7=0x7f080101;
        public static final int weather_bar_hour8=0x7f080102;
        public static final int weather_bar_hour9=0x7f080103;
        public static final int weather_bar_panel=0x7f080032;
        public static final int weather_widget_configure=0x7f080007;
        public static final int weather_widget_date_0=0x7f08000a;
        public static final int weather_widget_date_1=0x7f08000d;
        public static final int weather_widget_date_2=0x7f080010;
        public static final int weather_widget_holder=0x7f080006;
        public static final int weather_widget_hours_block=0x7f080197;
        public static final int weather_widget_image=0x7f080013;
        public static final int weather_widget_image_0=0x7f08000c;
        public static final int weather_widget_image_1=0x7f08000f;
        public static final int weather_widget_image_2=0x7f080012;
        public static final int weather_widget_info_background=0x7f080159;
        public static final int weather_widget_location=0x7f080009;
        public static final int weather_widget_temp=0x7f080014;
        public static final int weather_widget_weather_details_0=0x7f08000b;
        public static final int weather_widget_weather_details_1=0x7f08000e;
        public static final int weather_widget_weather_details_2=0x7f080011;
        public static final int web_page_screen_title=0x7f0800cf;
        public static final int widget_failure_info_line=0x7f080008;
        public static final int widget_main_separator=0x7f080198;
        public static final int wsi_alert_dialog_fragment_content_custom_view_container=0x7f08019b;
        public static final int wsi_alert_dialog_fragment_content_message_container=0x7f080199;
        public static final int wsi_alert_dialog_fragment_content_message_text=0x7f08019a;
        public static final int wsi_alert_dialog_fragment_footer_negative_btn=0x7f08019e;
        public static final int wsi_alert_dialog_fragment_footer_neutral_btn=0x7f08019d;
        public static final int wsi_alert_dialog_fragment_footer_positive_btn=0x7f08019c;
        public static final int wsi_alert_dialog_fragment_header_icon=0x7f08019f;
        public static final int wsi_alert_dialog_fragment_header_text=0x7f0801a0;
        public static final int wsi_alert_dialog_fragment_layout_content_holder=0x7f0801a3;
        public static final int wsi_alert_dialog_fragment_layout_footer_content_separator=0x7f0801a4;
        public static final int wsi_alert_dialog_fragment_layout_footer_holder=0x7f0801a5;
        public static final int wsi_alert_dialog_fragment_layout_header_content_separator=0x7f0801a2;
        public static final int wsi_alert_dialog_fragment_layout_header_holder=0x7f0801a1;
        public static final int wsi_badge_button_badge_container=0x7f0801a7;
        public static final int wsi_badge_button_badge_text=0x7f0801a8;
        public static final int wsi_badge_button_image=0x7f0801a6;
        public static final int wsi_geo_overlay_categories_details_content_view=0x7f0801a9;
        public static final int wsi_geo_overlay_categories_details_content_view_grid=0x7f0801ab;
        public static final int wsi_geo_overlay_categories_details_content_view_title=0x7f0801aa;
        public static final int wsi_geo_overlay_categories_details_grid_item_text=0x7f0801ae;
        public static final int wsi_geo_overlay_categories_details_view_bottom_cone=0x7f0801ad;
        public static final int wsi_geo_overlay_categories_details_view_top_cone=0x7f0801ac;
        public static final int wsi_list_dialog_checked_item=0x7f0801af;
        public static final int wsi_list_dialog_custom_list_view=0x7f0801b0;
        public static final int wsi_progress_dialog_cancel_btn=0x7f0801b3;
        public static final int wsi_progress_dialog_message=0x7f0801b2;
        public static final int wsi_progress_dialog_progress_bar=0x7f0801b1;
        public static final int wsi_warning_dialog_show_dialog_checkbox=0x7f0801b5;
        public static final int zoom_controls=0x7f080088;
        public static final int zoom_in_btn=0x7f0801b6;
        public static final int zoom_out_btn=0x7f0801b7;
    }
    public static final class drawable {
        public static final int add_location_button_img=0x7f020000;
        public static final int addlocationbutn=0x7f020001;
        public static final int addlocationbutn_pressed=0x7f020002;
        public static final int alert_advisory=0x7f020003;
        public static final int alert_choice_advisory=0x7f020004;
        public static final int alert_choice_statement=0x7f020005;
        public static final int alert_choice_warning=0x7f020006;
        public static final int alert_choice_watch=0x7f020007;
        public static final int alert_page_advisory=0x7f020008;
        public static final int alert_page_statement=0x7f020009;
        public static final int alert_page_warning=0x7f02000a;
        public static final int alert_page_watch=0x7f02000b;
        public static final int alert_statement=0x7f02000c;
        public static final int alert_title_background_advisory=0x7f02000d;
        public static final int alert_title_background_statement=0x7f02000e;
        public static final int alert_title_background_warning=0x7f02000f;
        public static final int alert_title_background_watch=0x7f020010;
        public static final int alert_warning=0x7f020011;
        public static final int alert_watch=0x7f020012;
        public static final int alertbackground=0x7f020013;
        public static final int answer_survey_ico=0x7f020014;
        public static final int authentication_dialog_background=0x7f020015;
        public static final int background=0x7f020016;
        public static final int base_button_opac=0x7f020017;
        public static final int btn_radio_background_checked=0x7f020018;
        public static final int btn_radio_background_checked_disabled=0x7f020019;
        public static final int btn_radio_background_layered=0x7f02001a;
        public static final int btn_radio_checked_background=0x7f02001b;
        public static final int btn_search_dialog=0x7f02001c;
        public static final int btn_search_dialog_default=0x7f02001d;
        public static final int btn_search_dialog_pressed=0x7f02001e;
        public static final int btn_search_dialog_selected=0x7f02001f;
        public static final int btn_star_big_off=0x7f020020;
        public static final int btn_star_big_on=0x7f020021;
        public static final int buoy=0x7f020022;
        public static final int button_base=0x7f020023;
        public static final int button_base_pressed=0x7f020024;
        public static final int common_signin_btn_icon_dark=0x7f020025;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020026;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020027;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020028;
        public static final int common_signin_btn_icon_disabled_light=0x7f020029;
        public static final int common_signin_btn_icon_focus_dark=0x7f02002a;
        public static final int common_signin_btn_icon_focus_light=0x7f02002b;
        public static final int common_signin_btn_icon_light=0x7f02002c;
        public static final int common_signin_btn_icon_normal_dark=0x7f02002d;
        public static final int common_signin_btn_icon_normal_light=0x7f02002e;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02002f;
        public static final int common_signin_btn_icon_pressed_light=0x7f020030;
        public static final int common_signin_btn_text_dark=0x7f020031;
        public static final int common_signin_btn_text_disabled_dark=0x7f020032;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020033;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020034;
        public static final int common_signin_btn_text_disabled_light=0x7f020035;
        public static final int common_signin_btn_text_focus_dark=0x7f020036;
        public static final int common_signin_btn_text_focus_light=0x7f020037;
        public static final int common_signin_btn_text_light=0x7f020038;
        public static final int common_signin_btn_text_normal_dark=0x7f020039;
        public static final int common_signin_btn_text_normal_light=0x7f02003a;
        public static final int common_signin_btn_text_pressed_dark=0x7f02003b;
        public static final int common_signin_btn_text_pressed_light=0x7f02003c;
        public static final int compasscone=0x7f02003d;
        public static final int compassring=0x7f02003e;
        public static final int currently_selected_location=0x7f02003f;
        public static final int depression=0x7f020040;
        public static final int earthquake_date1=0x7f020041;
        public static final int earthquake_date2=0x7f020042;
        public static final int earthquake_date3=0x7f020043;
        public static final int earthquake_date4=0x7f020044;
        public static final int geo_callout_content_background=0x7f020045;
        public static final int geo_callout_header_background=0x7f020046;
        public static final int glossy_button_bg=0x7f020047;
        public static final int go_to_settings_button_img=0x7f020048;
        public static final int hail_new=0x7f020049;
        public static final int help_screen_section_item_bg=0x7f02004a;
        public static final int help_screen_section_item_bg_pressed=0x7f02004b;
        public static final int help_screen_section_item_bg_unpressed=0x7f02004c;
        public static final int home_arrows_left=0x7f02004d;
        public static final int home_arrows_left_1=0x7f02004e;
        public static final int home_arrows_left_2=0x7f02004f;
        public static final int home_arrows_left_3=0x7f020050;
        public static final int home_arrows_left_4=0x7f020051;
        public static final int home_arrows_left_5=0x7f020052;
        public static final int home_arrows_left_6=0x7f020053;
        public static final int home_arrows_left_7=0x7f020054;
        public static final int home_arrows_left_8=0x7f020055;
        public static final int home_arrows_left_9=0x7f020056;
        public static final int home_arrows_right=0x7f020057;
        public static final int home_arrows_right_1=0x7f020058;
        public static final int home_arrows_right_2=0x7f020059;
        public static final int home_arrows_right_3=0x7f02005a;
        public static final int home_arrows_right_4=0x7f02005b;
        public static final int home_arrows_right_5=0x7f02005c;
        public static final int home_arrows_right_6=0x7f02005d;
        public static final int home_arrows_right_7=0x7f02005e;
        public static final int home_arrows_right_8=0x7f02005f;
        public static final int home_arrows_right_9=0x7f020060;
        public static final int homebutn=0x7f020061;
        public static final int homebutnpressed=0x7f020062;
        public static final int hurricane=0x7f020063;
        public static final int hurricane_green=0x7f020064;
        public static final int hurricane_red=0x7f020065;
        public static final int hurricane_yellow=0x7f020066;
        public static final int ic_delete=0x7f020067;
        public static final int ic_home_arrows_1_focus=0x7f020068;
        public static final int ic_home_arrows_1_focus_right=0x7f020069;
        public static final int ic_home_arrows_1_normal=0x7f02006a;
        public static final int ic_home_arrows_1_normal_right=0x7f02006b;
        public static final int ic_home_arrows_1_press=0x7f02006c;
        public static final int ic_home_arrows_1_press_right=0x7f02006d;
        public static final int ic_home_arrows_2_focus=0x7f02006e;
        public static final int ic_home_arrows_2_focus_right=0x7f02006f;
        public static final int ic_home_arrows_2_normal=0x7f020070;
        public static final int ic_home_arrows_2_normal_right=0x7f020071;
        public static final int ic_home_arrows_2_press=0x7f020072;
        public static final int ic_home_arrows_2_press_right=0x7f020073;
        public static final int ic_home_arrows_3_focus=0x7f020074;
        public static final int ic_home_arrows_3_focus_right=0x7f020075;
        public static final int ic_home_arrows_3_normal=0x7f020076;
        public static final int ic_home_arrows_3_normal_right=0x7f020077;
        public static final int ic_home_arrows_3_press=0x7f020078;
        public static final int ic_home_arrows_3_press_right=0x7f020079;
        public static final int ic_home_arrows_4_focus=0x7f02007a;
        public static final int ic_home_arrows_4_focus_right=0x7f02007b;
        public static final int ic_home_arrows_4_normal=0x7f02007c;
        public static final int ic_home_arrows_4_normal_right=0x7f02007d;
        public static final int ic_home_arrows_4_press=0x7f02007e;
        public static final int ic_home_arrows_4_press_right=0x7f02007f;
        public static final int ic_home_arrows_5_focus=0x7f020080;
        public static final int ic_home_arrows_5_focus_right=0x7f020081;
        public static final int ic_home_arrows_5_normal=0x7f020082;
        public static final int ic_home_arrows_5_normal_right=0x7f020083;
        public static final int ic_home_arrows_5_press=0x7f020084;
        public static final int ic_home_arrows_5_press_right=0x7f020085;
        public static final int ic_home_arrows_6_focus=0x7f020086;
        public static final int ic_home_arrows_6_focus_right=0x7f020087;
        public static final int ic_home_arrows_6_normal=0x7f020088;
        public static final int ic_home_arrows_6_normal_right=0x7f020089;
        public static final int ic_home_arrows_6_press=0x7f02008a;
        public static final int ic_home_arrows_6_press_right=0x7f02008b;
        public static final int ic_home_arrows_7_focus=0x7f02008c;
        public static final int ic_home_arrows_7_focus_right=0x7f02008d;
        public static final int ic_home_arrows_7_normal=0x7f02008e;
        public static final int ic_home_arrows_7_normal_right=0x7f02008f;
        public static final int ic_home_arrows_7_press=0x7f020090;
        public static final int ic_home_arrows_7_press_right=0x7f020091;
        public static final int ic_home_arrows_8_focus=0x7f020092;
        public static final int ic_home_arrows_8_focus_right=0x7f020093;
        public static final int ic_home_arrows_8_normal=0x7f020094;
        public static final int ic_home_arrows_8_normal_right=0x7f020095;
        public static final int ic_home_arrows_8_press=0x7f020096;
        public static final int ic_home_arrows_8_press_right=0x7f020097;
        public static final int ic_home_arrows_9_focus=0x7f020098;
        public static final int ic_home_arrows_9_focus_right=0x7f020099;
        public static final int ic_home_arrows_9_normal=0x7f02009a;
        public static final int ic_home_arrows_9_normal_right=0x7f02009b;
        public static final int ic_home_arrows_9_press=0x7f02009c;
        public static final int ic_home_arrows_9_press_right=0x7f02009d;
        public static final int ic_home_arrows_transparent=0x7f02009e;
        public static final int ic_launcher=0x7f02009f;
        public static final int ic_menu_10day=0x7f0200a0;
        public static final int ic_menu_alerts=0x7f0200a1;
        public static final int ic_menu_help=0x7f0200a2;
        public static final int ic_menu_hourly=0x7f0200a3;
        public static final int ic_menu_maps=0x7f0200a4;
        public static final int ic_menu_preferences=0x7f0200a5;
        public static final int ic_menu_rss=0x7f0200a6;
        public static final int ic_menu_video=0x7f0200a7;
        public static final int ic_plusone_medium_off_client=0x7f0200a8;
        public static final int ic_plusone_small_off_client=0x7f0200a9;
        public static final int ic_plusone_standard_off_client=0x7f0200aa;
        public static final int ic_plusone_tall_off_client=0x7f0200ab;
        public static final int ic_search=0x7f0200ac;
        public static final int ic_stat_notify_alert_advisory=0x7f0200ad;
        public static final int ic_stat_notify_alert_statement=0x7f0200ae;
        public static final int ic_stat_notify_alert_warning=0x7f0200af;
        public static final int ic_stat_notify_alert_watch=0x7f0200b0;
        public static final int ic_stat_notify_degree_0=0x7f0200b1;
        public static final int ic_stat_notify_degree_1=0x7f0200b2;
        public static final int ic_stat_notify_degree_10=0x7f0200b3;
        public static final int ic_stat_notify_degree_100=0x7f0200b4;
        public static final int ic_stat_notify_degree_101=0x7f0200b5;
        public static final int ic_stat_notify_degree_102=0x7f0200b6;
        public static final int ic_stat_notify_degree_103=0x7f0200b7;
        public static final int ic_stat_notify_degree_104=0x7f0200b8;
        public static final int ic_stat_notify_degree_105=0x7f0200b9;
        public static final int ic_stat_notify_degree_106=0x7f0200ba;
        public static final int ic_stat_notify_degree_107=0x7f0200bb;
        public static final int ic_stat_notify_degree_108=0x7f0200bc;
        public static final int ic_stat_notify_degree_109=0x7f0200bd;
        public static final int ic_stat_notify_degree_11=0x7f0200be;
        public static final int ic_stat_notify_degree_110=0x7f0200bf;
        public static final int ic_stat_notify_degree_111=0x7f0200c0;
        public static final int ic_stat_notify_degree_112=0x7f0200c1;
        public static final int ic_stat_notify_degree_113=0x7f0200c2;
        public static final int ic_stat_notify_degree_114=0x7f0200c3;
        public static final int ic_stat_notify_degree_115=0x7f0200c4;
        public static final int ic_stat_notify_degree_116=0x7f0200c5;
        public static final int ic_stat_notify_degree_117=0x7f0200c6;
        public static final int ic_stat_notify_degree_118=0x7f0200c7;
        public static final int ic_stat_notify_degree_119=0x7f0200c8;
        public static final int ic_stat_notify_degree_12=0x7f0200c9;
        public static final int ic_stat_notify_degree_120=0x7f0200ca;
        public static final int ic_stat_notify_degree_121=0x7f0200cb;
        public static final int ic_stat_notify_degree_122=0x7f0200cc;
        public static final int ic_stat_notify_degree_123=0x7f0200cd;
        public static final int ic_stat_notify_degree_124=0x7f0200ce;
        public static final int ic_stat_notify_degree_125=0x7f0200cf;
        public static final int ic_stat_notify_degree_126=0x7f0200d0;
        public static final int ic_stat_notify_degree_127=0x7f0200d1;
        public static final int ic_stat_notify_degree_128=0x7f0200d2;
        public static final int ic_stat_notify_degree_129=0x7f0200d3;
        public static final int ic_stat_notify_degree_13=0x7f0200d4;
        public static final int ic_stat_notify_degree_130=0x7f0200d5;
        public static final int ic_stat_notify_degree_14=0x7f0200d6;
        public static final int ic_stat_notify_degree_15=0x7f0200d7;
        public static final int ic_stat_notify_degree_16=0x7f0200d8;
        public static final int ic_stat_notify_degree_17=0x7f0200d9;
        public static final int ic_stat_notify_degree_18=0x7f0200da;
        public static final int ic_stat_notify_degree_19=0x7f0200db;
        public static final int ic_stat_notify_degree_2=0x7f0200dc;
        public static final int ic_stat_notify_degree_20=0x7f0200dd;
        public static final int ic_stat_notify_degree_21=0x7f0200de;
        public static final int ic_stat_notify_degree_22=0x7f0200df;
        public static final int ic_stat_notify_degree_23=0x7f0200e0;
        public static final int ic_stat_notify_degree_24=0x7f0200e1;
        public static final int ic_stat_notify_degree_25=0x7f0200e2;
        public static final int ic_stat_notify_degree_26=0x7f0200e3;
        public static final int ic_stat_notify_degree_27=0x7f0200e4;
        public static final int ic_stat_notify_degree_28=0x7f0200e5;
        public static final int ic_stat_notify_degree_29=0x7f0200e6;
        public static final int ic_stat_notify_degree_3=0x7f0200e7;
        public static final int ic_stat_notify_degree_30=0x7f0200e8;
        public static final int ic_stat_notify_degree_31=0x7f0200e9;
        public static final int ic_stat_notify_degree_32=0x7f0200ea;
        public static final int ic_stat_notify_degree_33=0x7f0200eb;
        public static final int ic_stat_notify_degree_34=0x7f0200ec;
        public static final int ic_stat_notify_degree_35=0x7f0200ed;
        public static final int ic_stat_notify_degree_36=0x7f0200ee;
        public static final int ic_stat_notify_degree_37=0x7f0200ef;
        public static final int ic_stat_notify_degree_38=0x7f0200f0;
        public static final int ic_stat_notify_degree_39=0x7f0200f1;
        public static final int ic_stat_notify_degree_4=0x7f0200f2;
        public static final int ic_stat_notify_degree_40=0x7f0200f3;
        public static final int ic_stat_notify_degree_41=0x7f0200f4;
        public static final int ic_stat_notify_degree_42=0x7f0200f5;
        public static final int ic_stat_notify_degree_43=0x7f0200f6;
        public static final int ic_stat_notify_degree_44=0x7f0200f7;
        public static final int ic_stat_notify_degree_45=0x7f0200f8;
        public static final int ic_stat_notify_degree_46=0x7f0200f9;
        public static final int ic_stat_notify_degree_47=0x7f0200fa;
        public static final int ic_stat_notify_degree_48=0x7f0200fb;
        public static final int ic_stat_notify_degree_49=0x7f0200fc;
        public static final int ic_stat_notify_degree_5=0x7f0200fd;
        public static final int ic_stat_notify_degree_50=0x7f0200fe;
        public static final int ic_stat_notify_degree_51=0x7f0200ff;
        public static final int ic_stat_notify_degree_52=0x7f020100;
        public static final int ic_stat_notify_degree_53=0x7f020101;
        public static final int ic_stat_notify_degree_54=0x7f020102;
        public static final int ic_stat_notify_degree_55=0x7f020103;
        public static final int ic_stat_notify_degree_56=0x7f020104;
        public static final int ic_stat_notify_degree_57=0x7f020105;
        public static final int ic_stat_notify_degree_58=0x7f020106;
        public static final int ic_stat_notify_degree_59=0x7f020107;
        public static final int ic_stat_notify_degree_6=0x7f020108;
        public static final int ic_stat_notify_degree_60=0x7f020109;
        public static final int ic_stat_notify_degree_61=0x7f02010a;
        public static final int ic_stat_notify_degree_62=0x7f02010b;
        public static final int ic_stat_notify_degree_63=0x7f02010c;
        public static final int ic_stat_notify_degree_64=0x7f02010d;
        public static final int ic_stat_notify_degree_65=0x7f02010e;
        public static final int ic_stat_notify_degree_66=0x7f02010f;
        public static final int ic_stat_notify_degree_67=0x7f020110;
        public static final int ic_stat_notify_degree_68=0x7f020111;
        public static final int ic_stat_notify_degree_69=0x7f020112;
        public static final int ic_stat_notify_degree_7=0x7f020113;
        public static final int ic_stat_notify_degree_70=0x7f020114;
        public static final int ic_stat_notify_degree_71=0x7f020115;
        public static final int ic_stat_notify_degree_72=0x7f020116;
        public static final int ic_stat_notify_degree_73=0x7f020117;
        public static final int ic_stat_notify_degree_74=0x7f020118;
        public static final int ic_stat_notify_degree_75=0x7f020119;
        public static final int ic_stat_notify_degree_76=0x7f02011a;
        public static final int ic_stat_notify_degree_77=0x7f02011b;
        public static final int ic_stat_notify_degree_78=0x7f02011c;
        public static final int ic_stat_notify_degree_79=0x7f02011d;
        public static final int ic_stat_notify_degree_8=0x7f02011e;
        public static final int ic_stat_notify_degree_80=0x7f02011f;
        public static final int ic_stat_notify_degree_81=0x7f020120;
        public static final int ic_stat_notify_degree_82=0x7f020121;
        public static final int ic_stat_notify_degree_83=0x7f020122;
        public static final int ic_stat_notify_degree_84=0x7f020123;
        public static final int ic_stat_notify_degree_85=0x7f020124;
        public static final int ic_stat_notify_degree_86=0x7f020125;
        public static final int ic_stat_notify_degree_87=0x7f020126;
        public static final int ic_stat_notify_degree_88=0x7f020127;
        public static final int ic_stat_notify_degree_89=0x7f020128;
        public static final int ic_stat_notify_degree_9=0x7f020129;
        public static final int ic_stat_notify_degree_90=0x7f02012a;
        public static final int ic_stat_notify_degree_91=0x7f02012b;
        public static final int ic_stat_notify_degree_92=0x7f02012c;
        public static final int ic_stat_notify_degree_93=0x7f02012d;
        public static final int ic_stat_notify_degree_94=0x7f02012e;
        public static final int ic_stat_notify_degree_95=0x7f02012f;
        public static final int ic_stat_notify_degree_96=0x7f020130;
        public static final int ic_stat_notify_degree_97=0x7f020131;
        public static final int ic_stat_notify_degree_98=0x7f020132;
        public static final int ic_stat_notify_degree_99=0x7f020133;
        public static final int ic_stat_notify_degree_n1=0x7f020134;
        public static final int ic_stat_notify_degree_n10=0x7f020135;
        public static final int ic_stat_notify_degree_n100=0x7f020136;
        public static final int ic_stat_notify_degree_n101=0x7f020137;
        public static final int ic_stat_notify_degree_n102=0x7f020138;
        public static final int ic_stat_notify_degree_n103=0x7f020139;
        public static final int ic_stat_notify_degree_n104=0x7f02013a;
        public static final int ic_stat_notify_degree_n105=0x7f02013b;
        public static final int ic_stat_notify_degree_n106=0x7f02013c;
        public static final int ic_stat_notify_degree_n107=0x7f02013d;
        public static final int ic_stat_notify_degree_n108=0x7f02013e;
        public static final int ic_stat_notify_degree_n109=0x7f02013f;
        public static final int ic_stat_notify_degree_n11=0x7f020140;
        public static final int ic_stat_notify_degree_n110=0x7f020141;
        public static final int ic_stat_notify_degree_n111=0x7f020142;
        public static final int ic_stat_notify_degree_n112=0x7f020143;
        public static final int ic_stat_notify_degree_n113=0x7f020144;
        public static final int ic_stat_notify_degree_n114=0x7f020145;
        public static final int ic_stat_notify_degree_n115=0x7f020146;
        public static final int ic_stat_notify_degree_n116=0x7f020147;
        public static final int ic_stat_notify_degree_n117=0x7f020148;
        public static final int ic_stat_notify_degree_n118=0x7f020149;
        public static final int ic_stat_notify_degree_n119=0x7f02014a;
        public static final int ic_stat_notify_degree_n12=0x7f02014b;
        public static final int ic_stat_notify_degree_n120=0x7f02014c;
        public static final int ic_stat_notify_degree_n121=0x7f02014d;
        public static final int ic_stat_notify_degree_n122=0x7f02014e;
        public static final int ic_stat_notify_degree_n123=0x7f02014f;
        public static final int ic_stat_notify_degree_n124=0x7f020150;
        public static final int ic_stat_notify_degree_n125=0x7f020151;
        public static final int ic_stat_notify_degree_n126=0x7f020152;
        public static final int ic_stat_notify_degree_n127=0x7f020153;
        public static final int ic_stat_notify_degree_n128=0x7f020154;
        public static final int ic_stat_notify_degree_n129=0x7f020155;
        public static final int ic_stat_notify_degree_n13=0x7f020156;
        public static final int ic_stat_notify_degree_n130=0x7f020157;
        public static final int ic_stat_notify_degree_n14=0x7f020158;
        public static final int ic_stat_notify_degree_n15=0x7f020159;
        public static final int ic_stat_notify_degree_n16=0x7f02015a;
        public static final int ic_stat_notify_degree_n17=0x7f02015b;
        public static final int ic_stat_notify_degree_n18=0x7f02015c;
        public static final int ic_stat_notify_degree_n19=0x7f02015d;
        public static final int ic_stat_notify_degree_n2=0x7f02015e;
        public static final int ic_stat_notify_degree_n20=0x7f02015f;
        public static final int ic_stat_notify_degree_n21=0x7f020160;
        public static final int ic_stat_notify_degree_n22=0x7f020161;
        public static final int ic_stat_notify_degree_n23=0x7f020162;
        public static final int ic_stat_notify_degree_n24=0x7f020163;
        public static final int ic_stat_notify_degree_n25=0x7f020164;
        public static final int ic_stat_notify_degree_n26=0x7f020165;
        public static final int ic_stat_notify_degree_n27=0x7f020166;
        public static final int ic_stat_notify_degree_n28=0x7f020167;
        public static final int ic_stat_notify_degree_n29=0x7f020168;
        public static final int ic_stat_notify_degree_n3=0x7f020169;
        public static final int ic_stat_notify_degree_n30=0x7f02016a;
        public static final int ic_stat_notify_degree_n31=0x7f02016b;
        public static final int ic_stat_notify_degree_n32=0x7f02016c;
        public static final int ic_stat_notify_degree_n33=0x7f02016d;
        public static final int ic_stat_notify_degree_n34=0x7f02016e;
        public static final int ic_stat_notify_degree_n35=0x7f02016f;
        public static final int ic_stat_notify_degree_n36=0x7f020170;
        public static final int ic_stat_notify_degree_n37=0x7f020171;
        public static final int ic_stat_notify_degree_n38=0x7f020172;
        public static final int ic_stat_notify_degree_n39=0x7f020173;
        public static final int ic_stat_notify_degree_n4=0x7f020174;
        public static final int ic_stat_notify_degree_n40=0x7f020175;
        public static final int ic_stat_notify_degree_n41=0x7f020176;
        public static final int ic_stat_notify_degree_n42=0x7f020177;
        public static final int ic_stat_notify_degree_n43=0x7f020178;
        public static final int ic_stat_notify_degree_n44=0x7f020179;
        public static final int ic_stat_notify_degree_n45=0x7f02017a;
        public static final int ic_stat_notify_degree_n46=0x7f02017b;
        public static final int ic_stat_notify_degree_n47=0x7f02017c;
        public static final int ic_stat_notify_degree_n48=0x7f02017d;
        public static final int ic_stat_notify_degree_n49=0x7f02017e;
        public static final int ic_stat_notify_degree_n5=0x7f02017f;
        public static final int ic_stat_notify_degree_n50=0x7f020180;
        public static final int ic_stat_notify_degree_n51=0x7f020181;
        public static final int ic_stat_notify_degree_n52=0x7f020182;
        public static final int ic_stat_notify_degree_n53=0x7f020183;
        public static final int ic_stat_notify_degree_n54=0x7f020184;
        public static final int ic_stat_notify_degree_n55=0x7f020185;
        public static final int ic_stat_notify_degree_n56=0x7f020186;
        public static final int ic_stat_notify_degree_n57=0x7f020187;
        public static final int ic_stat_notify_degree_n58=0x7f020188;
        public static final int ic_stat_notify_degree_n59=0x7f020189;
        public static final int ic_stat_notify_degree_n6=0x7f02018a;
        public static final int ic_stat_notify_degree_n60=0x7f02018b;
        public static final int ic_stat_notify_degree_n61=0x7f02018c;
        public static final int ic_stat_notify_degree_n62=0x7f02018d;
        public static final int ic_stat_notify_degree_n63=0x7f02018e;
        public static final int ic_stat_notify_degree_n64=0x7f02018f;
        public static final int ic_stat_notify_degree_n65=0x7f020190;
        public static final int ic_stat_notify_degree_n66=0x7f020191;
        public static final int ic_stat_notify_degree_n67=0x7f020192;
        public static final int ic_stat_notify_degree_n68=0x7f020193;
        public static final int ic_stat_notify_degree_n69=0x7f020194;
        public static final int ic_stat_notify_degree_n7=0x7f020195;
        public static final int ic_stat_notify_degree_n70=0x7f020196;
        public static final int ic_stat_notify_degree_n71=0x7f020197;
        public static final int ic_stat_notify_degree_n72=0x7f020198;
        public static final int ic_stat_notify_degree_n73=0x7f020199;
        public static final int ic_stat_notify_degree_n74=0x7f02019a;
        public static final int ic_stat_notify_degree_n75=0x7f02019b;
        public static final int ic_stat_notify_degree_n76=0x7f02019c;
        public static final int ic_stat_notify_degree_n77=0x7f02019d;
        public static final int ic_stat_notify_degree_n78=0x7f02019e;
        public static final int ic_stat_notify_degree_n79=0x7f02019f;
        public static final int ic_stat_notify_degree_n8=0x7f0201a0;
        public static final int ic_stat_notify_degree_n80=0x7f0201a1;
        public static final int ic_stat_notify_degree_n81=0x7f0201a2;
        public static final int ic_stat_notify_degree_n82=0x7f0201a3;
        public static final int ic_stat_notify_degree_n83=0x7f0201a4;
        public static final int ic_stat_notify_degree_n84=0x7f0201a5;
        public static final int ic_stat_notify_degree_n85=0x7f0201a6;
        public static final int ic_stat_notify_degree_n86=0x7f0201a7;
        public static final int ic_stat_notify_degree_n87=0x7f0201a8;
        public static final int ic_stat_notify_degree_n88=0x7f0201a9;
        public static final int ic_stat_notify_degree_n89=0x7f0201aa;
        public static final int ic_stat_notify_degree_n9=0x7f0201ab;
        public static final int ic_stat_notify_degree_n90=0x7f0201ac;
        public static final int ic_stat_notify_degree_n91=0x7f0201ad;
        public static final int ic_stat_notify_degree_n92=0x7f0201ae;
        public static final int ic_stat_notify_degree_n93=0x7f0201af;
        public static final int ic_stat_notify_degree_n94=0x7f0201b0;
        public static final int ic_stat_notify_degree_n95=0x7f0201b1;
        public static final int ic_stat_notify_degree_n96=0x7f0201b2;
        public static final int ic_stat_notify_degree_n97=0x7f0201b3;
        public static final int ic_stat_notify_degree_n98=0x7f0201b4;
        public static final int ic_stat_notify_degree_n99=0x7f0201b5;
        public static final int icon_logo=0x7f0201b6;
        public static final int layer_display_mode_toggle_btn=0x7f0201b7;
        public static final int layer_play_pause=0x7f0201b8;
        public static final int legend_button_img=0x7f0201b9;
        public static final int legendroadindex=0x7f0201ba;
        public static final int legendsprecipitation=0x7f0201bb;
        public static final int legendssnow_kph=0x7f0201bc;
        public static final int legendssnow_mph=0x7f0201bd;
        public static final int legendstemp_c=0x7f0201be;
        public static final int legendstemp_f=0x7f0201bf;
        public static final int legendstoggle=0x7f0201c0;
        public static final int legendstogglepressed=0x7f0201c1;
        public static final int legendstraffic=0x7f0201c2;
        public static final int legendswater_c=0x7f0201c3;
        public static final int legendswater_f=0x7f0201c4;
        public static final int legendswindspeed_kph=0x7f0201c5;
        public static final int legendswindspeed_mph=0x7f0201c6;
        public static final int lightningbolt_icon=0x7f0201c7;
        public static final int location_action_more=0x7f0201c8;
        public static final int location_button_img=0x7f0201c9;
        public static final int logo=0x7f0201ca;
        public static final int mapcntrl_allon=0x7f0201cb;
        public static final int mapcntrl_datatimeonly=0x7f0201cc;
        public static final int mapcntrl_legendon=0x7f0201cd;
        public static final int mapcntrl_loopon=0x7f0201ce;
        public static final int meso_new=0x7f0201cf;
        public static final int moon_phase_first_quarter=0x7f0201d0;
        public static final int moon_phase_full=0x7f0201d1;
        public static final int moon_phase_last_quarter=0x7f0201d2;
        public static final int moon_phase_na=0x7f0201d3;
        public static final int moon_phase_new=0x7f0201d4;
        public static final int moon_phase_waning_crescent=0x7f0201d5;
        public static final int moon_phase_waning_gibbous=0x7f0201d6;
        public static final int moon_phase_waxing_crescent=0x7f0201d7;
        public static final int moon_phase_waxing_gibbous=0x7f0201d8;
        public static final int moonrise_moonset_icon=0x7f0201d9;
        public static final int navigation_arrow_grey=0x7f0201da;
        public static final int navigation_bar_background=0x7f0201db;
        public static final int navigation_bar_item_bg=0x7f0201dc;
        public static final int navigation_bar_scroll_to_left=0x7f0201dd;
        public static final int navigation_bar_scroll_to_left_pressed=0x7f0201de;
        public static final int navigation_bar_scroll_to_left_regular=0x7f0201df;
        public static final int navigation_bar_scroll_to_right=0x7f0201e0;
        public static final int navigation_bar_scroll_to_right_pressed=0x7f0201e1;
        public static final int navigation_bar_scroll_to_right_regular=0x7f0201e2;
        public static final int navigation_bar_tab_divider=0x7f0201e3;
        public static final int navigation_bar_tab_selected=0x7f0201e4;
        public static final int new_survey_ico=0x7f0201e5;
        public static final int next_location_button_img=0x7f0201e6;
        public static final int non_svr_new=0x7f0201e7;
        public static final int pause=0x7f0201e8;
        public static final int pause_pressed=0x7f0201e9;
        public static final int pinhead=0x7f0201ea;
        public static final int playradar=0x7f0201eb;
        public static final int playradar_pressed=0x7f0201ec;
        public static final int popup_close_button_img=0x7f0201ed;
        public static final int popup_window_background=0x7f0201ee;
        public static final int popup_window_background_square_above=0x7f0201ef;
        public static final int popup_window_background_square_below=0x7f0201f0;
        public static final int popupclosebutn=0x7f0201f1;
        public static final int popupclosebutn_pressed=0x7f0201f2;
        public static final int prev_location_button_img=0x7f0201f3;
        public static final int right_arrow_btn=0x7f0201f4;
        public static final int scrollcontrol_dwn=0x7f0201f5;
        public static final int scrollcontrol_up=0x7f0201f6;
        public static final int scrolllocationleft=0x7f0201f7;
        public static final int scrolllocationleft_pressed=0x7f0201f8;
        public static final int scrolllocationright=0x7f0201f9;
        public static final int scrolllocationright_pressed=0x7f0201fa;
        public static final int search_plate_global=0x7f0201fb;
        public static final int sessionm_icon=0x7f0201fc;
        public static final int sessionm_icon_pressed=0x7f0201fd;
        public static final int sessionm_icon_selector=0x7f0201fe;
        public static final int settingsbutn=0x7f0201ff;
        public static final int settingsbutn_pressed=0x7f020200;
        public static final int splash=0x7f020201;
        public static final int splash_bottom=0x7f020202;
        public static final int splash_top=0x7f020203;
        public static final int stationbrand=0x7f020204;
        public static final int survey_alert_circle=0x7f020205;
        public static final int survey_location_search_btn=0x7f020206;
        public static final int survey_lock=0x7f020207;
        public static final int survey_response_percents_bar_drawable=0x7f020208;
        public static final int survey_response_percents_row_part_last_item=0x7f020209;
        public static final int survey_responses_list_last_item_bg=0x7f02020a;
        public static final int survey_responses_list_last_item_selector=0x7f02020b;
        public static final int survey_responses_list_middle_item_bg=0x7f02020c;
        public static final int survey_responses_list_middle_item_selector=0x7f02020d;
        public static final int survey_submit_response_btn_bg=0x7f02020e;
        public static final int survey_tab_circle=0x7f02020f;
        public static final int surveys_list_header_bg=0x7f020210;
        public static final int surveys_listview_bg=0x7f020211;
        public static final int surveys_notification_bg=0x7f020212;
        public static final int sweep_none_grid=0x7f020213;
        public static final int sweeping_arm_white_40_perc=0x7f020214;
        public static final int sweeping_radar_grid_diagonal=0x7f020215;
        public static final int sweeping_radar_grid_rings=0x7f020216;
        public static final int tab_indicator=0x7f020217;
        public static final int textfield_search=0x7f020218;
        public static final int textfield_search_default=0x7f020219;
        public static final int textfield_search_pressed=0x7f02021a;
        public static final int textfield_search_selected=0x7f02021b;
        public static final int tide=0x7f02021c;
        public static final int traffic_breakdown=0x7f02021d;
        public static final int traffic_clearing=0x7f02021e;
        public static final int traffic_closure=0x7f02021f;
        public static final int traffic_con=0x7f020220;
        public static final int traffic_control=0x7f020221;
        public static final int traffic_event=0x7f020222;
        public static final int traffic_flooding=0x7f020223;
        public static final int traffic_flow=0x7f020224;
        public static final int traffic_hazard=0x7f020225;
        public static final int traffic_incident=0x7f020226;
        public static final int traffic_misc=0x7f020227;
        public static final int traffic_obstruction=0x7f020228;
        public static final int traffic_service_disruption=0x7f020229;
        public static final int traffic_slippery=0x7f02022a;
        public static final int traffic_visibility=0x7f02022b;
        public static final int transparent=0x7f02022c;
        public static final int tropical_model_track=0x7f02022d;
        public static final int tropical_storm=0x7f02022e;
        public static final int tvs_debris=0x7f02022f;
        public static final int tvs_new=0x7f020230;
        public static final int ugc_no_thumbnail_available=0x7f020231;
        public static final int unanswered_survey_ico=0x7f020232;
        public static final int videoplay=0x7f020233;
        public static final int videoplay_pressed=0x7f020234;
        public static final int videos_header_background=0x7f020235;
        public static final int vpi__tab_indicator=0x7f020236;
        public static final int vpi__tab_selected_focused_holo=0x7f020237;
        public static final int vpi__tab_selected_holo=0x7f020238;
        public static final int vpi__tab_selected_pressed_holo=0x7f020239;
        public static final int vpi__tab_unselected_focused_holo=0x7f02023a;
        public static final int vpi__tab_unselected_holo=0x7f02023b;
        public static final int vpi__tab_unselected_pressed_holo=0x7f02023c;
        public static final int weather_widget_2x1_background=0x7f02023d;
        public static final int weather_widget_2x2_background=0x7f02023e;
        public static final int weatheractive=0x7f02023f;
        public static final int white_list_panel_background=0x7f020240;
        public static final int white_list_panel_devider=0x7f020241;
        public static final int white_list_panel_first_item=0x7f020242;
        public static final int white_list_panel_first_item_active=0x7f020243;
        public static final int white_list_panel_first_item_selector=0x7f020244;
        public static final int white_list_panel_last_item=0x7f020245;
        public static final int white_list_panel_last_item_active=0x7f020246;
        public static final int white_list_panel_last_item_selector=0x7f020247;
        public static final int white_list_panel_middle_item=0x7f020248;
        public static final int white_list_panel_middle_item_active=0x7f020249;
        public static final int white_list_panel_middle_item_selector=0x7f02024a;
        public static final int white_list_panel_single_item=0x7f02024b;
        public static final int white_list_panel_single_item_active=0x7f02024c;
        public static final int white_list_panel_single_item_selector=0x7f02024d;
        public static final int widget_configure_button=0x7f02024e;
        public static final int wsi_dialog_content_separator=0x7f02024f;
        public static final int wsi_geo_overlay_categories_details_content_view_background=0x7f020250;
        public static final int wsi_geo_overlay_categories_details_view_bottom_cone=0x7f020251;
        public static final int wsi_geo_overlay_categories_details_view_content_background=0x7f020252;
        public static final int wsi_geo_overlay_categories_details_view_top_cone=0x7f020253;
        public static final int wx_100=0x7f020254;
        public static final int wx_101=0x7f020255;
        public static final int wx_102=0x7f020256;
        public static final int wx_103=0x7f020257;
        public static final int wx_104=0x7f020258;
        public static final int wx_105=0x7f020259;
        public static final int wx_106=0x7f02025a;
        public static final int wx_107=0x7f02025b;
        public static final int wx_108=0x7f02025c;
        public static final int wx_109=0x7f02025d;
        public static final int wx_110=0x7f02025e;
        public static final int wx_111=0x7f02025f;
        public static final int wx_112=0x7f020260;
        public static final int wx_113=0x7f020261;
        public static final int wx_114=0x7f020262;
        public static final int wx_115=0x7f020263;
        public static final int wx_116=0x7f020264;
        public static final int wx_65=0x7f020265;
        public static final int wx_66=0x7f020266;
        public static final int wx_67=0x7f020267;
        public static final int wx_68=0x7f020268;
        public static final int wx_69=0x7f020269;
        public static final int wx_70=0x7f02026a;
        public static final int wx_71=0x7f02026b;
        public static final int wx_72=0x7f02026c;
        public static final int wx_73=0x7f02026d;
        public static final int wx_74=0x7f02026e;
        public static final int wx_75=0x7f02026f;
        public static final int wx_76=0x7f020270;
        public static final int wx_77=0x7f020271;
        public static final int wx_78=0x7f020272;
        public static final int wx_79=0x7f020273;
        public static final int wx_80=0x7f020274;
        public static final int wx_81=0x7f020275;
        public static final int wx_82=0x7f020276;
        public static final int wx_83=0x7f020277;
        public static final int wx_84=0x7f020278;
        public static final int wx_85=0x7f020279;
        public static final int wx_86 = 0x7f02027a;
        public static final int wx_87 = 0x7f02027b;
        public static final int wx_88 = 0x7f02027c;
        public static final int wx_89 = 0x7f02027d;
        public static final int wx_90 = 0x7f02027e;
        public static final int wx_91 = 0x7f02027f;
        public static final int wx_92 = 0x7f020280;
        public static final int wx_93 = 0x7f020281;
        public static final int wx_94 = 0x7f020282;
        public static final int wx_95 = 0x7f020283;
        public static final int wx_96 = 0x7f020284;
        public static final int wx_97 = 0x7f020285;
        public static final int wx_98 = 0x7f020286;
        public static final int wx_99 = 0x7f020287;
        public static final int zoom_out_btn_pressed = 0x7f02028d;
        public static final int zoom_out_btn = 0x7f02028c;
        public static final int your_say_header = 0x7f020288;
        public static final int zoom_in_btn_selector = 0x7f02028b;
        public static final int zoom_out_btn_selector = 0x7f02028e;
        public static final int zoom_in_btn_pressed = 0x7f02028a;
        public static final int zoom_in_btn = 0x7f020289;
    }
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int badgeBackgroundColor = 0x7f010014;
        public static final int badgeStrokeColor = 0x7f010015;
        public static final int badgeTextColor = 0x7f010012;
        public static final int badgeTextSize = 0x7f010013;
        public static final int bounded_height = 0x7f01001c;
        public static final int bounded_width = 0x7f01001b;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int centered = 0x7f010023;
        public static final int checkableChild = 0x7f010011;
        public static final int clipPadding = 0x7f01002e;
        public static final int fadeDelay = 0x7f01003a;
        public static final int fadeLength = 0x7f01003b;
        public static final int fades = 0x7f010039;
        public static final int fillColor = 0x7f010027;
        public static final int footerColor = 0x7f01002f;
        public static final int footerIndicatorHeight = 0x7f010032;
        public static final int footerIndicatorStyle = 0x7f010031;
        public static final int footerIndicatorUnderlinePadding = 0x7f010033;
        public static final int footerLineHeight = 0x7f010030;
        public static final int footerPadding = 0x7f010034;
        public static final int gapWidth = 0x7f01002d;
        public static final int itemBackgroundHighlighting = 0x7f01001a;
        public static final int layout = 0x7f010018;
        public static final int linePosition = 0x7f010035;
        public static final int lineWidth = 0x7f01002c;
        public static final int locationPopupWindowStyle = 0x7f010019;
        public static final int mapType = 0x7f010003;
        public static final int pageColor = 0x7f010028;
        public static final int radius = 0x7f010029;
        public static final int scrollToLeft_src = 0x7f010016;
        public static final int selectedBold = 0x7f010036;
        public static final int selectedColor = 0x7f010024;
        public static final int snap = 0x7f01002a;
        public static final int srollToRight_src = 0x7f010017;
        public static final int strokeColor = 0x7f01002b;
        public static final int strokeWidth = 0x7f010025;
        public static final int titlePadding = 0x7f010037;
        public static final int topPadding = 0x7f010038;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int unselectedColor = 0x7f010026;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int vpiCirclePageIndicatorStyle = 0x7f01001d;
        public static final int vpiIconPageIndicatorStyle = 0x7f01001e;
        public static final int vpiLinePageIndicatorStyle = 0x7f01001f;
        public static final int vpiTabPageIndicatorStyle = 0x7f010021;
        public static final int vpiTitlePageIndicatorStyle = 0x7f010020;
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f010022;
        public static final int zOrderOnTop = 0x7f010010;
    }
    public static final class array {
        public static final int critical_alert_headlines = 0x7f0d0000;
        public static final int ugc_take_another_media_dialog_contents = 0x7f0d0001;
        public static final int settings_tab_titles = 0x7f0d0002;
    }
    public static final class anim {
        public static final int fade_in = 0x7f040000;
        public static final int fade_out = 0x7f040001;
        public static final int popup_window_content_layout_animation = 0x7f040002;
        public static final int quick_fade_in = 0x7f040003;
        public static final int quick_fade_out = 0x7f040004;
        public static final int slide_in_from_left = 0x7f040005;
        public static final int slide_in_from_right = 0x7f040006;
        public static final int slide_in_from_right_quick = 0x7f040007;
        public static final int slide_out_to_left = 0x7f040008;
        public static final int slide_out_to_right = 0x7f040009;
        public static final int ten_day_details_appear = 0x7f04000a;
        public static final int ten_day_details_disappear = 0x7f04000b;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered = 0x7f0e0000;
        public static final int default_circle_indicator_snap = 0x7f0e0001;
        public static final int default_line_indicator_centered = 0x7f0e0002;
        public static final int default_title_indicator_selected_bold = 0x7f0e0003;
        public static final int default_title_indicator_item_background_highlighting = 0x7f0e0004;
        public static final int default_underline_indicator_fades = 0x7f0e0005;
    }
    public static final class color {
        public static final int tropical_model_track_report_type_gfdl = 0x7f07000f;
        public static final int tropical_model_track_report_type_gfdn = 0x7f070010;
        public static final int tropical_model_track_report_type_hwrf = 0x7f070011;
        public static final int tropical_model_track_report_type_ecmwf = 0x7f070012;
        public static final int tropical_model_track_report_type_gfs = 0x7f070013;
        public static final int tropical_model_track_report_type_tvcn = 0x7f070014;
        public static final int tropical_model_track_report_type_tcon = 0x7f070015;
        public static final int tropical_model_track_report_type_nhc_lbar = 0x7f070016;
        public static final int tropical_model_track_report_type_none = 0x7f070017;
        public static final int pressure_center_low_type_color = 0x7f070018;
        public static final int pressure_center_high_type_color = 0x7f070019;
        public static final int pressure_center_overlay_text_shadow_color = 0x7f07001a;
        public static final int weather_front_tropical_wave_color = 0x7f07001b;
        public static final int weather_front_trough_color = 0x7f07001c;
        public static final int weather_front_dry_line_color = 0x7f07001d;
        public static final int weather_front_occluded_line_color = 0x7f07001e;
        public static final int default_screen_background = 0x7f07001f;
        public static final int wsi_dialog_list_background = 0x7f070020;
        public static final int alert_led_color_warning = 0x7f070021;
        public static final int alert_led_color_watch = 0x7f070022;
        public static final int alert_led_color_advisory = 0x7f070023;
        public static final int alert_led_color_statement = 0x7f070024;
        public static final int help_screen_background = 0x7f070025;
        public static final int help_screen_section_item_text = 0x7f070026;
        public static final int help_screen_section_content_header_title = 0x7f070027;
        public static final int help_screen_section_item_pressed = 0x7f070028;
        public static final int help_screen_section_item_unpressed = 0x7f070029;
        public static final int help_screen_section_item_stroke = 0x7f07002a;
        public static final int wsi_geo_overlay_categories_details_content_view_background_shape_color = 0x7f07002b;
        public static final int wsi_geo_overlay_categories_details_content_view_grid_background_shape_color = 0x7f07002c;
        public static final int wsi_geo_overlay_categories_details_content_view_background_shape_stroke_color = 0x7f07002d;
        public static final int wsi_badge_button_badge_text_color = 0x7f07002e;
        public static final int wsi_badge_button_badge_background_color = 0x7f07002f;
        public static final int wsi_badge_button_badge_stroke_color = 0x7f070030;
        public static final int white_list_panel_normal_text = 0x7f070036;
        public static final int white_list_panel_small_text = 0x7f070037;
        public static final int ten_days_title_separator_color = 0x7f070033;
        public static final int title_divider_color = 0x7f070032;
        public static final int title_text_color = 0x7f070031;
        public static final int white_list_panel_background = 0x7f070034;
        public static final int white_list_panel_active_item_background = 0x7f070035;
        public static final int link_color = 0x7f070044;
        public static final int settings_category_overlay_exclusive_hint_text = 0x7f070040;
        public static final int bright_foreground_light = 0x7f070041;
        public static final int bright_foreground_light_disabled = 0x7f070042;
        public static final int alert_title_warning = 0x7f070039;
        public static final int alert_title_watch = 0x7f07003a;
        public static final int alert_title_advisory = 0x7f07003b;
        public static final int alert_title_statement = 0x7f07003c;
        public static final int alert_title_text = 0x7f07003d;
        public static final int dim_foreground_dark_inverse_disabled = 0x7f070045;
        public static final int navigation_bar_strip_color = 0x7f070043;
        public static final int white_list_panel_devider = 0x7f070038;
        public static final int weather_widget_background_color = 0x7f07003e;
        public static final int weather_widget_separator_color = 0x7f07003f;
        public static final int white = 0x7f070046;
        public static final int surveys_notification_background_color = 0x7f070048;
        public static final int surveys_title_color = 0x7f070047;
        public static final int surveys_teaser_color = 0x7f070049;
        public static final int surveys_response_percent_bar_color = 0x7f07004a;
        public static final int authentication_dialog_background_color = 0x7f07004b;
        public static final int vpi__background_holo_light = 0x7f07004d;
        public static final int vpi__background_holo_dark = 0x7f07004c;
        public static final int vpi__bright_foreground_holo_dark = 0x7f07004e;
        public static final int vpi__bright_foreground_holo_light = 0x7f07004f;
        public static final int vpi__bright_foreground_disabled_holo_light = 0x7f070051;
        public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f070050;
        public static final int vpi__bright_foreground_inverse_holo_light = 0x7f070053;
        public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f070052;
        public static final int default_circle_indicator_page_color = 0x7f070055;
        public static final int default_circle_indicator_fill_color = 0x7f070054;
        public static final int default_circle_indicator_stroke_color = 0x7f070056;
        public static final int default_title_indicator_selected_color = 0x7f07005a;
        public static final int default_title_indicator_text_color = 0x7f07005b;
        public static final int default_title_indicator_footer_color = 0x7f070059;
        public static final int default_line_indicator_unselected_color = 0x7f070058;
        public static final int default_line_indicator_selected_color = 0x7f070057;
        public static final int default_underline_indicator_selected_color = 0x7f07005c;
        public static final int common_action_bar_splitter = 0x7f070009;
        public static final int common_signin_btn_default_background = 0x7f070008;
        public static final int common_signin_btn_dark_text_default = 0x7f070000;
        public static final int common_signin_btn_dark_text_pressed = 0x7f070001;
        public static final int common_signin_btn_dark_text_disabled = 0x7f070002;
        public static final int common_signin_btn_dark_text_focused = 0x7f070003;
        public static final int common_signin_btn_light_text_default = 0x7f070004;
        public static final int common_signin_btn_light_text_pressed = 0x7f070005;
        public static final int common_signin_btn_light_text_disabled = 0x7f070006;
        public static final int common_signin_btn_light_text_focused = 0x7f070007;
        public static final int common_signin_btn_text_light = 0x7f07005e;
        public static final int common_signin_btn_text_dark = 0x7f07005d;
        public static final int geo_callout_items_divider_color = 0x7f07000e;
        public static final int primary_text_light_disable_only = 0x7f07005f;
        public static final int geo_callout_divider_color = 0x7f07000d;
        public static final int survey_submit_btn_txt_color = 0x7f070060;
        public static final int geo_callout_background = 0x7f07000a;
        public static final int geo_callout_content_separator = 0x7f07000b;
        public static final int geo_callout_legend_background = 0x7f07000c;
        public static final int vpi__dark_theme = 0x7f070061;
        public static final int vpi__light_theme = 0x7f070062;
    }
    public static final class dimen {
        public static final int auth_progress_bar_size = 0x7f0c004f;
        public static final int auth_error_msg_ok_btn_min_height = 0x7f0c0050;
        public static final int auth_dialog_header_text_size = 0x7f0c0051;
        public static final int auth_dialog_text_size = 0x7f0c0052;
        public static final int auth_password_field_text_size = 0x7f0c0053;
        public static final int hourly_screen_header_text_size = 0x7f0c0054;
        public static final int hourly_screen_table_row_text_size = 0x7f0c0055;
        public static final int hourly_screen_table_row_hour_label_width = 0x7f0c0056;
        public static final int hourly_screen_table_row_precip_label_width = 0x7f0c0057;
        public static final int hourly_screen_table_row_temp_lable_width = 0x7f0c0059;
        public static final int hourly_screen_table_row_wind_lable_width = 0x7f0c0058;
        public static final int weather_widget_border_margin = 0x7f0c005a;
        public static final int weather_widget_2x1_min_height = 0x7f0c005b;
        public static final int weather_widget_2x1_min_width = 0x7f0c005c;
        public static final int weather_widget_2x1_hour_day_weather_image_height = 0x7f0c005d;
        public static final int weather_widget_2x1_hour_day_weather_image_width = 0x7f0c005e;
        public static final int weather_widget_2x1_hour_day_temp_text_size = 0x7f0c005f;
        public static final int weather_widget_2x1_location_text_size = 0x7f0c0060;
        public static final int weather_widget_2x1_temp_text_size = 0x7f0c0061;
        public static final int weather_widget_2x1_weather_image_height = 0x7f0c0062;
        public static final int weather_widget_2x1_weather_image_width = 0x7f0c0063;
        public static final int weather_widget_2x1_padding_left = 0x7f0c0066;
        public static final int weather_widget_2x1_padding_right = 0x7f0c0067;
        public static final int weather_widget_2x1_padding_top = 0x7f0c0064;
        public static final int weather_widget_2x1_padding_bottom = 0x7f0c0065;
        public static final int weather_widget_2x2_min_height = 0x7f0c0068;
        public static final int weather_widget_2x2_min_width = 0x7f0c0069;
        public static final int weather_widget_2x2_hour_day_weather_image_height = 0x7f0c006a;
        public static final int weather_widget_2x2_hour_day_weather_image_width = 0x7f0c006b;
        public static final int weather_widget_2x2_hour_day_temp_text_size = 0x7f0c006c;
        public static final int weather_widget_2x2_location_text_size = 0x7f0c006d;
        public static final int weather_widget_2x2_weather_image_height = 0x7f0c006e;
        public static final int weather_widget_2x2_weather_image_width = 0x7f0c006f;
        public static final int weather_widget_2x2_temp_text_size = 0x7f0c0070;
        public static final int help_screen_section_holder_padding = 0x7f0c0024;
        public static final int help_screen_section_item_offset = 0x7f0c0022;
        public static final int help_screen_section_item_padding = 0x7f0c0023;
        public static final int help_screen_section_content_back_btn_margin = 0x7f0c0025;
        public static final int help_screen_section_content_header_title_text_size = 0x7f0c0026;
        public static final int help_screen_section_content_holder_margin_bottom = 0x7f0c0027;
        public static final int help_screen_section_item_arrow_btn_width = 0x7f0c0028;
        public static final int help_screen_section_item_arrow_btn_height = 0x7f0c0029;
        public static final int help_screen_section_item_text_size = 0x7f0c002a;
        public static final int help_screen_section_item_text_padding_left = 0x7f0c002b;
        public static final int help_screen_section_item_arrow_btn_padding_left = 0x7f0c002c;
        public static final int help_screen_section_content_html_padding = 0x7f0c002d;
        public static final int help_screen_section_item_corners_radius = 0x7f0c002e;
        public static final int help_screen_section_item_stroke_width = 0x7f0c002f;
        public static final int settings_screen_padding_left = 0x7f0c004d;
        public static final int settings_screen_other_settings_label_padding_right = 0x7f0c004e;
        public static final int geo_callout_tropical_model_track_list_item_padding_top_bottom = 0x7f0c0004;
        public static final int geo_callout_tropical_model_track_list_item_image_size = 0x7f0c0005;
        public static final int geo_callout_tropical_model_track_list_item_image_margin = 0x7f0c0006;
        public static final int geo_callout_tropical_model_track_text_size = 0x7f0c0003;
        public static final int default_circle_indicator_radius = 0x7f0c0074;
        public static final int default_circle_indicator_stroke_width = 0x7f0c0075;
        public static final int default_line_indicator_line_width = 0x7f0c0076;
        public static final int settings_screen_item_height = 0x7f0c004c;
        public static final int settings_screen_item_title_height = 0x7f0c004b;
        public static final int settings_screen_text_size = 0x7f0c004a;
        public static final int navigation_bar_tab_min_width = 0x7f0c0049;
        public static final int pressure_center_overlay_text_shadow_delta = 0x7f0c0008;
        public static final int pressure_center_overlay_text_shadow_radius = 0x7f0c0007;
        public static final int pressure_center_overlay_text_size = 0x7f0c0009;
        public static final int geo_callout_pressure_center_list_item_text_size = 0x7f0c000d;
        public static final int geo_callout_pressure_center_list_item_padding_top_bottom = 0x7f0c000a;
        public static final int geo_callout_pressure_center_list_item_image_text_margin = 0x7f0c000b;
        public static final int geo_callout_pressure_center_list_item_image_text_size = 0x7f0c000c;
        public static final int ten_day_details_panel_height = 0x7f0c0047;
        public static final int ten_day_details_panel_top_margin = 0x7f0c0048;
        public static final int geo_callout_items_divider_height = 0x7f0c0001;
        public static final int geo_callout_content_view_min_height = 0x7f0c0002;
        public static final int help_screen_about_section_border_text_view_top_bottom_padding = 0x7f0c0072;
        public static final int help_screen_about_section_text_view_left_right_padding = 0x7f0c0071;
        public static final int default_line_indicator_gap_width = 0x7f0c0077;
        public static final int default_line_indicator_stroke_width = 0x7f0c0078;
        public static final int default_title_indicator_clip_padding = 0x7f0c0079;
        public static final int default_title_indicator_text_size = 0x7f0c007e;
        public static final int default_title_indicator_title_padding = 0x7f0c007f;
        public static final int default_title_indicator_top_padding = 0x7f0c0080;
        public static final int default_title_indicator_footer_padding = 0x7f0c007d;
        public static final int default_title_indicator_footer_line_height = 0x7f0c007a;
        public static final int default_title_indicator_footer_indicator_height = 0x7f0c007b;
        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0c007c;
        public static final int settings_screen_checkable_item_container_layout_margin = 0x7f0c0031;
        public static final int settings_screen_checkable_item_text_margin_top = 0x7f0c0030;
        public static final int settings_screen_checkable_item_container_column_width = 0x7f0c0032;
        public static final int settings_screen_checkable_item_container_padding = 0x7f0c0033;
        public static final int settings_screen_checkable_item_container_horizontal_spacing = 0x7f0c0034;
        public static final int settings_screen_checkable_item_container_vertical_spacing = 0x7f0c0035;
        public static final int settings_screen_checkable_item_image_size = 0x7f0c0036;
        public static final int settings_screen_checkable_item_size = 0x7f0c0037;
        public static final int wsi_geo_overlay_categories_details_view_cone_height = 0x7f0c0038;
        public static final int wsi_geo_overlay_categories_details_view_cone_width = 0x7f0c0039;
        public static final int wsi_geo_overlay_categories_details_view_width = 0x7f0c003a;
        public static final int wsi_geo_overlay_categories_details_view_stroke_width = 0x7f0c003b;
        public static final int wsi_geo_overlay_categories_details_view_grid_item_height = 0x7f0c003c;
        public static final int wsi_geo_overlay_categories_details_view_margin_left_right = 0x7f0c003d;
        public static final int wsi_geo_overlay_categories_details_content_view_padding = 0x7f0c003e;
        public static final int wsi_geo_overlay_categories_details_content_view_background_shape_stroke_width = 0x7f0c003f;
        public static final int wsi_geo_overlay_categories_details_content_view_background_shape_radius = 0x7f0c0040;
        public static final int wsi_geo_overlay_categories_details_content_view_grid_background_shape_radius = 0x7f0c0041;
        public static final int wsi_badge_button_icon_padding = 0x7f0c0042;
        public static final int wsi_badge_button_badge_left_right_padding = 0x7f0c0043;
        public static final int wsi_badge_button_badge_text_size = 0x7f0c0044;
        public static final int wsi_badge_button_badge_stroke_width = 0x7f0c0045;
        public static final int wsi_badge_button_badge_background_radius = 0x7f0c0046;
        public static final int zoom_controls_button_size = 0x7f0c0000;
        public static final int ten_day_row_margin = 0x7f0c0073;
        public static final int zero_size = 0x7f0c000e;
        public static final int wsi_alert_dialog_fragment_header_min_height = 0x7f0c000f;
        public static final int wsi_alert_dialog_fragment_header_padding = 0x7f0c0010;
        public static final int wsi_alert_dialog_fragment_header_icon_padding_right = 0x7f0c0011;
        public static final int wsi_alert_dialog_fragment_footer_min_height = 0x7f0c0012;
        public static final int wsi_alert_dialog_fragment_footer_padding_top = 0x7f0c0013;
        public static final int wsi_alert_dialog_fragment_components_separator_height = 0x7f0c0014;
        public static final int wsi_alert_dialog_fragment_content_message_container_padding_bottom = 0x7f0c0015;
        public static final int wsi_alert_dialog_fragment_content_message_container_padding_left_right = 0x7f0c0016;
        public static final int wsi_alert_dialog_fragment_content_message_container_padding_top = 0x7f0c0017;
        public static final int wsi_alert_dialog_fragment_content_list_view_padding = 0x7f0c0018;
        public static final int wsi_alert_dialog_fragment_content_separator_padding = 0x7f0c0019;
        public static final int wsi_progress_dialog_spinner_padding = 0x7f0c001a;
        public static final int wsi_progress_dialog_spinner_progress_bar_margin_right = 0x7f0c001b;
        public static final int wsi_progress_dialog_horizontal_progress_bar_padding = 0x7f0c001c;
        public static final int wsi_progress_dialog_horizontal_progress_bar_margin_bottom = 0x7f0c001d;
        public static final int wsi_progress_dialog_horizontal_progress_bar_min_width = 0x7f0c001e;
        public static final int wsi_list_dialog_checked_item_padding_left = 0x7f0c001f;
        public static final int wsi_list_dialog_checked_item_padding_right = 0x7f0c0020;
        public static final int wsi_warning_dialog_fragment_checked_view_padding = 0x7f0c0021;
    }
}
