/*
 * Builds an album picker from the pictures that AlbumHelper finds. All buckets are merged into
 * items, and picks are kept in selectedMap by position. Tapping a picture's corner mark calls
 * toggle, which enforces maxCount and refuses unreadable pictures. Tapping the picture sends the
 * whole list and the current picks to the preview, and onActivityResult rebuilds selectedMap from
 * the picks the preview sends back. done posts a SelectEvent carrying the caller's type and closes
 * the screen. If the preview's finish button was used, closing happens right after its picks are
 * applied.
 */
package com.ralvilia.app.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageBucket;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.AlbumHelper;
import com.ralvilia.app.common.BitmapCache;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.picture.PreviewImgActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The album picker: the device's pictures (AlbumHelper) in a grid. Up to count of them may be
 * picked; "done" posts them as a SelectEvent of the type the caller gave, so only that screen
 * takes them. A tap on a picture opens it in PreviewImgActivity, its corner mark picks it.
 */
public class PickPhotoActivity extends BaseActivity {

    /**
     * Extra keys for this screen. Preview results also use the literal keys "selected_map",
     * "go_back_selected_map" and "is_click_finish_btn".
     */
    private static final String EXTRA_COUNT = "max_count";
    private static final String EXTRA_TYPE = "select_event_type";
    private static final int REQUEST_CODE_PREVIEW = 1;

    /**
     * Shown for a picture that cannot be read; a picture showing it cannot be picked.
     */
    public static Bitmap bimap;

    private int maxCount;
    private SelectEvent.Type type;
    private final List<ImageItem> items = new ArrayList<ImageItem>();
    /**
     * The picked pictures by their position in items.
     */
    private LinkedHashMap<Integer, ImageItem> selectedMap = new LinkedHashMap<Integer, ImageItem>();
    private BitmapCache cache;
    private PhotoAdapter adapter;

    public static void actionStart(Activity activity, int count, SelectEvent.Type type) {
        activity.startActivity(intent(activity, count, type));
    }

    public static void actionStart(Activity activity, int count, SelectEvent.Type type, int requestCode) {
        activity.startActivityForResult(intent(activity, count, type), requestCode);
    }

    private static Intent intent(Activity activity, int count, SelectEvent.Type type) {
        Intent intent = new Intent(activity, PickPhotoActivity.class);
        intent.putExtra(EXTRA_COUNT, count);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_pick_photo);
        // When no count is given, only one picture may be picked.
        maxCount = getIntent().getIntExtra(EXTRA_COUNT, 1);
        type = (SelectEvent.Type) getIntent().getSerializableExtra(EXTRA_TYPE);
        cache = BitmapCache.getInstance();
        if (bimap == null) {
            bimap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_none_photo);
        }

        initBaseHeader(IB, TV);
        setHeaderTxt(null, getString(R.string.album_pick_photo_title), getString(R.string.start_picture_finish));
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });

        // Pictures from every bucket are placed in one flat list, so a position counts across the
        // buckets in the order they come.
        for (ImageBucket bucket : AlbumHelper.getHelper(this).getImagesBucketList(true)) {
            if (bucket.imageList != null) {
                items.addAll(bucket.imageList);
            }
        }
        // Every flag is reset, so no picture starts out picked whatever state the items already
        // carry.
        for (ImageItem item : items) {
            item.setSelected(false);
        }

        GridView grid = (GridView) findViewById(R.id.gv_album);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PickPhotoActivity.this, PreviewImgActivity.class);
                // The preview receives the full list, the tapped position, the limit and the
                // current picks, so it can let the user pick from there.
                intent.putExtra(SysConstant.IMAGE_ITEM_LIST, (Serializable) items);
                intent.putExtra(SysConstant.IMAGE_INDEX, position);
                intent.putExtra(EXTRA_COUNT, maxCount);
                intent.putExtra("selected_map", selectedMap);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        });
        updateDoneText();
    }

    private void toggle(int position) {
        ImageItem item = items.get(position);
        if (!item.isSelected()) {
            Bitmap bitmap = cache.getCacheBitmap(item.getThumbnailPath(), item.getImagePath());
            // Only a picture with a real bitmap can be picked; a null bitmap or the placeholder is
            // refused.
            if (bitmap == null || bitmap == bimap) {
                Toast.makeText(this, "图片不可用", Toast.LENGTH_SHORT).show();
                return;
            }
            // For example, with maxCount 3 and three pictures picked, a fourth is refused with a
            // toast, but unpicking is always allowed.
            if (selectedMap.size() >= maxCount) {
                Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            item.setSelected(true);
            selectedMap.put(position, item);
        } else {
            item.setSelected(false);
            selectedMap.remove(position);
        }
        adapter.notifyDataSetChanged();
        updateDoneText();
    }

    private void updateDoneText() {
        // For example, with maxCount 9 and two pictures picked, the text is the finish string
        // followed by "(2)". Single-pick mode shows no count.
        mTvRight.setText(maxCount <= 1 ? getString(R.string.start_picture_finish)
                : getString(R.string.start_picture_finish) + "(" + selectedMap.size() + ")");
    }

    /**
     * Posts the picked pictures, in the order they were picked, and closes.
     */
    private void done() {
        // With no picks, nothing is posted and no result is set, but the screen still closes.
        if (selectedMap.size() > 0) {
            // The event gets a new list of the map's values, in the map's order.
            EventBus.getDefault().post(new SelectEvent(new ArrayList<ImageItem>(selectedMap.values()), type));
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK && data != null) {
            Map<Integer, ImageItem> map = (Map<Integer, ImageItem>) data.getSerializableExtra("go_back_selected_map");
            if (map != null) {
                // the preview picks on copies of the pictures: take its picks by position
                selectedMap = new LinkedHashMap<Integer, ImageItem>();
                for (int i = 0; i < items.size(); i++) {
                    ImageItem picked = map.get(i);
                    // With maxCount 1, any picture the preview sends back counts as picked even if
                    // its flag is false; for example, if the map holds only position 4, that
                    // picture is picked.
                    boolean selected = picked != null && (picked.isSelected() || maxCount == 1);
                    items.get(i).setSelected(selected);
                    if (selected) {
                        selectedMap.put(i, items.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
                updateDoneText();
            }
            // The preview's finish button completes the pick, after its picks have been applied
            // above.
            if (data.getBooleanExtra("is_click_finish_btn", false)) {
                done();
            }
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.album_pick_photo_item, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.iv_image);
            ImageView select = (ImageView) view.findViewById(R.id.iv_select);
            ImageItem item = items.get(position);
            // The tag is set before the load starts, so a callback whose first parameter no longer
            // matches the tag is ignored.
            image.setTag(item.getImagePath());
            // The old bitmap is cleared, so a recycled cell shows nothing until its own picture
            // loads.
            image.setImageBitmap(null);
            cache.displayBmp(image, item.getThumbnailPath(), item.getImagePath(), new BitmapCache.ImageCallback() {
                @Override
                public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
                    // a recycled cell may show another picture by now
                    if (params.length > 0 && params[0] != null && params[0].equals(imageView.getTag())) {
                        // A load that returns no bitmap shows the placeholder, which toggle then
                        // refuses to pick.
                        imageView.setImageBitmap(bitmap != null ? bitmap : bimap);
                    }
                }
            });
            select.setImageResource(item.isSelected() ? R.drawable.ic_album_img_selected
                    : R.drawable.ic_album_img_select_nor);
            // The listener is set again on every bind, so the mark always toggles the position the
            // cell shows now.
            select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            return view;
        }
    }
}
