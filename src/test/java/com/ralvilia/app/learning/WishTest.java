/*
 * Covers the wish tab of Main: the first-run guide, the wish wall for all labels and for one
 * label, and the user's own labels with completing a wish. setUp stubs the wall reply, with the
 * hot label Travel and one wish, and the my-labels reply, where Travel has unread messages and
 * Study has none. Tests open Main through Fixture.main, follow the started intents into WishGuide,
 * NPFragmentActivity or MyWishLabelDetail, and hand results back with receiveResult. WishLabel
 * here is the generated API model, not the activity of the same name.
 */
package com.ralvilia.app.learning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.wish.MyWishLabelDetail;
import com.ralvilia.app.ui.wish.WishGuide;
import com.ralvilia.generatedAPI.API.model.WishDetail;
import com.ralvilia.generatedAPI.API.model.WishLabel;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WishTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so both wish endpoints answer even when a test only reaches one
        // of them.
        ApiStub.clear();
        Fixture.login(0);
        JSONObject wish = Fixture.json(WishDetail.class).put("content", "See the sea");
        ApiStub.ok("v3_22/wish/get_all_wishes", new JSONObject()
                .put("hot_labels", new JSONArray().put(label(5, "Travel", false)))
                .put("wish_details", new JSONArray().put(wish)).toString());
        ApiStub.ok("v3_22/wish/get_my_wish_labels", new JSONObject().put("wish_labels", new JSONArray()
                .put(label(5, "Travel", true)).put(label(6, "Study", false))).toString());
    }

    /**
     * Starts from a generated sample WishLabel model and sets only id, title and the unread flag.
     */
    private static JSONObject label(long id, String title, boolean unread) throws Exception {
        return Fixture.json(WishLabel.class).put("label_id", id).put("title", title).put("has_unread_msg", unread);
    }

    /** The first time, the wish tab offers its guide; going through the five pages hides it for good. */
    @Test
    public void firstRunGuide() throws Exception {
        // Resets the stored flag, so the guide layer shows whatever earlier tests left in
        // preferences.
        new SPreferences(RuntimeEnvironment.getApplication()).updateSp("sp_wish_guide_shown_flag", false);
        Main main = Fixture.main("wish");
        View guideLayer = main.findViewById(R.id.rl_start_guide_container);
        assertEquals(View.VISIBLE, guideLayer.getVisibility());
        main.findViewById(R.id.iv_start_btn).performClick();
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WishGuide.class.getName(), start.intent.getComponent().getClassName());

        WishGuide guide = Robolectric.buildActivity(WishGuide.class, start.intent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // The guide has five pages; each page's button moves the pager one page on, and the last
        // one finishes the guide.
        for (int i = 0; i < 5; i++) {
            assertEquals(i, pager.getCurrentItem());
            pages.getItem(i).getView().findViewById(R.id.iv_btn).performClick();
            // The page change is posted to the main looper, so it is run before the next page's
            // current-item check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());

        // Main only hides the layer and stores the flag once it receives the guide's RESULT_OK.
        shadowOf(main).receiveResult(start.intent, Activity.RESULT_OK, shadowOf(guide).getResultIntent());
        assertEquals(View.GONE, guideLayer.getVisibility());
        assertTrue(new SPreferences(main).getSp().getBoolean("sp_wish_guide_shown_flag", false));
    }

    /** The wish wall shows all wishes with the hot labels; a label opens the wall of that label. */
    @Test
    public void wishWallAllAndByLabel() throws Exception {
        Main main = Fixture.main("wish");
        ApiStub.awaitRequest("/v3_22/wish/get_all_wishes");
        // The first wall load asks for all wishes, so it sends no wish_label_id.
        assertEquals(null, Fixture.sent("/v3_22/wish/get_all_wishes", "wish_label_id"));
        ApiStub.until(() -> Fixture.find(main.getWindow().getDecorView(), "#Travel#") != null);
        Fixture.clickText(main.getWindow().getDecorView(), "#Travel#");
        Intent byLabel = shadowOf(main).getNextStartedActivity();
        assertEquals(NPFragmentActivity.class.getName(), byLabel.getComponent().getClassName());

        // Clears the wall reply and the first request, so the label wall's request can be checked
        // by itself, answered with an empty list.
        ApiStub.clear();
        ApiStub.ok("v3_22/wish/get_all_wishes", "{\"hot_labels\":[],\"wish_details\":[]}");
        NPFragmentActivity wall = Robolectric.buildActivity(NPFragmentActivity.class, byLabel).setup().get();
        // Travel's id 5 reaches the new wall through the intent and is sent as "5".
        assertEquals("5", Fixture.sent("/v3_22/wish/get_all_wishes", "wish_label_id"));
        // An empty wish list makes the wall show its empty-state prompt, while the label title
        // still appears.
        ApiStub.until(() -> Fixture.find(wall.getWindow().getDecorView(), "快来发布第一条心愿吧！") != null);
        assertTrue(Fixture.find(wall.getWindow().getDecorView(), "Travel") != null);
    }

    /** My labels mark the tab with their unread count; under a label a wish is completed. */
    @Test
    public void myLabelsAndCompleteAWish() throws Exception {
        Main main = Fixture.main("wish");
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Page 1 is the my-labels list; switching to it without animation triggers
        // get_my_wish_labels.
        pager.setCurrentItem(1, false);
        ApiStub.awaitRequest("/v3_22/wish/get_my_wish_labels");
        // Travel has unread messages, so the tab's dot shows once the labels arrive.
        ApiStub.until(() -> main.findViewById(R.id.main_tab_wish_dot).getVisibility() == View.VISIBLE);
        Fixture.clickText(main.getWindow().getDecorView(), "Study");
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWishLabelDetail.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(6L, detailIntent.getLongExtra("wish_label_id", 0));

        JSONObject detail = Fixture.json(GetWishLabelDetailMessage.class);
        // The first wish of the sample reply becomes id 77 with status 0, and its complete button
        // is pressed below.
        detail.getJSONArray("wish_list").getJSONObject(0).put("wish_detail_id", 77).put("content", "Pass exams").put("status", 0);
        ApiStub.ok("v3_22/wish/get_wish_label_detail", detail.toString());
        ApiStub.ok("v3_22/wish/complete_user_wish", "{}");
        MyWishLabelDetail page = Robolectric.buildActivity(MyWishLabelDetail.class, detailIntent).setup().get();
        ApiStub.awaitRequest("/v3_22/wish/get_wish_label_detail");
        ApiStub.until(() -> Fixture.find(page.getWindow().getDecorView(), "Pass exams") != null);
        // Completing asks for confirmation in a dialog first; only its confirm button sends the
        // request, with id 77.
        page.findViewById(R.id.iv_complete_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        assertEquals("77", ApiStub.awaitRequest("/v3_22/wish/complete_user_wish").getJSONObject("fields").getString("wish_detail_id"));
    }
}
