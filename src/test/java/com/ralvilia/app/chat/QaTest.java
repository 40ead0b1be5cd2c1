/*
 * Robolectric tests for the Q&A tab inside Main. They cover the sign-in coin dialog, following a
 * teacher from a teacher card, the my-questions page, the my-mentors screen, and the coin check
 * before asking online. qaTab stubs the sign-in, teacher list and my-asks replies, opens Main
 * straight on the disabuse tab, and waits for the two requests sent on opening. The my-asks
 * request is only awaited after the second pager page is selected.
 */
package com.ralvilia.app.chat;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.disabusenew.MyTeacher;
import com.ralvilia.app.ui.disabusenew.ask.AskOnlineActivity;
import com.ralvilia.app.ui.disabusenew.ask.DisabuseExtensionGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QaTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Chat.login(7, 0);
    }

    /**
     * The sign_in reply of today 5 and tomorrow 10 makes Main show the sign-in coin dialog on
     * opening.
     */
    private Main qaTab() {
        ApiStub.ok("v3_22/user/sign_in", "{\"today\":5,\"tomorrow\":10}");
        ApiStub.ok("v3_22/hr/all", "{\"hr\":[" + Chat.hr(21, "Teacher Li") + "]}");
        ApiStub.ok("v3_22/ask/my_asks", "{\"asks\":[" + Chat.ask(31, "How to write a CV?", 1) + "],\"timestamp\":1}");
        // The UI state path main then disabuse opens Main on the Q&A tab instead of its default
        // tab.
        Main main = Chat.start(new Intent(RuntimeEnvironment.getApplication(), Main.class)
                .putExtra(Main.UI_STATE_REQUEST_URL, new String[]{"main", "disabuse"}));
        ApiStub.awaitRequest("/v3_22/user/sign_in");
        ApiStub.awaitRequest("/v3_22/hr/all");
        return main;
    }

    /** The Q&A tab signs in for coins, shows teacher cards (following one), my questions and my mentors. */
    @Test
    public void qaHomeTab() {
        Main main = qaTab();
        assertNotNull(ShadowDialog.getLatestDialog());
        ApiStub.until(() -> Chat.text(main, "Teacher Li") != null);
        ApiStub.ok("v3_22/user/toggle_favorite", "{\"favorite_type\":1}");
        // Climbs from the name's view until it reaches an ancestor holding hr_fans_tag, so the
        // test does not depend on how deep the name sits inside the card.
        View card = (View) Chat.text(main, "Teacher Li").getParent();
        while (card.findViewById(R.id.hr_fans_tag) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.hr_fans_tag).performClick();
        assertEquals("21", Chat.sent("/v3_22/user/toggle_favorite", "user_id"));
        // With the favorite_type 1 reply, the card's fan count shows 6.
        assertEquals("6", ((TextView) card.findViewById(R.id.hr_fans)).getText().toString());
        ((ViewPager) main.findViewById(R.id.sticky_content)).setCurrentItem(1);
        ApiStub.awaitRequest("/v3_22/ask/my_asks");
        ApiStub.until(() -> Chat.text(main, "How to write a CV?") != null);

        Chat.text(main, "我的导师").performClick();
        Intent mine = Chat.next(main);
        assertEquals(MyTeacher.class.getName(), mine.getComponent().getClassName());
        ApiStub.ok("v3_22/hr/favorites", "{\"hr\":[" + Chat.hr(22, "Teacher Wu") + "]}");
        MyTeacher teachers = Chat.start(mine);
        ApiStub.awaitRequest("/v3_22/hr/favorites");
        ApiStub.until(() -> Chat.text(teachers, "Teacher Wu") != null);
    }

    /** The tips guide after the sign-in coins; asking online needs a balance of at least 5; below it, the earn-money notice instead. */
    @Test
    public void coinBalanceCheckedBeforeAsking() {
        Main main = qaTab();
        // The tips guide only starts after the sign-in dialog is dismissed and the main looper has
        // run its pending work.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent guide = Chat.next(main);
        assertEquals(DisabuseExtensionGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertNotNull(Chat.text(Chat.start(guide), DisabuseExtensionGuideActivity.GUIDE_MESSAGE[0][0]));
        // A balance of 4.99 is below the needed 5, so no activity starts and a 余额不足 dialog shows
        // instead.
        ApiStub.ok("v3_22/user/my_money", "{\"all_money\":\"4.99\",\"username\":\"me\",\"avatar_url\":\"\"}");
        main.findViewById(R.id.disabuse_extension).performClick();
        ApiStub.awaitRequest("/v3_22/user/my_money");
        assertNull(Chat.next(main));
        assertNotNull(Chat.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "余额不足"));

        // Clearing drops the first my_money request, so the await below matches only the one sent
        // by the second click.
        ApiStub.clear();
        // A balance of exactly 5 passes the check, which shows the bound is inclusive.
        ApiStub.ok("v3_22/user/my_money", "{\"all_money\":\"5\",\"username\":\"me\",\"avatar_url\":\"\"}");
        main.findViewById(R.id.disabuse_extension).performClick();
        ApiStub.awaitRequest("/v3_22/user/my_money");
        assertEquals(AskOnlineActivity.class.getName(), Chat.next(main).getComponent().getClassName());
    }
}
