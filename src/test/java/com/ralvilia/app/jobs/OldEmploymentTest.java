/*
 * Tests the older employment screens, where every stubbed reply carries errno 1 and an empty
 * errmsg and is registered with ApiStub.reply using the whole body. The tests cover the campus
 * talk list and its school filter, a talk's detail, and the shake screen driven by added
 * accelerometer readings. They also check the recruiting list's first request and ActivityWeb
 * loading a given URL. The to helper builds a plain explicit intent for each screen.
 */
package com.ralvilia.app.jobs;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.webkit.WebView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.employment.CampusTalk;
import com.ralvilia.app.ui.employment.CampusTalkDetail;
import com.ralvilia.app.ui.employment.CompanyDetail;
import com.ralvilia.app.ui.employment.DoShake;
import com.ralvilia.app.ui.employment.EmpManage;
import com.ralvilia.app.ui.employment.activity.ActivityWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older employment screens, on the old API (flat errno replies). None has a caller in the app. */
@RunWith(RobolectricTestRunner.class)
public class OldEmploymentTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    private static Intent to(Class<?> screen) {
        return new Intent(AppContext.getInstance(), screen);
    }

    /** Campus talks listed, by school; a talk's detail. */
    @Test
    public void campusTalks() throws Exception {
        // The talk id is a string and people_num a number; the row is later found by its theme.
        ApiStub.reply("job/campus_talk", "{\"errno\":1,\"errmsg\":\"\",\"speech_info\":[{\"id\":\"4\","
                + "\"theme\":\"Acme talk\",\"school\":\"B Univ\",\"time\":\"2016-03-01 10:00\",\"people_num\":30}]}");
        CampusTalk list = Robolectric.buildActivity(CampusTalk.class, to(CampusTalk.class)).setup().get();
        ApiStub.awaitRequest("/job/campus_talk");
        android.widget.ListView talks = (android.widget.ListView) list.findViewById(R.id.list_prview);
        ApiStub.until(() -> Session.row(talks, "Acme talk") != null);
        ((android.widget.CompoundButton) list.findViewById(R.id.cb_school)).setChecked(true);
        // Checking the school box opens a popup; a region is picked first, then a school inside
        // it.
        android.view.View schools = shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView();
        Session.find(schools, "北京市").performClick();
        Session.find(schools, "北京大学").performClick();
        // This polls the latest campus_talk request until its school field equals the picked
        // school, which confirms that the filter reached the request.
        ApiStub.until(() -> "北京大学".equals(Session.field(ApiStub.request("/job/campus_talk"), "school")));

        ApiStub.reply("job/campus_talk_detail", "{\"errno\":1,\"errmsg\":\"\",\"id\":\"4\",\"theme\":\"Acme talk\","
                + "\"school\":\"B Univ\",\"time\":\"2016-03-01 10:00\",\"people_num\":30,\"detail\":\"Come\"}");
        CampusTalkDetail detail = Robolectric.buildActivity(CampusTalkDetail.class,
                to(CampusTalkDetail.class).putExtra("talkId", 4)).setup().get();
        // talkId is passed as an int extra and arrives in the request as talk_id "4".
        assertEquals("4", Session.field(ApiStub.awaitRequest("/job/campus_talk_detail"), "talk_id"));
        ApiStub.until(() -> Session.shows(detail.getWindow().getDecorView(), "Come"));
    }

    /** A shake (with sound) finds a company; tapping it opens the company screen. */
    @Test
    public void shakeForCompany() throws Exception {
        // An accelerometer is created and added to the shadow sensor manager before DoShake is
        // built, so the screen finds one when it starts.
        Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager shadow = shadowOf((SensorManager) AppContext.getInstance().getSystemService(Context.SENSOR_SERVICE));
        shadow.addSensor(accelerometer);
        ApiStub.reply("job/shake_company", "{\"errno\":1,\"errmsg\":\"\",\"posts\":[{\"company_id\":11,"
                + "\"company_name\":\"Acme\",\"post_name\":\"Dev\",\"city\":\"Xian\",\"yearpay\":10,\"logo_url\":\"\"}]}");
        // sound on, as the screen's sound switch stores it: the shake plays its sounds
        com.ralvilia.app.common.ACache.get(AppContext.getInstance(), "shake_sound").put("sound_state", "");
        // The screen is built only after the sensor and the sound setting are in place.
        DoShake shake = Robolectric.buildActivity(DoShake.class, to(DoShake.class)).setup().get();
        // Rest, then 40 on each axis, then rest again: the jump between readings is what the shake
        // detection receives.
        float[][] readings = {{0, 0, 0}, {40, 40, 40}, {0, 0, 0}};
        for (float[] r : readings) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // readings at least 70 ms apart, by either clock
            SensorEvent e = org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, r).build();
            shadow.sendSensorEventToListeners(e);
        }
        // The shake leads to one company lookup, whose company name must then appear on screen.
        ApiStub.awaitRequest("/job/shake_company");
        ApiStub.until(() -> Session.shows(shake.getWindow().getDecorView(), "Acme"));
        shake.findViewById(R.id.rl_company).performClick();
        Intent company = shadowOf(shake).getNextStartedActivity();
        assertEquals(CompanyDetail.class.getName(), company.getComponent().getClassName());
        // This older CompanyDetail takes companyId as an int extra, where the job screens use a
        // long.
        assertEquals(11, company.getIntExtra("companyId", 0));
        // Building the company screen from that intent checks that it can start with it.
        Robolectric.buildActivity(CompanyDetail.class, company).setup();
    }

    /** The recruiting lists ask for the ongoing ones first. */
    @Test
    public void recruitingLists() {
        ApiStub.reply("job/recruit_info", "{\"errno\":1,\"errmsg\":\"\",\"posts\":[{\"company_id\":11,"
                + "\"company_name\":\"Acme\",\"post_name\":\"Dev\",\"city\":\"Xian\",\"yearpay\":10,\"logo_url\":\"\"}]}");
        EmpManage a = Robolectric.buildActivity(EmpManage.class, to(EmpManage.class)).setup().get();
        // The first recruiting request sends type "0", the ongoing list.
        assertEquals("0", Session.field(ApiStub.awaitRequest("/job/recruit_info"), "type"));
        ApiStub.until(() -> Session.views(a, R.id.lv_list) != null && Session.shows(a.getWindow().getDecorView(), "Acme"));
    }

    /** ActivityWeb shows the page it is given (the resume preview's caller). */
    @Test
    public void activityWeb() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The URL points at ApiStub's own address, with two query parameters.
        String url = "http://" + ApiStub.address() + "/preview?id=7&types=1";
        UIHelper.showActivityWeb(from, url);
        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The web view's last loaded URL must be the given string unchanged, query included.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_ad)).getLastLoadedUrl());
    }
}
