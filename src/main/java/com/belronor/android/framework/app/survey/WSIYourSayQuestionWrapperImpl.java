/*
 * Wraps a question so that submitting an answer also records its location and notifies survey
 * listeners and a submission listener before the answer goes to the wrapped question. Every other
 * question call, and equals, hashCode and toString, passes straight through to the wrapped
 * question. Location is stored per question GUID by a WSIYourSayQuestionLocationManagerImpl, so a
 * later submitAnswer without coordinates reuses the last location given. Parcelling writes only
 * the wrapped question, and an instance rebuilt from a parcel holds only that question.
 */
package com.belronor.android.framework.app.survey;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.yoursay.QuestionDoesntExistException;
import com.belronor.android.framework.yoursay.WSIYourSayQuestion;
import com.belronor.android.framework.yoursay.WSIYourSayResponse;

import java.util.List;

/**
 * Implementation of {@link WSIYourSayQuestionWrapper} interface
 * Wraps a {@link WSIYourSayQuestion} to add/override some functionality.
 */
class WSIYourSayQuestionWrapperImpl implements WSIYourSayQuestionWrapper {
    
    /** Used to instantiate class from parcel */
    public static final Parcelable.Creator<WSIYourSayQuestion> CREATOR =
													            new Parcelable.Creator<WSIYourSayQuestion>() {
	        @Override
	        public WSIYourSayQuestion createFromParcel(Parcel in) {
	            // Rebuilds through the private Parcel constructor, which reads back exactly what
	            // writeToParcel wrote.
	            return new WSIYourSayQuestionWrapperImpl(in);
	        }

	        @Override
	        public WSIYourSayQuestion[] newArray(int size) {
	            return new WSIYourSayQuestion[size];
	        }
	    };
	
	private WSIYourSayQuestion mQuestion;
	private SurveyListenersNotificationManager mListenersNotificationManager;
	private WSIYourSayQuestionWrapperSubmissionListener mResponseSubmissionListener;
	/**
	 * Location store whose keys come from the wrapped question's GUID, created once in the
	 * constructor.
	 */
	private WSIYourSayQuestionLocationManager mLocationManager;
    
	WSIYourSayQuestionWrapperImpl(WSIYourSayQuestion question, SurveyListenersNotificationManager listenersNotificationManager,
			WSIYourSayQuestionWrapperSubmissionListener responseSubmissionListener, Context context) {
		this.mQuestion = question;
		this.mListenersNotificationManager = listenersNotificationManager;
		// The location manager reads the GUID here, so the question must be non-null and its keys
		// stay fixed for this wrapper's life.
		this.mLocationManager = new WSIYourSayQuestionLocationManagerImpl(this.mQuestion, context);
		this.mResponseSubmissionListener = responseSubmissionListener;
	}
	
	@Override
	public boolean exists() {
		return this.mQuestion.exists();
	}

	@Override
	public WSIYourSayResponse getAnswerForQuestion() throws QuestionDoesntExistException {
		return this.mQuestion.getAnswerForQuestion();
	}

	@Override
	public long getCloseTime() {
		return this.mQuestion.getCloseTime();
	}

	@Override
	public String getGuid() {
		return this.mQuestion.getGuid();
	}

	@Override
	public List<WSIYourSayResponse> getResponses() {
		return this.mQuestion.getResponses();
	}

	@Override
	public String getTeaserText() {
		return this.mQuestion.getTeaserText();
	}

	@Override
	public String getTeaserUrl() {
		return this.mQuestion.getTeaserUrl();
	}

	@Override
	public String getText() {
		return this.mQuestion.getText();
	}

	@Override
	public int getTotatResponsesNumber() {
		return this.mQuestion.getTotatResponsesNumber();
	}

	@Override
	public boolean isAnswered() throws QuestionDoesntExistException {
		return this.mQuestion.isAnswered();
	}

	@Override
	public boolean isLocationRequired() {
		return this.mQuestion.isLocationRequired();
	}

	@Override
	public boolean isOpen() {
		return this.mQuestion.isOpen();
	}

	@Override
	public boolean isViewed() throws QuestionDoesntExistException {
		return this.mQuestion.isViewed();
	}

	@Override
	public void setQuestionViewed() throws QuestionDoesntExistException {
		this.mQuestion.setQuestionViewed();
	}

	@Override
	public void submitAnswer(WSIYourSayResponse response, LocationType locationType,
			double locationLatitude, double locationLongitude) throws QuestionDoesntExistException, IllegalArgumentException {
		
		// Store the location if none is stored yet or it has changed
		LocationData locationData = this.mLocationManager.getLocationData();

		// When nothing is stored, the given location is saved. Otherwise it is saved again only if
		// the type or either coordinate differs, using exact double comparison, so 51.5 followed
		// by 51.5000001 counts as a change.
		if (locationData == null) {
			locationData = new LocationData(locationType, locationLatitude, locationLongitude);
			this.mLocationManager.saveLocationData(locationData);
		}
		else {
			if (locationData.mLocationType!=locationType || locationData.mLatitude!=locationLatitude || locationData.mLongitude!=locationLongitude) {
				locationData = new LocationData(locationType, locationLatitude, locationLongitude);
				this.mLocationManager.saveLocationData(locationData);
			}
		}
		
		// Listeners are told first. Then the submission listener records this wrapper and the
		// response, so a tracker can resubmit them. Only after that is the answer forwarded.
		this.mListenersNotificationManager.notifyPreSurveyResponseSubmission();
		
		this.mResponseSubmissionListener.onQuestionSubmit(this, response);

		// locationData is non-null here and holds the same values as the arguments, so the wrapped
		// question receives the location the caller gave.
		this.mQuestion.submitAnswer(response, locationData.mLocationType, locationData.mLatitude, locationData.mLongitude);
		
	}

	@Override
	public void submitAnswer(WSIYourSayResponse response) throws QuestionDoesntExistException, IllegalArgumentException {
		// Without coordinates, the last location stored for this question is reused if one exists;
		// otherwise the wrapped question's plain submit is called.
		LocationData locationData = this.mLocationManager.getLocationData();
		
		this.mListenersNotificationManager.notifyPreSurveyResponseSubmission();
		
		this.mResponseSubmissionListener.onQuestionSubmit(this,	response);		
		
		if (locationData!=null) {
			this.mQuestion.submitAnswer(response, locationData.mLocationType, locationData.mLatitude, locationData.mLongitude);
		}
		else {
			this.mQuestion.submitAnswer(response);
		}
	}

	@Override
	public void onQuestionRemoved() {
		this.mLocationManager.onQuestionRemoved();
	}

	@Override
	public boolean equals(Object o) {
		// The argument is passed unchanged to the wrapped question's equals, and hashCode follows
		// the same delegation.
		return this.mQuestion.equals(o);
	}

	@Override
	public int hashCode() {
		return this.mQuestion.hashCode();
	}

	@Override
	public String toString() {
		return this.mQuestion.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the wrapped question is written; the listeners and location manager are not part of
		// the parcel.
		dest.writeParcelable(this.mQuestion, flags);		
	}

    /**
     * Private constructor that instantiate class from parcel 
     * @param in parcel holding the wrapped question
     */
    private WSIYourSayQuestionWrapperImpl(Parcel in) {
    	// Reads the nested question with this class's class loader.
    	this.mQuestion = in.readParcelable(WSIYourSayQuestionWrapperImpl.class.getClassLoader());
    }
	
}
