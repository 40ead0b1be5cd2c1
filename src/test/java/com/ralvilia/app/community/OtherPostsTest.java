/*
 * Tests two post forms, an article recommended into a circle and a task write-up, then a camera
 * photo taken across activity recreation on both. Each form is publish-clicked with one more field
 * filled each time, and the latest toast shows which required field is checked next. A picture
 * then arrives as a SelectEvent on the default EventBus via pick, before the post is sent to
 * create_circle_topic. upload_image is answered in setUp with an image URL that the article test
 * finds inside its article parameter. controller holds whichever activity a test built last, and
 * every test must set it because tearDown pauses, stops and destroys it.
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
import com.ralvilia.app.ui.circle.CreateCircleTopic;
import com.ralvilia.app.ui.taskmap.CreateTaskTopic;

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
import java.util.Collections;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other post forms: an article recommended into a circle, and a task's write-up. */
@RunWith(RobolectricTestRunner.class)
public class OtherPostsTest {

    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
        // The article assertion below expects this exact URL inside the posted article.
        ApiStub.ok("v3_22/util/upload_image", "{\"image_u_r_l\":\"http://127.0.0.1:9/img/5.png\"}");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Writes a 40x40 PNG to the cache as a.png, replacing any earlier one. It posts a SelectEvent
     * holding that single ImageItem, and type names the form kind it is meant for.
     */
    static void pick(Activity a, SelectEvent.Type type) throws Exception {
        File png = new File(a.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem picked = new ImageItem();
        picked.setImagePath(png.getPath());
        EventBus.getDefault().post(new SelectEvent(Collections.singletonList(picked), type));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** An article (the circle page's long press): reason, title, link and picture are each required. */
    @Test
    public void articleIntoCircle() throws Exception {
        // is_create_long_topic selects the article form, and circleId 3 must come back as
        // circle_id "3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCircleTopic.class);
        intent.putExtra("circleId", 3L);
        intent.putExtra("is_create_long_topic", true);
        controller = Robolectric.buildActivity(CreateCircleTopic.class, intent).setup();
        CreateCircleTopic a = (CreateCircleTopic) controller.get();
        // The publish control is right_area inside the header view.
        android.view.View publish = a.findViewById(R.id.header).findViewById(R.id.right_area);
        publish.performClick();
        // The checks run in this order: the reason first, then, with reason and title typed, the
        // link, then the picture.
        assertEquals("请写下你推荐该文章的理由或感受吧~", ShadowToast.getTextOfLatestToast());
        type(a, R.id.content_edit, "worth reading");
        type(a, R.id.long_text_title, "An article");
        publish.performClick();
        assertEquals("长文章链接不能为空哦~", ShadowToast.getTextOfLatestToast());
        type(a, R.id.long_text_url, "http://127.0.0.1:9/a");
        publish.performClick();
        assertEquals("长文章插图不能为空哦~", ShadowToast.getTextOfLatestToast());

        // After the picture the post goes out with type "2", and its article holds both the link
        // and the uploaded image URL.
        pick(a, SelectEvent.Type.CreateCircleTopic);
        ApiStub.ok("v3_22/circle/create_circle_topic", "{}");
        publish.performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/create_circle_topic");
        assertEquals("3", Fx.param(sent, "circle_id"));
        assertEquals("2", Fx.param(sent, "type"));
        String article = Fx.param(sent, "article");
        assertTrue(article, article.contains("http://127.0.0.1:9/a") && article.contains("http://127.0.0.1:9/img/5.png"));
    }

    /** A task's write-up needs content and a picture, and goes to one of the user's circles. */
    @Test
    public void taskWriteUp() throws Exception {
        // The form loads the user's circles, and the test waits for "Circle3" before typing. The
        // post must go to circle_id "3".
        ApiStub.ok("v3_22/circle/get_my_circles_by_random", "{\"circles\":[" + Fx.circle(3, true, false, "") + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateTaskTopic.class);
        intent.putExtra("task_id", 61L);
        controller = Robolectric.buildActivity(CreateTaskTopic.class, intent).setup();
        CreateTaskTopic a = (CreateTaskTopic) controller.get();
        ApiStub.until(() -> Fx.byText(a, "Circle3") != null);
        android.view.View publish = Fx.byText(a, "发布");
        type(a, R.id.title_edit, "Ran it");
        publish.performClick();
        // A title alone is not enough: the content toast comes first, then the picture toast once
        // content is typed.
        assertEquals("跟大家分享一下心得体会吧~", ShadowToast.getTextOfLatestToast());
        type(a, R.id.content_edit, "5 km done");
        publish.performClick();
        assertEquals("至少选择一张图片哟~", ShadowToast.getTextOfLatestToast());

        pick(a, SelectEvent.Type.CreateTaskTopic);
        ApiStub.ok("v3_22/circle/create_circle_topic", "{}");
        publish.performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/create_circle_topic");
        assertEquals("3", Fx.param(sent, "circle_id"));
        assertEquals("5 km done", Fx.param(sent, "content"));
    }

    /** A photo taken while the system recreated a post screen still joins its pictures. */
    @Test
    public void photoAfterScreenRecreated() throws Exception {
        // Both forms run through the same helper and must end with 2 grid cells.
        Intent circlePost = new Intent(RuntimeEnvironment.getApplication(), CreateCircleTopic.class);
        circlePost.putExtra("circleId", 3L);
        assertEquals(2, photoAcrossRecreation(CreateCircleTopic.class, circlePost));
        Intent taskWriteUp = new Intent(RuntimeEnvironment.getApplication(), CreateTaskTopic.class);
        taskWriteUp.putExtra("task_id", 61L);
        assertEquals(2, photoAcrossRecreation(CreateTaskTopic.class, taskWriteUp));
    }

    /**
     * The last controller built is stored so tearDown destroys it.
     */
    private int photoAcrossRecreation(Class<? extends Activity> screen, Intent intent) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
        controller = c;
        Activity a = c.get();
        ((GridView) a.findViewById(R.id.images_edit)).getChildAt(0).findViewById(R.id.image_item).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        // The camera Intent's EXTRA_OUTPUT names the file the photo must land in, so a real JPEG
        // is written there before the activity is recreated.
        Uri shot = shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(shot.getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        c.recreate();
        // The result comes with null data after recreation, so the screen can find the photo only
        // from what it kept across recreation. 241 is the request code this result is delivered
        // under.
        shadowOf(c.get()).callOnActivityResult(241, Activity.RESULT_OK, null);
        return ((GridView) c.get().findViewById(R.id.images_edit)).getAdapter().getCount();
    }
}
