/*
 * Abstract base activity that builds a RecyclerView screen from settings its subclasses return
 * through abstract getters. onCreate looks up the view with id recycler and picks a layout manager
 * by layout type: 0 for a vertical list, 1 for a column grid, 2 for an adaptive grid. It adds the
 * matching item decoration, attaches the adapter from createAdapter, and shows the fallback when
 * content cannot be shown. The other lifecycle methods stop scrolling on back and postpone a
 * returning activity transition until the list is ready to draw.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

public abstract class AndromoRecyclerActivity extends AndromoActivity {
    private RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;

    /**
     * Fire activity is created using Bundle to initialize variables.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain R.id.recycler once super.onCreate has returned; otherwise
        // findViewById returns null and the next call throws a NullPointerException.
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        // getLayoutType is read once per branch; a value other than 0, 1 or 2 sets no layout
        // manager and adds no decoration.
        if (getLayoutType() == 1) {
            // ColumnGridLayoutManager treats this span count as a base and may raise it on large
            // screens once the view is attached.
            layoutManager = new ColumnGridLayoutManager(this, getSpanCount());
            recyclerView.setLayoutManager(layoutManager);
            addDecoration(recyclerView, getDecorationType(), getDecorationSpacing());
        } else if (getLayoutType() == 2) {
            layoutManager = new AdaptiveGridLayoutManager(this,
                    getMinSpanWidth(), getMaxSpanCount(), getColumnPadding(),
                    getItemSpacing(), getItemScale(), shouldFillWidth());
            recyclerView.setLayoutManager(layoutManager);
            addDecoration(recyclerView, getDecorationType(), getDecorationSpacing());
        } else if (getLayoutType() == 0) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            // In the list branch only decoration type 2 has an effect, drawing dividers along the
            // manager's orientation; spacing type 1 is not applied here.
            if (getDecorationType() == 2) {
                recyclerView.addItemDecoration(
                        new DividerItemDecoration(recyclerView.getContext(), llm.getOrientation()));
            }
        }
        // The adapter is created and attached only after the layout manager and decorations are in
        // place.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // The fallback check runs last, so the list is fully set up even when the fallback is
        // shown.
        if (!canShowContent(this) || forceFallback) {
            showFallback();
        }
    }

    // 1 adds spacing between items, 2 adds dividers
    private static void addDecoration(RecyclerView recyclerView, int type, float spacing)
    {
        // Any type other than 1 or 2 adds no decoration.
        if (type == 1) {
            recyclerView.addItemDecoration(new SpacingDecoration(recyclerView.getContext(), spacing));
        } else if (type == 2) {
            recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
        }
    }

    /**
     * Fire when leaving the activity; stops any running scroll first.
     */
    @Override
    public void onBackPressed()
    {
        // Halts any fling or smooth scroll before the back navigation goes ahead.
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
        super.onBackPressed();
    }

    /**
     * Fire when exiting the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fire when activity is in focus.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fire when returning to this activity through an activity transition.
     * Postpones the enter transition until the list is about to be drawn.
     * @param requestCode result code of the returning activity
     * @param data data returned by the returning activity
     */
    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        super.onActivityReenter(requestCode, data);
        // The enter transition waits for the first pre-draw pass of the list. The listener removes
        // itself first so it runs only once, and returning true lets that frame draw.
        if (postponesTransitions) {
            supportPostponeEnterTransition();
            recyclerView.getViewTreeObserver().addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    supportStartPostponedEnterTransition();
                    return true;
                }
            });
        }
    }

    /**
     * 0 gives a linear list, 1 a column grid and 2 an adaptive grid, as chosen in onCreate.
     */
    protected abstract int getLayoutType();

    protected abstract int getSpanCount();

    protected abstract int getMinSpanWidth();

    protected abstract int getMaxSpanCount();

    protected abstract int getColumnPadding();

    protected abstract float getItemSpacing();

    protected abstract float getItemScale();

    protected abstract boolean shouldFillWidth();

    /**
     * 1 adds spacing and 2 adds dividers; the list layout honours only 2.
     */
    protected abstract int getDecorationType();

    protected abstract float getDecorationSpacing();

    /**
     * Called once in onCreate, after the layout manager has been set.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter();
}
