package com.renleren.minigames.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.renleren.minigames.MyApplication;
import com.renleren.minigames.utils.BannersAdapter;

/**
 * Page 1: the banners. A tap opens the store page of the banner's package.
 */
public class MoreFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(new BannersAdapter(getActivity(), MyApplication.allBanners));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // BannersAdapter.getItem gives back the position, so the banner is looked up here.
        String packageName = MyApplication.allBanners.get(position).getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
