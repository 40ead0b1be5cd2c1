/*
 * Drives the teacher page and the teacher discussion list inside NPFragmentActivity against
 * ApiStub: each test sets the answer for an API path with ok(...) before the click, scroll or
 * start that asks for it, then polls the views or the recorded requests with until and
 * awaitRequest. setUp makes user 7 the current user, so the first test sees teacher 8's page as a
 * visitor, and the avatar part later switches both Chat and AppContext to user 8, the page's
 * owner. discussions builds the square/all pages the list tests feed in. rows finds the
 * RecyclerView inside the discuss_list group so tests can scroll it and count its items.
 */
package com.ralvilia.app.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.square.TopicDetail;
import com.ralvilia.common.teacher.TeacherPersonalPageFragment;
import com.ralvilia.common.teacher.TeacherTopicListFragment;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's page and discussion list (common.teacher), hosted by NPFragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPageTest {

    @Before
    public void setUp() {
        // Cleared first so answers and requests left by an earlier test cannot satisfy this test's
        // sent(...) checks or request counts.
        ApiStub.clear();
        // The login is set in two places, Chat.login and AppContext, and the owner part below
        // changes both together.
        Chat.login(7, 0);
        AppContext.getInstance().setLoginUid("7");
    }

    /** A page of count discussions named prefix0, prefix1, ... with ids from first on. */
    static String discussions(long first, int count, String prefix) {
        // Ids run from first to first+count-1 and contents from prefix0 on, all by user 8. For
        // example, discussions(21, 1, "second") gives one message with discuss_id 21 and content
        // "second0", and a count of 0 gives {"messages":[]}, an empty page.
        StringBuilder s = new StringBuilder("{\"messages\":[");
        for (int i = 0; i < count; i++) {
            // The comma goes only before items after the first, which keeps the JSON array valid.
            s.append(i > 0 ? "," : "").append("{\"discuss_id\":").append(first + i).append(",\"user_id\":8,\"hr\":")
                    .append(Chat.hr(8, "Hu")).append(",\"content\":\"").append(prefix).append(i)
                    .append("\",\"praise_count\":0,\"created_at\":1700000000,\"type\":0,\"praises\":[],\"replies\":[],\"images\":[]}");
        }
        // Closes the array and the object opened in the StringBuilder.
        return s.append("]}").toString();
    }

    /** A student follows, unfollows and asks for a torch; the owner uploads a new avatar. */
    @Test
    public void teacherPage() throws Exception {
        // Chat.hr's JSON has its empty extra_info_list replaced, adding send_torch_request false
        // and one extra entry titled "Top HR" that the page must show. The replace only takes
        // effect if that exact text is in Chat.hr's output.
        ApiStub.ok("v3_22/hr/get_by_id", "{\"hr\":" + Chat.hr(8, "Hu").replace("\"extra_info_list\":[]",
                "\"send_torch_request\":false,\"extra_info_list\":[{\"extra_id\":1,\"type\":2,\"title\":\"Top HR\"}]") + "}");
        // The discussion part of the page is answered with an empty list.
        ApiStub.ok("v3_22/square/all", "{\"messages\":[]}");
        // The hr_id extra 8 decides which teacher loads, and it reaches the request as user_id.
        NPFragmentActivity page = Chat.start(Chat.fragment(TeacherPersonalPageFragment.class).putExtra("hr_id", 8L));
        assertEquals("8", Chat.sent("/v3_22/hr/get_by_id", "user_id"));
        // The fan count of 5 is the baseline that the follow and unfollow steps below move.
        ApiStub.until(() -> Chat.text(page, "Hu") != null && Chat.text(page, "Top HR") != null
                && Chat.text(page, "粉丝 5") != null);

        // The follow request must carry hr_id 8. After it, the button reads "已关注" and the count
        // goes from 5 to 6, and a second tap returns both to "关注" and 5.
        ApiStub.ok("v3_11/hr/set_favorite", "{}");
        Chat.text(page, "关注").performClick();
        assertEquals("8", Chat.sent("/v3_11/hr/set_favorite", "hr_id"));
        ApiStub.until(() -> Chat.text(page, "已关注") != null && Chat.text(page, "粉丝 6") != null);
        Chat.text(page, "已关注").performClick();
        ApiStub.until(() -> Chat.text(page, "关注") != null && Chat.text(page, "粉丝 5") != null);

        // The first torch tap sends user_id 8. The second tap must send nothing, so exactly one
        // send_torch_request is counted after a wait that ends at once.
        ApiStub.ok("v3_22/hr/send_torch_request", "{}");
        Chat.text(page, "点亮火炬").performClick();
        assertEquals("8", Chat.sent("/v3_22/hr/send_torch_request", "user_id"));
        Chat.text(page, "点亮火炬").performClick();
        ApiStub.until(() -> true);
        assertEquals(1, ApiStub.requests().stream().filter(r -> r.optString("path").endsWith("send_torch_request")).count());

        // Switches both login records to user 8, the teacher, before building a second page for hr
        // 8, so this page is the owner's own. The controller is kept for the pause and resume
        // around the result.
        Chat.login(8, 1);
        AppContext.getInstance().setLoginUid("8");
        ActivityController<NPFragmentActivity> own = Robolectric.buildActivity(NPFragmentActivity.class,
                Chat.fragment(TeacherPersonalPageFragment.class).putExtra("hr_id", 8L)).setup();
        ApiStub.until(() -> Chat.text(own.get(), "Hu") != null);
        // On the owner's page, tapping the portrait starts a picker, and Chat.next returns that
        // Intent so the result can be matched to it.
        own.get().findViewById(R.id.portrait).performClick();
        ApiStub.until(() -> true);
        Intent picker = Chat.next(own.get());
        // A real 20x20 PNG is written to the cache and copied into the stub's api.data.dir, so the
        // avatar_url answered below points at a file the ImageView can load. Files.copy without
        // options fails if me.png is already there.
        File png = new File(own.get().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.copy(png.toPath(), new File(System.getProperty("api.data.dir"), "me.png").toPath());
        ApiStub.ok("v3_22/hr/update_hr_avatar", "{\"avatar_url\":\"http://" + ApiStub.address() + "/me.png\"}");
        // The picked image comes back as ClipData, not as the Intent's data.
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("image", Uri.fromFile(png)));
        // The result is delivered between pause and resume, the order in which a real returning
        // picker reaches the activity.
        own.pause();
        shadowOf(own.get()).receiveResult(picker, Activity.RESULT_OK, picked);
        own.resume();
        // The upload must put the image under avatar_file in the request's files, and afterwards
        // the portrait must hold a drawable.
        assertTrue(ApiStub.awaitRequest("/v3_22/hr/update_hr_avatar").getJSONObject("files").has("avatar_file"));
        ApiStub.until(() -> ((ImageView) own.get().findViewById(R.id.portrait)).getDrawable() != null);
    }

    /** The teacher's discussions page by page, one opens; with none, the empty row shows. */
    @Test
    public void discussionListPagesAndOpens() {
        // The first page holds 20 items, ids 1 to 20.
        ApiStub.ok("v3_22/square/all", discussions(1, 20, "first"));
        NPFragmentActivity list = Chat.start(Chat.fragment(TeacherTopicListFragment.class).putExtra("hr_id", 108L));
        // The first request asks for page 0, with a filter on field hr_id whose value is "108",
        // sent as a string.
        assertEquals("0", Chat.sent("/v3_22/square/all", "page"));
        assertTrue(Chat.sent("/v3_22/square/all", "params").contains("\"field\":\"hr_id\""));
        assertTrue(Chat.sent("/v3_22/square/all", "params").contains("\"value\":\"108\""));
        ApiStub.until(() -> Chat.text(list, "first0") != null);

        // The second page's answer is set before scrolling. Scrolling to row 19, the last of the
        // 20, must trigger the request for page 1.
        ApiStub.ok("v3_22/square/all", discussions(21, 1, "second"));
        RecyclerView rows = rows(list);
        rows.scrollToPosition(19);
        ApiStub.until(() -> "1".equals(Chat.sent("/v3_22/square/all", "page")));
        // The scroll repeats inside the poll because row 20 exists only after page 1 has arrived.
        ApiStub.until(() -> {
            rows.scrollToPosition(20);
            return Chat.text(list, "second0") != null;
        });
        ((View) Chat.text(list, "second0").getParent()).performClick();
        ApiStub.until(() -> true);
        Intent open = Chat.next(list);
        // Opening the row starts TopicDetail with DiscussId 21L, the id of "second0".
        assertEquals(TopicDetail.class.getName(), open.getComponent().getClassName());
        assertEquals(21L, open.getSerializableExtra("DiscussId"));

        // A zero-count page on a fresh list for hr 109 must show the "暂无动态" row.
        ApiStub.ok("v3_22/square/all", discussions(1, 0, ""));
        NPFragmentActivity none = Chat.start(Chat.fragment(TeacherTopicListFragment.class).putExtra("hr_id", 109L));
        ApiStub.until(() -> Chat.text(none, "暂无动态") != null);
    }

    /** A post appended after the empty row, deleted in its detail page, leaves the list. */
    @Test
    public void deletedPostAfterEmptyRowLeaves() {
        ApiStub.ok("v3_22/square/all", discussions(1, 0, ""));
        // Not yet visible: the list is not laid out, so the empty row cannot ask for the next page
        // before the late page is in place.
        ActivityController<NPFragmentActivity> page = Robolectric.buildActivity(NPFragmentActivity.class,
                Chat.fragment(TeacherTopicListFragment.class).putExtra("hr_id", 109L))
                .create().start().postCreate(null).resume();
        // The activity is kept while the controller is used below to make it visible, pause it and
        // resume it.
        NPFragmentActivity list = page.get();
        // A count of 1 is the empty row alone.
        ApiStub.until(() -> rows(list).getAdapter().getItemCount() == 1);
        // The late page is answered before the list becomes visible and lays out.
        ApiStub.ok("v3_22/square/all", discussions(5, 1, "late"));
        page.visible();
        ApiStub.until(() -> Chat.text(list, "暂无动态") != null);
        // Each late page laid out asks for the next one. The list grows before its adapter is
        // told, so the test scrolls only once a page with nothing in it has ended the appends.
        ApiStub.until(() -> rows(list).getAdapter().getItemCount() >= 2);
        // An empty page ends the appends, and awaiting its request means the list has stopped
        // growing before the test scrolls.
        ApiStub.ok("v3_22/square/all", discussions(1, 0, ""));
        ApiStub.awaitRequest("/v3_22/square/all");
        ApiStub.until(() -> {
            rows(list).scrollToPosition(1);
            return Chat.text(list, "late0") != null;
        });
        // The count is taken after the appends have ended, so shown - 1 is the exact count
        // expected once late0 is removed.
        int shown = rows(list).getAdapter().getItemCount();
        ((View) Chat.text(list, "late0").getParent()).performClick();
        ApiStub.until(() -> true);
        // Only the id is set, 5, matching late0's discuss_id. The result code is CANCELED, yet the
        // deleted flag alone must remove the item.
        DiscussMessage gone = new DiscussMessage();
        gone.setDiscuss_id(5L);
        Intent open = Chat.next(list);
        page.pause();
        shadowOf(list).receiveResult(open, Activity.RESULT_CANCELED,
                new Intent().putExtra("DiscussMessage", gone).putExtra("deleted", true));
        page.resume();
        ApiStub.until(() -> rows(list).getAdapter().getItemCount() == shown - 1);
    }

    /**
     * Returns the first child of the discuss_list group that is a RecyclerView. It is looked up on
     * each call rather than stored.
     */
    private static RecyclerView rows(NPFragmentActivity list) {
        ViewGroup refresh = (ViewGroup) list.findViewById(R.id.discuss_list);
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
    }
}
