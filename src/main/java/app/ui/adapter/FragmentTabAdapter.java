/*
 * Backs a ViewPager with two parallel public lists, one of page fragments and one of tab titles,
 * and remembers which fragment the pager last made primary.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object obj) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // obj is what FragmentPagerAdapter.instantiateItem returned, a Fragment, so the cast
        // holds; the field is updated before the superclass changes the fragments' primary state.
        if (this.currentFragment != obj) {
            this.currentFragment = (Fragment) obj;
        }
        super.setPrimaryItem(container, position, obj);
    }

    /**
     * The page count comes from this list alone, so titles needs an entry at every index used here
     * or getPageTitle throws.
     */
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();
    public Fragment currentFragment;

    public FragmentTabAdapter(FragmentManager fm, int behavior) {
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
}
