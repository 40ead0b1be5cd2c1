/*
 * Robolectric tests of creating a club and of inviting users into one. The create path goes
 * through three checks in order. The chooser refuses to go on without a bound phone; the detail
 * page asks for an icon before a name; only then does it post the club with its picture and open
 * the new chat. Each test stubs ApiStub replies first and reads back request fields with
 * Chat.sent.
 */
package com.ralvilia.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.ralvilia.app.R;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.club.ClubInviteUserPage;
import com.ralvilia.app.ui.club.ClubPostDetail;
import com.ralvilia.app.ui.club.CreateClub;
import com.ralvilia.app.ui.club.CreateClubDetail;
import com.ralvilia.app.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateClubTest {

    @Before
    public void setUp() {
        ApiStub.clear();
        Chat.login(7, 0);
    }

    /** No bound phone, no club; with one, the detail page checks its fields and creates it. */
    @Test
    public void createNeedsPhoneThenDetailChecksFields() throws Exception {
        // Clearing the stored account means tapping online creation starts nothing and shows only
        // the toast.
        new SPreferences(RuntimeEnvironment.getApplication()).updateSp(SPreferences.ACCOUNT, "");
        CreateClub create = Chat.start(new Intent(RuntimeEnvironment.getApplication(), CreateClub.class));
        create.findViewById(R.id.create_type_online).performClick();
        assertNull(Chat.next(create));
        assertEquals("创建社团需要绑定手机号码哦~", ShadowToast.getTextOfLatestToast());

        // Logging in again restores the account, which the rest of the test needs to reach the
        // detail page.
        Chat.login(7, 0);
        create = Chat.start(new Intent(RuntimeEnvironment.getApplication(), CreateClub.class));
        create.findViewById(R.id.create_type_online).performClick();
        Intent next = Chat.next(create);
        // The chosen type is passed on as create_club_type; -1 is only the default if it is
        // missing.
        assertEquals(CreateClubDetail.CREATE_CLUB_TYPE_ONLINE, next.getIntExtra("create_club_type", -1));
        CreateClubDetail detail = Chat.start(next);

        detail.findViewById(R.id.right_area).performClick();
        // With no icon chosen, the first submit stops at the icon check, ahead of the name check.
        assertEquals(detail.getString(R.string.create_club_detail_empty_icon_toast), ShadowToast.getTextOfLatestToast());

        File png = new File(detail.getCacheDir(), "pick.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageItem item = new ImageItem();
        item.setImagePath(png.getPath());
        // The image picker's choice arrives as a SelectEvent on the default EventBus, and the
        // detail page answers by starting a crop.
        EventBus.getDefault().post(new SelectEvent(Collections.singletonList(item), SelectEvent.Type.CreateClubDetail));
        Intent crop = Chat.next(detail);
        // The crop result points EXTRA_OUTPUT at the real PNG, which becomes the icon that is
        // uploaded.
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(png)));

        detail.findViewById(R.id.right_area).performClick();
        // With the icon set, the next missing field reported is the club name.
        assertEquals(detail.getString(R.string.create_club_detail_empty_club_name_toast), ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.ed_club_name)).setText("Chess");
        ((EditText) detail.findViewById(R.id.ed_question)).setText("Why?");
        ApiStub.ok("v3_22/club/create_club", "{\"club\":" + Chat.club(21, "Chess", 2, "Why?") + "}");
        detail.findViewById(R.id.right_area).performClick();
        assertEquals("Why?", Chat.sent("/v3_22/club/create_club", "validate_question"));
        // The create request must carry at least one file, the cropped icon.
        assertTrue(ApiStub.request("/v3_22/club/create_club").getJSONObject("files").length() > 0);
        Intent chat = Chat.next(detail);
        assertEquals(ClubPostDetail.class.getName(), chat.getComponent().getClassName());
        // The new chat opens on the id from the create reply, 21, not on anything typed.
        assertEquals(21L, chat.getLongExtra("chat_id", 0));
    }

    /** Inviting people picked from the related users. */
    @Test
    public void invitePeople() {
        ApiStub.ok("v3_22/user/get_related_users", "{\"users\":[" + Chat.user(31, "Ann") + "]}");
        ApiStub.ok("v3_22/club/invite_users", "{}");
        ClubInviteUserPage page = Chat.start(new Intent(RuntimeEnvironment.getApplication(), ClubInviteUserPage.class)
                .putExtra("chat_id", 21L));
        ApiStub.awaitRequest("/v3_22/user/get_related_users");
        ((View) Chat.text(page, "Ann").getParent()).performClick();
        page.findViewById(R.id.right_area).performClick();
        ApiStub.awaitRequest("/v3_22/club/invite_users");
        // The result reports how many were invited, here the one selected user.
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("club_invited_member_count", 0));
    }
}
