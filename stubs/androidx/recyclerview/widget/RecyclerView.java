// Stand-in for the support library's RecyclerView (not served here): a ScrollView holding a view for every adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Every item view comes from the adapter (onCreateViewHolder + onBindViewHolder), laid out in rows
 * of the layout manager's span count.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout list;
    private final Runnable refresh = this::fill;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fill();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(refresh);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(refresh);
        }
        fill();
    }

    /**
     * Rebuilds the item views; without a layout manager nothing is laid out.
     */
    private void fill() {
        list.removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int span = Math.max(1, layoutManager.spanCount());
        int count = adapter.getItemCount();
        LinearLayout row = null;
        for (int position = 0; position < count; position++) {
            // Each fill creates and binds a view for every item, and none is kept for reuse,
            // unlike the library, which creates views only for visible items and recycles them.
            View item = createItem(adapter, this, position);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            LinearLayout.LayoutParams itemParams = params instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) params)
                    : params != null ? new LinearLayout.LayoutParams(params)
                    : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (span == 1) {
                list.addView(item, itemParams);
                continue;
            }
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(span);
                list.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            itemParams.width = 0;
            itemParams.weight = 1;
            row.addView(item, itemParams);
        }
    }

    private static <VH extends ViewHolder> View createItem(Adapter<VH> adapter, ViewGroup parent, int position) {
        // The view type is always 0 here, while the library passes the adapter's view type for the
        // position.
        VH holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<Runnable> observers = new ArrayList<>();

        /** The number of items. */
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }

        public final void registerAdapterDataObserver(Runnable observer) {
            observers.add(observer);
        }

        public final void unregisterAdapterDataObserver(Runnable observer) {
            observers.remove(observer);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /**
     * Decides how items are arranged: spanCount() items per row.
     */
    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }
    }
}
