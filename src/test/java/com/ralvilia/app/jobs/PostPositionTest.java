/*
 * Checks the HR position picker in its two uses: handing a chosen position id back to a chat, and
 * publishing a chosen position to a topic. setUp stubs the HR's company with two positions, Dev
 * (5) and Ops (6). open() waits for that request, then polls until the title and the Ops row are
 * laid out, because the clicks below find rows by their text.
 */
package com.ralvilia.app.jobs;

import android.app.Activity;
import android.content.Intent;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.job.PostPosition;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostPositionTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Session.hr();
        ApiStub.ok("v3_22/company/get_my_company", "{\"hr_status\":3,\"company\":" + Data.company(11, "Acme",
                ",\"posts\":[" + Data.post(5, 11, "Dev") + "," + Data.post(6, 11, "Ops") + "]") + "}");
    }

    private static PostPosition open(Intent intent) {
        PostPosition a = Robolectric.buildActivity(PostPosition.class, intent).setup().get();
        ApiStub.awaitRequest("/v3_22/company/get_my_company");
        // Each poll calls views, whose layout pass is what makes the list rows appear for shows to
        // find.
        ApiStub.until(() -> !Session.views(a, R.id.title).isEmpty()
                && Session.shows(a.getWindow().getDecorView(), "Ops"));
        return a;
    }

    /** A chat (BaseChatPostDetail) gets the picked position's id back; nothing goes without a pick. */
    @Test
    public void pickForChat() {
        PostPosition a = open(new Intent(AppContext.getInstance(), PostPosition.class).putExtra("position_type", PostPosition.POSITION_TYPE_CHAT));
        // With nothing picked, the confirm area does nothing.
        a.findViewById(R.id.right_area).performClick();
        assertFalse(a.isFinishing());
        Session.click(a, "Ops");
        a.findViewById(R.id.right_area).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Ops was picked, so its id 6 comes back in the result.
        assertEquals(6L, shadowOf(a).getResultIntent().getLongExtra("position_id", 0));
    }

    /** A topic (CirclePostDetail): the picked position is published to it; a refusal keeps the screen. */
    @Test
    public void publishToTopic() {
        // A topicId extra (8) puts the picker in publish mode.
        PostPosition a = open(new Intent(AppContext.getInstance(), PostPosition.class).putExtra("topicId", 8L));
        Session.click(a, "Dev");
        // A reply with result 0 is the refusal, and it must leave the picker open.
        ApiStub.reply("v3_22/circle/publish_post", "{\"result\":0,\"code\":\"x\",\"message\":\"closed\"}");
        a.findViewById(R.id.right_area).performClick();
        JSONObject req = ApiStub.awaitRequest("/v3_22/circle/publish_post");
        assertEquals("8", Session.field(req, "topic_id"));
        assertEquals("5", Session.field(req, "post_id"));
        assertFalse(a.isFinishing());
    }
}
