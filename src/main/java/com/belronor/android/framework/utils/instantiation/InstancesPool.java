package com.belronor.android.framework.utils.instantiation;

/**
 * Reuses instances that are often created for a short time (points, paths, paints...).
 */
public interface InstancesPool<T> {

    /**
     * @return a pooled instance, or a new one when the pool is empty
     */
    T takeInstance();

    /**
     * Gives the instance back; it is reset and kept unless the pool is full.
     */
    void notifyInstanceNotInUse(T instance);
}
