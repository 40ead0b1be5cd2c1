/*
 * Tests the older course screens as one chain: the Course list loads schools and filters them
 * through a city popup, its row Intent opens CourseDetail, and from the detail StuShow, a booking
 * dialog and RateSchool follow. Each next screen is built from the Intent the previous one
 * started. Answers are set with ApiStub.reply and carry errno 1 for success, while the error test
 * uses -1. school() supplies the one school, whose offline_id "8" must reach the detail, booking
 * and score requests. The other two tests check that two quick city picks both send loads, and
 * that an error answered after the list closes shows no dialog.
 */
package com.ralvilia.app.learning;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.disabuse.Course;
import com.ralvilia.app.ui.disabuse.CourseDetail;
import com.ralvilia.app.ui.disabuse.RateSchool;
import com.ralvilia.app.ui.disabuse.StuShow;
import com.ralvilia.app.ui.disabuse.Warning;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The older course screens have no caller in the app: the list starts with its plain Intent. */
@RunWith(RobolectricTestRunner.class)
public class OldCourseTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fixture.login(0);
    }

    /**
     * Every key the screens read gets the placeholder "x", then the school's own values are set.
     * put returns the same JSONObject, which lets the calls chain.
     */
    private static JSONObject school() throws Exception {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"offline_tel", "offline_province", "offline_desc", "offline_icon", "offline_course1",
                "offline_course2", "offline_url", "opinion", "principal_voice", "status", "createtime"}) {
            o.put(k, "x");
        }
        return o.put("offline_id", "8").put("offline_name", "Code School").put("offline_city", "杭州").put("linesum", "12");
    }

    /** Schools by city, a school's detail with its students, a student's note, booking, the notes page, rating. */
    @Test
    public void coursesDetailStudentsAndRating() throws Exception {
        // The city list holds only 杭州, reached in the popup through the province 浙江. The first
        // load sends an empty city.
        ApiStub.reply("course/list", new JSONObject().put("errno", 1).put("info", new JSONArray().put(school()))
                .put("offline_city_list", new JSONArray().put(new JSONObject().put("offline_city", "杭州"))).toString());
        Course list = Robolectric.buildActivity(Course.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_course);
        ApiStub.until(() -> Fixture.find(list.getWindow().getDecorView(), "Code School") != null);
        assertEquals("", Fixture.sent("/course/list", "city"));
        ((CompoundButton) list.findViewById(R.id.cb_city)).setChecked(true);
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Fixture.clickText(cities, "浙江");
        Fixture.clickText(cities, "杭州");
        ApiStub.until(() -> "杭州".equals(Fixture.sent("/course/list", "city")));
        ((CompoundButton) list.findViewById(R.id.cb_city)).setChecked(false);
        ((CompoundButton) list.findViewById(R.id.cb_city)).setChecked(true);
        Fixture.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "全部");
        ApiStub.until(() -> "".equals(Fixture.sent("/course/list", "city")));
        lv.performItemClick(null, 1, 0);
        // The row's Intent is kept to build CourseDetail, which must then ask with offline_id "8".
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseDetail.class.getName(), detailIntent.getComponent().getClassName());
        // The right button opens Warning, which is only built here to show that it starts.
        list.findViewById(R.id.right).performClick();
        assertEquals(Warning.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(Warning.class).setup();

        // A student whose user_ruzhi appears as "入职：Alibaba". Tapping that text opens StuShow,
        // which must show the note "Worth it".
        JSONObject student = new JSONObject();
        for (String k : new String[]{"id", "uid", "offline_id", "user_img", "user_learning", "user_biye", "user_xinzi", "createtime"}) {
            student.put(k, "x");
        }
        student.put("user_name", "Wang").put("user_ruzhi", "Alibaba").put("user_note", "Worth it");
        ApiStub.reply("course/detail", new JSONObject().put("errno", 1).put("info", school()).put("state", "0")
                .put("offimg", new JSONArray()).put("offstudents", new JSONArray().put(student)).toString());
        CourseDetail detail = Robolectric.buildActivity(CourseDetail.class, detailIntent).setup().get();
        assertEquals("8", Fixture.sent("/course/detail", "offline_id"));
        ApiStub.until(() -> Fixture.find(detail.getWindow().getDecorView(), "入职：Alibaba") != null);
        Fixture.clickText(detail.getWindow().getDecorView(), "入职：Alibaba");
        Intent stuIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(StuShow.class.getName(), stuIntent.getComponent().getClassName());
        StuShow stu = Robolectric.buildActivity(StuShow.class, stuIntent).setup().get();
        assertNotNull(Fixture.find(stu.getWindow().getDecorView(), "Worth it"));

        // The booking needs a tap on the dialog's confirm button. It sends offline_id "8", and
        // "已预约" must then show.
        ApiStub.reply("course/appointment", "{\"errno\":1}");
        detail.findViewById(R.id.tv_app).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("8", Fixture.sent("/course/appointment", "offline_id"));
        ApiStub.until(() -> Fixture.find(detail.getWindow().getDecorView(), "已预约") != null);

        detail.findViewById(R.id.tv_right).performClick();
        Intent rateIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RateSchool.class.getName(), rateIntent.getComponent().getClassName());
        // The shares five 60, four 30 and three 10 add up to 100, and the five-star share must
        // show as "60%". With user_score_info 0, the user's rating area rl_user must be visible.
        ApiStub.reply("course/score", new JSONObject().put("errno", 1).put("total_score", "4.5")
                .put("scoreall", new JSONObject().put("five", 60).put("four", 30).put("three", 10).put("two", 0).put("one", 0))
                .put("score_user_count", 10).put("user_score_info", 0).put("notice_count", 0).put("reassure_count", 0).toString());
        RateSchool rate = Robolectric.buildActivity(RateSchool.class, rateIntent).setup().get();
        ApiStub.until(() -> Fixture.find(rate.getWindow().getDecorView(), "60%") != null);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.rl_user).getVisibility());
        ((RatingBar) rate.findViewById(R.id.rb_cu_user)).setRating(4f);
        ApiStub.reply("course/score_submit", "{\"errno\":1}");
        rate.findViewById(R.id.btn_ok).performClick();
        assertEquals("4.0", Fixture.sent("/course/score_submit", "score"));
        assertEquals("8", Fixture.sent("/course/score_submit", "offline_id"));
    }

    /** A city picked while the list for the city picked before is still loading: both loads go out. */
    @Test
    public void cityPickedWhileLoading() throws Exception {
        ApiStub.reply("course/list", new JSONObject().put("errno", 1).put("info", new JSONArray().put(school()))
                .put("offline_city_list", new JSONArray().put(new JSONObject().put("offline_city", "杭州"))).toString());
        Course list = Robolectric.buildActivity(Course.class).setup().get();
        ApiStub.until(() -> Fixture.find(list.getWindow().getDecorView(), "Code School") != null);
        CompoundButton city = (CompoundButton) list.findViewById(R.id.cb_city);
        // The two picks happen back to back, with no wait for the 杭州 load to answer.
        city.setChecked(true);
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Fixture.clickText(cities, "浙江");
        Fixture.clickText(cities, "杭州");
        city.setChecked(false);
        city.setChecked(true);
        Fixture.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "全部");
        // the load for "全部" goes out after the one for 杭州
        ApiStub.until(() -> ApiStub.requests().toString().matches("(?s).*\"city\":\"杭州\".*\"city\":\"\".*"));
    }

    /** The list left before the server answers with an error: no alert is put on the closed screen. */
    @Test
    public void errorAnsweredAfterLeaving() {
        // The error answer is set before the list is created. The list is only created, then
        // finished and destroyed, before its request is awaited, so the answer reaches a closed
        // screen and no dialog may appear.
        ApiStub.reply("course/list", "{\"errno\":-1,\"errmsg\":\"busy\"}");
        ActivityController<Course> page = Robolectric.buildActivity(Course.class).create();
        page.get().finish();
        page.destroy();
        ApiStub.awaitRequest("/course/list");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
