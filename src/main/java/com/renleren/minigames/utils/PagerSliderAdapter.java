/*
 * Pages through a list of image names. Each page is a layout inflated for it, with Picasso loading
 * its image from the app's asset files folder. The page's root view is added to the container when
 * the page is made and removed when it is destroyed. That same view is the page's key object, so
 * isViewFromObject just compares references.
 */
package com.renleren.minigames.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.renleren.minigames.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PagerSliderAdapter extends PagerAdapter {

    private Context context;
    ArrayList<String> images;
    String packId;
    public PagerSliderAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.packId = packId;
        this.images = images;

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is enough.
        return (view == object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the index, such as "page 0" and "page 1".
        return "page " + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // inflate the layout for each page
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_pager_image, container, false);

        ImageView itemImage = layout.findViewById(R.id.itemImage);

        try {
            // A load error is only logged, and the page is still added, showing no image.
            Picasso.with(context)
                    .load("file:///android_asset/files/" + images.get(position))
                    .into(itemImage);
        } catch (Exception e) {
            Log.e("adapter", e.toString());
        }
        // The pager expects the page to be in the container before instantiateItem returns.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The object is the layout returned by instantiateItem, so removing it takes the page out
        // of the container.
        collection.removeView((View) view);
    }
}
