/*
 * Pager adapter for the recommendation tabs, holding a fixed title array and a parallel list of
 * fragments. The page count comes from the titles while getItem indexes the fragments list, so one
 * fragment must be added per title, in title order, before the pager asks for pages.
 */
package com.dorvinix.xingba.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class RecommendPagerAdapter extends FragmentPagerAdapter {

    final RecommendFragment fragment;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    public RecommendPagerAdapter(final RecommendFragment fragment,final  FragmentManager fm, String[] titles) {
        super(fm);
        this.fragment = fragment;
        this.titles = titles;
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
