/*
 * Holds one question's data and delegates per-user state and answer submission to two
 * collaborators. Package code builds an instance through the setters, including setStateManager
 * and setResponseSubmissionController, because the view, answer and exists methods go straight to
 * those collaborators. update merges fresh server data into an existing instance matched by GUID,
 * keeping the existing response objects. Equality and hashing use only the GUID. The object is
 * Parcelable and carries its data fields but not its collaborators.
 */
package com.belronor.android.framework.yoursay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

class WSIYourSayQuestionImpl implements WSIYourSayQuestion {

    /**
     * Rebuilds questions through the private Parcel constructor; the array element type is the
     * interface.
     */
    public static final Parcelable.Creator<WSIYourSayQuestion> CREATOR = new Parcelable.Creator<WSIYourSayQuestion>() {

        @Override
        public WSIYourSayQuestion createFromParcel(final Parcel in) {
            return new WSIYourSayQuestionImpl(in);
        }

        @Override
        public WSIYourSayQuestion[] newArray(final int size) {
            return new WSIYourSayQuestion[size];
        }

    };

    private String mGuid;
    private String mText;
    /**
     * Milliseconds: setCloseTime converts from seconds, while update and the Parcel constructor
     * store the value as already converted.
     */
    private long mCloseTime;
    private boolean mLocationRequired;
    private String mTeaserText;
    private String mTeaserUrl;
    /**
     * Checked by submitAnswer and merged by update; setResponses stores the list it is given and
     * update replaces it with a new one.
     */
    private List<WSIYourSayResponse> mResponses;

    /**
     * Answers the viewed, answered, current-answer and exists queries; it is not restored from a
     * Parcel.
     */
    private WSIYourSayQuestionsStateManager mStateManager;
    /**
     * Receives validated answers from submitAnswer; like the state manager, it is not restored
     * from a Parcel.
     */
    private WSIYourSayResponseSubmissionController mResponseSubmissionController;

    /*package*/ WSIYourSayQuestionImpl() {
    }

    @Override
    public synchronized String getGuid() {
        return mGuid;
    }

    @Override
    public synchronized String getText() {
        return mText;
    }

    @Override
    public synchronized long getCloseTime() {
        return mCloseTime;
    }

    @Override
    public synchronized boolean isLocationRequired() {
        return mLocationRequired;
    }

    @Override
    public synchronized String getTeaserText() {
        return mTeaserText;
    }

    @Override
    public synchronized String getTeaserUrl() {
        return mTeaserUrl;
    }

    /**
     * Sums each response's own count, so three responses with 2, 0 and 5 replies give 7; with no
     * response list set, the total is 0.
     */
    @Override
    public synchronized int getTotatResponsesNumber() {
        int totalResponsesNumber = 0;
        if (mResponses != null) {
            for (final WSIYourSayResponse response : mResponses) {
                totalResponsesNumber += response.getTotatResponsesNumber();
            }
        }
        return totalResponsesNumber;
    }

    @Override
    public synchronized List<WSIYourSayResponse> getResponses() {
        // Returns a fresh list, so callers can add or remove entries without changing this
        // question's responses.
        return new ArrayList<WSIYourSayResponse>(mResponses);
    }

    @Override
    public synchronized boolean isOpen() {
        // The close time must be strictly later than now, so at the exact close millisecond the
        // question already counts as closed.
        return mCloseTime > System.currentTimeMillis();
    }

    @Override
    public boolean isViewed() throws QuestionDoesntExistException {
        boolean questionViewed = false;
        // The state manager's exception is replaced with one naming this question's GUID and text;
        // isAnswered, getAnswerForQuestion, setQuestionViewed and submitAnswer wrap it the same
        // way.
        try {
            questionViewed = mStateManager.isQuestionViewed(this);
        } catch (final QuestionDoesntExistException cause) {
            // rethrow
            throwQuestionDoesntExistException();
        }
        return questionViewed;
    }

