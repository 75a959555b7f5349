/*
 * Wraps reflective field lookup and assignment, so failures give null or a debug log instead of an
 * exception.
 */
package com.belronor.android.framework.utils;

import android.util.Log;

import com.belronor.android.framework.app.settings.AppConfigInfo;

import java.lang.reflect.Field;

public final class ReflectionUtils {

    private static final String TAG = ReflectionUtils.class.getSimpleName();

    private ReflectionUtils() {
    }

    /**
     * @return the public field, or null if the class has none of that name
     */
    public static Field getField(Class<?> cls, String name) {
        try {
            // Class.getField finds public fields only, including inherited ones, so a non-public
            // field also gives null.
            return cls.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public static void setObjectFieldValue(Object target, Field field, Object value) {
        try {
            // For primitive fields, Field.set unboxes the value. A wrong type or an inaccessible
            // field is logged in debug builds and otherwise ignored, and the field keeps its old
            // value.
            field.set(target, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            if (AppConfigInfo.DEBUG) Log.d(TAG, "setObjectFieldValue :: " + field, e);
        }
    }

    public static void setBooleanFieldValue(Object target, Field field, boolean value) {
        setObjectFieldValue(target, field, value);
    }

    public static void setIntFieldValue(Object target, Field field, int value) {
        setObjectFieldValue(target, field, value);
    }

    public static void setLongFieldValue(Object target, Field field, long value) {
        setObjectFieldValue(target, field, value);
    }
}
