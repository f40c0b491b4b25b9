/*
 * Supplies the main screen's three tabs to a pager. Position 0 is BookmarkFragment, 1 is the bus
 * route search and 2 is the stop search. Titles and icons are read from TAB_TITLES and TAB_ICONS
 * at the same positions.
 */
package com.rallevio.busan.bus.ui.main;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rallevio.busan.bus.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    public static final int[] TAB_TITLES = new int[]{
            R.string.main_tab_text_1,
            R.string.main_tab_text_2,
            R.string.main_tab_text_3
    };

    public static final int[] TAB_ICONS = new int[]{
        R.drawable.tab_bookmark,
        R.drawable.tab_bus,
        R.drawable.tab_busstop
    };

    private final Context mContext;

    /**
     * Each fragment is built once with the adapter and returned for its position every time. The
     * order here must match TAB_TITLES and TAB_ICONS.
     */
    private final Fragment[] mFragments = {
        new BookmarkFragment(),
        new BusFragment(),
        new BusstopFragment()
    }
    ;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return mFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment array, so a new tab also needs a TAB_TITLES entry for
        // getPageTitle.
        return mFragments.length;
    }
}
