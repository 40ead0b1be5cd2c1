/*
 * Covers the user's info screens: UserInfo with its sex chooser in CommonActivity, its nickname
 * editor ResumeTextEdit and its school picker, and UserExtraInfo with its badge dialog. Each flow
 * starts a screen from a plain Activity through the screen's actionStart and builds the started
 * activity from that intent. It then drives the child screen and hands the child's result code and
 * intent back with receiveResult, as the system would. Server replies are registered with ApiStub
 * before the action that sends their request, and awaitRequest both returns the request body and
 * lets the reply reach the main looper.
 */
package com.ralvilia.app.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.ACache;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.CommonActivity;
import com.ralvilia.app.ui.mine.ResumeTextEdit;
import com.ralvilia.app.ui.mine.UserExtraInfo;
import com.ralvilia.app.ui.mine.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Basic info (UserInfo, its sex chooser in CommonActivity), extra info and badges. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Reply body served for submit_basic_info; the tests check only what is sent, so this reply
     * holds just a small user_info.
     */
    private static final String INFO = "{\"user_info\":{\"uid\":7,\"avatar_file\":\"a.jpg\","
            + "\"mobile\":\"m\",\"resume_finish_rate\":\"0\"}}";

    @Before
    public void setUp() {
        ApiStub.clear();
        // Only the stored session is needed here; the returned preferences are not kept.
        Session.student();
    }

    @Test
    public void sexChosenInCommonActivityIsSubmitted() {
        // Cached user info for UserInfo to show on start: a name, and sex 1, which the screen
        // shows as 男.
        UserIndexInfo info = new UserIndexInfo();
        // UserInfo here is an inner class, so it is created through the outer instance.
        UserIndexInfo.UserInfo u = info.new UserInfo();
        u.setUserName("Ann");
        u.setSex(1);
        info.setUserInfo(u);
        // Stored under the same key that the test later reads the saved nickname from.
        ACache.get(AppContext.getInstance()).put("", info);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // actionStart only starts an intent from mine; the screen itself is built from that intent
        // on the next line.
        UserInfo.actionStart(mine, null, "hello", null);
        UserInfo screen = Robolectric.buildActivity(UserInfo.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // withText searches the whole view tree, since the name is found by its text and not by a
        // view id.
        assertEquals("Ann", Views.withText(screen.getWindow().getDecorView(), "Ann").getText().toString());
        assertEquals("男", ((TextView) screen.findViewById(R.id.tv_sex)).getText().toString());

        screen.findViewById(R.id.rl_sex).performClick();
        Intent toChooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), toChooser.getComponent().getClassName());
        CommonActivity chooser = Robolectric.buildActivity(CommonActivity.class, toChooser).setup().get();
        // Lets the chooser's posted setup run before its options are searched.
        ApiStub.until(() -> true);
        Views.tap(chooser.getWindow().getDecorView(), "女");
        // Choosing an option sets a result and finishes the chooser.
        assertTrue(chooser.isFinishing());

        // Registered before the result is delivered, because handling the result submits the
        // change.
        ApiStub.ok("v3_22/user/submit_basic_info", INFO);
        shadowOf(screen).receiveResult(toChooser, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
        assertEquals("女", ((TextView) screen.findViewById(R.id.tv_sex)).getText().toString());
        assertTrue(ApiStub.awaitRequest("/v3_22/user/submit_basic_info").toString().contains("sex"));
        // Choosing 女 stores 2 under this key, where the cached sex shown as 男 was 1.
        assertEquals(2, new com.ralvilia.app.common.SPreferences(screen).getSp().getInt("c_user_sex_enum", 0));

        // the nickname through the text editor
        ApiStub.clear();
        // The clear just above removed the earlier reply, so it is served again; awaitRequest then
        // sees only the nickname request.
        ApiStub.ok("v3_22/user/submit_basic_info", INFO);
        screen.findViewById(R.id.rl_name).performClick();
        Intent toEdit = shadowOf(screen).getNextStartedActivity();
        assertEquals(ResumeTextEdit.class.getName(), toEdit.getComponent().getClassName());
        ResumeTextEdit edit = Robolectric.buildActivity(ResumeTextEdit.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.et_edit)).setText("Annie");
        edit.findViewById(R.id.tv_right).performClick();
        assertTrue(ApiStub.awaitRequest("/v3_22/user/submit_basic_info").toString().contains("Annie"));
        // The editor finishes only after its reply arrives, so the looper runs until then before
        // its result is read.
        ApiStub.until(edit::isFinishing);
        shadowOf(screen).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The new nickname reaches the cache under the same key.
        assertEquals("Annie", ((UserIndexInfo) ACache.get(AppContext.getInstance()).getAsObject(""))
                .getUserInfo().getUserName());
        assertTrue(Views.withText(screen.getWindow().getDecorView(), "Annie") != null);

        // the school from the assets' picker
        ApiStub.clear();
        ApiStub.ok("v3_22/user/submit_basic_info", INFO);
        pickSchoolAndSubmit(screen);
    }

    /** Without cached user info, the school picked is still submitted. */
    @Test
    public void schoolPickedWithoutCachedInfo() {
        ApiStub.ok("v3_22/user/submit_basic_info", INFO);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo.actionStart(mine, null, "hello", null);
        UserInfo screen = Robolectric.buildActivity(UserInfo.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        pickSchoolAndSubmit(screen);
    }

    /** Picks 武汉大学 from the assets' school picker and checks that it is submitted. */
    private static void pickSchoolAndSubmit(UserInfo screen) {
        screen.findViewById(R.id.rl_school).performClick();
        Intent toSchools = shadowOf(screen).getNextStartedActivity();
        // The picker's intent is built as NPFragmentActivity, the class it starts.
        Activity schools = Robolectric.buildActivity(NPFragmentActivity.class, toSchools).setup().get();
        // The school list fills in after setup, so the test waits until the entry is shown before
        // tapping it.
        ApiStub.until(() -> Views.withText(schools.getWindow().getDecorView(), "武汉大学") != null);
        Views.tap(schools.getWindow().getDecorView(), "武汉大学");
        shadowOf(screen).receiveResult(toSchools, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        assertTrue(ApiStub.awaitRequest("/v3_22/user/submit_basic_info").toString().contains("武汉大学"));
    }

    @Test
    public void ownBadgeIsWornThroughTheDialog() {
        // Extra info with one group holding badge 3, which is not worn, so tapping it offers to
        // wear it.
        ApiStub.ok("v3_22/user/get_user_extra_info", "{\"club_label\":\"Chess\",\"badge_groups\":[{"
                + "\"group_name\":\"Stars\",\"badges\":[{\"badge_id\":3,\"grade\":1,\"name\":\"Star\","
                + "\"desc\":\"d\",\"icon_url\":\"\",\"is_wear\":false}]}]}");
        ApiStub.ok("v3_22/badge/wear_badge", "{}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UserExtraInfo.actionStart(page, 7L, 1, SysConstant.REQUEST_CODE_FOR_USER_EXTRA_INFO);
        UserExtraInfo extra = Robolectric.buildActivity(UserExtraInfo.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Waits for the extra-info reply so the badge list can render.
        ApiStub.awaitRequest("/v3_22/user/get_user_extra_info");
        ApiStub.until(() -> Views.withText(extra.getWindow().getDecorView(), "Star") != null);
        Views.tap(extra.getWindow().getDecorView(), "Star");
        // Runs the looper so that the dialog fragment opened by the tap is committed before it is
        // looked up by its tag.
        ApiStub.until(() -> true);
        DialogFragment dialog = (DialogFragment) extra.getSupportFragmentManager()
                .findFragmentByTag("wear_badge_dialog");
        dialog.getDialog().findViewById(R.id.confirm).performClick();
        String sent = ApiStub.awaitRequest("/v3_22/badge/wear_badge").toString();
        // The wear request must carry the badge id 3.
        assertTrue(sent, sent.contains("3"));
    }
}
