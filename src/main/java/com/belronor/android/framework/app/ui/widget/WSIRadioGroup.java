package com.belronor.android.framework.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A radio group whose buttons come from an adapter.
 */
public class WSIRadioGroup extends RadioGroup {

    public WSIRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a button for each item; the one the adapter checks becomes the checked one (set the
     * OnCheckedChangeListener after, it is not told).
     */
    public void setAdapter(AbstractWSIRadioGroupAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View button = adapter.getView(i, null, this);
            // the group keeps the checked button by id
            button.setId(View.generateViewId());
            addView(button);
        }
    }

    /**
     * @return the position of the button in the group (the adapter's item position)
     */
    public int getViewIndex(int checkedId) {
        return indexOfChild(findViewById(checkedId));
    }
}
