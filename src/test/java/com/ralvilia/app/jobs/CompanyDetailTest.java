/*
 * Checks the company detail screen for a student and for an HR, against company/details replies
 * built from Data. The reply's can_edit flag decides whether the add-position control shows and
 * whether tapping a position opens an editor or the position detail. open() builds the screen and
 * waits until the position row exists before tests click anything; the role is set through Session
 * before it is called.
 */
package com.ralvilia.app.jobs;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.CommonActivity;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.job.ImagesView;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.ui.mine.edit.CompanyBenefitEdit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailTest {

    @Before
    public void setUp() {
        ApiStub.clear();
    }

    /**
     * canEdit sets the flag and the banners: true gives an empty banner list, false gives b1 and
     * b2 for the gallery. The Dev row is accepted either in the list adapter or anywhere in the
     * window.
     */
    static CompanyDetail open(boolean canEdit) {
        ApiStub.ok("v3_22/company/details", "{\"company\":" + Data.company(11, "Acme",
                ",\"can_edit\":" + canEdit + ",\"certify_hrs\":[\"Ann\",\"Bo\"],\"banner_urls\":" + (canEdit ? "[]" : "[\"b1\",\"b2\"]") + ","
                        + "\"benefits\":[\"Meals\"],\"posts\":[" + Data.post(5, 11, "Dev") + "]") + "}");
        Intent intent = new Intent(AppContext.getInstance(), CompanyDetail.class).putExtra("companyId", 11L);
        CompanyDetail a = Robolectric.buildActivity(CompanyDetail.class, intent).setup().get();
        // Waits for the details request first, since the views fill only after its reply.
        ApiStub.awaitRequest("/v3_22/company/details");
        ApiStub.until(() -> Session.row((android.widget.AdapterView<?>) a.findViewById(R.id.item_list), "Dev") != null
                || Session.shows(a.getWindow().getDecorView(), "Dev"));
        return a;
    }

    /** A student sees the company with its HRs, benefits and positions; the banner opens the gallery. */
    @Test
    public void studentSeesCompanyPositionsAndBanners() {
        Session.student();
        CompanyDetail a = open(false);
        Session.views(a, R.id.item_list);
        // HR names are shown joined with a trailing space after each, hence the exact text.
        assertTrue(Session.shows(a.getWindow().getDecorView(), "Ann Bo "));
        assertTrue(Session.shows(a.getWindow().getDecorView(), "Meals"));
        // Without edit rights the add-position control stays gone.
        assertEquals(View.GONE, Session.views(a, R.id.company_add_position).get(0).getVisibility());

        // The first company_images view is the banner; tapping it starts the gallery.
        Session.views(a, R.id.company_images).get(0).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagesView.class.getName(), gallery.getComponent().getClassName());
        ImagesView images = Robolectric.buildActivity(ImagesView.class, gallery).setup().get();
        ViewPager pager = (ViewPager) images.findViewById(R.id.image_view_page);
        // Two banner URLs give two pages; moving to page 1 must not throw.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);

        Session.click(a, "Dev");
        Intent position = shadowOf(a).getNextStartedActivity();
        assertEquals(PositionDetail.class.getName(), position.getComponent().getClassName());
        // Post 5 from the reply reaches the detail as positionId.
        assertEquals(5L, position.getLongExtra("positionId", 0));
    }

    /** A company reply without can_edit shows read-only; an HR's tap on a position opens its detail. */
    @Test
    public void hrSeesCompanyWithoutEditFlag() {
        Session.hr();
        // No can_edit field at all here, and empty HR, banner and benefit lists.
        ApiStub.ok("v3_22/company/details", "{\"company\":" + Data.company(11, "Acme",
                ",\"certify_hrs\":[],\"banner_urls\":[],\"benefits\":[],\"posts\":[" + Data.post(5, 11, "Dev") + "]") + "}");
        CompanyDetail a = Robolectric.buildActivity(CompanyDetail.class,
                new Intent(AppContext.getInstance(), CompanyDetail.class).putExtra("companyId", 11L)).setup().get();
        ApiStub.awaitRequest("/v3_22/company/details");
        // Only the adapter row is awaited here, unlike open().
        ApiStub.until(() -> Session.row((android.widget.AdapterView<?>) a.findViewById(R.id.item_list), "Dev") != null);
        assertEquals(View.GONE, Session.views(a, R.id.company_add_position).get(0).getVisibility());
        Session.click(a, "Dev");
        assertEquals(PositionDetail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** HR of an editable company (no banners yet: the default one shows): a position opens the editor, benefits open their editor. */
    @Test
    public void hrEditsOwnCompany() {
        Session.hr();
        CompanyDetail a = open(true);
        // With no banners the first image view gets a drawable only once the default image is set,
        // so the test waits for it.
        ApiStub.until(() -> ((ImageView) Session.views(a, R.id.company_images).get(0)).getDrawable() != null);
        assertEquals(View.VISIBLE, Session.views(a, R.id.company_add_position).get(0).getVisibility());
        Session.click(a, "Dev");
        Intent edit = shadowOf(a).getNextStartedActivity();
        // The position editor runs inside CommonActivity rather than PositionDetail.
        assertEquals(CommonActivity.class.getName(), edit.getComponent().getClassName());
        Session.views(a, R.id.company_benefit_add).get(0).performClick();
        Intent benefits = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyBenefitEdit.class.getName(), benefits.getComponent().getClassName());
        // Current benefits go to the editor as a string list under company_benefits, in reply
        // order.
        assertEquals("Meals", benefits.getStringArrayListExtra("company_benefits").get(0));
    }
}
