/*
 * Drives the certification screens and the area picker through Robolectric against the ApiStub
 * reply table, with a student signed in before each test. The certificate test follows one stubbed
 * certify/msg reply into the summary list. It then follows it into the examine page, which shows
 * the skill and grade, and after a tap on its pager shows the owner's real name. The picker tests
 * walk the province, city and district lists, then check either the returned CityInfo or the save
 * request. The last test hands a parsed CertifyManager to CertifyPlus and checks what a confirmed
 * add sends.
 */
package com.ralvilia.app.learning;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.CityInfo;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.mine.CertityExamine;
import com.ralvilia.app.ui.mine.CertitySummary;
import com.ralvilia.app.ui.mine.set.userInfo.UpdateArea;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A very tall screen lets list views lay out all their rows at once, so every row the tests look
 * up by text exists as a shown view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CertifyTest {

    @Before
    public void setUp() {
        // Clearing the stub first keeps replies and recorded requests of one test from leaking
        // into the next. Login then stores a student with uLab identity 0 before any activity
        // starts.
        ApiStub.clear();
        Fixture.login(0);
    }

    /** My certificates are listed; one opens on its back with the skills and grades. */
    @Test
    public void certificates() throws Exception {
        // One paper with a single skill at grade 2. The examine page must later show the skill
        // name and that grade as "2级".
        JSONObject paper = new JSONObject().put("id", 1).put("post_id", 11).put("post_name", "Java engineer")
                .put("poststart", "yes").put("createtime", "2016-05-01 10:00:00").put("ewmurl", "q").put("shareurl", "http://127.0.0.1:9/s/1")
                .put("paper_skill", new JSONArray().put(new JSONObject().put("skill_id", 3).put("skill_name", "Java basics")
                        .put("skills_grade", 2).put("skills_grade_percent", 60)));
        // The reply carries both the papers and a user_info block. The papers fill the summary
        // list, and the real_name is what appears once the certificate is turned over.
        ApiStub.reply("certify/msg", new JSONObject().put("errno", 1).put("papers", new JSONArray().put(paper))
                .put("user_info", new JSONObject().put("real_name", "Ann Lee").put("idcard", "X1")).toString());
        CertitySummary summary = Robolectric.buildActivity(CertitySummary.class).setup().get();
        // The list fills only after the stubbed reply is delivered, so the test polls until the
        // post name is shown before clicking it.
        ApiStub.until(() -> Fixture.find(summary.getWindow().getDecorView(), "Java engineer") != null);
        Fixture.clickText(summary.getWindow().getDecorView(), "Java engineer");
        // Under Robolectric a click only records the started intent. The examine activity is then
        // built by hand from that same intent, so it gets the extras the summary put in.
        Intent detail = shadowOf(summary).getNextStartedActivity();
        assertEquals(CertityExamine.class.getName(), detail.getComponent().getClassName());

        CertityExamine examine = Robolectric.buildActivity(CertityExamine.class, detail).setup().get();
        ApiStub.until(() -> Fixture.find(examine.getWindow().getDecorView(), "Java basics") != null);
        assertNotNull(Fixture.find(examine.getWindow().getDecorView(), "2级"));
        assertNotNull(Fixture.find(examine.getWindow().getDecorView(), "Java engineer"));

        View pager = examine.findViewById(R.id.certify_pager);
        // A down and an up at the same point, 50 ms apart and with no movement, form a plain tap
        // on the pager.
        pager.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.onTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        ApiStub.until(() -> {
            // Each poll advances the main looper by 600 ms, so posted work or animation can
            // complete before the name is searched for.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            return Fixture.find(examine.getWindow().getDecorView(), "Ann Lee") != null;
        });
    }

    /**
     * The model extra picks the picker's mode: 3 returns a CityInfo to the caller, while 0 posts
     * the choice to user/save_area.
     */
    private static Intent areaIntent(int model) {
        return new Intent(RuntimeEnvironment.getApplication(), UpdateArea.class).putExtra("model", model);
    }

    /** The area picker: province, city and district from the assets, returned to the caller. */
    @Test
    public void pickDistrict() throws Exception {
        // No reply is stubbed here, because the picker reads its province, city and district lists
        // from the app's assets.
        UpdateArea area = Robolectric.buildActivity(UpdateArea.class, areaIntent(3)).setup().get();
        View root = area.getWindow().getDecorView();
        ApiStub.until(() -> Fixture.find(root, "广东省") != null);
        Fixture.clickText(root, "广东省");
        ApiStub.until(() -> Fixture.find(root, "深圳市") != null);
        Fixture.clickText(root, "深圳市");
        ApiStub.until(() -> Fixture.find(root, "南山区") != null);
        Fixture.clickText(root, "南山区");
        // Choosing the district finishes the picker immediately, with RESULT_OK and a serialized
        // CityInfo under "cityInfo".
        assertTrue(area.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        CityInfo info = (CityInfo) shadowOf(area).getResultIntent().getSerializableExtra("cityInfo");
        assertEquals("广东省", info.getProName());
        assertEquals("深圳市", info.getCityName());
    }

    /** In its saving form, the picker sends the province and city chosen. */
    @Test
    public void saveArea() throws Exception {
        // The save reply is registered before the activity starts, so the request sent after the
        // second click finds it.
        ApiStub.reply("user/save_area", "{\"errno\":1}");
        UpdateArea area = Robolectric.buildActivity(UpdateArea.class, areaIntent(0)).setup().get();
        View root = area.getWindow().getDecorView();
        ApiStub.until(() -> Fixture.find(root, "北京市") != null);
        Fixture.clickText(root, "北京市");
        // Picking a province adds a second fragment holding its cities. The city is then searched
        // only inside that fragment's view, because the same name is still shown in the province
        // list.
        ApiStub.until(() -> area.getSupportFragmentManager().getFragments().size() > 1);
        Fixture.clickText(area.getSupportFragmentManager().getFragments().get(1).getView(), "北京市");
        assertEquals("北京市", Fixture.sent("/user/save_area", "province"));
        // The save reply arrives asynchronously, so the test polls for finishing before reading
        // the result code.
        ApiStub.until(area::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
    }

    /** Managing certificates (no caller in the app; started with the manager it reads): adding one is confirmed and sent. */
    @Test
    public void addCertificate() throws Exception {
        // The reply groups posts under a category name. The post_id 12 is the value the add
        // request must carry as certify_id.
        final String reply = new JSONObject().put("postinfo", new JSONArray().put(new JSONObject().put("name", "IT")
                .put("postlist", new JSONArray().put(new JSONObject().put("id", 1).put("post_id", 12)
                        .put("post_name", "Android developer").put("poststart", "yes"))))).toString();
        // An anonymous subclass with an initializer block sets the Result fields directly, giving
        // the manager a reply without any request. parseData runs before the manager goes into the
        // intent, so the page receives it already parsed.
        com.ralvilia.app.bean.CertifyManager manager = new com.ralvilia.app.bean.CertifyManager(new com.ralvilia.app.bean.Result() {
            {
                errorCode = 1;
                data = reply;
            }
        });
        manager.parseData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ralvilia.app.ui.experience.CertifyPlus.class)
                .putExtra("certifyManager", manager);
        com.ralvilia.app.ui.experience.CertifyPlus page = Robolectric.buildActivity(
                com.ralvilia.app.ui.experience.CertifyPlus.class, intent).setup().get();
        ApiStub.until(() -> Fixture.find(page.getWindow().getDecorView(), "Android developer") != null);
        Fixture.clickText(page.getWindow().getDecorView(), "Android developer");
        // The add reply is stubbed only after the click, because clicking the post just opens a
        // confirmation dialog. The request is sent from that dialog's confirm button.
        ApiStub.reply("certify/add", "{\"errno\":1,\"poststart\":\"yes\"}");
        // getLatestDialog returns the confirmation opened by the click just above.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.ralvilia.app.R.id.confirm_button).performClick();
        assertEquals("12", Fixture.sent("/certify/add", "certify_id"));
    }
}
