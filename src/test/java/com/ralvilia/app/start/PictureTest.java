/*
 * Checks the full-screen image viewer, which pages through a list of strings from its Intent and
 * saves the shown image, and the picker's preview, which selects the current image and returns the
 * selection to its caller. Both screens take all their input from Intent extras, and both tests
 * read only views, toasts and the result.
 */
package com.ralvilia.app.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.ui.picture.PreviewImgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen image viewer and the picker's preview. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    @Test
    public void viewerShowsThePageAndSavesItsImage() {
        ArrayList<String> images = new ArrayList<>();
        // The first entry is served by ApiStub, and the second is plain text rather than a URL, so
        // the viewer must handle a list with both kinds.
        images.add("http://" + ApiStub.address() + "/a.png");
        images.add("team code 42");
        // The index is zero-based, so index 1 of two images shows the counter "2/2".
        Intent intent = new Intent().putStringArrayListExtra("images", images).putExtra("index", 1);
        PictureActivity viewer = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        ApiStub.until(() -> true);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_index)).getText().toString());
        // Saving acts on the page shown, and the test expects the success toast.
        viewer.findViewById(R.id.tv_save_img).performClick();
        ApiStub.until(() -> true);
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewSelectsAndReturnsTheChoice() {
        ArrayList<ImageItem> items = new ArrayList<>();
        // Two items are built with an empty selected map and a maximum of 3, so one tap stays
        // under the limit.
        for (int i = 0; i < 2; i++) {
            ImageItem item = new ImageItem();
            item.setImagePath("/storage/emulated/0/DCIM/p" + i + ".jpg");
            items.add(item);
        }
        Intent intent = new Intent().putExtra("image_item_list", (Serializable) items)
                .putExtra("image_index", 0).putExtra("max_count", 3)
                .putExtra("selected_map", new HashMap<Integer, ImageItem>());
        PreviewImgActivity preview = Robolectric.buildActivity(PreviewImgActivity.class, intent).setup().get();
        ApiStub.until(() -> true);
        // Selecting page 0 adds one entry, which the finish button's count shows as 1.
        preview.findViewById(R.id.rl_select).performClick();
        assertEquals("完成(1)", ((TextView) preview.findViewById(R.id.tv_finish)).getText().toString());
        preview.findViewById(R.id.tv_finish).performClick();
        assertTrue(preview.isFinishing());
        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The result carries the finish-button flag and a selected map of exactly one entry, which
        // the caller reads back.
        assertTrue(result.getBooleanExtra("is_click_finish_btn", false));
        assertEquals(1, ((Map<?, ?>) result.getSerializableExtra("go_back_selected_map")).size());
    }
}
