// Stand-in for the support library's PagerAdapter (not served here): the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    /** Creates page `position`, adds its view to the container and returns its key. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page created for `object` from the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
