/*
 * Moves MainActivity's pager to the next slide, wrapping back to 0, and reposts itself on the
 * activity's handler every 2500 ms, so it keeps looping until it is removed from that handler.
 */
package app.alarm.ui;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;

public class AutoScrollRunnable implements Runnable {
    public final MainActivity activity;

    public AutoScrollRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        MainActivity mainActivity = this.activity;
        int index = mainActivity.slideIndex;
        // The index runs up to slideCount itself before wrapping, so with slideCount 3 the pages
        // shown are 1, 2, 3, 0, 1 and so on.
        if (index == mainActivity.slideCount) {
            mainActivity.slideIndex = 0;
        } else {
            mainActivity.slideIndex = index + 1;
        }
        mainActivity.idViewPager.setCurrentItem(mainActivity.slideIndex, true);
        this.activity.handler.postDelayed(this, 2500);
    }
}
