/*
 * Tests an HR's company tools against stubbed replies: publishing company news and a position to
 * the square, then adding a benefit and deleting a banner from the company detail. setUp logs in
 * as HR and stubs get_my_company, which both publish screens request as they start; midway the
 * first test clears ApiStub and stubs it again without benefits. Each editor is built from the
 * intent the previous screen started, and each step checks the recorded request's fields.
 */
package com.ralvilia.app.jobs;

import android.content.Intent;
import android.widget.EditText;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.mine.CompanyEditPhotoActivity;
import com.ralvilia.app.ui.mine.edit.CompanyBenefitEdit;
import com.ralvilia.app.ui.square.CompanyPublish;
import com.ralvilia.app.ui.square.PositionPublish;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HrCompanyTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.hr();
        // hr_status 3 with one position, post 5, which the position form offers for picking.
        ApiStub.ok("v3_22/company/get_my_company", "{\"hr_status\":3,\"company\":" + Data.company(11, "Acme",
                ",\"benefits\":[\"Meals\"],\"posts\":[" + Data.post(5, 11, "Dev") + "]") + "}");
    }

    /** Company news and a position go to the square; an empty text or no position sends nothing. */
    @Test
    public void publishCompanyNewsAndPosition() throws Exception {
        CompanyPublish news = Robolectric.buildActivity(CompanyPublish.class,
                new Intent(AppContext.getInstance(), CompanyPublish.class)).setup().get();
        ApiStub.awaitRequest("/v3_22/company/get_my_company");
        // Publishing empty content sends nothing; checked before the discuss stub exists.
        news.findViewById(R.id.right_area).performClick();
        assertNull(ApiStub.request("/v3_22/square/create_hr_discuss"));
        ApiStub.ok("v3_22/square/create_hr_discuss", "{}");
        ((EditText) news.findViewById(R.id.content_edit)).setText("We grew");
        news.findViewById(R.id.right_area).performClick();
        JSONObject sent = ApiStub.awaitRequest("/v3_22/square/create_hr_discuss");
        // News goes out as discussion type 2; the position below goes as type 3.
        assertEquals("2", Session.field(sent, "type"));
        assertEquals("We grew", Session.field(sent, "content"));
        assertTrue(news.isFinishing());

        // Clearing drops the news request already recorded, so the null check below concerns only
        // the position form.
        ApiStub.clear();
        ApiStub.ok("v3_22/company/get_my_company", "{\"hr_status\":3,\"company\":" + Data.company(11, "Acme",
                ",\"posts\":[" + Data.post(5, 11, "Dev") + "]") + "}");
        PositionPublish post = Robolectric.buildActivity(PositionPublish.class,
                new Intent(AppContext.getInstance(), PositionPublish.class)).setup().get();
        ApiStub.awaitRequest("/v3_22/company/get_my_company");
        ((EditText) post.findViewById(R.id.content_edit)).setText("Join us");
        // Text alone isn't enough: with no position picked nothing is sent.
        post.findViewById(R.id.right_area).performClick();
        assertNull(ApiStub.request("/v3_22/square/create_hr_discuss"));
        ApiStub.ok("v3_22/square/create_hr_discuss", "{}");
        // Tapping the Dev row picks post 5, which goes out as post_id.
        Session.click(post, "Dev");
        post.findViewById(R.id.right_area).performClick();
        sent = ApiStub.awaitRequest("/v3_22/square/create_hr_discuss");
        assertEquals("3", Session.field(sent, "type"));
        assertEquals("5", Session.field(sent, "post_id"));
    }

    /** From the company detail: benefits get a new label; a banner is deleted. */
    @Test
    public void benefitsAndBanners() throws Exception {
        // can_edit true with banner objects pairing ids 1 and 2 to b1 and b2; deleting the first
        // tile sends id 1.
        ApiStub.ok("v3_22/company/details", "{\"company\":" + Data.company(11, "Acme",
                ",\"can_edit\":true,\"certify_hrs\":[],\"banner_urls\":[\"b1\",\"b2\"],\"benefits\":[\"Meals\"],"
                        + "\"banners\":[{\"banner_id\":1,\"banner_url\":\"b1\"},{\"banner_id\":2,\"banner_url\":\"b2\"}]") + "}");
        CompanyDetail company = Robolectric.buildActivity(CompanyDetail.class,
                new Intent(AppContext.getInstance(), CompanyDetail.class).putExtra("companyId", 11L)).setup().get();
        ApiStub.awaitRequest("/v3_22/company/details");

        Session.views(company, R.id.company_benefit_add).get(0).performClick();
        // The benefit editor is built from the intent the detail started, so it receives the
        // current labels.
        CompanyBenefitEdit benefits = Robolectric.buildActivity(CompanyBenefitEdit.class,
                shadowOf(company).getNextStartedActivity()).setup().get();
        // The label is picked by its escaped text and appended after the existing one.
        Session.click(benefits, "\u5e26\u85aa\u5e74\u5047");
        ApiStub.ok("v3_22/company/update_company_benefits", "{}");
        benefits.findViewById(R.id.tv_right).performClick();
        // benefit_labels is a JSON array string, old label first, then the new one.
        assertEquals("[\"Meals\",\"\u5e26\u85aa\u5e74\u5047\"]", Session.field(
                ApiStub.awaitRequest("/v3_22/company/update_company_benefits"), "benefit_labels"));

        // The photo editor is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        Session.views(company, R.id.rl_edit_photo).get(0).performClick();
        CompanyEditPhotoActivity photos = Robolectric.buildActivity(CompanyEditPhotoActivity.class,
                shadowOf(company).getNextStartedActivityForResult().intent).setup().get();
        Session.views(photos, R.id.iv_delete).get(0).performClick();
        ApiStub.ok("v3_22/company/update_company_banners", "{}");
        photos.findViewById(R.id.tv_right).performClick();
        JSONObject update = ApiStub.awaitRequest("/v3_22/company/update_company_banners");
        // Only the deleted banner's id goes out, as a string inside a JSON array.
        assertEquals("[\"1\"]", Session.field(update, "delete_banner_ids"));
        // Saving the banner change finishes the photo editor.
        assertTrue(photos.isFinishing());
    }
}
