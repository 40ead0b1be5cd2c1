/*
 * Tests the post editor CreateNewTopic with its draft box and circle chooser: a post needs both
 * title and content, a draft saved on leaving can be reopened, a missing circle is picked in
 * ChooseCircleActivity, and picked pictures are uploaded before posting. Editors are only built
 * through editor(), which keeps their controllers so tearDown destroys them after each test. The
 * editor's fields are found by position inside the topic_editor fragment. The header's right_area
 * is the control that posts or moves on.
 */
package com.ralvilia.app.community;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.event.SelectEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.topic.ChooseCircleActivity;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.app.ui.topic.TopicDraftBox;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a post: the rich editor (an AppCompat screen), its draft box, and picking its circle. */
@RunWith(RobolectricTestRunner.class)
public class CreateTopicTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
    }

    /**
     * JUnit makes a fresh instance per test, so this list holds only the current test's editors.
     */
    private final List<ActivityController<CreateNewTopic>> opened = new ArrayList<>();

    /** Editors live on the app-wide event bus until destroyed, so each test closes its own. */
    @After
    public void tearDown() {
        for (ActivityController<CreateNewTopic> c : opened) {
            // A live editor from an earlier test would also receive the SelectEvent posted in
            // picturesUploadedIntoThePost.
            c.pause().stop().destroy();
        }
    }

    CreateNewTopic editor(long circleId) {
        // A circleId of 0 sends the editor's finish step to ChooseCircleActivity instead of
        // posting.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNewTopic.class);
        intent.putExtra("circleId", circleId);
        opened.add(Robolectric.buildActivity(CreateNewTopic.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /** The editor's title and content fields, typed into. */
    static void write(Activity a, String title, String content) {
        // Child 0 is the title and child 1 the content; the editor is a platform fragment, so the
        // platform fragment manager is used.
        ViewGroup fields = (ViewGroup) a.getFragmentManager().findFragmentById(R.id.topic_editor).getView();
        ((EditText) fields.getChildAt(0)).setText(title);
        ((EditText) fields.getChildAt(1)).setText(content);
    }

    private static View finish(Activity a) {
        return a.findViewById(R.id.header).findViewById(R.id.right_area);
    }

    /** From a circle: title and content are both required, then the post goes to that circle. */
    @Test
    public void postToCircle() throws Exception {
        CreateNewTopic a = editor(3);
        // A title with empty content is refused by toast and sends nothing, which is why the reply
        // is stubbed afterwards.
        write(a, "Title", "");
        finish(a).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ApiStub.ok("v3_22/circle/create_circle_topic", "{}");
        write(a, "Title", "Body text");
        finish(a).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/create_circle_topic");
        assertEquals("3", Fx.param(sent, "circle_id"));
        assertEquals("Title", Fx.param(sent, "title"));
        assertEquals("Body text", Fx.param(sent, "content"));
        assertTrue(a.isFinishing());
        // The result intent flags a created post for the caller.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("is_create_topic", false));
    }

    /** Leaving with text saves a draft; the draft box lists it and reopening fills the editor. */
    @Test
    public void draftSavedAndReopened() {
        CreateNewTopic a = editor(3);
        // The one img tag is what the draft box turns into a picture marker and a picture count of
        // 1.
        write(a, "Half done", "some <img src=\"x.png\"> words");
        a.onBackPressed();
        // Back with text asks first; confirming saves the draft and closes the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("已保存到草稿箱", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        CreateNewTopic again = editor(3);
        ViewGroup fields = (ViewGroup) again.getFragmentManager().findFragmentById(R.id.topic_editor).getView();
        // The editor view's last child is its toolbar, whose second child opens the draft box for
        // a result.
        ViewGroup bar = (ViewGroup) fields.getChildAt(fields.getChildCount() - 1);
        bar.getChildAt(1).performClick();
        Intent box = shadowOf(again).getNextStartedActivityForResult().intent;
        TopicDraftBox drafts = Robolectric.buildActivity(TopicDraftBox.class, box).setup().get();
        String shown = Fx.text(drafts);
        assertTrue(shown, shown.contains("Half done") && shown.contains("some [图片] words") && shown.contains("1张图片"));
        Fx.row(Fx.byText(drafts, "Half done")).performClick();
        // Robolectric does not pass results between activities built separately, so the draft
        // box's result code and intent are handed to the editor by hand under the same request
        // intent.
        shadowOf(again).receiveResult(box, shadowOf(drafts).getResultCode(), shadowOf(drafts).getResultIntent());
        assertEquals("Half done", ((EditText) fields.getChildAt(0)).getText().toString());
        // Reopening restores the raw content with its tag, not the marked-up preview shown in the
        // list.
        assertEquals("some <img src=\"x.png\"> words", ((EditText) fields.getChildAt(1)).getText().toString());
    }

    /** Without a circle the editor's next step picks one among the user's circles, which posts it there. */
    @Test
    public void chooseCircleThenPost() {
        CreateNewTopic a = editor(0);
        write(a, "Where", "to post");
        finish(a).performClick();
        Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCircleActivity.class.getName(), choose.getComponent().getClassName());
        // Stubbed before the chooser is built because it loads the user's circles while being set
        // up.
        ApiStub.ok("v3_22/circle/get_my_circles_by_random", "{\"circles\":[" + Fx.circle(3, true, false, "") + ","
                + Fx.circle(4, true, false, "") + "]}");
        ChooseCircleActivity c = Robolectric.buildActivity(ChooseCircleActivity.class, choose).setup().get();
        ApiStub.until(() -> Fx.byText(c, "Circle4") != null);
        ApiStub.ok("v3_22/circle/create_circle_topic", "{}");
        // Tapping the name selects Circle4; the chooser's own right_area then sends the post.
        Fx.byText(c, "Circle4").performClick();
        finish(c).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/create_circle_topic");
        assertEquals("4", Fx.param(sent, "circle_id"));
        assertEquals("Where", Fx.param(sent, "title"));
    }

    /** Picked pictures go into the text and up to the server; the post carries their server addresses. */
    @Test
    public void picturesUploadedIntoThePost() throws Exception {
        CreateNewTopic a = editor(3);
        write(a, "Pics", "look ");
        // A real 40 by 40 PNG file, so the upload has bytes to read.
        File png = new File(a.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem picked = new ImageItem();
        picked.setImagePath(png.getPath());
        ApiStub.ok("v3_22/util/upload_image", "{\"image_u_r_l\":\"http://127.0.0.1:9/img/9.png\"}");
        // The editor takes picked pictures from the default event bus as a SelectEvent of type
        // CreateCircleTopic.
        EventBus.getDefault().post(new SelectEvent(Collections.singletonList(picked), SelectEvent.Type.CreateCircleTopic));
        // Waits for two upload_image requests for the one picture before the post is tried.
        ApiStub.until(() -> ApiStub.requests().stream().filter(r -> r.optString("path").endsWith("upload_image")).count() == 2);
        ApiStub.ok("v3_22/circle/create_circle_topic", "{}");
        // Finish is tapped on every poll until the post request is recorded, so the test does not
        // depend on when the editor accepts it.
        ApiStub.until(() -> {
            if (ApiStub.request("/v3_22/circle/create_circle_topic") == null) {
                finish(a).performClick();
            }
            return ApiStub.request("/v3_22/circle/create_circle_topic") != null;
        });
        String content = Fx.param(ApiStub.awaitRequest("/v3_22/circle/create_circle_topic"), "content");
        // The picture's local path has been replaced by image_u_r_l from the upload reply.
        assertEquals("look <img src=\"http://127.0.0.1:9/img/9.png\">", content);
    }
}
