/*
 * Shows banner entries as rows, each row holding an image loaded with Glide from the app's asset
 * files folder and clipped to rounded corners. Rows are reused through a ViewHolder kept in the
 * row's tag, so views are looked up only when a row is first inflated. Once an image is ready, the
 * listener waits for the ImageView's measured size and then sets the row container's height so the
 * row keeps the picture's proportions. The corner radius is read once, in the constructor, and
 * shared by every row.
 */
package com.renleren.minigames.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.renleren.minigames.R;
import com.renleren.minigames.entity.McpeBaner;

import java.util.List;

public class BannersAdapter extends BaseAdapter {

    LayoutInflater mInf;
    Context context;
    /**
     * Corner radius in pixels, read from the corner20 dimension in the constructor and passed to
     * the transformation for each row.
     */
    int corners = 0;
    List<McpeBaner> banners;
    public BannersAdapter(Context context, List<McpeBaner> banners) {
        this.context = context;
        this.banners = banners;
        mInf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        corners = context.getResources().getDimensionPixelSize(R.dimen.corner20);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the banner, so a caller that needs the entry has to
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A reused row already carries the holder that was set as its tag when it was first
        // inflated, so no lookups are needed.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // Passing false for attachToRoot lets the parent's layout params apply while the
            // adapter view adds the row itself.
            convertView = mInf.inflate(R.layout.item_baner, parent, false);

            vh = new ViewHolder();
            vh.itemImage = convertView.findViewById(R.id.item_image);
            vh.llContainer = convertView.findViewById(R.id.llContainer);

            convertView.setTag(vh);

        }
        try {

            // The path is the asset files folder plus the banner's image name, and the
            // transformation rounds all four corners by corners pixels with a margin of zero.
            Glide.with(context).load("file:///android_asset/files/" + banners.get(position).getImage())
                    .bitmapTransform(new RoundedCornersTransformation(context, corners, 0, RoundedCornersTransformation.CornerType.ALL))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's usual handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The target may not be measured yet, so the height is worked out in
                            // the callback. For a target 1080 px wide and a 600x300 picture,
                            // newHeight = 1080 * 300 / 600 = 540.
                            target.getSize(new SizeReadyCallback() {
                                @Override
                                public void onSizeReady(int width, int height) {

                                    // The row keeps the picture's proportions at the measured
                                    // width; multiplying before dividing keeps the int result true.
                                    int newHeight = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();

                                    Log.e("size", resource.getIntrinsicWidth() + "     " + resource.getIntrinsicHeight() + " ==== " + vh.llContainer.getLayoutParams().height);
                                    // Changes the container's LayoutParams in place. The height
                                    // depends on the width alone, so a recycled row does not drift.
                                    vh.llContainer.getLayoutParams().height = newHeight;
                                    vh.llContainer.requestLayout();
                                }
                            });
                            // Returning false still lets Glide put the drawable into the
                            // ImageView.
                            return false;
                        }
                    })
                    .into(vh.itemImage);
        } catch (Exception e) {
            // An error while starting the request is only printed, and the row is returned without
            // its picture.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Holds the row's views so getView can bind them without searching the layout again.
     */
    static class ViewHolder {
        public ImageView itemImage;
        LinearLayout llContainer;
    }
}
