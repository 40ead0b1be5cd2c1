/*
 * Robolectric tests of an HR user's own profile editing: the good-at and honour tag editors opened
 * from the personal page, and the self-introduction editor. The homepage reply's extra_info_list
 * feeds both tag editors: the type 4 entry goes to good-at and the type 2 entry to honours. Each
 * editor saves through update_others_by_type with its own type, finishes, and returns the full
 * list to the page.
 */
package com.ralvilia.app.chat;

import android.content.Intent;
import android.widget.EditText;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.app.ui.mine.edit.GoodAtEditActivity;
import com.ralvilia.app.ui.mine.edit.HonorEditActivity;
import com.ralvilia.app.ui.mine.edit.TitleHonorCreate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HrTagsTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        // Logs in as user 21, the same id the homepage reply below describes, so the page is the
        // user's own and offers editing.
        Chat.login(21, 1);
    }

    /** A certified HR's own page edits its good-at and honour tags. */
    @Test
    public void goodAtAndHonourTags() {
        ApiStub.ok("v3_22/user/homepage", "{\"info\":{\"user_id\":21,\"user_name\":\"Li\",\"avatar_file\":\"\","
                + "\"is_hr\":true,\"has_certified\":true,\"organization\":\"Acme\",\"sex\":1,\"favorite\":false,"
                + "\"favorite_count\":0,\"fans_count\":3,\"topic_count\":0,\"club_count\":0,\"badges\":[],\"badge_icons\":[],"
                + "\"company\":{\"company_id\":5,\"name\":\"Acme\",\"summary\":\"\",\"logo\":\"\",\"site\":\"\",\"city\":\"SH\","
                + "\"address\":\"\",\"status\":1},\"extra_info_list\":[{\"extra_id\":1,\"type\":4,\"title\":\"招聘\"},"
                + "{\"extra_id\":2,\"type\":2,\"title\":\"Best HR\"}]},\"items\":[]}");
        ApiStub.ok("v3_22/hr/update_others_by_type", "{}");
        // Chat.fragment builds the intent that hosts PersonalPageFragment, and user_id chooses
        // whose page it shows.
        NPFragmentActivity page = Chat.start(Chat.fragment(PersonalPageFragment.class).putExtra("user_id", 21L));
        ApiStub.awaitRequest("/v3_22/user/homepage");

        page.findViewById(R.id.good_at_container).performClick();
        Intent goodAt = Chat.next(page);
        assertEquals(GoodAtEditActivity.class.getName(), goodAt.getComponent().getClassName());
        // Only the type 4 entry reaches the good-at editor as its current data.
        assertEquals(Arrays.asList("招聘"), goodAt.getStringArrayListExtra("data"));
        GoodAtEditActivity edit = Chat.start(goodAt);
        // Tapping an unselected tag adds it to the selection.
        Chat.text(edit, "薪酬").performClick();
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("4", Chat.sent("/v3_22/hr/update_others_by_type", "type"));
        // Saving finishes the editor only after the request, so the test polls until it is
        // finishing.
        ApiStub.until(edit::isFinishing);
        // The returned list keeps the existing tag first and adds the new one after it.
        assertEquals(Arrays.asList("招聘", "薪酬"), shadowOf(edit).getResultIntent().getStringArrayListExtra("hr_good_at_list"));

        page.findViewById(R.id.honor_container).performClick();
        Intent honour = Chat.next(page);
        assertEquals(HonorEditActivity.class.getName(), honour.getComponent().getClassName());
        // Only the type 2 entry reaches the honour editor.
        assertEquals(Arrays.asList("Best HR"), honour.getStringArrayListExtra("data"));
        HonorEditActivity honours = Chat.start(honour);
        // An honour passed in shows as already activated, so saving with no change returns it
        // unchanged.
        assertTrue(Chat.text(honours, "Best HR").isActivated());
        honours.findViewById(R.id.tv_right).performClick();
        // Honours save with type 2, the same type the entry had in extra_info_list.
        assertEquals("2", Chat.sent("/v3_22/hr/update_others_by_type", "type"));
        ApiStub.until(honours::isFinishing);
        assertEquals(Arrays.asList("Best HR"), shadowOf(honours).getResultIntent().getStringArrayListExtra("hr_honor_list"));
    }

    /** The HR introduction needs text before it is saved. */
    @Test
    public void introductionNeedsText() {
        ApiStub.ok("v3_22/hr/update_self_introduction", "{}");
        TitleHonorCreate intro = Chat.start(new Intent(RuntimeEnvironment.getApplication(), TitleHonorCreate.class)
                .putExtra("stamp", TitleHonorCreate.Stamp.SelfIntroduction));
        intro.findViewById(R.id.tv_right).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // With empty content, the save shows a toast and sends no request at all.
        assertNull(ApiStub.request("/v3_22/hr/update_self_introduction"));
        ((EditText) intro.findViewById(R.id.et_content)).setText("Ten years in hiring");
        intro.findViewById(R.id.tv_right).performClick();
        assertEquals("Ten years in hiring", Chat.sent("/v3_22/hr/update_self_introduction", "introduction"));
        // Once the text is sent, the editor finishes at once; no polling is needed here.
        assertTrue(intro.isFinishing());
    }
}
