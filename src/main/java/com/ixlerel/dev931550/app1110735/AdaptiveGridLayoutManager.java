/*
 * Sizes a grid's columns to the RecyclerView's width each time that width changes, and pads the
 * RecyclerView so the grid sits inside it. The view is captured when the manager is attached. The
 * span count and padding are worked out at the start of a layout, before the base class places the
 * children.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid whose column count follows its width: as many columns as fit, each at least minSpanWidth
 * dp times itemScale wide, with itemSpacing dp between columns and columnPadding dp at each side,
 * and at most maxSpanCount. With fillWidth the columns share the whole width; without it they
 * keep their least width and the grid is centred.
 */
public class AdaptiveGridLayoutManager extends GridLayoutManager {
    /**
     * Pixels per dp, read once; every dp setting is multiplied by it.
     */
    private final float density;
    private final int minSpanWidth;
    private final int maxSpanCount;
    private final int columnPadding;
    private final float itemSpacing;
    private final float itemScale;
    private final boolean fillWidth;
    private RecyclerView recyclerView;
    /**
     * The width last sized for; 0 means not yet sized.
     */
    private int laidOutWidth = 0;

    public AdaptiveGridLayoutManager(Context context, int minSpanWidth, int maxSpanCount,
                                     int columnPadding, float itemSpacing, float itemScale,
                                     boolean fillWidth) {
        super(context, 1);
        this.density = context.getResources().getDisplayMetrics().density;
        this.minSpanWidth = minSpanWidth;
        this.maxSpanCount = maxSpanCount;
        this.columnPadding = columnPadding;
        this.itemSpacing = itemSpacing;
        this.itemScale = itemScale;
        this.fillWidth = fillWidth;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        // Only a new, nonzero width redoes the sums. setPadding asks for another layout, and that
        // layout finds the same width and goes straight to the base layout. Before attach there is
        // no view to pad, so nothing is changed.
        if (width > 0 && width != laidOutWidth && recyclerView != null) {
            laidOutWidth = width;
            // One column's share in px, its spacing included: with 100 dp, scale 1.2 and spacing 8
            // at density 1 it is (120 + 8) x 1 = 128.
            float column = (minSpanWidth * itemScale + itemSpacing) * density;
            // The last column needs no spacing after it.
            float room = width - 2 * columnPadding * density + itemSpacing * density;
            // Example: width 320 with padding 10 and spacing 8 gives room 308, and 308 / 128 =
            // 2.4, which truncates to 2 columns; the count is then held between 1 and
            // maxSpanCount.
            int count = Math.max(1, Math.min(maxSpanCount, (int) (room / column)));
            setSpanCount(count);
            int side = Math.round(columnPadding * density);
            if (!fillWidth) {
                // Half the leftover room goes to each side: (308 - 2 x 128) / 2 = 26, so side
                // becomes 10 + 26 = 36.
                side += Math.max(0, Math.round((room - count * column) / 2));
            }
            recyclerView.setPadding(side, recyclerView.getPaddingTop(), side, recyclerView.getPaddingBottom());
        }
        super.onLayoutChildren(recycler, state);
    }
}
