/*
 * CheckBoxPreference whose title wraps instead of being cut to one line; the four constructors
 * only pass their arguments to the matching superclass constructors.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.Context;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Checkbox preference whose title may span several lines.
 */
public class CustomCheckboxPreference extends CheckBoxPreference {
    @SuppressWarnings("unused")
    public CustomCheckboxPreference(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public CustomCheckboxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public CustomCheckboxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    public CustomCheckboxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceHolder) {
        // Super runs first, so the standard binding has finished before the title view is changed.
        super.onBindViewHolder(preferenceHolder);
        // change title to be multi-line
        TextView textView = (TextView) preferenceHolder.findViewById(android.R.id.title);
        // Looks up the title by the platform id android.R.id.title and leaves the row alone when
        // the bound layout has no such view.
        if (textView != null) {
            textView.setSingleLine(false);
        }
    }
}
