/*
 * Drives the HR onboarding path in Robolectric: the profile form, the company choice, the
 * basic-info submit, then the certificate upload, ending on Main. No screen opens another by
 * itself here, so each one is built by hand from the Intent the screen before it started. Picker
 * results are handed back with receiveResult, so the steps only work in the order written. Backend
 * replies are queued on ApiStub before the first screen is created, because the screens ask for
 * them while they set up. A second test only checks the title of the company review screen.
 */
package com.ralvilia.app.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.Main;
import com.ralvilia.app.ui.account.CompanyPicker;
import com.ralvilia.app.ui.account.FillInfo;
import com.ralvilia.app.ui.account.UploadCert;
import com.ralvilia.app.ui.mine.CompanyReview;
import com.ralvilia.app.widget.crop.Crop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HR onboarding: FillInfo with CompanyPicker, UploadCert, CompanyReview. */
@RunWith(RobolectricTestRunner.class)
public class HrOnboardingTest {

    /**
     * Runs before each test. It first drops the replies and requests ApiStub kept from earlier
     * tests, then sets a session and switches the app context to the HR client type, under which
     * FillInfo and UploadCert are opened.
     */
    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
        AppContext.getInstance().setClientType(AppContext.ClientType.HR);
    }

    /**
     * Writes the fixed Base64 bytes into a file of that name in the activity's cache directory and
     * returns it, so the crop result and the certificate selection point at a real local file. A
     * second call with the same name overwrites the file.
     */
    private static File png(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return f;
    }

    /**
     * Waits until the activity has started another screen, then takes that Intent off the queue
     * and returns its target class name. Because getNextStartedActivity consumes the Intent, a
     * second call needs a second start.
     */
    private static String next(Activity a) {
        ApiStub.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fillInfoWithPickedCompanyThenCertificate() throws Exception {
        ApiStub.ok("v3_22/company/search_by_name", "{\"names\":[\"Acme Ltd\"]}");
        ApiStub.ok("v3_22/company/get_certified_hrs", "{\"hr_names\":[\"Zoe\"]}");
        ApiStub.ok("v3_22/hr/submit_basic_info", "{\"user_info\":{\"uid\":7,\"avatar_file\":\"a.jpg\","
                + "\"mobile\":\"m\",\"resume_finish_rate\":\"0\"}}");
        ApiStub.ok("v3_22/hr/submit_certification_file", "{}");

        // as Login's HR routing opens it
        FillInfo fill = Robolectric.buildActivity(FillInfo.class, new Intent()
                .putExtra("is_from_login", true).putExtra(FillInfo.INTENT_ARG_SHOW_UPLOAD_CERT, true))
                .setup().get();
        // Both images being drawn shows the form has finished setting up, so the taps below do not
        // race its initial loading.
        ApiStub.until(() -> ((ImageView) fill.findViewById(R.id.portrait)).getDrawable() != null
                && ((ImageView) fill.findViewById(R.id.left_icon)).getDrawable() != null);
        Views.tap(fill.getWindow().getDecorView(), "选择公司");
        // The test keeps toPicker, because receiveResult below needs the same Intent to route the
        // picker's answer back to FillInfo.
        Intent toPicker = shadowOf(fill).getNextStartedActivity();
        assertEquals(CompanyPicker.class.getName(), toPicker.getComponent().getClassName());
        CompanyPicker picker = Robolectric.buildActivity(CompanyPicker.class, toPicker).setup().get();
        ((EditText) picker.findViewById(R.id.keywords)).setText("Acm");
        // Typing the keyword fires the company search. The test waits for that request before it
        // looks for the match in the list.
        ApiStub.awaitRequest("/v3_22/company/search_by_name");
        ApiStub.until(() -> Views.withText(picker.getWindow().getDecorView(), "Acme Ltd") != null);
        Views.tap(picker.getWindow().getDecorView(), "Acme Ltd");
        picker.findViewById(R.id.commit).performClick();
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and Intent to FillInfo as the system would. FillInfo
        // then fetches the certified HRs of the chosen company, and that fills the colleague label
        // checked next.
        shadowOf(fill).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ApiStub.until(() -> "已认证人员：Zoe".equals(((TextView) fill.findViewById(R.id.colleague)).getText().toString()));
        assertEquals("Acme Ltd", ((TextView) fill.findViewById(R.id.company)).getText().toString());

        ((EditText) fill.findViewById(R.id.name)).setText("Bo");
        // With only the name filled, the next button must stay disabled. It turns enabled only
        // after the post and the avatar are both in.
        View next = fill.findViewById(R.id.right_area);
        assertTrue(!next.isEnabled());
        ((EditText) fill.findViewById(R.id.post)).setText("HR");
        // Feeds a crop result straight into FillInfo instead of going through the crop screen. The
        // output Uri points at the file png just wrote.
        fill.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(png(fill, "cropped.jpg"))));
        ApiStub.until(next::isEnabled);
        next.performClick();
        String sent = ApiStub.awaitRequest("/v3_22/hr/submit_basic_info").toString();
        assertTrue(sent, sent.contains("Acme Ltd") && sent.contains("Bo"));
        // A peek leaves the Intent queued, so next(fill) can still consume it to check its class,
        // while toCert is kept to build UploadCert.
        Intent toCert = shadowOf(fill).peekNextStartedActivity();
        assertEquals(UploadCert.class.getName(), next(fill));

        UploadCert cert = Robolectric.buildActivity(UploadCert.class, toCert).setup().get();
        ApiStub.until(() -> ((ImageView) cert.findViewById(R.id.certification)).getDrawable() != null);
        ImageItem card = new ImageItem();
        card.setImagePath(png(cert, "card.png").getPath());
        // Posts the selection event that an image picker would send, typed UploadCert, so the
        // certificate screen holds one image without a picker being opened.
        EventBus.getDefault().post(new SelectEvent(Collections.singletonList(card), SelectEvent.Type.UploadCert));
        Views.tap(cert.getWindow().getDecorView(), "提交");
        ApiStub.awaitRequest("/v3_22/hr/submit_certification_file");
        assertEquals(Main.class.getName(), next(cert));
        // The stored HR status must read 2 once the certificate is accepted. LoginTest uses the
        // same value for an HR login that goes straight to Main.
        assertEquals(2, AppContext.getInstance().getHrStatus());
    }

    @Test
    public void reviewScreenShows() {
        // The review screen is built with no extras, and only its title bar text is checked.
        CompanyReview review = Robolectric.buildActivity(CompanyReview.class).setup().get();
        assertEquals("公司", ((TextView) review.findViewById(R.id.center)).getText().toString());
    }
}
