/*
 * Previews image items from the intent and lets the user toggle which are selected, up to a
 * maximum, returning the selection to the caller. initData turns the items into the URL list the
 * base viewer pages through. Each page selection updates the check icon and rebinds the select
 * button for that position. Selection is kept both in each item's selected flag and in selectedMap
 * keyed by page position. goBack always returns the map, and the finish button also marks that it
 * was pressed.
 */
package com.ralvilia.app.ui.picture;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.BitmapCache;
import com.ralvilia.app.ui.album.PickPhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreviewImgActivity extends BasePictureActivity {

    private BitmapCache cache;

    private int maxCount;
    /**
     * Position of the page last selected; stays 0 until a page callback arrives.
     */
    private int imagePosition = 0;

    /**
     * Selected items keyed by page position, supplied by the caller and handed back in goBack; the
     * finish label and limit checks read its size.
     */
    private Map<Integer,ImageItem> selectedMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate so the cache is set before the base class runs the
        // subclass hooks.
        cache = BitmapCache.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        urls = new ArrayList<String>();
        imageItemList = (List<ImageItem>) getIntent().getSerializableExtra("image_item_list");
        if (imageItemList != null && imageItemList.size() > 0) {
            for (ImageItem item : imageItemList) {
                // One URL per item in order, so a page position also indexes imageItemList.
                urls.add(item.getImagePath());
            }
        }

        index = getIntent().getIntExtra("image_index", 0);
        maxCount = getIntent().getIntExtra("max_count",0);
        selectedMap = (Map<Integer, ImageItem>) getIntent().getSerializableExtra("selected_map");

        if (urls == null) {
            urls = new ArrayList<>();
        }
    }

    @Override
    protected void initChildView() {
        tvSaveImg.setVisibility(View.GONE);

        tvIndex.setText((index + 1) + "/" + urls.size());
        // With maxCount of 0 or 1 the label stays plain; otherwise it shows the selection count,
        // e.g. '完成(2)'.
        tvFinish.setText(maxCount <= 1 ? "完成" : "完成(" + selectedMap.size() + ")");
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single-pick mode, pressing finish with nothing chosen adds the page being
                // viewed to the map, without changing its selected flag.
                if (maxCount == 1 && selectedMap.size() == 0) {
                    selectedMap.put(imagePosition,imageItemList.get(imagePosition));
                }
                // Marks the result so the caller can tell finish from a plain back; goBack then
                // returns this same intent.
                getIntent().putExtra("is_click_finish_btn", true);
                goBack();
            }
        });
    }

    @Override
    protected void onCurrentPageSelect(int position) {

        imagePosition = position;

        // The icon reflects the selected flag of this position's map entry; a position missing
        // from the map shows as unselected.
        ivSelect.setImageResource(selectedMap.get(position) != null && selectedMap.get(position).isSelected() ? R.drawable.ic_album_img_selected : R.drawable.ic_album_img_select_nor);
        // A new listener is bound on every page change and captures this position.
        rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageItem item = imageItemList.get(position);
                String imagePath = item.getImagePath();

                Bitmap bitmap = cache.getCacheBitmap(imagePath, imagePath);
                // An image whose cached bitmap is the very PickPhotoActivity.bimap instance is
                // refused as unusable.
                if (bitmap != null && bitmap == PickPhotoActivity.bimap) {
                    Toast.makeText(PreviewImgActivity.this, "图片不可用", Toast.LENGTH_SHORT).show();
                } else {
                    // Selecting is refused once the map holds maxCount entries, while deselecting
                    // is always allowed; with maxCount 3 and three selected, tapping an unselected
                    // page only shows the limit toast.
                    if (!item.isSelected() && (selectedMap.size() >= maxCount || (maxCount == 1 && maxCount == selectedMap.size()))) {
                        Toast.makeText(PreviewImgActivity.this,"最多选择" + maxCount + "张图片",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    item.setSelected(!item.isSelected() ? true : false);
                    if (item.isSelected()) {
                        ivSelect.setImageResource(R.drawable.ic_album_img_selected);
                        selectedMap.put(position, imageItemList.get(position));
                    } else {
                        ivSelect.setImageResource(R.drawable.ic_album_img_select_nor);
                        selectedMap.remove(position);
                    }
                    tvFinish.setText(maxCount <= 1 ? "完成" : "完成(" + selectedMap.size() + ")");
                }
            }
        });
    }

    @Override
    protected void goBack() {
        // The result carries the possibly changed map whether the user pressed finish, pressed
        // back or tapped an image.
        getIntent().putExtra("go_back_selected_map", (Serializable) selectedMap);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
