/*
 * Exercises polls inside circle posts: validating and sending the vote form, voting on a poll
 * carried by a post's comment and checking the shares shown afterwards, and picking another post
 * to recommend into a thread. Comment fixtures come from PostDetailTest.comment and poll objects
 * from vote, and every screen is built from an explicit intent carrying topic id 11. Each test
 * registers its ApiStub reply before the click that sends the request, then checks the recorded
 * parameters and, for the form screens, that the activity ends with RESULT_OK.
 */
package com.ralvilia.app.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.CreateVote;
import com.ralvilia.app.ui.topic.TopicSearch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Polls in a post: creating one and voting in it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class VoteTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
    }

    /**
     * row is a view id of a form row, not an index; each row holds a text field with id
     * ed_content, which this fills.
     */
    private static void type(Activity a, int row, String text) {
        ((EditText) a.findViewById(row).findViewById(R.id.ed_content)).setText(text);
    }

    /** The form as the post's input bar opens it: title and two options are required. */
    @Test
    public void createVoteChecksItsFields() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateVote.class);
        intent.putExtra("topicId", 11L);
        // The topic vote type, with topicId 11, opens the form variant tied to a post.
        intent.putExtra("vote_type", CreateVote.VOTE_TYPE_TOPIC);
        CreateVote a = Robolectric.buildActivity(CreateVote.class, intent).setup().get();
        View publish = a.findViewById(R.id.header).findViewById(R.id.right_area);
        type(a, R.id.option1, "A");
        type(a, R.id.option2, "B");
        // Two options but no title: only the title toast is expected.
        publish.performClick();
        assertEquals("主题不能为空哦~", ShadowToast.getTextOfLatestToast());
        type(a, R.id.title_item, "Lunch?");
        // A lone space counts as empty, leaving one real option and failing the two-option rule.
        type(a, R.id.option2, " ");
        publish.performClick();
        assertEquals("至少填写两个选项~", ShadowToast.getTextOfLatestToast());
        // Neither refused publish may have reached the server.
        assertNull(ApiStub.request("/v3_22/circle/create_vote"));

        // Adds a third row; with option2 blank, only the non-blank options are sent, in row order,
        // A then C.
        Fx.byText(a, "添加选项").performClick();
        type(a, R.id.option3, "C");
        ApiStub.ok("v3_22/circle/create_vote", "{\"comment\":" + PostDetailTest.comment(9, 7, "", 6) + "}");
        publish.performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/create_vote");
        assertEquals("Lunch?", Fx.param(sent, "title"));
        // Both sides are reparsed so spacing in the sent array doesn't affect the comparison.
        assertEquals(new JSONArray("[\"A\",\"C\"]").toString(), new JSONArray(Fx.param(sent, "options")).toString());
        // A successful create finishes the form with RESULT_OK for the screen that opened it.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * Builds poll 31 with one option per count, named opt0, opt1 and so on, whose option_index is
     * its position. voted true writes voted 1 and option_index 2, false writes 0 and -1. Example:
     * vote(true, 1, 1, 1) gives three options with one vote each and option 2 chosen.
     */
    private static String vote(boolean voted, int... counts) {
        StringBuilder options = new StringBuilder();
        for (int i = 0; i < counts.length; i++) {
            options.append(i == 0 ? "" : ",").append("{\"content\":\"opt").append(i).append("\",\"option_count\":")
                    .append(counts[i]).append(",\"option_index\":").append(i).append("}");
        }
        return "{\"vote_id\":31,\"title\":\"Lunch?\",\"options\":[" + options + "],\"active\":1,\"voted\":"
                + (voted ? 1 : 0) + ",\"option_index\":" + (voted ? 2 : -1) + "}";
    }

    /** Voting shows each option's share: every one but the last rounded down, the last the rest. */
    @Test
    public void voteShowsShares() {
        // The poll is appended to the comment by replacing the comment's final closing brace, and
        // the comments array joins the topic after its type field with praised_at 0.
        String topic = Fx.topic(11, "post body").replace("\"type\":0}", "\"type\":0,\"praised_at\":0,\"comments\":["
                + PostDetailTest.comment(9, 2, "", 6).replaceAll("}$", ",\"vote\":" + vote(false, 0, 0, 0) + "}") + "]}");
        ApiStub.ok("v3_22/circle/get_circle_topic", "{\"topic\":" + topic + ",\"timestamp\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirclePostDetail.class);
        intent.putExtra(CirclePostDetail.INTENT_ARG_KEY_TOPIC_ID, 11L);
        CirclePostDetail a = Robolectric.buildActivity(CirclePostDetail.class, intent).setup().get();
        // Waits until option text shows, meaning the post and its poll comment are bound.
        ApiStub.until(() -> Fx.byText(a, "opt2") != null);

        // The vote reply reports one vote per option; the click below goes two levels above the
        // option text, to the option's row.
        ApiStub.ok("v3_22/square/vote", "{\"vote\":" + vote(true, 1, 1, 1) + "}");
        ((View) Fx.byText(a, "opt2").getParent().getParent()).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/square/vote");
        assertEquals("2", Fx.param(sent, "option_index"));
        // With 1 of 3 votes each, 100/3 rounds down to 33 for opt0 and opt1, and the last gets the
        // rest, 100 - 66 = 34.
        ApiStub.until(() -> Fx.byText(a, "34%") != null);
        String shown = Fx.text(a);
        assertTrue(shown, shown.contains("opt0|33%") && shown.contains("opt1|33%") && shown.contains("opt2|34%"));
    }

    /** Recommending another post into the thread: one must be picked, and not the thread's own. */
    @Test
    public void recommendAnotherPost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicSearch.class);
        // RECOMMEND_TO_TOPIC turns the search screen into a picker; the topic id extra is the
        // thread recommended into, 11 here.
        intent.putExtra("recommend_topic_type", TopicSearch.RECOMMEND_TO_TOPIC);
        intent.putExtra(CirclePostDetail.INTENT_ARG_KEY_TOPIC_ID, 11L);
        TopicSearch a = Robolectric.buildActivity(TopicSearch.class, intent).setup().get();
        // Results include the thread itself, topic 11, so the test can try recommending it.
        ApiStub.ok("v3_22/circle/search_by_keywords", "{\"topics\":[" + Fx.topic(11, "this thread") + ","
                + Fx.topic(12, "other post") + "]}");
        EditText box = (EditText) a.findViewById(R.id.ed_keyword);
        box.setText("post");
        // The search runs on the keyboard's search action, not on a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ApiStub.until(() -> Fx.byText(a, "other post") != null);

        View publish = a.findViewById(R.id.header).findViewById(R.id.right_area);
        // Publishing with nothing picked only toasts.
        publish.performClick();
        assertEquals("请选择一个帖子吧~", ShadowToast.getTextOfLatestToast());
        // Picking the thread's own post is refused on publish.
        Fx.row(Fx.byText(a, "this thread")).performClick();
        publish.performClick();
        assertEquals("不能推荐当前帖子哟~", ShadowToast.getTextOfLatestToast());

        ApiStub.ok("v3_22/circle/recommend_topic", "{\"comment\":" + PostDetailTest.comment(10, 7, "", 9) + "}");
        Fx.row(Fx.byText(a, "other post")).performClick();
        publish.performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/circle/recommend_topic");
        // The thread and the picked post go as separate parameters, 11 and 12.
        assertEquals("11", Fx.param(sent, "topic_id"));
        assertEquals("12", Fx.param(sent, "recommend_topic_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

}
