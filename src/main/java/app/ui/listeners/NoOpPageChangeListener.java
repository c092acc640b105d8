package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

/**
 * Implements every page change callback with an empty body, so all events are ignored.
 */
public final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
