/*
 * Turns a question-of-the-day XML response into a list of WSIYourSayQuestion objects by wiring
 * android.sax listeners onto the qotd > question > answers > ans path. Each start callback builds
 * an object from its element's attributes, and each end callback attaches that object to its
 * parent. Three wrapper objects carry the current question, answer list and answer between those
 * callbacks. The caller feeds a SAX parser through getContentHandler, then calls
 * getParsedQuestions once to take the result.
 */
package com.belronor.android.framework.yoursay;

import android.sax.Element;
import android.sax.ElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;

/**
 * WSI YourSay parser for parsing questions of the day server responses in xml format.
 * 
 */
class WSIYourSayQuestionsParserImpl implements WSIYourSayQuestionsParser {
	
	/**
	 * Listeners fire only for elements at exactly this nesting, so an ans element outside
	 * qotd/question/answers is ignored.
	 */
	private static final String E_QOTD = "qotd";
	private static final String E_QUESTION = "question";
	private static final String E_ANSWERS = "answers";
	private static final String E_ANSWER = "ans";
	
	private static final String A_AID = "aid";
	private static final String A_INFO_TEXT = "infoTxt";
	private static final String A_QID = "qid";
	private static final String A_RSP_TOTAL = "rspTotal";
	private static final String A_INFO_URL = "infoUrl";
	private static final String A_REQ_LOC = "reqLoc";
	private static final String A_CLOSE_UTC = "closeUtc";
	private static final String A_TXT = "txt";
	
	/**
	 * Root of the listener tree built in the constructor; getContentHandler exposes it for
	 * parsing.
	 */
	private RootElement mRootElement;
	/**
	 * Filled during a parse, then handed over and cleared by getParsedQuestions.
	 */
	private List<WSIYourSayQuestion> mParsedQuestions;
	
	WSIYourSayQuestionsParserImpl() {
		mRootElement = new RootElement(E_QOTD);
		
		mRootElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				// A new list on each root start means a reused parser never mixes questions from
				// two documents.
				mParsedQuestions = new ArrayList<WSIYourSayQuestion>();
			}
		});
		
		// Anonymous listeners can only capture final locals, so the question being built lives in
		// this wrapper's mutable v field, set in start and cleared in end.
		final WSIYourSaySdkUtils.TypedWrapper<WSIYourSayQuestionImpl> questionWrapper = new WSIYourSaySdkUtils.TypedWrapper<WSIYourSayQuestionImpl>();
		
		Element question = mRootElement.getChild(E_QUESTION);
		question.setElementListener(new ElementListener() {			
			@Override
			public void start(Attributes attributes) {
				questionWrapper.v = new WSIYourSayQuestionImpl();
				
				// Attributes are looked up with an empty namespace URI; an absent attribute gives
				// null.
				questionWrapper.v.setGuid(attributes.getValue("", A_QID));
				questionWrapper.v.setText(attributes.getValue("", A_TXT));
				questionWrapper.v.setCloseTime(WSIYourSaySdkUtils.getLongValue(attributes.getValue("", A_CLOSE_UTC)));
				// Location is required only when reqLoc converts to exactly 1, so reqLoc="1" gives
				// true and "0" gives false.
				questionWrapper.v.setLocationRequired(1 == WSIYourSaySdkUtils.getIntValue(attributes.getValue("", A_REQ_LOC)));
				questionWrapper.v.setTeaserText(attributes.getValue("", A_INFO_TEXT));
				questionWrapper.v.setTeaserUrl(attributes.getValue("", A_INFO_URL));
			}
			
			// Runs after the question's children have closed, so any answers list is already
			// attached when the question is added.
			@Override
			public void end() {
				// Add current question to end of List
				mParsedQuestions.add(questionWrapper.v);
				
				// Reset question
				questionWrapper.v = null;
			}
		});
		
		// Holds the current question's answer list between the answers start and end callbacks.
		final WSIYourSaySdkUtils.TypedWrapper<List<WSIYourSayResponse>> questionResponsesWrapper = new WSIYourSaySdkUtils.TypedWrapper<List<WSIYourSayResponse>>();
		
		Element answers = question.getChild(E_ANSWERS);
		answers.setElementListener(new ElementListener() {			
			@Override
			public void start(Attributes attributes) {
				// Create new responses list
				questionResponsesWrapper.v = new ArrayList<WSIYourSayResponse>();
			}
			
			// Relies on questionWrapper.v still being set, which holds because answers closes
			// before its enclosing question.
			@Override
			public void end() {
				// Add responses list to current question
				questionWrapper.v.setResponses(questionResponsesWrapper.v);
				
				// Reset responses
				questionResponsesWrapper.v = null;
			}
		});
		
		final WSIYourSaySdkUtils.TypedWrapper<WSIYourSayResponseImpl> questionResponseWrapper = new WSIYourSaySdkUtils.TypedWrapper<WSIYourSayResponseImpl>();
		
		Element answer = answers.getChild(E_ANSWER);
		answer.setElementListener(new ElementListener() {			
			@Override
			public void start(Attributes attributes) {
				// Create new response
				questionResponseWrapper.v = new WSIYourSayResponseImpl();
				
				// Set response's guid, text and total responses number
				questionResponseWrapper.v.setGuid(attributes.getValue("", A_AID));
				questionResponseWrapper.v.setText(attributes.getValue("", A_TXT));
				// rspTotal is converted by getIntValue, and setTotalResponsesNumber stores any
				// negative result as 0.
				questionResponseWrapper.v.setTotalResponsesNumber(WSIYourSaySdkUtils.getIntValue(attributes.getValue("", A_RSP_TOTAL)));
			}
			
			// Adds to the list opened by the enclosing answers element, so answers keep the
			// document's order.
			@Override
			public void end() {
				// Add current response to responses list
				questionResponsesWrapper.v.add(questionResponseWrapper.v);
				
				// Reset response
				questionResponseWrapper.v = null;
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsParser#getContentHandler()
	 */
	@Override
	public ContentHandler getContentHandler() {
		// This handler drives the listeners above; hand it to a SAX parser before reading the
		// result.
		return mRootElement.getContentHandler();
	}

	/* (non-Javadoc)
	 * @see com.belronor.android.framework.yoursay.WSIYourSayQuestionsParser#getParsedQuestions()
	 */
	@Override
	public List<WSIYourSayQuestion> getParsedQuestions() {
		// Hands over the list and nulls the field, so a second call without a new parse returns
		// null, as does a call before any parse.
		List<WSIYourSayQuestion> returnList = mParsedQuestions;
		mParsedQuestions = null;
		
		return returnList;
	}

}
