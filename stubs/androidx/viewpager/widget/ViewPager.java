// Stand-in for the support library's ViewPager (not served here): a FrameLayout showing the current page; swipe or setCurrentItem pages.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private int current;
    private Object currentPage;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        removePage();
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        removePage();
        current = item;
        showPage();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void removePage() {
        if (adapter != null && currentPage != null) {
            adapter.destroyItem(this, current, currentPage);
        }
        currentPage = null;
    }

    private void showPage() {
        if (adapter != null && current < adapter.getCount()) {
            // Only the current page is instantiated, while the library also keeps neighbouring
            // pages within its offscreen page limit, one on each side by default.
            currentPage = adapter.instantiateItem(this, current);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    // A swipe past the touch slop moves one page on release, with no drag or
                    // animation, while the library drags the page and settles it by distance and
                    // fling velocity.
                    setCurrentItem(current + (dx < 0 ? 1 : -1));
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
