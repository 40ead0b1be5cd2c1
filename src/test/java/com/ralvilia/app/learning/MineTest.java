/*
 * Drives the mine tab of the Main activity under Robolectric, with stubbed API replies and a
 * fixture user logged in before each test. The test loads a profile fixture that has been altered
 * to give one ULab role, and checks which rows that role shows. It then posts a notice event on
 * the default EventBus and reads the badge. Last, it clicks every row in turn and compares the
 * activity each click started with the screen expected for that row.
 */
package com.ralvilia.app.learning;

import android.view.View;
import android.widget.TextView;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.event.NoticeEvent;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.mine.MyFavorite;
import com.ralvilia.app.ui.mine.Notices;
import com.ralvilia.app.ui.mine.Set;
import com.ralvilia.app.ui.mine.UserInfo;
import com.ralvilia.app.ui.mine.evaluations.EvaluationBrowser;
import com.ralvilia.app.ui.ulab.MyClassesPage;
import com.ralvilia.app.ui.ulab.OnlineExamQuestionDetail;
import com.ralvilia.generatedAPI.API.user.GetMyInfoMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Stubs are cleared first, so replies left over from an earlier test cannot answer this test's
     * requests.
     */
    @Before
    public void setUp() {
        ApiStub.clear();
        Fixture.login(0);
    }

    /** The mine tab shows my info, rows by my ULab role, the notice badge, and each row opens its screen. */
    @Test
    public void myInfoBadgesAndRows() throws Exception {
        JSONObject info = Fixture.json(GetMyInfoMessage.class);
        // Dropping "hr" and setting u_lab_identity 1 with has_online_exam true gives a profile for
        // which the asserts below expect the exam-publishing and class-statement rows shown and
        // the online exam entry gone.
        info.remove("hr");
        info.put("u_lab_identity", 1).put("has_online_exam", true);
        info.getJSONObject("user_info").put("user_name", "Ann Lee");
        ApiStub.ok("v3_22/user/get_my_info", info.toString());
        Main main = Fixture.main("mine");
        // The stubbed user name must appear in the view tree first, so the visibility asserts run
        // only after the info reply has been applied.
        ApiStub.until(() -> Fixture.find(main.getWindow().getDecorView(), "Ann Lee") != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_publish_exam).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_class_statement).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_online_exam_entry).getVisibility());

        // The badge is read right after the post, so the subscriber is expected to update
        // tv_notification before post returns; a count of 3 must show as the text "3" and make the
        // badge visible.
        EventBus.getDefault().post(new NoticeEvent(3));
        TextView count = (TextView) main.findViewById(R.id.tv_notification);
        assertEquals("3", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());

        // rows and screens are parallel arrays: index i pairs a row id with the activity its click
        // must start, so keep both the same length and order. The hidden online exam row at index
        // 9 is clicked directly and must still start its screen.
        int[] rows = {R.id.rl_head, R.id.rl_user_info, R.id.rl_wallet, R.id.rl_favorite, R.id.rl_notification,
                R.id.rl_evaluation, R.id.rl_set, R.id.rl_publish_exam, R.id.rl_class_statement,
                R.id.rl_online_exam_entry, R.id.rl_discovery};
        Class<?>[] screens = {NPFragmentActivity.class, UserInfo.class, WebView.class, MyFavorite.class, Notices.class,
                EvaluationBrowser.class, Set.class, MyClassesPage.class, MyClassesPage.class,
                OnlineExamQuestionDetail.class, NPFragmentActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent started by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
