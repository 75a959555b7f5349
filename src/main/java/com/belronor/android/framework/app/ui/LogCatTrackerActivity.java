/*
 * Shows live logcat output in a list, and can write the collected lines to a text file in the
 * public Downloads directory and offer it through a send chooser. A background thread runs "logcat
 * -v long", reads its output line by line and posts each non-empty line to a Handler on the UI
 * thread; the Handler's callback appends the line and scrolls to the end. The thread is started in
 * onStart and onResume, and stopped in onPause and onStop. Each start clears the logcat buffer
 * first, and onDestroy deletes the exported file.
 */
package com.belronor.android.framework.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.belronor.android.framework.app.R;
import com.belronor.android.framework.app.settings.AppConfigInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * An activity that tracks log cat output and show it in simple UI.
 */
public class LogCatTrackerActivity extends Activity implements View.OnClickListener {

	private static final String TAG = LogCatTrackerActivity.class.getSimpleName();

	private static final String START_LOG_CAT_TOOL_COMMAND = "logcat -v long";
	private static final String LOG_CAT_RECORDS_TMP_FILE_NAME = "log.txt";
	/**
	 * Pause in milliseconds after each line read, which limits the reader to about 1000 / 50 = 20
	 * lines per second.
	 */
	private static final long LOG_CAT_TRACKING_THREAD_SLEEP_TIME = 50;

	/**
	 * The only message code the UI callback handles; stopping also removes queued messages with
	 * this code.
	 */
	private static final int MSG_NEW_LOG_CAT_RECORD = 1;
	
	private ListView mLogCatRecordsList;
	private ArrayAdapter<String> mLogCatRecordsAdapter;
	private Button mCloseButton;
	private Button mSendLogCatTrackerContentButton;
	
	private Thread mLogCatTrackingThread;
	
