package com.renleren.minigames.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renleren.minigames.MyApplication;
import com.renleren.minigames.R;
import com.renleren.minigames.entity.McpeMap;
import com.renleren.minigames.utils.PagerSliderAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Page 3: one map's pictures, title and description, and the button that puts it into the game.
 */
public class PreviewFragment extends Fragment implements View.OnClickListener {

    /**
     * The index in MyApplication.allMaps asked for by show, or -1 before the first call. show may
     * run before the view exists, so onCreateView fills the view from it too.
     */
    private int number = -1;

    private ViewPager slider;
    private TextView tvTitle;
    private TextView tvDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        slider = view.findViewById(R.id.slider);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvDesc = view.findViewById(R.id.tvDesc);
        tvTitle.setTypeface(MyApplication.rMedium);
        tvDesc.setTypeface(MyApplication.rLight);
        view.findViewById(R.id.btnInstall).setOnClickListener(this);
        fill();
        return view;
    }

    public void show(int number) {
        this.number = number;
        fill();
    }

    private void fill() {
        if (number < 0 || tvTitle == null) {
            return;
        }
        McpeMap map = MyApplication.allMaps.get(number);
        slider.setAdapter(new PagerSliderAdapter(getActivity(), map.getImages()));
        tvTitle.setText(map.getTitle());
        tvDesc.setText(map.getDescription());
    }

    /**
     * With the game or one of its launchers installed the map is put into the game, otherwise the
     * game's store page opens.
     */
    @Override
    public void onClick(View view) {
        if (MyApplication.appInstalled(MyApplication.MCPE_PACKAGE)
                || MyApplication.appInstalled(MyApplication.BLOCK_LAUNCHER_PACKAGE)
                || MyApplication.appInstalled(MyApplication.BLOCK_LAUNCHER_PRO_PACKAGE)) {
            installMap();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MyApplication.MCPE_PACKAGE)));
        }
    }

    /**
     * Unpacks the map's zip from assets/files/ into the worlds folder that the game and its
     * launchers read.
     */
    private void installMap() {
        try {
            File worlds = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
            ZipInputStream zip = new ZipInputStream(getActivity().getAssets().open("files/" + MyApplication.allMaps.get(number).getFile()));
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(worlds, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    int count;
                    while ((count = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                    out.close();
                }
            }
            zip.close();
            Toast.makeText(getActivity(), R.string.map_installed, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.map_install_failed, Toast.LENGTH_LONG).show();
        }
    }
}
