/*
 * Stand-in for the MADS ad SDK's AdResponse (see MadsAdManager): always "no ad", so it holds no image, text or
 * tracking-pixel ad.
 */
package com.mads.sdk;

public class AdResponse {

    private static final String RESULT_NO_AD = "MADSNOAD";

    AdResponse() {
    }

    public String getResult() {
        return RESULT_NO_AD;
    }

    public ImageAd getImageAd() {
        return null;
    }

    public TextAd getTextAd() {
        return null;
    }

    public TransparentPixelAd getTransparentPixelAd() {
        return null;
    }

    public interface ImageAd {

        String getUrl();

        ClickBehaviour getClickBehaviour();
    }

    public interface TextAd {

        CharSequence getText();

        ClickBehaviour getClickBehaviour();
    }

    public interface TransparentPixelAd {

        String getPixelUrl();
    }
}
