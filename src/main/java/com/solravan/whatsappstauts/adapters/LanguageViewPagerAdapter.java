/*
 * Supplies a ViewPager with fragments and tab titles, kept in two parallel lists that addFragment
 * fills. Position i in getItem, getCount and getPageTitle always refers to the i-th addFragment
 * call.
 */
package com.solravan.whatsappstauts.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the language tabs, each with its tab title, in the order they are added.
 */
public class LanguageViewPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();

    public LanguageViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position beyond the pages added.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public void addFragment(Fragment fragment, String title) {
        // Both lists grow together, so a title's index always matches its fragment's.
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
