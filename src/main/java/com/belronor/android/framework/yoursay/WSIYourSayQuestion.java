package com.belronor.android.framework.yoursay;

import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable, so an implementation must supply a CREATOR and read fields in the order it writes
 * them.
 */
public interface WSIYourSayQuestion extends Parcelable {

    /**
     * 
     * @return GUID of Question. 
     * Can be used as unique identifier of Question.
     */
    String getGuid();

    /**
     * 
     * @return text of Question to show on UI.
     */
    String getText();

    /**
     * Returns deadline of question answering session.
     * After this time question goes to close state.
     *
     * @return Deadline time of question answering session in milliseconds
     * @see WSIYourSayQuestion#isOpen()
     */
    long getCloseTime();

    /**
     * Location of user required to answer the question
     */
    boolean isLocationRequired();

    /**
     * 
     * @return text of Question to show on UI teasing view
     */
    String getTeaserText();

    /**
     * 
     * @return URL of image related to teased question to show on UI teasing view, or null.
     */
    String getTeaserUrl();

    /**
     * Returns total response number for all responses
     * 
     * @return total count of users that provided question answers, zero if none
     */
    int getTotatResponsesNumber();

    /**
     * Returns list of available responses on this Question 
     * @return copy of the list of question responses
     */
    List<WSIYourSayResponse> getResponses();

    /**
     * Returns flag of actual state of question.
     * Question is open until its close time has passed.
     * 
     * @return is question waiting for answer from user.
     * 
     * @see WSIYourSayQuestion#getCloseTime()
     * @see WSIYourSayQuestion#exists()
     */
    boolean isOpen();

    /**
     * Returns flag if this question is already viewed (shown on UI) by user,
     * or not.
     * 
     * @throws QuestionDoesntExistException when question no longer exists on server.
     */
    boolean isViewed() throws QuestionDoesntExistException;

    /**
     * Return flag if this question is already answered by user or not.
     * 
     * @throws QuestionDoesntExistException when question no longer exists on server.
     */
    boolean isAnswered() throws QuestionDoesntExistException;

    /**
     * Returns user entered question answer for this question.
     * 
     * @return question answer, or null if not answered
     * @throws QuestionDoesntExistException when question no longer exists on server.
     */
    WSIYourSayResponse getAnswerForQuestion() throws QuestionDoesntExistException;

    /**
     * Marks question as viewed (already shown on UI) by user.
     * 
     * @throws QuestionDoesntExistException when question no longer exists on server.
     */
    void setQuestionViewed() throws QuestionDoesntExistException;

    /**
     * Should be used in case when user answers question.
     * Submits the answer without location data.
     * 
     * @param response question answer
     * @throws QuestionDoesntExistException when question no longer exists on server.
     * @throws IllegalArgumentException when response is not selected or not defined for this question
     * 
     * @see WSIYourSayQuestion#isLocationRequired()
     * @see WSIYourSayQuestion#submitAnswer(WSIYourSayResponse, com.belronor.android.framework.yoursay.WSIYourSayQuestion.LocationType, double, double)
     */
    void submitAnswer(WSIYourSayResponse response)
            throws QuestionDoesntExistException, IllegalArgumentException;

    /**
     * Submits the answer together with location data.
     * Location values are only checked when locationType is not LocationType.NONE.
     * 
     * @param locationType type of used location data. Can't be null.
     * @param locationLatitude Must be in [-90, +90] range
     * @param locationLongitude Must be in [-180, +180] range
     * @throws QuestionDoesntExistException when question no longer exists on server.
     * @throws IllegalArgumentException when response is not selected or wrong locationType or values
     * 
     * @see #submitAnswer(WSIYourSayResponse)
     * @see #exists()
     */
    void submitAnswer(WSIYourSayResponse response, LocationType locationType, double locationLatitude, double locationLongitude)
            throws QuestionDoesntExistException, IllegalArgumentException;

    /**
     * Returns flag whether this question is currently known to exist on server.
     * 
     * @return true if question exists
     */
    boolean exists();

    /**
     * Each constant carries a fixed number independent of declaration order, so reordering or
     * inserting constants leaves asNumber() values unchanged.
     */
    public static enum LocationType {
        NONE(0), GPS(1), LOOK_UP(2);
        private final int mTypeNumber;

        private LocationType(int typeNumber) {
            this.mTypeNumber = typeNumber;
        }

        /**
         * Package-private, so only code in this package reads the number.
         */
        int asNumber() {
            return mTypeNumber;
        }
    }
}
