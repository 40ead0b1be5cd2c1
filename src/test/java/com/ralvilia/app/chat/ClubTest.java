/*
 * Robolectric tests of the club screens outside the chat itself: browsing and searching the club
 * list, a club's home page, joining with or without a question, quitting, and picking a club as
 * one's label. Each test stubs the ApiStub replies first, starts the activity through Chat.start
 * and waits for its first request. It then checks request fields with Chat.sent and started
 * activities with Chat.next.
 */
package com.ralvilia.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.club.ClubHomePage;
import com.ralvilia.app.ui.club.ClubList;
import com.ralvilia.app.ui.club.ClubPostDetail;
import com.ralvilia.app.ui.club.UserClubs;
import com.ralvilia.app.ui.WebView;
import org.robolectric.shadows.ShadowDialog;
import com.ralvilia.app.ui.club.InstructionPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Chat.login(7, 0);
    }

    /** Recommended clubs, a search, the instructions page, a club opens its home page. */
    @Test
    public void browseSearchAndInstructions() {
        // One recommended group, holding club 11. The search stub answers with club 12, so its row
        // shows only after the search has run.
        ApiStub.ok("v3_22/club/get_recommend_clubs", "{\"club_groups\":[{\"group_name\":\"Near you\",\"clubs\":["
                + Chat.club(11, "Chess", 0, "") + "]}]}");
        ApiStub.ok("v3_22/club/search_club", "{\"clubs\":[" + Chat.club(12, "Go", 0, "") + "]}");
        ClubList list = Chat.start(new Intent(RuntimeEnvironment.getApplication(), ClubList.class));
        ApiStub.awaitRequest("/v3_22/club/get_recommend_clubs");
        assertNotNull(Chat.text(list, "Near you"));
        ((View) Chat.text(list, "Chess").getParent().getParent()).performClick();
        // The clickable row is the name's grandparent; tapping it opens that club's home page.
        assertEquals(ClubHomePage.class.getName(), Chat.next(list).getComponent().getClassName());

        EditText box = (EditText) list.findViewById(R.id.keywords);
        box.setText("go");
        // The search runs on the keyboard search action, not on text changes, and sends the typed
        // keywords.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("go", Chat.sent("/v3_22/club/search_club", "keywords"));
        assertNotNull(Chat.text(list, "Go"));

        Chat.text(list, "社团列表").performClick();
        // The instructions label starts a fragment host, and the test starts that intent itself to
        // check the hosted fragment.
        NPFragmentActivity page = Chat.start(Chat.next(list));
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof InstructionPage);
        assertNotNull(Chat.text(page, list.getString(R.string.club_instruction_title_first)));
    }

    /**
     * Splices members, the lecture room text and the room URL into the given club JSON, then opens
     * club 11's home page once that detail has loaded.
     */
    private ClubHomePage home(String club) {
        ApiStub.ok("v3_22/club/get_club_by_id", "{\"club_detail\":" + club.replace("}", ",\"members\":["
                + Chat.user(1, "admin") + "],\"lecture_room_desc\":\"Room\",\"lecture_room_url\":\"http://127.0.0.1/r\"}") + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubHomePage.class).putExtra("chat_id", 11L);
        ClubHomePage page = Chat.start(intent);
        ApiStub.awaitRequest("/v3_22/club/get_club_by_id");
        return page;
    }

    /** Joining a club without a question applies at once; with one, it asks first. */
    @Test
    public void joinWithAndWithoutQuestion() {
        ApiStub.ok("v3_22/club/apply_club", "{}");
        ClubHomePage page = home(Chat.club(11, "Chess", 0, ""));
        Chat.text(page, "申请加入").performClick();
        // With no question, a single tap applies at once with an empty answer, and the page then
        // shows the pending label.
        assertEquals("", Chat.sent("/v3_22/club/apply_club", "question_answer"));
        assertNotNull(Chat.text(page, "申请中"));

        // Clearing drops both the first request and the stubs, so apply_club is stubbed again and
        // the assertNull below sees only this page's traffic.
        ApiStub.clear();
        ApiStub.ok("v3_22/club/apply_club", "{}");
        page = home(Chat.club(11, "Chess", 0, "Best opening?"));
        Chat.text(page, "申请加入").performClick();
        // A club with a question sends nothing on the tap; it opens the answer page first.
        assertNull(ApiStub.request("/v3_22/club/apply_club"));
        NPFragmentActivity answer = Chat.start(Chat.next(page));
        assertNotNull(Chat.text(answer, "问题：Best opening?"));
        ((EditText) answer.findViewById(R.id.ed_answer)).setText(" e4 ");
        answer.findViewById(R.id.right_area).performClick();
        // The answer typed as " e4 " goes out trimmed to "e4".
        assertEquals("e4", Chat.sent("/v3_22/club/apply_club", "question_answer"));
        assertTrue(answer.isFinishing());
        // After sending, the answer page finishes with RESULT_OK so the home page can react.
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
    }

    /** A member opens the chat and the lecture room, then quits. */
    @Test
    public void memberOpensChatLectureRoomAndQuits() {
        ApiStub.ok("v3_22/club/quit_club", "{}");
        // Status 2 gives a page that offers the chat and quitting, where status 0 above offered
        // joining.
        ClubHomePage page = home(Chat.club(11, "Chess", 2, ""));
        Chat.text(page, "进入群聊").performClick();
        Intent chat = Chat.next(page);
        assertEquals(ClubPostDetail.class.getName(), chat.getComponent().getClassName());
        // The lecture room text from the spliced detail opens the in-app WebView.
        Chat.text(page, "Room").performClick();
        assertEquals(WebView.class.getName(), Chat.next(page).getComponent().getClassName());

        Chat.text(page, "退出社团").performClick();
        // Quitting needs the SweetAlert confirmation; only after it does the request with club_id
        // 11 go out, and the page finishes.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("11", Chat.sent("/v3_22/club/quit_club", "club_id"));
        assertTrue(page.isFinishing());
    }

    /** My clubs; ticking one makes it my label, which goes back to the caller. */
    @Test
    public void userClubsLabel() {
        ApiStub.ok("v3_22/club/get_clubs_by_user", "{\"clubs\":[" + Chat.club(11, "Chess", 2, "") + "]}");
        ApiStub.ok("v3_22/club/change_user_club_label", "{}");
        UserClubs clubs = Chat.start(new Intent(RuntimeEnvironment.getApplication(), UserClubs.class).putExtra("user_id", 7L));
        ApiStub.awaitRequest("/v3_22/club/get_clubs_by_user");
        ((View) Chat.text(clubs, "设为头衔").getParent()).performClick();
        assertEquals("1", Chat.sent("/v3_22/club/change_user_club_label", "is_club_label"));
        // The result, with the chosen club's name as club_label, is set when the back key is
        // pressed, so the caller sees it on return.
        clubs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Chess", shadowOf(clubs).getResultIntent().getStringExtra("club_label"));
    }
}
