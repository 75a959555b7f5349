/*
 * Builds object pools: takeInstance hands out a kept instance or asks the delegate for a new one.
 * notifyInstanceNotInUse resets a returned instance through the delegate and keeps it while the
 * pool is below its size limit.
 */
package com.belronor.android.framework.utils.instantiation;

import java.util.ArrayDeque;
import java.util.Deque;

public final class InstancesPoolFactory {

    private InstancesPoolFactory() {
    }

    public static <T> InstancesPool<T> createInstancesPool(int maxSize, InstancesPoolDelegate<T> delegate) {
        return new InstancesPoolImpl<T>(maxSize, delegate);
    }

    private static class InstancesPoolImpl<T> implements InstancesPool<T> {

        private final int mMaxSize;

        private final InstancesPoolDelegate<T> mDelegate;

        private final Deque<T> mInstances = new ArrayDeque<T>();

        InstancesPoolImpl(int maxSize, InstancesPoolDelegate<T> delegate) {
            mMaxSize = maxSize;
            mDelegate = delegate;
        }

        @Override
        public synchronized T takeInstance() {
            // poll returns null on an empty deque, and that null leads to a new instance being
            // created.
            final T instance = mInstances.poll();
            return instance != null ? instance : mDelegate.createInstance();
        }

        @Override
        public synchronized void notifyInstanceNotInUse(T instance) {
            // The reset runs before the size check, so instances dropped by a full pool are reset
            // too.
            mDelegate.restoreInstanceInitialState(instance);
            if (mInstances.size() < mMaxSize) {
                // push adds at the head, where poll takes from, so the most recently returned
                // instance is reused first.
                mInstances.push(instance);
            }
        }
    }
}
