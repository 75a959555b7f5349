package com.belronor.android.host;

import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stands in for the end of the process between two tests. Robolectric runs all tests in one process with one main
 * looper, so a background task of an earlier test's application (the location manager's first look-up of the default
 * locations) could deliver its result into the next test's start, to an application that is gone. Before each test's
 * application starts, the AsyncTasks still running are let finish and what they posted is dropped.
 * Registered in src/test/resources/META-INF/services.
 */
public class StaleCallbacks implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        final Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            return;
        }
        final ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (long end = System.currentTimeMillis() + 10000;
                (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ((ShadowPausedMessageQueue) Shadow.extract(mainLooper.getQueue())).reset();
    }
}
