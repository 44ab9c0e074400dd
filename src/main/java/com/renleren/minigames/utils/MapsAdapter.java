package com.renleren.minigames.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renleren.minigames.MyApplication;
import com.renleren.minigames.R;
import com.renleren.minigames.entity.McpeMap;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MapsAdapter extends BaseAdapter {

    LayoutInflater mInf;
    ItemClickListener listener;
    Context context;
    List<McpeMap> maps;

    public MapsAdapter(Context context, List<McpeMap> maps, ItemClickListener listener) {
        this.context = context;
        this.maps = maps;
        this.listener = listener;
        mInf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return maps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the McpeMap.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInf.inflate(R.layout.item_map, parent, false);

            vh = new ViewHolder();
            vh.card_view = convertView.findViewById(R.id.card_view);
            vh.itemImage = convertView.findViewById(R.id.item_image);
            vh.itemName = convertView.findViewById(R.id.item_name);
            vh.itemDesc = convertView.findViewById(R.id.item_desc);

            // If the typefaces can't be set, the default font stays and nothing is logged.
            try {
                vh.itemName.setTypeface(MyApplication.rRegular);
                vh.itemDesc.setTypeface(MyApplication.rLight);
            } catch (Exception e) {

            }
            convertView.setTag(vh);

        }

        try {
            // Only the first image is shown. With an empty list, get(0) throws before Picasso
            // starts, so the row's picture is cleared and the title is logged.
            Picasso.with(context)
                    .load("file:///android_asset/files/" + maps.get(position).getImages().get(0))
                    .into(vh.itemImage);
        } catch (Exception e) {
            Picasso.with(context).cancelRequest(vh.itemImage);
            vh.itemImage.setImageDrawable(null);
            Log.e("adapter", maps.get(position).getTitle());
        }

        vh.itemName.setText(maps.get(position).getTitle());
        vh.itemDesc.setText(maps.get(position).getDescription());
        // The listener is replaced on every bind, so it always matches the item currently shown.
        vh.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // report the index in the full map list that holds this item
                    for (int i = 0; i < MyApplication.allMaps.size(); i++) {
                        // The match is by the map itself, so maps that share a description stay
                        // apart. If none match, it never runs.
                        if (maps.get(position) == MyApplication.allMaps.get(i)) {
                            listener.click(i);
                        }

                    }
                } catch (Exception e) {
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public ImageView itemImage;
        public TextView itemName;
        public TextView itemDesc;
        CardView card_view;


    }
}
