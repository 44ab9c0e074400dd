/*
 * Builds the maps page in code as a bare ListView fed by MapsAdapter over the shared map list,
 * with this fragment passed as the adapter's tap callback. A tapped card's position goes straight
 * on to the hosting activity, which opens the preview for that index.
 */
package com.renleren.minigames.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.renleren.minigames.MainActivity;
import com.renleren.minigames.MyApplication;
import com.renleren.minigames.utils.ItemClickListener;
import com.renleren.minigames.utils.MapsAdapter;

/**
 * Page 0: every loaded map as a card. A tap opens the map's preview.
 */
public class MapsFragment extends Fragment implements ItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(new MapsAdapter(getActivity(), MyApplication.allMaps, this));
        return list;
    }

    /**
     * The cast needs MainActivity as the host; any other activity throws ClassCastException here.
     */
    @Override
    public void click(int position) {
        ((MainActivity) getActivity()).showPreviewFragment(position);
    }
}
