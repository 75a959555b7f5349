/*
 * Holds one answer option of a question: its guid, its text and its vote total, with synchronized
 * accessors. Identity rests on the guid alone. Instances travel through a Parcel, which writes and
 * reads the three fields in the same order.
 */
package com.belronor.android.framework.yoursay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@inheritDoc}
 * 
 */
class WSIYourSayResponseImpl implements WSIYourSayResponse {
	
	/**
	 * Required by Parcelable; rebuilds each instance through the private Parcel constructor below.
	 */
	public static final Parcelable.Creator<WSIYourSayResponse> CREATOR = new Parcelable.Creator<WSIYourSayResponse>() {
		
		@Override
		public WSIYourSayResponse[] newArray(int size) {
			return new WSIYourSayResponse[size];
		}
		
		@Override
		public WSIYourSayResponse createFromParcel(Parcel source) {
			return new WSIYourSayResponseImpl(source);
		}
	};
	
	private String mGuid;
	private String mText;
	private int mTotalResponsesNumber;
	
	/**
	 * Package-private, so only this package creates responses; the fields start as null, null and
	 * 0.
	 */
	WSIYourSayResponseImpl() {
		
	}
	
	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayResponse#getGuid()
	 */
	@Override
	public synchronized String getGuid() {
		return mGuid;
	}
	
	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayResponse#getText()
	 */
	@Override
	public synchronized String getText() {
		return mText;
	}
	
	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayResponse#getTotatResponsesNumber()
	 */
	@Override
	public synchronized int getTotatResponsesNumber() {
		return mTotalResponsesNumber;
	}
	
	synchronized void setGuid(String guid) {
		mGuid = guid;
	}
	
	synchronized void setText(String text) {
		mText = text;
	}
	
	synchronized void setTotalResponsesNumber(int totalResponseNumber) {
		// Negative totals are stored as 0, so -3 becomes 0 while 12 stays 12.
		mTotalResponsesNumber = totalResponseNumber < 0 ? 0 : totalResponseNumber;
	}
	
	// Package method for updating current object with new one
	// Will not do anything if guids are not equals
	synchronized void update(WSIYourSayResponse updateResponse) {
		// Copies text and total only when the other response has the same guid; this method never
		// changes the guid.
		if (mGuid.equals(updateResponse.getGuid())) {
			mText = updateResponse.getText();
			mTotalResponsesNumber = updateResponse.getTotatResponsesNumber();
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only the guid, in line with equals, so two responses with the same guid but
		// different totals are equal and hash alike.
		result = prime * result + ((mGuid == null) ? 0 : mGuid.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		
		if (object == null)
			return false;
		
		// Exact class check, so another WSIYourSayResponse implementation is never equal to this
		// one, even with the same guid.
		if (getClass() != object.getClass())
			return false;
		
		WSIYourSayResponseImpl other = (WSIYourSayResponseImpl) object;
		
		if (mGuid == null) {
			if (other.mGuid != null)
				return false;
			
		} else if (!mGuid.equals(other.mGuid)) {
			return false;
		}
			
		return true;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Returns the answer text, which may be null.
		return mText;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in the Parcel constructor below.
		dest.writeString(mGuid);
		dest.writeString(mText);
		dest.writeInt(mTotalResponsesNumber);
	}
	
	private WSIYourSayResponseImpl(Parcel source) {
		mGuid = source.readString();
		mText = source.readString();
		mTotalResponsesNumber = source.readInt();
	}

}
