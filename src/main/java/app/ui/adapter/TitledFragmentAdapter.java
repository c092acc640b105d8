/*
 * Supplies a ViewPager with page fragments and their tab titles from two parallel lists, which
 * addFragment grows together, and tracks the fragment currently shown as primary.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TitledFragmentAdapter extends FragmentPagerAdapter {
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object obj) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Only the reference is recorded; the superclass call still runs each time to update the
        // fragments' primary state.
        if (this.currentFragment != obj) {
            this.currentFragment = (Fragment) obj;
        }
        super.setPrimaryItem(container, position, obj);
    }

    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();
    public Fragment currentFragment;

    public TitledFragmentAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence)this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Appending to both lists in one call keeps index i of fragments matched with index i of
     * titles. Nothing is notified here, so once the pager is attached notifyDataSetChanged must
     * follow or ViewPager reports a changed adapter count.
     */
    public final void addFragment(Fragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