    @Override
    public boolean isAnswered() throws QuestionDoesntExistException {
        boolean questionAnswered = false;
        try {
            questionAnswered = mStateManager.isQuestionAnswered(this);
        } catch (final QuestionDoesntExistException cause) {
            // rethrow
            throwQuestionDoesntExistException();
        }
        return questionAnswered;
    }

    @Override
    public WSIYourSayResponse getAnswerForQuestion() throws QuestionDoesntExistException {
        WSIYourSayResponse answerForQuestion = null;
        try {
            answerForQuestion = mStateManager.getAnswerForQuestion(this);
        } catch (final QuestionDoesntExistException cause) {
            // rethrow
            throwQuestionDoesntExistException();
        }
        return answerForQuestion;
    }

    @Override
    public void setQuestionViewed() throws QuestionDoesntExistException {
        try {
            mStateManager.onQuestionViewed(this);
        } catch (final QuestionDoesntExistException cause) {
            // rethrow
            throwQuestionDoesntExistException();
        }
    }

    @Override
    public void submitAnswer(final WSIYourSayResponse response)
            throws QuestionDoesntExistException, IllegalArgumentException {
        // With LocationType.NONE the range checks below are skipped, so these zeros are passed on
        // unchecked.
        submitAnswer(response, LocationType.NONE, 0, 0);
    }

    @Override
    public synchronized void submitAnswer(
            final WSIYourSayResponse response,
            final LocationType locationType,
            final double locationLatitude,
            final double locationLongitude)
            throws QuestionDoesntExistException, IllegalArgumentException {

        if (response == null) {
            throw new IllegalArgumentException(
                    "No response to submit. response = " + response);
        }

        // Membership is decided by the response's equals, so an equal but distinct instance is
        // accepted; this check runs before any location check.
        if (!mResponses.contains(response)) {
            throw new IllegalArgumentException("Given response is not defined for this question");
        }

        if (locationType == null) {
            throw new IllegalArgumentException(
                    "Location type is not set. locationType = " + locationType);
        } else if (LocationType.NONE != locationType) {
            // Bounds are inclusive: a latitude of 90 or -90 passes, while 90.5 throws; longitude
            // below uses the same rule with 180.
            if ((-90 > locationLatitude) || (90 < locationLatitude)) {
                throw new IllegalArgumentException(
                        "Location latitude is out of [-90, +90] range. locationLatitude = "
                                + locationLatitude);
            }
            if ((-180 > locationLongitude) || (180 < locationLongitude)) {
                throw new IllegalArgumentException(
                        "Location longitude is out of [-180, +180] range. locationLongitude = "
                                + locationLongitude);
            }
        }

        try {
            // Only reached after every argument check has passed; this question's lock stays held
            // while the controller runs.
            mResponseSubmissionController.submitQuestionResponse(this, response, locationType, locationLatitude, locationLongitude);
        } catch (final QuestionDoesntExistException cause) {
            // rethrow
            throwQuestionDoesntExistException();
        }
    }

    @Override
    public synchronized boolean exists() {
        // Existence is asked of the state manager on each call and is not stored on this object.
        return mStateManager.questionExists(this);
    }

    /*package*/ synchronized void setGuid(final String guid) {
        mGuid = guid;
    }

    /*package*/ synchronized void setText(final String text) {
        mText = text;
    }

    /*package*/ synchronized void setLocationRequired(final boolean locationRequired) {
        mLocationRequired = locationRequired;
    }

    /*package*/ synchronized void setCloseTime(final long closeTime) {
        // Converts seconds to milliseconds, so 5 becomes 5000; callers must pass seconds because
        // isOpen compares against System.currentTimeMillis().
        mCloseTime = 1000 * closeTime;
    }

    /*package*/ void setTeaserText(final String teaserText) {
        mTeaserText = teaserText;
    }

    /*package*/ synchronized void setTeaserUrl(final String teaserUrl) {
        mTeaserUrl = teaserUrl;
    }

    /*package*/ synchronized void setResponses(final List<WSIYourSayResponse> responses) {
        mResponses = responses;
    }