	/**
	 * Created while the activity is constructed on the main thread, so its callback runs there and
	 * may update the adapter and list view.
	 */
	private Handler mUiThreadHandler = new Handler(new UiThreadHandlerCallbackImpl());
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "onCreate :: savedInstanceState = "+savedInstanceState);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_cat_tracker);
		
		this.mLogCatRecordsList = (ListView)findViewById(R.id.log_cat_records_list);
		this.mLogCatRecordsAdapter = new ArrayAdapter<String>(this,
											      android.R.layout.simple_list_item_1);
		
		this.mLogCatRecordsList.setAdapter(this.mLogCatRecordsAdapter);
		
		this.mCloseButton = (Button)findViewById(R.id.close_log_cat_tracker_btn);
		this.mCloseButton.setOnClickListener(this);

		this.mSendLogCatTrackerContentButton = (Button)findViewById(R.id.send_log_cat_tracker_content_btn);
		this.mSendLogCatTrackerContentButton.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "onStart");
		}
		super.onStart();
		// Both onStart and onResume call this method; the alive check makes the second call do
		// nothing while the thread runs.
		this.startLogCatRecordsProcessingIfNecessary();
	}
	
	@Override
	protected void onResume() {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "onResume");
		}
		super.onResume();
		this.startLogCatRecordsProcessingIfNecessary();
	}
	
	@Override
	protected void onPause() {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "onPause");
		}
		super.onPause();
		// Stopping in both onPause and onStop does no harm, because the field is null after the
		// first stop.
		this.stopLogCatRecordsProcessingIfNecessary();
	}
	
	@Override
	protected void onStop() {
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "onStop");
		}
		super.onStop();
		this.stopLogCatRecordsProcessingIfNecessary();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The file written by the send button is kept after sending and is only deleted here.
		this.deleteLogCatRecordsFileIfNecessary();
	}
	
	// UI callbacks

	@Override
	public void onClick(View v) {
		if (v==this.mCloseButton) {
			this.finish();
		}
		else if (v==this.mSendLogCatTrackerContentButton) {
			try {
				// The name is fixed and FileOutputStream truncates, so each send replaces the
				// previous export with the current list contents.
				File logCatRecordsFile = new File(getLogCatRecordsFileDirectory(), LOG_CAT_RECORDS_TMP_FILE_NAME);
				
				// Copy all log cat records Strings to created file
				logCatRecordsFile.createNewFile();
				BufferedWriter logCatRecordsFileOutputStream = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logCatRecordsFile)));
				try {
					// Copies every list entry, each followed by a newline.
					for (int i=0;i<mLogCatRecordsAdapter.getCount();i++) {
						logCatRecordsFileOutputStream.append(this.mLogCatRecordsAdapter.getItem(i)).append("\n");
					}
					logCatRecordsFileOutputStream.flush();
					
					final Uri logCatRecordsFileUri = Uri.fromFile(logCatRecordsFile);
					                
			        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
			        // The message/rfc822 type asks for mail-capable targets, and the file is
			        // attached as EXTRA_STREAM through a file Uri.
			        emailIntent.setType("message/rfc822");
			        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Log cat output [" + this.getApplicationInfo().packageName+"]");
			        emailIntent.putExtra(Intent.EXTRA_TEXT,
			        					 "Please find log cat records in TXT file that is attached to this message.");
			        emailIntent.putExtra(Intent.EXTRA_STREAM, logCatRecordsFileUri);
			        this.startActivity(Intent.createChooser(emailIntent, ""));
				}
				finally {
					// The writer is closed after the chooser is launched, whether or not writing
					// failed.
					logCatRecordsFileOutputStream.close();
				}
			}
			catch (IOException ioe) {

				if (AppConfigInfo.DEBUG) {
					Log.e(TAG, "onClick :: failed for send log cat records via e-mail", ioe);
				}
				
				// Any IOException from creating or writing the file ends here with a toast instead
				// of propagating.
				Toast.makeText(this,
							   "Failed to send log cat records view e-mail",
							   Toast.LENGTH_LONG).show();
			}
		}
	}

	// Private methods
	
	private void startLogCatRecordsProcessingIfNecessary() {
		
		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "startLogCatRecordsProcessingIfNecessary");
		}
		
		// A new thread is created when none exists or the previous one has ended, because a Thread
		// object can only be started once.
		if (this.mLogCatTrackingThread==null || (!this.mLogCatTrackingThread.isAlive())) {
			
			if (AppConfigInfo.DEBUG) {
				Log.d(TAG, "startLogCatRecordsProcessingIfNecessary :: starting log cat tracking thread");
			}
			
			this.mLogCatTrackingThread = new LogCatTrackingThread();
			this.mLogCatTrackingThread.start();
		}
		
	}
	
	private void stopLogCatRecordsProcessingIfNecessary() {

		if (AppConfigInfo.DEBUG) {
			Log.d(TAG, "stopLogCatRecordsProcessingIfNecessary");
		}
		
		if (this.mLogCatTrackingThread!=null) {

			if (AppConfigInfo.DEBUG) {
				Log.d(TAG, "stopLogCatRecordsProcessingIfNecessary :: stopping log cat tracking thread");
			}
			
			// The overridden interrupt also destroys the thread's logcat process before setting
			// the interrupt flag.
			this.mLogCatTrackingThread.interrupt();
			this.mLogCatTrackingThread = null;
		}
		
		// Drops records already queued but not yet shown, so none are added after stopping.
		this.mUiThreadHandler.removeMessages(MSG_NEW_LOG_CAT_RECORD);
	}
	
	private void deleteLogCatRecordsFileIfNecessary() {
		
		File logCatRecordsFile = new File(getLogCatRecordsFileDirectory(), LOG_CAT_RECORDS_TMP_FILE_NAME);
		if (logCatRecordsFile.exists()) {
			if (logCatRecordsFile.delete()) {
				if (AppConfigInfo.DEBUG) {
					Log.d(TAG, "deleteLogCatRecordsFileIfNecessary :: successfully deleted file ["+logCatRecordsFile.getName()+"]");
				}
			}
			else {
				if (AppConfigInfo.DEBUG) {
					Log.w(TAG, "deleteLogCatRecordsFileIfNecessary :: failed to delete file ["+logCatRecordsFile.getName()+"]");
				}
			}
		}
		else {
			if (AppConfigInfo.DEBUG) {
				Log.w(TAG, "deleteLogCatRecordsFileIfNecessary :: nothing to delete, file ["+logCatRecordsFile.getName()+"] does not exist");
			}
		}
	}
	
	// Static utility methods
	
	private static Message obtainNewLogCatRecordMsg(String logCatRecord) {
		final Message msg = Message.obtain();
		msg.what = MSG_NEW_LOG_CAT_RECORD;
		msg.obj = logCatRecord;
		return msg;
	}

	private static File getLogCatRecordsFileDirectory() {
		
		// Public Downloads directory on external storage; mkdirs creates it if it is absent, and
		// its result is not checked.
		File logCatRecordsFileDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		logCatRecordsFileDirectory.mkdirs();
		
		return logCatRecordsFileDirectory;
		
	}

	/**
	 * Runs "logcat -c" to empty the log buffer, drains the command's output into the debug log and
	 * waits for it to exit. The process is destroyed in finally whatever happens, and every
	 * failure is only logged.
	 */
	private static void clearLogCatOutputBuffer() {
		
		Process clearLogCatBufferProcess = null;
		
		try {
			
			clearLogCatBufferProcess = Runtime.getRuntime().exec("logcat -c");
			
			try {
				
				BufferedReader stdOutReader = new BufferedReader(new InputStreamReader(clearLogCatBufferProcess.getInputStream()));
				
				String line;
				while(null!=(line = stdOutReader.readLine())) {
					if (AppConfigInfo.DEBUG) {
						Log.d(TAG, "clearLogCatOutputBuffer :: ["+line+"]");
					}
				}
				stdOutReader.close();

				int exitValue = clearLogCatBufferProcess.waitFor();
				if (AppConfigInfo.DEBUG) {
					Log.d(TAG, "clearLogCatOutputBuffer :: clearing of log cat output buffer finished, exit value ["+exitValue+"]");
				}
				
			}
			catch (IOException ioe) {
				if (AppConfigInfo.DEBUG) {
					Log.w(TAG, "clearLogCatOutputBuffer :: failed to read results of clear log cat output buffer command", ioe);
				}
			}
			catch (InterruptedException ie) {
				if (AppConfigInfo.DEBUG) {
					Log.w(TAG, "clearLogCatOutputBuffer :: interrupted while waiting for process", ie);
				}
			}
		}
		catch (IOException ioe) {

			if (AppConfigInfo.DEBUG) {
				Log.e(TAG, "clearLogCatOutputBuffer :: failed to clear log cat output buffer", ioe);
			}
		}
		finally {
			if (clearLogCatBufferProcess!=null) {
				clearLogCatBufferProcess.destroy();
				clearLogCatBufferProcess = null;
			}
		}
		
	}	
	
	/**
	 * Thread that reads log cat output and posts each record to the UI thread.
	 */
	private class LogCatTrackingThread extends Thread {

		private final String mTag = LogCatTrackingThread.class.getSimpleName();
		
		private Process mLogCatProcess;
		
		@Override
		public void run() {

			// start assigns mLogCatProcess while holding this thread's monitor, and run reads it
			// under the same lock. If exec failed the field is null and the thread ends at once.
			synchronized (this) {
				if (mLogCatProcess==null) {
					return;
				}
			}
			
			final BufferedReader logCatISReader = new BufferedReader(new InputStreamReader(this.mLogCatProcess.getInputStream()));
			
			try {
				String logCatRecord;
				// The loop ends when the thread is interrupted or a read fails. Empty lines, and
				// null at end of stream, are skipped rather than posted.
				while (!isInterrupted()) {
					logCatRecord = logCatISReader.readLine();
					if (!TextUtils.isEmpty(logCatRecord)) {
						mUiThreadHandler.sendMessage(obtainNewLogCatRecordMsg(logCatRecord));
					}
					// sleep throws InterruptedException when the thread is interrupted, which
					// leaves the loop through the matching catch.
					Thread.sleep(LOG_CAT_TRACKING_THREAD_SLEEP_TIME);
				}
			}
			catch (IOException ioe) {
				// failed to read from log cat IS
				if (AppConfigInfo.DEBUG) {
					Log.e(this.mTag, "run :: failed to read log cat IS", ioe);
				}
				
				// Posts a notice into the list itself, so the user can see that reading has
				// stopped.
				mUiThreadHandler.sendMessage(obtainNewLogCatRecordMsg("Stopped reading log cat output due to exception, please reopen this screen"));
			}
			catch (InterruptedException ie) {
				if (AppConfigInfo.DEBUG) {
					Log.e(this.mTag, "run :: thread has been interrupted", ie);
				}
			}
			finally {
				try {
					logCatISReader.close();
				}
				catch (IOException ioe) {
					if (AppConfigInfo.DEBUG) {
						Log.e(this.mTag, "run :: failed to close log IS reader", ioe);
					}
				}
			}
			
		}

		/**
		 * Work is done before super.start: the buffer is cleared and then logcat is launched, so
		 * the new thread only reads records written after this point. If exec fails,
		 * mLogCatProcess stays null and run returns immediately.
		 */
		@Override
		public synchronized void start() {
			
			// Clear log cat output buffer
			LogCatTrackerActivity.clearLogCatOutputBuffer();
			
				try {
			
					this.mLogCatProcess = Runtime.getRuntime().exec(START_LOG_CAT_TOOL_COMMAND);
				}
				catch (IOException ioe) {
					if (AppConfigInfo.DEBUG) {
						Log.e(this.mTag, "start :: failed to start log cat process", ioe);
					}
				}

			super.start();
		}

		@Override
		public void interrupt() {
			
			// Destroys the process under the same lock used by start and run.
			synchronized (this) {
				if (this.mLogCatProcess!=null) {
					this.mLogCatProcess.destroy();
				}					
			}
			
			super.interrupt();
		}
		
	}
	
	/**
	 * Handles log cat records posted to the UI thread.
	 */
	private class UiThreadHandlerCallbackImpl implements Handler.Callback {
		
		@Override
		public boolean handleMessage(Message msg) {
			boolean msgHandled = true;
			switch (msg.what) {
				case MSG_NEW_LOG_CAT_RECORD:
					// Appends the line, refreshes the list, then selects the last row so the list
					// follows the newest record.
					mLogCatRecordsAdapter.add((String) msg.obj);
					mLogCatRecordsAdapter.notifyDataSetChanged();
					mLogCatRecordsList.setSelection(mLogCatRecordsAdapter.getCount() - 1);
					break;

				default:
					if (AppConfigInfo.DEBUG) {
						Log.w(TAG, "handleMessage :: unknown message ["+msg.what+"]");
					}
					// Returning false lets the Handler fall back to its own handleMessage for
					// unknown codes.
					msgHandled = false;
					break;
			}
			
			return msgHandled;
		}
		
	}
	
}
