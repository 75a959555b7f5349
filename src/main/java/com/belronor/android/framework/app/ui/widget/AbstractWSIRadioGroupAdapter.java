/*
 * Base for adapters that build the buttons of a WSIRadioGroup, which calls getView once per item
 * with no view to reuse and adds what comes back.
 */
package com.belronor.android.framework.app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Gives the buttons of a {@link WSIRadioGroup}, one per item, the current one checked.
 */
public abstract class AbstractWSIRadioGroupAdapter<T> extends ArrayAdapter<T> {

    protected LayoutInflater mLayoutInflater;

    public AbstractWSIRadioGroupAdapter(Context context, List<T> items) {
        // Resource 0 is passed because ArrayAdapter uses it only in its own getView, which
        // subclasses must replace.
        super(context, 0, items);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    protected abstract String getDisplayName(T item);
}
