/*
 * Drives the topic detail screen under Robolectric against canned server replies, checking what it
 * requests, shows and posts. Each test builds a topic from JSON the way the caller would pass it.
 * It registers the detail reply before the activity starts, launches the screen with the topic
 * under the extra "topic_item", and waits for the reply text to appear before acting. ApiStub is
 * reset before every test, so one test's stubs and recorded requests do not carry into the next.
 */
package com.ralvilia.app.community;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ralvilia.app.R;
import com.ralvilia.app.api.URLs;
import com.ralvilia.app.bean.TopicInfo;
import com.ralvilia.app.bean.UserHr;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.news.TopicDetail;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A teacher's topic with its replies (old API), opened from the teacher's page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Fx.login();
    }

    @Test
    public void topicRepliesAndReply() {
        // as the teacher's page has it from the server
        TopicInfo.Topic topic = new Gson().fromJson("{\"id\":\"31\",\"type\":\"1\",\"content\":\"a rant\","
                + "\"praise_count\":\"0\",\"reply_count\":\"0\",\"createtime\":\"2017-07-14 10:00:00\"}", TopicInfo.Topic.class);
        // The user is attached with a setter rather than parsed with the topic. tapLastReply
        // leaves it out, so the screen is run both with and without one.
        topic.setHrUser(new Gson().fromJson("{\"hr_user_id\":\"4\",\"hr_avatar_file\":\"\"}", UserHr.class));
        // Registered before the activity is built, because setup() runs onCreate and the detail
        // may be requested straight away. The single reply's content is what the wait below looks
        // for.
        ApiStub.reply(URLs.GET_TOPIC_DETAIL, "{\"errno\":1,\"errmsg\":\"\",\"countinfo\":{\"praise_count\":\"2\","
                + "\"reply_count\":\"1\"},\"replylist\":[{\"id\":\"5\",\"uid\":\"3\",\"name\":\"Ann\",\"content\":\"same here\","
                + "\"createtime\":\"2017-07-14 10:05:00\",\"port_from\":\"1\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetail.class);
        intent.putExtra("topic_item", topic);
        // setup() takes the activity through create, start and resume, so the screen is live and
        // has made its first request when this returns.
        TopicDetail a = Robolectric.buildActivity(TopicDetail.class, intent).setup().get();
        // Waiting for the stubbed reply content shows the detail response was parsed and displayed
        // before the recorded request is inspected.
        ApiStub.until(() -> Fx.text(a).contains("same here"));
        // The detail request must carry the id of the topic passed in the intent, here 31.
        assertEquals("31", Fx.param(ApiStub.request("/" + URLs.GET_TOPIC_DETAIL), "id"));

        // Stubbed before the send tap. The posted reply must carry both the typed text and the
        // same topic id, 31.
        ApiStub.reply(URLs.POST_TOPIC_REPLY, "{\"errno\":1,\"errmsg\":\"\"}");
        ((EditText) a.findViewById(R.id.et_chat_text)).setText("me too");
        a.findViewById(R.id.tv_send).performClick();
        JSONObject sent = ApiStub.awaitRequest("/" + URLs.POST_TOPIC_REPLY);
        assertEquals("me too", Fx.param(sent, "content"));
        assertEquals("31", Fx.param(sent, "id"));
    }

    /** Tapping the last reply (here the only one) makes its author the reply target. */
    @Test
    public void tapLastReply() {
        // reply_count is 1 here to match the one-entry reply list.
        TopicInfo.Topic topic = new Gson().fromJson("{\"id\":\"31\",\"type\":\"1\",\"content\":\"a rant\","
                + "\"praise_count\":\"0\",\"reply_count\":\"1\",\"createtime\":\"2017-07-14 10:00:00\"}", TopicInfo.Topic.class);
        ApiStub.reply(URLs.GET_TOPIC_DETAIL, "{\"errno\":1,\"errmsg\":\"\",\"countinfo\":{\"praise_count\":\"0\",\"reply_count\":\"1\"},"
                + "\"replylist\":[{\"id\":\"5\",\"uid\":\"3\",\"name\":\"Ann\",\"content\":\"same here\",\"createtime\":\"2017-07-14 10:05:00\",\"port_from\":\"1\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetail.class).putExtra("topic_item", topic);
        TopicDetail a = Robolectric.buildActivity(TopicDetail.class, intent).setup().get();
        ApiStub.until(() -> Fx.text(a).contains("same here"));
        ((ListView) a.findViewById(R.id.list_view)).performItemClick(null, 2, 0);
        // The click above uses position 2 for the only reply, so two rows come before the replies
        // in this list. The input hint then names that reply's author in the reply-to format.
        assertEquals("回复Ann：", String.valueOf(((EditText) a.findViewById(R.id.et_chat_text)).getHint()));
    }
}
