/*
 * Supplies the main screen's ViewPager with fragments and tab titles. The titles come from the
 * found_title string array, read once when the adapter is built, and the page count is that
 * array's length. Fragments are appended through addFragment in page order, so the order of those
 * calls must match the order of the titles.
 */
package com.dorvinix.xingba.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.struct.util.ContextUtil;
import com.dorvinix.xingba.R;

import java.util.ArrayList;
import java.util.List;

class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = ContextUtil.getStringArray(R.array.found_title);

    public MainPagerAdapter(final MainActivity activity,final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return titles == null ? null : titles[position];
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

}
