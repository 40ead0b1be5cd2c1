/*
 * Shows each Image's thumbnail in a grid cell. It inflates item_common_image only when no recycled
 * cell is offered and hands the thumbnail URL to GlideUtil for loading.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.generatedAPI.API.model.Image;

import java.util.List;

/**
 * A topic's pictures in a grid, by their thumbnails.
 */
public class CommonImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<Image> list;

    public CommonImageAdapter(Context context, List<Image> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; nothing here checks it.
        return list.size();
    }

    @Override
    public Image getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_common_image, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_image);
        // Called on every bind, so a recycled cell requests the new item's thumbnail instead of
        // keeping the old picture.
        GlideUtil.getInstance().loadImage(context, image, list.get(position).getThumbnail_url(), false);
        return convertView;
    }
}
