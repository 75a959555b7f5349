package com.belronor.android.framework.utils.instantiation;

/**
 * Creates and resets the instances of an {@link InstancesPool}.
 */
public interface InstancesPoolDelegate<T> {

    T createInstance();

    /**
     * Brings an instance given back to the pool to the state of a new one.
     */
    void restoreInstanceInitialState(T instance);

    String getInstancesPoolName();
}
