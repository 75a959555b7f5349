/*
 * Applies a SimpleTextView skin to a StrokableTextView in this order: font colour and typeface,
 * then optional padding, then stroke colour and stroke width, then an optional shadow.
 */
package com.belronor.android.framework.app.settings.skin;

import android.graphics.Color;
import android.text.TextPaint;
import android.widget.TextView;

import com.belronor.android.framework.app.ui.widget.StrokableTextView;
import com.belronor.android.framework.utils.UnitsConvertor;

public class SkinHelper {
	
	/**
	 * The shadow radius and the padding are each converted from 3 dip to pixels once, when the
	 * class loads.
	 */
	private static final int SHADOW_RADIUS = UnitsConvertor.convertDipToPx(3);
	
	private static final int SKINED_TEXT_VIEW_PADDING = UnitsConvertor.convertDipToPx(3);

	public static void skinTextView(SimpleTextView skin, StrokableTextView v){
		skinTextView(skin, v, true);
	}
	
	public static void skinTextView(SimpleTextView skin, StrokableTextView v, boolean needStandardPadding){
		applyFontConfig(skin.getCurrentTextFont(), v);
		if (needStandardPadding){
			v.setPadding(SKINED_TEXT_VIEW_PADDING, SKINED_TEXT_VIEW_PADDING, SKINED_TEXT_VIEW_PADDING, SKINED_TEXT_VIEW_PADDING);
		}
		// set stroke
		v.setStrokeColor(skin.getStrokeColor().getRgbColor());
		TextPaint textPaint = v.getPaint();;
		textPaint.setStrokeWidth(skin.getStrokeColor().getSize());
		
		if (skin.isWithShadow()){		
			// The shadow is black and offset 1 pixel right and 1 pixel down. When the flag is
			// false, any existing shadow is left as it is.
			v.setShadowLayer(SHADOW_RADIUS, 1, 1, Color.BLACK);
		}
	}
		
	public static void applyFontConfig(TextFont f, TextView v){
		v.setTextColor(f.getColor());
		v.setTypeface(f.getTypeface());
	}
}
