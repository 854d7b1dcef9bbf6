/*
 * Fixes the framework divider decoration to vertical lists, so a screen only passes its context.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider (the theme's list divider) below each item.
 */
public class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context) {
        super(context, VERTICAL);
    }
}
