/*
 * A ViewPager2 page callback that copies each selected page position into the activity's
 * slideIndex field. The scroll and scroll-state callbacks are left empty, so only a settled page
 * selection is recorded.
 */
package app.alarm.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;

public class MainPagerListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public MainPagerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.slideIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }
}
