package com.belronor.android.framework.utils;

/**
 * A mutable holder that lets anonymous parser listeners share a value.
 */
public class TypedWrapper<T> {

    public T v;

}
