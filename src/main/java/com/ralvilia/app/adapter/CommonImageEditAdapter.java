/*
 * Edits a grid of picked images with a trailing "add photo" cell, using the shared static
 * emptyImage as that cell's marker. Each getView inflates a fresh cell. Its delete button removes
 * the item from the caller's list and appends emptyImage if it is missing, then refreshes.
 * setHolder shows a cached bitmap when there is one. Otherwise it asks BitmapCache to load the
 * bitmap, and the callback applies the result only if the ImageView's tag still matches the
 * requested image path.
 */
package com.ralvilia.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.BitmapCache;

import java.util.List;

public class CommonImageEditAdapter extends BaseAdapter {

	/**
	 * The static marker is shared by every instance, and items are compared to it by reference and
	 * through contains.
	 */
	public static final ImageItem emptyImage = new ImageItem();

	Activity activity     = null;

	List<ImageItem> dataList     = null;
	BitmapCache     cache         = null;

	private OnInternalClickListener emptyListener = null;
	public interface OnInternalClickListener {
		public void OnEmptyClickListener();
	}
	public void setEmptyListener(OnInternalClickListener listener) {
		emptyListener = listener;
	}

	/**
	 * params[0] carries the image path requested through displayBmp. Comparing it to the view's
	 * tag keeps a late result from landing on a view now tagged with another path.
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {

		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			try {
				if (imageView == null || bitmap == null) {
					Log.e("", "callback, bmp null");
					return;
				}

				String url = (String) params[0];
				if (url != null && url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
				else {
					Log.e("", "callback, bmp not match");
				}
			}
			catch (Exception e) {
				Log.e("", e.getMessage());
			}
		}
	};

	public CommonImageEditAdapter(Activity act, List<ImageItem> list) {
		activity = act;
		cache = BitmapCache.getInstance();
		dataList = list;
	}

	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a new cell is inflated on every call, so no view state
		// carries over between positions.
		convertView = View.inflate(activity, R.layout.layout_circle_image_edit_view, null);
		ImageView iv = (ImageView) convertView.findViewById(R.id.image_item);
		View imageDelete = convertView.findViewById(R.id.delete_icon);
		imageDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured at bind time is used, so it must still match the list when
				// the delete is tapped; notifyDataSetChanged then rebinds with updated positions.
				dataList.remove(position);
				if (!dataList.contains(emptyImage)) {
					dataList.add(emptyImage);
				}
				notifyDataSetChanged();
			}
		});

		setHolder(iv, position, imageDelete);

		return convertView;
	}

	private void setHolder(ImageView iv, int position, View imageDelete) {
		try {
			ImageItem item = dataList.get(position);

			if (item != emptyImage) {
				imageDelete.setVisibility(View.VISIBLE);
				// The tag is set before any load starts, so the callback can check it against the
				// path it loaded.
				iv.setTag(item.getImagePath());

				// The lookup uses both the thumbnail and the full image path; a hit is shown at
				// once, and a miss goes to the asynchronous load.
				Bitmap bmp = cache.getCacheBitmap(item.getThumbnailPath(), item.getImagePath());

				if (bmp != null) {
					iv.setImageBitmap(bmp);
				}
				else {
					cache.displayBmp(iv, item.getThumbnailPath(), item.getImagePath(), callback);
				}
			}
			else {
				imageDelete.setVisibility(View.GONE);
				iv.setImageResource(R.drawable.add_photo);

				// Without an empty listener the add cell shows the placeholder but reacts to no
				// taps.
				if (emptyListener != null) {
					iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							emptyListener.OnEmptyClickListener();
						}
					});
				}
			}
		}
		catch (Exception e1) {
			Log.e("", e1.getMessage());
		}
	}
}
