// Stand-in for the support library's ViewPager2 (not served here): a FrameLayout showing the adapter's current item.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();

    private final Runnable refresh = this::showItem;
    private RecyclerView.Adapter<?> adapter;
    private int current;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(refresh);
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(refresh);
        }
        showItem();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Moves to `item`, kept within the adapter's range; moving to the shown item does nothing.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        showItem();
        List<OnPageChangeCallback> callbacks = new ArrayList<>(this.callbacks);
        if (smoothScroll) {
            for (OnPageChangeCallback callback : callbacks) {
                callback.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
            }
        }
        for (OnPageChangeCallback callback : callbacks) {
            callback.onPageSelected(item);
        }
        for (OnPageChangeCallback callback : callbacks) {
            callback.onPageScrolled(item, 0f, 0);
        }
        if (smoothScroll) {
            for (OnPageChangeCallback callback : callbacks) {
                callback.onPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        }
    }

    /** Swiping is not modelled: pages move only through setCurrentItem(). */
    public void setUserInputEnabled(boolean enabled) {
    }

    private void showItem() {
        removeAllViews();
        if (adapter != null && current < adapter.getItemCount()) {
            // Only the current item has a view, created and bound anew on every change, while the
            // library holds items in an internal RecyclerView that reuses views.
            View item = createItem(adapter, this, current);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private static <VH extends RecyclerView.ViewHolder> View createItem(RecyclerView.Adapter<VH> adapter, ViewGroup parent, int position) {
        // The view type is always 0 here, while the library passes the adapter's view type for the
        // position.
        VH holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /** The page at `position` became the current one. */
        public void onPageSelected(int position) {
        }

        /** The scroll state changed (0 idle, 1 dragging, 2 settling). */
        public void onPageScrollStateChanged(int state) {
        }
    }
}
