/*
 * A plain ViewPager built from layout XML that also carries one package-visible field for the
 * viewer's current-page state.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager (R.id.pager in R.layout.photo_main).
 */
public class PhotoViewPager extends ViewPager {
    /** State of the shown page, which the viewer drops when another page is selected. */
    Object shownPageState;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
