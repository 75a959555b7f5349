package com.belronor.android.framework.yoursay;

import android.content.Context;
import android.text.TextUtils;

import com.belronor.android.framework.yoursay.settings.YourSayUrlsProvider;

/**
 * Facade for SDK for controller creation. Used to create new controller.
 *
 *
 */
public class WSIYourSaySdk {

    /**
     * Used when the listener does not implement YourSayUrlsProvider or returns a null or empty
     * URL. The controller appends a slash and the auth key to this URL.
     */
    private final static String DEFAULT_GET_QUESTIONS_URL = "http://mobile-services.yoursay.example/200904-01/hosted/services/qotd/active";
    private final static String DEFAULT_SUBMIT_QUESTION_ANSWER_URL = "http://mobile-services.yoursay.example/200904-01/hosted/services/qotd/respond";

    /**
     * Creates new SDK controller.
     *
     * @param key Authentication key
     * @param listener YourSay SDK listener
     * @param ctx Application context
     * @throws IllegalArgumentException Thrown if one of method parameters is not valid or nul
     * @return Controller created for specified parameters.
     */
    public static WSIYourSaySdkController createController(String key, WSIYourSaySdkListener listener, Context ctx)
            throws IllegalArgumentException {
        // TextUtils.isEmpty rejects both null and "". The key becomes part of the questions URL
        // and keys the shared task maps.
        if(TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Cannot create YourSay SDK controller, authentication key is not set; key = "+key);
        }
        if(listener == null) {
            throw new IllegalArgumentException("Cannot create YourSay SDK controller, YourSay SDK listener is not set; listener = "+listener);
        }
        if(ctx == null) {
            throw new IllegalArgumentException("Cannot create YourSay SDK controller, application context is not set; context = "+ctx);
        }
        String getQuestionsUrl = null;
        String submitAnswersUrl = null;
        // Each URL is overridden separately, so a provider may supply one URL and leave the other
        // to its default.
        if(listener instanceof YourSayUrlsProvider) {
            getQuestionsUrl = ((YourSayUrlsProvider)listener).getGetQuestionsUrl();
            submitAnswersUrl = ((YourSayUrlsProvider)listener).getSubmitAnswersUrl();
        }
        return new WSIYourSaySdkControllerImpl(key,
                TextUtils.isEmpty(getQuestionsUrl)?DEFAULT_GET_QUESTIONS_URL:getQuestionsUrl,
                TextUtils.isEmpty(submitAnswersUrl)?DEFAULT_SUBMIT_QUESTION_ANSWER_URL:submitAnswersUrl,
                listener, ctx);
    }

    /**
     * Only static access through createController.
     */
    private WSIYourSaySdk() {
        //Prevent instantiation
    }
}
