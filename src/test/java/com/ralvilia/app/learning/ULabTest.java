/*
 * Tests the ULab area: the ULab tab of Main, with one pager page per class from the index info;
 * the create menu, which opens topic, video recording and upload screens for the class's circle;
 * and ULabCoursePage, where a course is studied, rated and completed. Replies start from Fixture
 * JSON templates of the generated API messages, with only the fields under test changed. Study
 * time is kept on the device in LitePal records that the course page reads, adds to and deletes.
 * Each step's stub must be in place before the action that sends its request.
 */
package com.ralvilia.app.learning;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.app.common.SimpleVideoRecorder;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.ui.circle.CreateCircleTopic;
import com.ralvilia.generatedAPI.API.uLab.GetClassByIdMessage;
import com.ralvilia.generatedAPI.API.uLab.GetCoursesByClassMessage;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.dialog.EvaluateWorkDialog;
import com.ralvilia.app.ui.ulab.ULabCoursePage;
import android.app.Activity;
import android.view.ViewGroup;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import com.ralvilia.app.litepalmodel.LitePalULabCourse;
import org.litepal.crud.DataSupport;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    /**
     * Clearing the stubs and logging in gives every test a known user and no replies left over
     * from an earlier test.
     */
    @Before
    public void setUp() {
        ApiStub.clear();
        Fixture.login(0);
    }

    /** The ULab tab: one tab per class, the class page loads, and the menu creates a topic in its circle. */
    @Test
    public void classTabsAndCreateTopic() throws Exception {
        // Two classes in the index reply, which the pager must turn into two pages.
        ApiStub.ok("v3_22/uLab/get_index_info", "{\"items\":[{\"class_id\":11,\"type_name\":\"Java\"},"
                + "{\"class_id\":12,\"type_name\":\"Design\"}],\"types\":[]}");
        JSONObject page = Fixture.json(GetClassByIdMessage.class);
        page.getJSONObject("class_info").put("class_name", "Java 1");
        // circle_id 31 sits deep under page_card/card_detail. The create menu passes it on as the
        // long extra circleId.
        page.getJSONObject("class_info").getJSONObject("page_card").getJSONObject("card_detail").put("circle_id", 31);
        ApiStub.ok("v3_22/uLab/get_class_by_id", page.toString());

        Main main = Fixture.main("ulab");
        // Waiting for the class page request means the index has been applied and the pager filled
        // before its count is read.
        ApiStub.awaitRequest("/v3_22/uLab/get_class_by_id");
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The create menu is opened again before each option, since choosing an option closes it.
        main.findViewById(R.id.create_circle).performClick();
        main.findViewById(R.id.create_circle_topic).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateNewTopic.class.getName(), next.getComponent().getClassName());
        assertEquals(31L, next.getLongExtra("circleId", 0));

        main.findViewById(R.id.create_circle).performClick();
        main.findViewById(R.id.create_circle_video).performClick();
        // Recording is started for a result. It returns with EXTRA_KEY_RESULT_SUCCESS as the
        // result code and no data, and the video path is then taken from the recorder intent's own
        // file-path extra, as the assert below shows.
        ShadowActivity.IntentForResult record = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SimpleVideoRecorder.class.getName(), record.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(record.intent, SimpleVideoRecorder.EXTRA_KEY_RESULT_SUCCESS, null);
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateCircleTopic.class.getName(), topic.getComponent().getClassName());
        assertEquals(31L, topic.getLongExtra("circleId", 0));
        assertEquals(record.intent.getStringExtra(SimpleVideoRecorder.EXTRA_KEY_FILE_FULL_PATH), topic.getStringExtra("video_path"));

        main.findViewById(R.id.create_circle).performClick();
        main.findViewById(R.id.create_upload_video).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // Uploading opens the system content picker limited to video types.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
    }

    /** Re-created by the system, a class page still loads its own class. */
    @Test
    public void recreatedClassPageKeepsItsClass() throws Exception {
        // A single class, id 11, so the class page request must carry class_id 11.
        String index = "{\"items\":[{\"class_id\":11,\"type_name\":\"Java\"}],\"types\":[]}";
        ApiStub.ok("v3_22/uLab/get_index_info", index);
        // The state path "main" then "ulab" opens Main directly on the ULab tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class)
                .putExtra(Main.UI_STATE_REQUEST_URL, new String[]{"main", "ulab"});
        ActivityController<Main> main = Robolectric.buildActivity(Main.class, intent).setup();
        assertEquals("11", Fixture.sent("/v3_22/uLab/get_class_by_id", "class_id"));

        // Stubs are cleared and the index is stubbed again, so the next class_id check can only
        // see a request made after recreate.
        ApiStub.clear();
        ApiStub.ok("v3_22/uLab/get_index_info", index);
        main.recreate();
        assertEquals("11", Fixture.sent("/v3_22/uLab/get_class_by_id", "class_id"));
    }

    /** A course of the class is studied: the post opens, on return the study is rated and the course completed. */
    @Test
    public void studyCourseAndRateIt() throws Exception {
        JSONObject courses = Fixture.json(GetCoursesByClassMessage.class);
        JSONObject course = courses.getJSONArray("course_groups").getJSONObject(0)
                .getJSONArray("course_sub_groups").getJSONObject(0).getJSONArray("courses").getJSONObject(0);
        // Course 21 has type 0, type parameter 51, has started and is not completed, and has a
        // stay time of 0, so returning from it leads straight to the rating.
        course.put("course_id", 21).put("course_name", "Lesson 1").put("type", 0).put("type_parameter", "51")
                .put("is_start", true).put("is_completed", false).put("complete_stay_time", 0);
        ApiStub.ok("v3_22/uLab/get_courses_by_class", courses.toString());
        // complete_course is stubbed before the click because it is sent only after the rating is
        // confirmed.
        ApiStub.ok("v3_22/uLab/complete_course", "{}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ULabCoursePage.class).putExtra("u_lab_class_id", 11L);
        ULabCoursePage page = Robolectric.buildActivity(ULabCoursePage.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/uLab/get_courses_by_class");
        Fixture.clickText(page.getWindow().getDecorView(), "Lesson 1");
        ShadowActivity.IntentForResult post = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CirclePostDetail.class.getName(), post.intent.getComponent().getClassName());
        // The post is started for a result with the study-course request code. The page reacts to
        // that result code when it returns.
        assertEquals(SysConstant.REQUEST_CODE_FOR_STUDY_COURSE, post.requestCode);

        shadowOf(page).receiveResult(post.intent, Activity.RESULT_OK, null);
        // Idling the main looper lets the page add the evaluation dialog fragment before it is
        // looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EvaluateWorkDialog dialog = (EvaluateWorkDialog) page.getSupportFragmentManager().findFragmentByTag("evaluate_course_dialog");
        ViewGroup stars = (ViewGroup) dialog.getView().findViewById(R.id.ll_star_container);
        // Stars are children of ll_star_container. The child at index 2 is the third star, which
        // is sent as score "3".
        stars.getChildAt(2).performClick();
        dialog.getView().findViewById(R.id.confirm).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/uLab/complete_course").getJSONObject("fields");
        assertEquals("21", sent.getString("course_id"));
        assertEquals("3", sent.getString("score"));
    }

    /** A week without courses still lets the class page show the other weeks' courses. */
    @Test
    public void emptyWeekKeepsCourses() throws Exception {
        JSONObject courses = Fixture.json(GetCoursesByClassMessage.class);
        JSONArray weeks = courses.getJSONArray("course_groups").getJSONObject(0).getJSONArray("course_sub_groups");
        weeks.getJSONObject(0).getJSONArray("courses").getJSONObject(0).put("course_name", "Lesson 1");
        // A second week is made by copying the first through a toString round trip and emptying
        // its courses list, so only one week holds "Lesson 1".
        weeks.put(new JSONObject(weeks.getJSONObject(0).toString()).put("courses", new JSONArray()));
        ApiStub.ok("v3_22/uLab/get_courses_by_class", courses.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ULabCoursePage.class).putExtra("u_lab_class_id", 11L);
        ULabCoursePage page = Robolectric.buildActivity(ULabCoursePage.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/uLab/get_courses_by_class");
        assertTrue(Fixture.find(page.getWindow().getDecorView(), "Lesson 1") != null);
    }

    /** The class page of one course of the given type and stay time, its course clicked and returned from. */
    private static ULabCoursePage studyOnce(int type, int stayTime) throws Exception {
        JSONObject courses = Fixture.json(GetCoursesByClassMessage.class);
        courses.getJSONArray("course_groups").getJSONObject(0).getJSONArray("course_sub_groups").getJSONObject(0)
                .getJSONArray("courses").getJSONObject(0).put("course_id", 21).put("course_name", "Lesson 1")
                .put("type", type).put("type_parameter", "51").put("is_start", true).put("is_completed", false)
                .put("complete_stay_time", stayTime);
        ApiStub.ok("v3_22/uLab/get_courses_by_class", courses.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ULabCoursePage.class).putExtra("u_lab_class_id", 11L);
        ULabCoursePage page = Robolectric.buildActivity(ULabCoursePage.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/uLab/get_courses_by_class");
        Fixture.clickText(page.getWindow().getDecorView(), "Lesson 1");
        ShadowActivity.IntentForResult open = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(open.intent, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Local study records for course 21, matched on courseId given as the string "21".
     */
    private static java.util.List<LitePalULabCourse> records() {
        return DataSupport.where("courseId = ?", "21").find(LitePalULabCourse.class);
    }

    /** Study records: time adds up on the device until the stay time; a live course then completes with score 0 and its record goes. */
    @Test
    public void studyRecords() throws Exception {
        ApiStub.ok("v3_22/uLab/complete_course", "{}");
        // A record saved beforehand with 40 time units, which the page is expected to add to.
        LitePalULabCourse kept = new LitePalULabCourse();
        kept.setCourseId(21);
        kept.setSumTime(40);
        kept.save();
        // Type 0 with a stay time of 100: the sum stays at or above 40 but below 100. No dialog is
        // added and complete_course is not sent.
        ULabCoursePage page = studyOnce(0, 100);
        assertEquals(1, records().size());
        assertTrue(records().get(0).getSumTime() >= 40 && records().get(0).getSumTime() < 100);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("evaluate_course_dialog"));
        assertNull(ApiStub.request("/v3_22/uLab/complete_course"));

        // Raising the stored sum to the stay time of 100 makes the next type 3 return complete the
        // course with score "0" and delete the record.
        LitePalULabCourse full = records().get(0);
        full.setSumTime(100);
        full.save();
        studyOnce(3, 100);
        assertEquals("0", Fixture.sent("/v3_22/uLab/complete_course", "score"));
        assertEquals(0, records().size());
    }
}
