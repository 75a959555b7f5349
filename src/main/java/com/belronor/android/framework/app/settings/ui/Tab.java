package com.belronor.android.framework.app.settings.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * A tab of the main screen: its id (the id of the screen it opens) and its parameters.
 */
public class Tab {

    private final int mId;

    private final Map<String, String> mParameters = new HashMap<String, String>();

    public Tab(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    /**
     * @return the parameter's value, or null if the tab has none of that name
     */
    public String getParameter(String name) {
        return mParameters.get(name);
    }

    public void putParameter(String name, String value) {
        mParameters.put(name, value);
    }
}
