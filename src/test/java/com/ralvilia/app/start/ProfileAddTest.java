/*
 * Completes a new student's profile on ProfileAdd: nickname, school and major chosen through
 * pickers, sex, and an avatar given as a crop result, then a submit that leads to Main. Done is
 * tapped three times: with no avatar, with an empty nickname, and with everything set. The submit
 * reply is queued only before the last tap, so the first two must be refused without any request.
 */
package com.ralvilia.app.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.account.ProfileAdd;
import com.ralvilia.app.widget.crop.Crop;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new student's profile: avatar, nickname, sex, school and major from the assets. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAddTest {

    /**
     * Resets stubs and sets a session, so the submit request is the only one this test records.
     */
    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    /** Opens the picker the field starts, taps the entry, hands the pick back. */
    private static void pick(ProfileAdd profile, int field, String entry) {
        // Clicks the field and expects a picker hosted by NPFragmentActivity. It waits for the
        // entry text to load, taps it, and requires the picker to finish on that tap. The picker's
        // result is then handed back to the profile, and the field must show the chosen entry.
        profile.findViewById(field).performClick();
        Intent toPicker = shadowOf(profile).getNextStartedActivity();
        assertEquals(NPFragmentActivity.class.getName(), toPicker.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(NPFragmentActivity.class, toPicker).setup().get();
        ApiStub.until(() -> Views.withText(picker.getWindow().getDecorView(), entry) != null);
        Views.tap(picker.getWindow().getDecorView(), entry);
        assertTrue(picker.isFinishing());
        shadowOf(profile).receiveResult(toPicker, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        assertEquals(entry, ((TextView) profile.findViewById(field)).getText().toString());
    }

    @Test
    public void profileIsCompletedAndSubmitted() throws Exception {
        ProfileAdd profile = Robolectric.buildActivity(ProfileAdd.class).setup().get();
        ((EditText) profile.findViewById(R.id.et_nick)).setText("Ann");
        // With only a nickname set, Done gives the avatar toast, so the missing avatar is reported
        // before the school and major are chosen.
        profile.findViewById(R.id.btn_done).performClick();
        assertEquals("请您设置头像", ShadowToast.getTextOfLatestToast());

        pick(profile, R.id.tv_school_name, "清华大学");
        pick(profile, R.id.tv_professional, "软件工程");
        profile.findViewById(R.id.rb_girl).performClick();

        // the avatar as the crop screen hands it back
        File avatar = new File(profile.getCacheDir(), "cropped.jpg");
        // Writes the fixed Base64 bytes as the file the crop screen would return, so the profile
        // has a real avatar file to attach.
        Files.write(avatar.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        profile.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatar)));

        ((EditText) profile.findViewById(R.id.et_nick)).setText("");
        profile.findViewById(R.id.btn_done).performClick();
        assertEquals("给自己起个帅气/漂亮的昵称吧", ShadowToast.getTextOfLatestToast());
        assertNull(ApiStub.request("/v3_22/user/submit_basic_info"));

        // The reply is queued only now, so the refused taps above could not have been answered.
        ApiStub.ok("v3_22/user/submit_basic_info", "{\"user_info\":{\"uid\":7,\"avatar_file\":\"a.jpg\",\"mobile\":\"m\",\"resume_finish_rate\":\"0\"}}");
        ((EditText) profile.findViewById(R.id.et_nick)).setText("Ann");
        profile.findViewById(R.id.btn_done).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/user/submit_basic_info");
        // The body must carry both picked names and a files object with exactly one entry, the
        // avatar.
        assertTrue(sent.toString(), sent.toString().contains("清华大学") && sent.toString().contains("软件工程")
                && sent.getJSONObject("files").length() == 1);
        // The move to Main comes only after the reply is handled, so the test waits for a started
        // activity.
        ApiStub.until(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(Main.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
