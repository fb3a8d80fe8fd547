/*
 * Serves a ViewPager one fragment per position from a list, with an optional parallel array of tab
 * titles.
 */
package adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each; titles (may be null) name the tabs in the same order.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing or shorter than the list. With three fragments and two titles the
        // third tab gets null, and every tab gets null when titles is null.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
