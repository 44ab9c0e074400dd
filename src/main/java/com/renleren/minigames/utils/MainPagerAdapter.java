/*
 * Gives the main pager four fragments in a fixed order: maps, more, info and preview. All four are
 * built once, in the constructor, and kept in a list that getItem and getCount read. Because
 * getItemPosition reports every page as gone, notifyDataSetChanged makes the pager rebuild its
 * pages.
 */
package com.renleren.minigames.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renleren.minigames.fragments.InfoFragment;
import com.renleren.minigames.fragments.MapsFragment;
import com.renleren.minigames.fragments.MoreFragment;
import com.renleren.minigames.fragments.PreviewFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        // With this behavior only the visible fragment is moved to resumed, and the others stay at
        // most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fillAdapter();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    private void fillAdapter() {
        mFragments.add(new MapsFragment());
        mFragments.add(new MoreFragment());
        mFragments.add(new InfoFragment());
        mFragments.add(new PreviewFragment());
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild each page when notified of a change.
        return POSITION_NONE;
    }

}
