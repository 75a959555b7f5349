/*
 * Keeps tabs in a list in insertion order. Every lookup by id scans that list linearly.
 */
package com.belronor.android.framework.app.settings.ui;

import java.util.ArrayList;
import java.util.List;

public class TabsHolder {
    private List<Tab> mTabs;

    public TabsHolder() {
        mTabs = new ArrayList<Tab>();
    }

    /**
     * Returns the first tab whose id matches, or null. putTab accepts duplicate ids, so any later
     * tab with the same id is never returned here.
     */
    public Tab getTabById(int tabId) {
        for (int i = 0; i < mTabs.size(); i++) {
            if (tabId == mTabs.get(i).getId()) {
                return mTabs.get(i);
            }
        }
        return null;
    }

    /**
     * The index follows insertion order. An index out of range throws IndexOutOfBoundsException
     * from the list.
     */
    public Tab getTabByIndex(int index) {
        return mTabs.get(index);
    }

    public void putTab(Tab tab) {
        mTabs.add(tab);
    }

    public boolean containsTab(int tabId) {
        for (int i = 0; i < mTabs.size(); i++) {
            if (tabId == mTabs.get(i).getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the backing list itself, so any change made through it changes this holder.
     */
    public List<Tab> getTabs() {
        return mTabs;
    }


}
