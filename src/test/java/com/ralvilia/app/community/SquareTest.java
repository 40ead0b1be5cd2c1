/*
 * Exercises the square tab of the main screen against stubbed replies: the feed with its banner
 * and today's topic card, the card and the banner both opening the circle detail of circle 3, and
 * the unread-message box opening the message list. The tall screen qualifier gives the scrolling
 * feed room to lay out the views further down, so they exist to be found and clicked. Setup logs
 * in and stores the guide-page flag as already displayed before Main is built.
 */
package com.ralvilia.app.community;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.square.UnreadMsgBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The square tab of the main screen: banners, entries, today's topic cards, the message box. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SquareTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
        new SPreferences(AppContext.getInstance()).updateSp(SPreferences.GUIDE_PAGE_DISPLAYED, true);
    }

    @Test
    public void feedBannerCardsAndMessageBox() {
        // squared_at is set to now in seconds, so the topic counts as today's; it is inserted by
        // rewriting the text "type":0} of the topic object.
        long now = System.currentTimeMillis() / 1000;
        String topic = Fx.topic(11, "today topic").replace("\"type\":0}", "\"type\":0,\"squared_at\":" + now + "}");
        // Banner with action_type 2 naming circle_id 3, and a topic card whose card_detail also
        // names circle 3, so both paths must lead to the same circle.
        ApiStub.ok("v3_22/square/top", "{\"activitys\":[{\"action_type\":2,\"banner_url\":\"\",\"circle_id\":3}],"
                + "\"wish_desc\":\"wishes\",\"lecture_desc\":\"lectures\",\"topics\":[{\"topic\":" + topic
                + ",\"card_detail\":{\"card_id\":1,\"card_name\":\"Runners\",\"circle_id\":3}}]}");
        // The unread count 3 is the text the message box is later found by.
        ApiStub.ok("v3_22/circle/get_unread_count", "{\"unread_count\":3}");
        Main main = Robolectric.buildActivity(Main.class, new Intent()).setup().get();
        ApiStub.until(() -> Fx.text(main).contains("today topic"));
        String shown = Fx.text(main);
        // The whole shown text is the failure message, so a failed check prints what was on
        // screen.
        assertTrue(shown, shown.contains("今日青年精选") && shown.contains("Runners"));

        Fx.byText(main, "Runners").performClick();
        Intent circle = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleDetail.class.getName(), circle.getComponent().getClassName());
        assertEquals(3L, circle.getLongExtra("circleId", 0));
        // The card passes filter_type 1 along with the circle id; the banner path below is checked
        // only for the id.
        assertEquals(1, circle.getIntExtra("filter_type", -1));

        // the banner: its picture opens the circle it names
        ApiStub.until(() -> main.getSupportFragmentManager().findFragmentByTag("square_scroll_pictures_fragment_tag") != null);
        // The pictures fragment is looked up by this tag once the wait above has seen it added.
        ViewPager pictures = (ViewPager) main.getSupportFragmentManager()
                .findFragmentByTag("square_scroll_pictures_fragment_tag").getView().findViewById(R.id.pictures);
        // Pager pages are added after the fragment appears; clicking child 0 before that would hit
        // null.
        ApiStub.until(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleDetail.class.getName(), banner.getComponent().getClassName());
        assertEquals(3L, banner.getLongExtra("circleId", 0));

        // The box is found by its count text; the click goes to that view's parent, the box
        // itself.
        ApiStub.until(() -> Fx.byText(main, "3") != null);
        View box = Fx.byText(main, "3");
        // Stubbed before the click, though only the UnreadMsgBox built from the captured intent
        // sends this request.
        ApiStub.ok("v3_22/square/get_and_delete_messages", "{\"messages\":[{\"message_id\":1,\"discuss_id\":5,"
                + "\"user_id\":2,\"created_at\":1500000000,\"user_name\":\"Ann\",\"content\":\"nice one\"}]}");
        ((View) box.getParent()).performClick();
        Intent msgs = shadowOf(main).getNextStartedActivity();
        assertEquals(UnreadMsgBox.class.getName(), msgs.getComponent().getClassName());
        // Robolectric only records started intents, so the message box is built from the captured
        // one.
        UnreadMsgBox b = Robolectric.buildActivity(UnreadMsgBox.class, msgs).setup().get();
        ApiStub.until(() -> Fx.text(b).contains("nice one"));
        assertTrue(Fx.text(b).contains("Ann"));
    }
}
