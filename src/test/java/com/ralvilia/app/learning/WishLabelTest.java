/*
 * Walks the wish-label flows across activities: WishLabel in its create, rename and hot-label
 * modes, CreateWish with RecommendWish, MyWishLabelDetail and WishTeam. Robolectric only records
 * started activities, so each test builds the next activity from the recorded intent. It hands
 * results back with receiveResult, standing in for the return trip. setUp stubs the label list
 * with Travel (5) and Study (6); the create and move flows pick from these two. Requests are
 * checked through ApiStub.awaitRequest and Fixture.sent, whose fields and query values come back
 * as strings.
 */
package com.ralvilia.app.learning;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.wish.CreateWish;
import com.ralvilia.app.ui.wish.MyWishLabelDetail;
import com.ralvilia.app.ui.wish.RecommendWish;
import com.ralvilia.app.ui.wish.WishLabel;
import com.ralvilia.app.ui.wish.WishTeam;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.wish.GetWishLabelDetailMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WishLabelTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test and leaves it signed in, with the two-label list stubbed and
        // nothing recorded yet.
        ApiStub.clear();
        Fixture.login(0);
        ApiStub.ok("v3_22/wish/get_wish_labels", new JSONObject().put("labels", new JSONArray()
                .put(label(5, "Travel")).put(label(6, "Study"))).toString());
    }

    /**
     * The wish count, banner, is_mine and unread flags are the same for every label; only the id
     * and the title change.
     */
    private static JSONObject label(long id, String title) throws Exception {
        return new JSONObject().put("label_id", id).put("title", title).put("banner_url", "b")
                .put("wish_count", 2).put("is_mine", false).put("has_unread_msg", false);
    }

    /**
     * Builds the intent that starts WishLabel directly in a given mode, with the old label id and
     * title it may prefill.
     */
    private static Intent labelIntent(int action, long oldId, String oldTitle) {
        return new Intent(RuntimeEnvironment.getApplication(), WishLabel.class)
                .putExtra(WishLabel.INTENT_ARG_KEY_ACTION_TYPE, action)
                .putExtra(WishLabel.INTENT_ARG_KEY_OLD_WISH_LABEL_ID, oldId)
                .putExtra(WishLabel.INTENT_ARG_KEY_OLD_WISH_LABEL_TITLE, oldTitle);
    }

    /** From the tab: a new label is made, a recommended group picked, the time chosen and the wish sent. */
    @Test
    public void createLabelAndWishInAGroup() throws Exception {
        // Opens Main on its wish tab; create_btn there starts WishLabel for a result.
        Main main = Fixture.main("wish");
        main.findViewById(R.id.create_btn).performClick();
        ShadowActivity.IntentForResult toLabel = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WishLabel.class.getName(), toLabel.intent.getComponent().getClassName());

        WishLabel labels = Robolectric.buildActivity(WishLabel.class, toLabel.intent).setup().get();
        ApiStub.awaitRequest("/v3_22/wish/get_wish_labels");
        ((EditText) labels.findViewById(R.id.keywords)).setText("Piano");
        ApiStub.ok("v3_22/wish/create_wish_label", "{\"label\":" + label(9, "Piano") + "}");
        labels.findViewById(R.id.right_area).performClick();
        assertEquals("Piano", ApiStub.awaitRequest("/v3_22/wish/create_wish_label").getJSONObject("fields").getString("title"));
        // Once the label exists, WishLabel starts CreateWish for a result, with the new label 9 in
        // its intent.
        ShadowActivity.IntentForResult toCreate = shadowOf(labels).getNextStartedActivityForResult();
        assertEquals(CreateWish.class.getName(), toCreate.intent.getComponent().getClassName());

        // One recommended group, 33, under label 9. Its content is what the pool pick copies into
        // the wish text.
        ApiStub.ok("v3_22/wish/get_recommend_wish_groups", new JSONObject().put("wish_groups", new JSONArray()
                .put(new JSONObject().put("wish_group_id", 33).put("content", "Play a song").put("wish_label_id", 9)
                        .put("wish_label_title", "Piano").put("wish_count", 12).put("is_hot", true))).toString());
        CreateWish create = Robolectric.buildActivity(CreateWish.class, toCreate.intent).setup().get();
        ApiStub.awaitRequest("/v3_22/wish/get_recommend_wish_groups");
        // The pond button starts RecommendWish for a result; picking a group finishes it with that
        // group in its result intent.
        create.findViewById(R.id.iv_wish_pond).performClick();
        ShadowActivity.IntentForResult toPool = shadowOf(create).getNextStartedActivityForResult();
        RecommendWish pool = Robolectric.buildActivity(RecommendWish.class, toPool.intent).setup().get();
        Fixture.clickText(pool.getWindow().getDecorView(), "Play a song");
        assertTrue(pool.isFinishing());
        // Delivering the pool's result to CreateWish fills the content field with the picked
        // group's text.
        shadowOf(create).receiveResult(toPool.intent, Activity.RESULT_OK, shadowOf(pool).getResultIntent());
        assertEquals("Play a song", ((EditText) create.findViewById(R.id.ed_content)).getText().toString());

        create.findViewById(R.id.iv_time_picker).performClick();
        ((ViewGroup) create.findViewById(R.id.ll_menu_container)).getChildAt(2).performClick();
        ApiStub.ok("v3_22/wish/create_or_update_wish_detail", "{}");
        create.findViewById(R.id.right_area).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/wish/create_or_update_wish_detail").getJSONObject("fields");
        // Label 9 comes from the created label, group 33 and the content from the pool pick, all
        // sent as strings.
        assertEquals("9", sent.getString("wish_label_id"));
        assertEquals("33", sent.getString("wish_group_id"));
        assertEquals("Play a song", sent.getString("content"));
        assertEquals("3", sent.getString("wish_time"));
        // After the save, CreateWish starts MyWishLabelDetail and finishes itself.
        assertEquals(MyWishLabelDetail.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        assertTrue(create.isFinishing());
    }

    /** A wish must have content: an empty one is refused without a request. */
    @Test
    public void emptyWishIsNotSent() {
        // CreateWish is started straight from an intent carrying the label extras, skipping the
        // label picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateWish.class)
                .putExtra("wish_label_id", 9L).putExtra("wish_label_title", "Piano");
        CreateWish create = Robolectric.buildActivity(CreateWish.class, intent).setup().get();
        ((EditText) create.findViewById(R.id.ed_content)).setText("   ");
        create.findViewById(R.id.right_area).performClick();
        assertEquals("心愿内容不能为空哦~", ShadowToast.getTextOfLatestToast());
        assertNull(ApiStub.request("/v3_22/wish/create_or_update_wish_detail"));
        assertTrue(!create.isFinishing());
    }

    /** Moving the wishes of a label to another: the change is sent and the label page follows to the new label. */
    @Test
    public void moveLabel() throws Exception {
        // Starts from a generated sample detail reply and changes only its label to Study (6),
        // matching a stubbed label.
        JSONObject detail = Fixture.json(GetWishLabelDetailMessage.class);
        detail.getJSONObject("wish_label").put("label_id", 6).put("title", "Study");
        ApiStub.ok("v3_22/wish/get_wish_label_detail", detail.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWishLabelDetail.class).putExtra("wish_label_id", 6L);
        MyWishLabelDetail page = Robolectric.buildActivity(MyWishLabelDetail.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/wish/get_wish_label_detail");
        ApiStub.until(() -> Fixture.find(page.getWindow().getDecorView(), "Study") != null);
        // Clicking the label title starts WishLabel for a result in rename mode.
        Fixture.clickText(page.getWindow().getDecorView(), "Study");
        ShadowActivity.IntentForResult toLabel = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(WishLabel.ACTION_TYPE_RENAME_LABEL, toLabel.intent.getIntExtra(WishLabel.INTENT_ARG_KEY_ACTION_TYPE, 0));

        WishLabel labels = Robolectric.buildActivity(WishLabel.class, toLabel.intent).setup().get();
        ApiStub.awaitRequest("/v3_22/wish/get_wish_labels");
        // In rename mode the keyword box is prefilled with the old title from the intent.
        assertEquals("Study", ((EditText) labels.findViewById(R.id.keywords)).getText().toString());
        ApiStub.ok("v3_22/wish/change_wish_label", "{}");
        // Labels show as "#title#". Clicking Travel moves the wishes from 6 to 5 rather than
        // renaming.
        Fixture.clickText(labels.getWindow().getDecorView(), "#Travel#");
        JSONObject sent = ApiStub.awaitRequest("/v3_22/wish/change_wish_label").getJSONObject("fields");
        assertEquals("6", sent.getString("current_wish_label_id"));
        assertEquals("5", sent.getString("wish_label_id"));
        assertTrue(labels.isFinishing());

        // Clears the recorded requests so the assertion below sees only the reload that follows
        // the result.
        ApiStub.clear();
        ApiStub.ok("v3_22/wish/get_wish_label_detail", detail.toString());
        shadowOf(page).receiveResult(toLabel.intent, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        // The result intent carries the new label id, so the detail page reloads label 5, not 6.
        assertEquals("5", Fixture.sent("/v3_22/wish/get_wish_label_detail", "wish_label_id"));
    }

    /** A new keyword sent while the search for the last one is pending is searched too. */
    @Test
    public void newKeywordWhileSearching() throws Exception {
        // CREATE_WISH mode with no old label, so the keyword box starts empty.
        WishLabel labels = Robolectric.buildActivity(WishLabel.class, labelIntent(WishLabel.ACTION_TYPE_CREATE_WISH, 0, "")).setup().get();
        ApiStub.awaitRequest("/v3_22/wish/get_wish_labels");
        EditText keywords = (EditText) labels.findViewById(R.id.keywords);
        keywords.setText("Piano");
        // The first search is sent and the second keyword follows at once, before any reply
        // arrives.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        keywords.setText("Guitar");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Passes only once some recorded request has Guitar as its keywords query value, so a
        // keyword typed while a search is pending must not be dropped.
        ApiStub.until(() -> ApiStub.requests().stream().anyMatch(r -> r.optJSONObject("query") != null
                && "Guitar".equals(r.optJSONObject("query").optString("keywords"))));
    }

    /** Hot labels open the wall of the label chosen. */
    @Test
    public void hotLabels() throws Exception {
        ApiStub.ok("v3_22/wish/get_hot_labels", new JSONObject().put("hot_labels", new JSONArray().put(label(5, "Travel"))).toString());
        // In hot-label mode the page loads get_hot_labels and hides its search bar.
        WishLabel labels = Robolectric.buildActivity(WishLabel.class, labelIntent(WishLabel.ACTION_TYPE_VIEW_HOT_WISH_LABEL, 0, "")).setup().get();
        ApiStub.awaitRequest("/v3_22/wish/get_hot_labels");
        assertEquals(View.GONE, labels.findViewById(R.id.search_bar).getVisibility());
        Fixture.clickText(labels.getWindow().getDecorView(), "#Travel#");
        Intent wall = shadowOf(labels).getNextStartedActivity();
        // The label's wall opens in NPFragmentActivity, with the chosen label id 5 as a long
        // extra.
        assertEquals(NPFragmentActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals(5L, wall.getLongExtra("wish_label_id", 0));
    }

    /** The people of a wish group, each leading to their post. */
    @Test
    public void wishTeam() throws Exception {
        // One member, who is not the creator and has topic 71; the sample user is renamed so the
        // row can be found by text.
        JSONObject user = new JSONObject().put("user", Fixture.json(CommonUserInfo.class).put("user_name", "Lee"))
                .put("is_creator", false).put("has_topic", true).put("is_completed", false).put("topic_id", 71);
        ApiStub.ok("v3_22/wish/get_users_by_wish_group", new JSONObject().put("wish_users", new JSONArray().put(user)).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishTeam.class).putExtra("wish_group_id", 33L);
        WishTeam team = Robolectric.buildActivity(WishTeam.class, intent).setup().get();
        // The group id given as a long extra is sent as the string "33" as soon as the page is set
        // up.
        assertEquals("33", Fixture.sent("/v3_22/wish/get_users_by_wish_group", "wish_group_id"));
        ApiStub.until(() -> Fixture.find(team.getWindow().getDecorView(), "Lee") != null);
        // The row's favorite_button leads to the member's post page, CirclePostDetail.
        team.findViewById(R.id.favorite_button).performClick();
        Intent post = shadowOf(team).getNextStartedActivity();
        assertEquals(CirclePostDetail.class.getName(), post.getComponent().getClassName());
    }
}
