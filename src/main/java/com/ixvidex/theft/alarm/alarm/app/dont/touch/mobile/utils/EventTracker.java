package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.utils;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

/**
 * Tutorial pages of the older screens.
 */
public class EventTracker {
    /**
     * Page layouts of TutorialActivity, in the order they are swiped through: charger removal,
     * intruder photo, pickpocket and motion alarms.
     */
    public static Integer[] pages = {R.layout.tutorial_page_1, R.layout.tutorial_page_2,
            R.layout.tutorial_page_3, R.layout.tutorial_page_4};
}
