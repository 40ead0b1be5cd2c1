package com.ralvilia.app.learning;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.generatedAPI.API.uLab.GetClassByIdMessage;
import com.ralvilia.generatedAPI.API.uLab.GetCoursesByClassMessage;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.dialog.EvaluateWorkDialog;
import com.ralvilia.app.ui.ulab.ULabCoursePage;
import android.app.Activity;
import android.view.ViewGroup;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ULabTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fixture.login(0);
    }

    /** The ULab tab: one tab per class, the class page loads, and the menu creates a topic in its circle. */
    @Test
    public void classTabsAndCreateTopic() throws Exception {
        ApiStub.ok("v3_22/uLab/get_index_info", "{\"items\":[{\"class_id\":11,\"type_name\":\"Java\"},"
                + "{\"class_id\":12,\"type_name\":\"Design\"}],\"types\":[]}");
        JSONObject page = Fixture.json(GetClassByIdMessage.class);
        page.getJSONObject("class_info").put("class_name", "Java 1");
        page.getJSONObject("class_info").getJSONObject("page_card").getJSONObject("card_detail").put("circle_id", 31);
        ApiStub.ok("v3_22/uLab/get_class_by_id", page.toString());

        Main main = Fixture.main("ulab");
        ApiStub.awaitRequest("/v3_22/uLab/get_class_by_id");
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        main.findViewById(R.id.create_circle).performClick();
        main.findViewById(R.id.create_circle_topic).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateNewTopic.class.getName(), next.getComponent().getClassName());
        assertEquals(31L, next.getLongExtra("circleId", 0));
    }

    /** A course of the class is studied: the post opens, on return the study is rated and the course completed. */
    @Test
    public void studyCourseAndRateIt() throws Exception {
        JSONObject courses = Fixture.json(GetCoursesByClassMessage.class);
        JSONObject course = courses.getJSONArray("course_groups").getJSONObject(0)
                .getJSONArray("course_sub_groups").getJSONObject(0).getJSONArray("courses").getJSONObject(0);
        course.put("course_id", 21).put("course_name", "Lesson 1").put("type", 0).put("type_parameter", "51")
                .put("is_start", true).put("is_completed", false).put("complete_stay_time", 0);
        ApiStub.ok("v3_22/uLab/get_courses_by_class", courses.toString());
        ApiStub.ok("v3_22/uLab/complete_course", "{}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ULabCoursePage.class).putExtra("u_lab_class_id", 11L);
        ULabCoursePage page = Robolectric.buildActivity(ULabCoursePage.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/uLab/get_courses_by_class");
        Fixture.clickText(page.getWindow().getDecorView(), "Lesson 1");
        ShadowActivity.IntentForResult post = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CirclePostDetail.class.getName(), post.intent.getComponent().getClassName());
        assertEquals(60018, post.requestCode);

        shadowOf(page).receiveResult(post.intent, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EvaluateWorkDialog dialog = (EvaluateWorkDialog) page.getSupportFragmentManager().findFragmentByTag("evaluate_course_dialog");
        ViewGroup stars = (ViewGroup) dialog.getView().findViewById(R.id.ll_star_container);
        stars.getChildAt(2).performClick();
        dialog.getView().findViewById(R.id.confirm).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/uLab/complete_course").getJSONObject("fields");
        assertEquals("21", sent.getString("course_id"));
        assertEquals("3", sent.getString("score"));
    }
}