    /*package*/ synchronized void setStateManager(final WSIYourSayQuestionsStateManager stateManager) {
        this.mStateManager = stateManager;
    }

    /*package*/ synchronized void setResponseSubmissionController(
            final WSIYourSayResponseSubmissionController responseSubmissionController) {
        this.mResponseSubmissionController = responseSubmissionController;
    }

    /*package*/ synchronized void update(final WSIYourSayQuestion updateQuestion) {
        // Only applies data from a question with the same GUID; otherwise the call changes
        // nothing.
        if (mGuid.equals(updateQuestion.getGuid())) {
            mText = updateQuestion.getText();
            mCloseTime = updateQuestion.getCloseTime();
            mLocationRequired = updateQuestion.isLocationRequired();
            mTeaserText = updateQuestion.getTeaserText();
            mTeaserUrl = updateQuestion.getTeaserUrl();
            final List<WSIYourSayResponse> updatedResponses = new ArrayList<WSIYourSayResponse>();
            // The new list follows the update's response order; held responses with no equal in
            // the update are dropped, and new ones are taken as given.
            for (final WSIYourSayResponse updateQuestionResponse : updateQuestion.getResponses()) {

                WSIYourSayResponseImpl existingResponseToUpdate = null;
                for (final WSIYourSayResponse existingResponse : mResponses) {
                    if (existingResponse.equals(updateQuestionResponse)) {
                        // The cast expects every held response to be a WSIYourSayResponseImpl,
                        // whose update method is needed here.
                        existingResponseToUpdate =
                                (WSIYourSayResponseImpl)existingResponse;
                        break;
                    }
                }
                //Just new response, use it 'as is'
                if (existingResponseToUpdate == null) {
                    updatedResponses.add(updateQuestionResponse);
                } else {//existing response update
                    // Updating in place keeps the same response object, so references obtained
                    // earlier see the new data.
                    existingResponseToUpdate.update(updateQuestionResponse);
                    updatedResponses.add(existingResponseToUpdate);
                }
            }
            mResponses = updatedResponses;
        } //else - non comparable questions
    }

    private void throwQuestionDoesntExistException() throws QuestionDoesntExistException {
        // The message names the question by GUID and text; the caught exception is not attached as
        // a cause.
        throw new QuestionDoesntExistException(
                "Question [guid: " + mGuid + ", text: \"" + mText + "\" ] no longer exists on server, please refresh data set.");
    }

    /*Data overrides*/

    /**
     * Based on the mutable GUID; changing it while stored in a hash-based collection breaks lookups.
     */
    @Override
    public int hashCode() {
        // Uses only mGuid, matching equals, so instances with the same GUID hash alike; a null
        // GUID gives 31 * 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mGuid == null) ? 0 : mGuid.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }

        final WSIYourSayQuestionImpl other = (WSIYourSayQuestionImpl)obj;
        if (mGuid == null) {
            if (other.mGuid != null) {
                return false;
            }
        } else if (!mGuid.equals(other.mGuid)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the question text, which is null if it was never set.
        return mText;
    }

    /*Parcelable*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order must match the read order in the Parcel constructor field for field;
        // reordering either side shifts every later value.
        dest.writeString(mGuid);
        dest.writeString(mText);
        dest.writeLong(mCloseTime);
        // Booleans are written as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(mLocationRequired ? 1 : 0);
        dest.writeString(mTeaserText);
        dest.writeString(mTeaserUrl);
        // Responses are written with their own writeToParcel and read back through
        // WSIYourSayResponseImpl.CREATOR.
        dest.writeTypedList(mResponses);
    }

    private WSIYourSayQuestionImpl(final Parcel in) {
        mGuid = in.readString();
        mText = in.readString();
        mCloseTime = in.readLong();
        mLocationRequired = (in.readInt() == 1);
        mTeaserText = in.readString();
        mTeaserUrl = in.readString();
        // readTypedList fills the list it is given, so the list must exist before the call.
        mResponses = new ArrayList<WSIYourSayResponse>();
        in.readTypedList(mResponses, WSIYourSayResponseImpl.CREATOR);
    }
}
