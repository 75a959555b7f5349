package com.belronor.android.framework.app.settings.ui;

import com.belronor.android.framework.map.settings.ConfigParameters;

/**
 * A tab of the main screen: its id (the id of the screen it opens) and its parameters.
 */
public class Tab {

    private final int mId;

    private final ConfigParameters mParameters;

    public Tab(int id, ConfigParameters parameters) {
        mId = id;
        mParameters = parameters;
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
}
