package com.ixlerel.dev931550.app1110735;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Grid that, on large screens only, may raise the column count so item width stays near a
 * reference width.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * Kept in step with every setSpanCount call.
     */
    protected int spanCount;
    /** The count given at construction, the base of every recalculation. */
    private final int baseSpanCount;
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        baseSpanCount = spanCount;
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerRef = new WeakReference<>(view);
        // The count is recalculated on every attach, starting from the base count.
        setSpanCount(calculateSpanCount(baseSpanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerRef = new WeakReference<>(null);
    }

    protected final int calculateSpanCount(int defaultSpanCount) {
        RecyclerView view = recyclerRef.get();
        // Not attached: keep the given count.
        if (view == null) {
            return defaultSpanCount;
        }

        // not laid out yet: recalculate once the width is known
        if (view.getWidth() == 0) {
            // The listener is one-shot and removes itself on the first layout.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountListener(view));
            return defaultSpanCount;
        }

        Context context = view.getContext();
        int bestSpanCount = defaultSpanCount, delta;

        if (DeviceUtils.isLargeScreen(context)) {
            int w = view.getWidth();
            // The base count must be positive here. Target item width is the reference width
            // divided by it.
            int goalW = DeviceUtils.getReferenceWidth(context) / defaultSpanCount;

            int lastDelta = Integer.MAX_VALUE;
            delta = Integer.MAX_VALUE;
            // Tries at most 9 counts, from the base upward. Example: width 1200, goal 200, base 3:
            // deltas 200, 100, 40, 0 at 6, then 29 at 7, so 6 wins. An equal delta neither updates
            // nor stops.
            for (int i = 0; i < 9; i++) {
                /* As spanCount increases, item width decrease so delta
                 * will decrease and then start to increase again.
                 * Once delta has increased just return last sc 
                 */
                lastDelta = delta;
                int newSpanCount = defaultSpanCount + i;
                delta = Math.abs(w / newSpanCount - goalW);
                if (delta < lastDelta) {
                    bestSpanCount = newSpanCount;
                } else if (delta > lastDelta) {
                    break;
                }
            }
        }
        return bestSpanCount;
    }

    protected final class SpanCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Callback method to be invoked when the global layout state or the visibility of views
         * within the view tree changes
         */
        @SuppressWarnings("deprecation")
        @Override
        public final void onGlobalLayout() {
            ViewTreeObserver obs = recyclerView.getViewTreeObserver();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                obs.removeGlobalOnLayoutListener(this);
            } else {
                obs.removeOnGlobalLayoutListener(this);
            }

            // The cast assumes the recycler still uses a GridLayoutManager.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(calculateSpanCount(baseSpanCount));
        }
    }
}
