/*
 * Tests square discussions on two screens: TopicDetail, which loads discussion 5 and lets the user
 * praise and reply to it, and TopicCreate, which checks for text, keeps nine of ten picked
 * pictures and uploads each before posting. It also checks that a camera photo still joins the
 * grid after the posting screen is recreated. Answers are set with ApiStub.ok before the click
 * that requests them, and request counts in the recorded list prove what was sent only once.
 * controller holds the screen each test built, so tearDown can pause, stop and destroy it, and
 * every test must set it.
 */
package com.ralvilia.app.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.square.TopicCreate;
import com.ralvilia.app.ui.square.TopicDetail;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Square discussions: reading one, praising and replying; posting one with pictures. */
@RunWith(RobolectricTestRunner.class)
public class SquareDiscussTest {

    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * The teacher with hr_id and user_id 4 who wrote discussion 5.
     */
    static final String HR = "{\"hr_id\":4,\"user_id\":4,\"status\":3,\"real_name\":\"Hu\",\"sex\":1,\"email\":\"\",\"phone\":\"\","
            + "\"grade\":1,\"avatar_url\":\"\",\"introduce\":\"\",\"fans_count\":0,\"ask_count\":0,\"high_praise\":0,"
            + "\"job\":\"HR\",\"favorite_count\":0}";

    @Test
    public void readPraiseAndReply() {
        // is_praise 0 leaves the discussion unpraised, so the first tap sends a praise.
        ApiStub.ok("v3_22/square/get_by_id", "{\"message\":{\"discuss_id\":5,\"user_id\":4,\"hr\":" + HR
                + ",\"content\":\"we are hiring\",\"praise_count\":0,\"created_at\":1500000000,\"is_praise\":0,"
                + "\"praises\":[],\"replies\":[],\"images\":[],\"type\":0}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetail.class);
        intent.putExtra("DiscussId", 5L);
        controller = Robolectric.buildActivity(TopicDetail.class, intent).setup();
        TopicDetail a = (TopicDetail) controller.get();
        ApiStub.until(() -> Fx.text(a).contains("we are hiring"));

        ApiStub.ok("v3_22/square/praise", "{}");
        a.findViewById(R.id.praise_icon).performClick();
        assertEquals("5", Fx.param(ApiStub.awaitRequest("/v3_22/square/praise"), "discuss_id"));
        // A second tap must not send again: exactly one square/praise request is counted.
        a.findViewById(R.id.praise_icon).performClick();
        assertEquals(1, ApiStub.requests().stream().filter(r -> r.optString("path").endsWith("/square/praise")).count());

        // An empty reply shows "评论不能为空". The saved reply returned for the typed text must then
        // appear on the page.
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ApiStub.ok("v3_22/square/reply", "{\"saved_reply\":{\"reply_id\":9,\"discuss_id\":5,\"user_id\":7,"
                + "\"content\":\"count me in\",\"createtime\":1500000100}}");
        ((EditText) a.findViewById(R.id.et_chat_text)).setText("count me in");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("count me in", Fx.param(ApiStub.awaitRequest("/v3_22/square/reply"), "content"));
        ApiStub.until(() -> Fx.text(a).contains("count me in"));
    }

    /** Posting: text is required; of ten pictures picked nine are kept, each uploaded before the post. */
    @Test
    public void postWithUpToNinePictures() throws Exception {
        controller = Robolectric.buildActivity(TopicCreate.class).setup();
        TopicCreate a = (TopicCreate) controller.get();
        // Publishing with no text shows "随便说点什么吧" first.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("随便说点什么吧", ShadowToast.getTextOfLatestToast());

        // Ten real 20x20 PNGs, p0 to p9, are delivered in one SelectEvent, and the screen keeps
        // nine of them.
        List<ImageItem> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            File png = new File(a.getCacheDir(), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.setImagePath(png.getPath());
            ten.add(item);
        }
        EventBus.getDefault().post(new SelectEvent(ten, SelectEvent.Type.TopicCreate));
        ((EditText) a.findViewById(R.id.et_topic_post_content)).setText("nine pictures");
        // Each upload gets the same answer, so every kept picture contributes image_cache_id 77.
        ApiStub.ok("v3_22/square/upload_discuss_file", "{\"picture_url\":\"http://127.0.0.1:9/img/d.png\",\"image_cache_id\":77}");
        ApiStub.ok("v3_22/square/create_hr_discuss", "{}");
        a.findViewById(R.id.tv_right).performClick();
        // Awaiting the post and then counting exactly nine uploads shows that the uploads were
        // sent with it. The post carries the content, and 77 appears in its image_cache_ids.
        JSONObject sent = ApiStub.awaitRequest("/v3_22/square/create_hr_discuss");
        assertEquals(9, ApiStub.requests().stream().filter(r -> r.optString("path").endsWith("upload_discuss_file")).count());
        assertEquals("nine pictures", Fx.param(sent, "content"));
        assertTrue(sent.toString(), Fx.param(sent, "image_cache_ids").contains("77"));
    }

    /** A photo taken while the system recreated the posting screen still joins its pictures. */
    @Test
    public void photoAfterScreenRecreated() throws Exception {
        ActivityController<TopicCreate> c = Robolectric.buildActivity(TopicCreate.class).setup();
        controller = c;
        GridView grid = (GridView) c.get().findViewById(R.id.gv_topic_post_photo);
        // On this screen the first cell is clicked through the GridView's item click at position
        // 0, which opens the popup holding btn_photo.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        // The camera Intent's EXTRA_OUTPUT file gets a real JPEG before recreate, so the photo
        // exists when the result arrives.
        Uri shot = shadowOf(c.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(shot.getPath())) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        c.recreate();
        // The result is handed straight to the new activity with code 241 and null data. The grid
        // must then hold 2 cells.
        c.get().onActivityResult(241, Activity.RESULT_OK, null);
        assertEquals(2, ((GridView) c.get().findViewById(R.id.gv_topic_post_photo)).getAdapter().getCount());
    }
}
