package com.belronor.android.framework.yoursay.settings;

/**
 * Supplies the YourSay service URLs: where active questions are read and answers are sent.
 */
public interface YourSayUrlsProvider {

    /**
     * URL the active questions are read from.
     */
    String getGetQuestionsUrl();

    /**
     * URL the answers are sent to.
     */
    String getSubmitAnswersUrl();
}
