/*
 * Turns an uncaught exception into a compact one-line stack trace, sends it to
 * FlurryAnalyticsProvider as numbered error reports, reports app and OS version, and then passes
 * the exception to the handler that was default when this object was built.
 * prepareStackTraceString builds the text, using tabs in place of line breaks and trimming from
 * each cause the frames it shares with the trace above it. uncaughtException cuts that text into
 * 255-character chunks and sends them two per report, under an ID made of a timestamp and part
 * numbers.
 */
package com.belronor.android.framework.app.analytics;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UncaughtExceptionFlurryReporter implements Thread.UncaughtExceptionHandler {

	private static final String ERROR_REPORT_FORMAT = "yyyy.MM.dd HH:mm:ss z";
	private static final String CRASH_ID_FORMAT = "%s; part %s of %d;";
	private static final String APP_VERSION_INFO_ID_FORMAT = "%s; version info";

	private SimpleDateFormat format = new SimpleDateFormat(ERROR_REPORT_FORMAT);

	private FlurryAnalyticsProvider alanyticsProvider;
	private Thread.UncaughtExceptionHandler originalHandler;

	private static int MAX_CHARACTERS = 255;
	private static int MAX_CHUNKS = 9;

	/**
	 * Constructs an instance that reports uncaught exceptions through the given
	 * provider and then passes them on to the previous default handler, if any
	 * 
	 * @param alanyticsProvider
	 *            - the non-null FlurryAnalyticsProvider
	 * @throws NullPointerException
	 *             - if alanyticsProvider was null
	 */
	UncaughtExceptionFlurryReporter(FlurryAnalyticsProvider alanyticsProvider) throws NullPointerException {
		if (alanyticsProvider == null) {
			throw new NullPointerException();
		}
		this.alanyticsProvider = alanyticsProvider;
		// Captures whichever handler is default at this moment, so the object must be created
		// before it is installed as the new default, or the earlier handler would not be seen.
		originalHandler = Thread.getDefaultUncaughtExceptionHandler();

	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String stackTrace = prepareStackTraceString(ex);
		String dateString = format.format(new Date());
		// Example: a 600-character trace gives ceil(600 / 255.0) = 3 chunks; a 5000-character
		// trace gives 20, capped to 9.
		int numberOfChunks = Math.min(MAX_CHUNKS, (int) Math.ceil((stackTrace.length() + 0.0) / MAX_CHARACTERS));
		// Each error report carries up to two consecutive chunks of the stack trace
		int index = 0;
		while (index < numberOfChunks) {
			int startIndex = index * MAX_CHARACTERS;
			if (startIndex > stackTrace.length()) {
				break;
			}
			int endIndex = Math.min(startIndex + MAX_CHARACTERS, stackTrace.length());
			String part1 = stackTrace.substring(startIndex, endIndex);
			index++;
			int numPart1 = index;
			startIndex = endIndex;
			String part2 = "";
			// Example with 600 characters: the first pass sends [0,255) and [255,510) as "1 & 2";
			// the second pass sends [510,600) with an empty second part as "3", since 600 is not
			// below the length.
			if (startIndex < stackTrace.length()) {
				endIndex = Math.min(startIndex + MAX_CHARACTERS, stackTrace.length());
				part2 = stackTrace.substring(startIndex, endIndex);
				index++;
			}
			int numPart2 = index;
			String numPartString = numPart1 == numPart2 ? Integer.valueOf(numPart1).toString() : numPart1 + " & "
					+ numPart2;
			// The second chunk is passed before the first. Every report for one crash shares
			// dateString, as does the version report sent after the loop.
			alanyticsProvider.onError(String.format(CRASH_ID_FORMAT, dateString, numPartString, numberOfChunks),
					part2, part1);
		}

		alanyticsProvider.reportAppAndOSVersion(String.format(APP_VERSION_INFO_ID_FORMAT, dateString));

		if (null != originalHandler) {
			originalHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * Mirrors the layout of Throwable.printStackTrace with tabs instead of newlines: the
	 * exception, its frames, then each cause prefixed by "Cause" with only the frames it does not
	 * share with the trace above it, followed by a "... N more" count.
	 */
	private String prepareStackTraceString(Throwable ex) {

		StringBuilder sb = new StringBuilder();

		addThrowableToStringBuilder(sb, ex);

		// Add each element of the ase's stack trace:
		StackTraceElement[] stack = ex.getStackTrace();

		for (StackTraceElement elem : stack) {
			sb.append("\t");
			addStakeTraceElementToStringBuilder(sb, elem);
		}

		StackTraceElement[] parentStack = stack;

		// Combine stack traces, including cause:
		for (Throwable cause = ex.getCause(); null != cause; cause = cause.getCause()) {

			sb.append("\tCause\t");
			addThrowableToStringBuilder(sb, cause);

			StackTraceElement[] currentStack = cause.getStackTrace();
			int duplicates = countDuplicates(currentStack, parentStack);

			for (int i = 0; i < (currentStack.length - duplicates); i++) {
				sb.append("\t");
				addStakeTraceElementToStringBuilder(sb, currentStack[i]);
			}

			if (duplicates > 0) {
				sb.append("\t...\t").append(duplicates).append(" more ");
			}

			parentStack = currentStack;
		}

		return sb.toString();
	}

	private void addStakeTraceElementToStringBuilder(StringBuilder sb, StackTraceElement elem) {
		String st = elem.getClassName();

		sb.append(st.substring(st.lastIndexOf('.') + 1));
		sb.append('.').append(elem.getMethodName());

		if (elem.isNativeMethod()) {
			sb.append(": N");
		} else {
			st = elem.getFileName();

			if (null != st) {
				int dotIndex = st.lastIndexOf('.');
				if (dotIndex >= 0) {
					st = st.substring(0, dotIndex);
				}
			}

			if (null == st) {
				sb.append(" U");
			} else {
				int line = elem.getLineNumber();

				sb.append('(').append(st);

				if (0 <= line) {
					sb.append(':').append(line);
				}

				sb.append(')');
			}
		}
	}

	/**
	 * Counts equal frames at the tails of both arrays, walking back from each last element and
	 * stopping at the first mismatch or when either array runs out; e.g. tails [...,X,Y,Z] and
	 * [...,W,Y,Z] give 2.
	 */
	private static int countDuplicates(StackTraceElement[] currentStack, StackTraceElement[] parentStack) {
		int duplicates = 0;
		int parentIndex = parentStack.length;
		int i = currentStack.length;

		while ((--i >= 0) && (--parentIndex >= 0)) {

			StackTraceElement parentFrame = parentStack[parentIndex];

			if (parentFrame.equals(currentStack[i])) {
				++duplicates;
			} else {
				break;
			}
		}

		return duplicates;
	}

	private void addThrowableToStringBuilder(StringBuilder sb, Throwable ex) {
		sb.append(ex.getClass().getSimpleName());

		if (null != ex.getLocalizedMessage()) {
			sb.append(':').append(ex.getLocalizedMessage());
		}
	}
}
