/*
 * Checks Main's tab host: each tab button shows its own fragment, a reselect keeps it, the wish
 * tab's unread dot appears, and UI-state paths switch tabs either through a result or a creation
 * extra. It also checks that a ULab class link reopens Main on the ULab tab and that back finishes
 * Main. The helper shown finds the single visible fragment whose tag starts with main_tab_, and
 * every tab assertion goes through it. Each test starts with cleared stubs and a student session.
 */
package com.ralvilia.app.start;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.disabusenew.DisabuseFragment;
import com.ralvilia.app.ui.job.JobfairBrowser;
import com.ralvilia.app.ui.mine.MineFragment;
import com.ralvilia.app.ui.mine.wallet.MyCoin;
import com.ralvilia.app.ui.square.SquareFragment;
import com.ralvilia.app.ui.ulab.ULabMainFragment;
import com.ralvilia.app.ui.wish.WishMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main's six tabs, reselect, the unread dot, the UI-state path, the ULab class, back. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * TABS and FRAGMENTS are parallel arrays: the tab at index i must show the fragment class at
     * index i, so reorder both together.
     */
    private static final int[] TABS = {R.id.main_tab_square, R.id.main_tab_ulab, R.id.main_tab_wish,
            R.id.main_tab_disabuse, R.id.main_tab_job, R.id.main_tab_mine};
    private static final Class<?>[] FRAGMENTS = {SquareFragment.class, ULabMainFragment.class,
            WishMainFragment.class, DisabuseFragment.class, JobfairBrowser.class, MineFragment.class};

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    /** The one tab fragment shown. */
    private static Fragment shown(Main main) {
        // Scans the fragment manager for visible fragments tagged main_tab_ and fails if two are
        // visible. It returns null when none is, and the caller's getClass then throws.
        Fragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("main_tab_") && !f.isHidden()) {
                assertTrue("two tabs shown", found == null);
                found = f;
            }
        }
        return found;
    }

    @Test
    public void eachTabShowsItsFragmentAndReselectKeepsIt() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Walking from the last tab to the first means every click lands on a different tab from
        // the one before it.
        for (int i = TABS.length - 1; i >= 0; i--) {
            main.findViewById(TABS[i]).performClick();
            ApiStub.until(() -> true);
            assertEquals(FRAGMENTS[i], shown(main).getClass());
            assertTrue(main.findViewById(TABS[i]).isSelected());
        }
        // Two clicks on the same tab must keep DisabuseFragment shown, so a reselect neither hides
        // it nor swaps it out.
        main.findViewById(TABS[3]).performClick();
        main.findViewById(TABS[3]).performClick();
        ApiStub.until(() -> true);
        assertEquals(DisabuseFragment.class, shown(main).getClass());
    }

    @Test
    public void wishUnreadShowsTheTabDot() {
        // A single label with has_unread_msg true is enough to turn on the dot once the wish tab
        // has loaded its labels.
        ApiStub.ok("v3_22/wish/get_my_wish_labels", "{\"wish_labels\":[{\"label_id\":1,\"title\":\"t\","
                + "\"wish_count\":1,\"is_mine\":true,\"has_unread_msg\":true}]}");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.main_tab_wish).performClick();
        ApiStub.awaitRequest("/v3_22/wish/get_my_wish_labels");
        ApiStub.until(() -> main.findViewById(R.id.main_tab_wish_dot).isShown());
    }

    @Test
    public void uiStatePathFromMyCoinSwitchesToJobTab() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Intent toCoin = new Intent(main, MyCoin.class);
        // Starting MyCoin for a result from Main records the request, so receiveResult below can
        // route MyCoin's answer back to Main.
        main.startActivityForResult(toCoin, 1);
        MyCoin coin = Robolectric.buildActivity(MyCoin.class, toCoin).setup().get();
        // The path main then job makes MyCoin finish with a result, and Main turns that result
        // into a switch to the job tab.
        coin.requestUIStateChange(new String[]{"main", "job"});
        assertTrue(coin.isFinishing());
        shadowOf(main).receiveResult(toCoin, shadowOf(coin).getResultCode(), shadowOf(coin).getResultIntent());
        ApiStub.until(() -> true);
        assertEquals(JobfairBrowser.class, shown(main).getClass());

        // The same kind of path passed as UI_STATE_REQUEST_URL when Main is created picks the mine
        // tab directly, with no result round trip.
        Main fromIntent = Robolectric.buildActivity(Main.class, new Intent().putExtra(
                Main.UI_STATE_REQUEST_URL, new String[]{"main", "mine"})).setup().get();
        assertEquals(MineFragment.class, shown(fromIntent).getClass());
    }

    @Test
    public void uLabClassOpensULabTab() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // showULabPageByClassId starts a fresh Main carrying class id 5. Building Main from that
        // Intent must open on the ULab tab.
        Main.showULabPageByClassId(main, 5L);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Main.class.getName(), intent.getComponent().getClassName());
        Main target = Robolectric.buildActivity(Main.class, intent).setup().get();
        assertEquals(ULabMainFragment.class, shown(target).getClass());
    }

    @Test
    public void backLeavesTheApp() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // A single back key down finishes Main, with no second press needed.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
