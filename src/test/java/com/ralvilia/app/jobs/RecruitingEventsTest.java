/*
 * Walks the older recruiting-event screens against the old API, whose stubbed replies carry errno
 * 1 with the payload at top level. The path runs from the event index into its company list, then
 * to a company detail where the company is followed, then to a post detail where the student
 * applies. The second test uses the my-applications tab, where one application is cancelled.
 * enter() is shared by both tests and leaves the caller on ActivityDetail. Each later step stubs
 * its endpoint just before the action, waits for the request, checks its id fields, then replays
 * the started intent into the next screen.
 */
package com.ralvilia.app.jobs;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.employment.activity.ActivityCompanyDetail;
import com.ralvilia.app.ui.employment.activity.ActivityDetail;
import com.ralvilia.app.ui.employment.activity.ActivityIndex;
import com.ralvilia.app.ui.employment.activity.ActivityPostDetail;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older recruiting events, on the old API (flat errno replies). */
@RunWith(RobolectricTestRunner.class)
public class RecruitingEventsTest {

    /**
     * One company record with id 11, reused both as a list entry and as company_info.
     */
    private static final String COMPANY = "{\"company_id\":11,\"company_name\":\"Acme\",\"industry\":\"IT\","
            + "\"size\":\"100\",\"company_address\":\"Road 1\",\"company_url\":\"u\",\"info\":\"About\",\"logo_url\":\"\"}";

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.student();
    }

    /** ActivityIndex's enter button: the event's companies, then its detail screen. */
    private static ActivityDetail enter() throws Exception {
        // The companies are requested by the enter click, so the reply must be stubbed before it.
        ApiStub.reply("activity/companys", "{\"errno\":1,\"errmsg\":\"\",\"info\":[" + COMPANY + "]}");
        ActivityIndex index = Robolectric.buildActivity(ActivityIndex.class,
                new Intent(AppContext.getInstance(), ActivityIndex.class)).setup().get();
        Session.click(index, "\u8fdb\u5165\u6d3b\u52a8");
        // The index was started without extras, so it sends activity_id "0".
        assertEquals("0", Session.field(ApiStub.awaitRequest("/activity/companys"), "activity_id"));
        // The detail screen starts only after the companies reply, so the test polls for it.
        ApiStub.until(() -> shadowOf(index).peekNextStartedActivity() != null);
        Intent detailIntent = shadowOf(index).getNextStartedActivity();
        assertEquals(ActivityDetail.class.getName(), detailIntent.getComponent().getClassName());

        return Robolectric.buildActivity(ActivityDetail.class, detailIntent).setup().get();
    }

    /** Enter the event, open a company, follow it, open its post and apply. */
    @Test
    public void eventCompanyPostApply() throws Exception {
        ActivityDetail detail = enter();
        // views lays the screen out so that the ListView has children for getChildAt and
        // performItemClick.
        ListView companies = (ListView) Session.views(detail, R.id.list_prview).get(0);
        assertTrue(Session.shows(detail.getWindow().getDecorView(), "Acme"));
        ApiStub.reply("activity/company", "{\"errno\":1,\"errmsg\":\"\",\"focus_status\":1,\"post_count\":1,"
                + "\"company_info\":" + COMPANY + ",\"post_info\":[{\"id\":5,\"post_name\":\"Dev\",\"city\":\"Xian\","
                + "\"yearpay\":\"10\",\"need_acount\":2}]}");
        // Header views come first in a ListView's positions, so the first company row sits at
        // getHeaderViewsCount().
        int row = companies.getHeaderViewsCount();
        companies.performItemClick(companies.getChildAt(row), row, 0);
        assertEquals("11", Session.field(ApiStub.awaitRequest("/activity/company"), "company_id"));
        // The company detail is started for a result, once the activity/company reply arrives.
        ApiStub.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);

        ActivityCompanyDetail company = Robolectric.buildActivity(ActivityCompanyDetail.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        ApiStub.reply("activity/collect_company", "{\"errno\":1,\"errmsg\":\"\",\"status_text\":0}");
        ((CheckBox) company.findViewById(R.id.cb_follow)).setChecked(true);
        // Checking the box sends the follow request by itself, with status "1".
        JSONObject follow = ApiStub.awaitRequest("/activity/collect_company");
        assertEquals("1", Session.field(follow, "status"));
        assertEquals("11", Session.field(follow, "company_id"));

        ApiStub.reply("activity/post", "{\"errno\":1,\"errmsg\":\"\",\"info\":{\"id\":5,\"post_name\":\"Dev\","
                + "\"posts_status_text\":\"\",\"yearpay\":\"10\",\"need_acount\":2,\"company_id\":11,\"company_name\":\"Acme\"}}");
        ListView posts = (ListView) company.findViewById(R.id.lv_list);
        // Called only for its layout, so that the post list has a child at 0.
        Session.views(company, R.id.lv_list);
        posts.performItemClick(posts.getChildAt(0), 0, 0);
        assertEquals("5", Session.field(ApiStub.awaitRequest("/activity/post"), "post_id"));
        ApiStub.until(() -> shadowOf(company).peekNextStartedActivity() != null);

        ActivityPostDetail post = Robolectric.buildActivity(ActivityPostDetail.class,
                shadowOf(company).getNextStartedActivity()).setup().get();
        // This reply's posts_status_text becomes the button's label after applying, as the last
        // assertion checks.
        ApiStub.reply("activity/post_apply", "{\"errno\":1,\"errmsg\":\"\",\"posts_status_text\":\"\u5df2\u5e94\u8058\"}");
        post.findViewById(R.id.btn_emp).performClick();
        Session.latest(SweetAlertDialog.class).findViewById(R.id.confirm_button).performClick();
        assertEquals("5", Session.field(ApiStub.awaitRequest("/activity/post_apply"), "post_id"));
        // The button stops being clickable only after the reply, so this is polled.
        ApiStub.until(() -> !post.findViewById(R.id.btn_emp).isClickable());
        assertEquals("\u5df2\u5e94\u8058", ((Button) post.findViewById(R.id.btn_emp)).getText().toString());
    }

    /** My applications of the event: a long press cancels one, after confirming. */
    @Test
    public void cancelApplication() throws Exception {
        ActivityDetail detail = enter();
        // apply_id "77" differs from post_id "5", so the cancel is seen to send the application id
        // and not the post id.
        ApiStub.reply("activity/my_posts", "{\"errno\":1,\"errmsg\":\"\",\"info\":[{\"apply_id\":\"77\","
                + "\"post_id\":\"5\",\"post_name\":\"Dev\",\"company_name\":\"Acme\",\"city\":\"Xian\",\"yearpay\":10}]}");
        ((android.widget.RadioButton) detail.findViewById(R.id.rb_mypost)).setChecked(true);
        // Checking the tab is what loads my posts.
        ApiStub.awaitRequest("/activity/my_posts");
        ApiStub.until(() -> Session.views(detail, R.id.list_prview) != null
                && Session.shows(detail.getWindow().getDecorView(), "Dev"));
        ListView list = (ListView) detail.findViewById(R.id.list_prview);
        int row = list.getHeaderViewsCount();
        // The long-click listener is called directly, at the first row past the headers.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, 0);
        ApiStub.reply("activity/post_cancel", "{\"errno\":1,\"errmsg\":\"\"}");
        // The cancel request is sent only after confirming.
        Session.latest(SweetAlertDialog.class).findViewById(R.id.confirm_button).performClick();
        assertEquals("77", Session.field(ApiStub.awaitRequest("/activity/post_cancel"), "apply_id"));
    }
}
