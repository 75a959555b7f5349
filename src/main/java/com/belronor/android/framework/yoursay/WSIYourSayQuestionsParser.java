/*
 * Contract for SAX parsing of questions: a ContentHandler to feed, and the resulting question
 * list.
 */
package com.belronor.android.framework.yoursay;

import java.util.List;

import org.xml.sax.ContentHandler;

interface WSIYourSayQuestionsParser {

    List<WSIYourSayQuestion> getParsedQuestions();

    ContentHandler getContentHandler();
}
