/*
 * Shows a swipeable tutorial: a ViewPager whose adapter wraps each layout id from
 * EventTracker.pages in a viewpager_tutorial_new frame. A CircleIndicator bound to the pager shows
 * the page dots. Pages are inflated on demand in instantiateItem and removed in destroyItem. The
 * frame view is the object the pager uses to match its pages.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.utils.EventTracker;

import me.relex.circleindicator.CircleIndicator;

public class TutorialActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class TutorialPagerAdapter extends PagerAdapter {
        public Activity activity;
        public LayoutInflater inflater;
        /**
         * Layout resource ids, one per page; the array length is the page count.
         */
        public Integer[] pages;

        public TutorialPagerAdapter(Integer[] pages, Activity activity) {
            this.pages = pages;
            this.activity = activity;
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        }

        public int getCount() {
            return pages.length;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // The page layout is inflated with no parent and nested in this frame. The frame goes
            // into the pager at index 0 and is returned, so isViewFromObject can match it.
            FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.viewpager_tutorial_new, null);

            frameLayout.addView(inflater.inflate(pages[position], null));
            ((ViewPager) container).addView(frameLayout, 0);
            return frameLayout;
        }

        /**
         * The object is the frame returned by instantiateItem, so removing it removes the whole
         * page.
         */
        public void destroyItem(ViewGroup container, int position, Object view) {
            ((ViewPager) container).removeView((View) view);
        }

        public void finishUpdate(ViewGroup container) {
        }

        /**
         * This holds because instantiateItem returns the same view it added to the pager.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_tutorial);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.tab_indicator);
        // EventTracker.pages supplies the layout ids; an empty array gives a pager with no pages.
        pager.setAdapter(new TutorialPagerAdapter(EventTracker.pages, TutorialActivity.this));
        // Called after setAdapter so the indicator is bound to a pager that already has its pages.
        indicator.setViewPager(pager);



    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();



    }
}
