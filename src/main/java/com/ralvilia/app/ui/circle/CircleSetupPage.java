/*
 * Shows one circle's settings: the notice, member count and admin details come from intent extras,
 * and the user can edit the notice and admin contact, switch update notifications, or quit the
 * circle. onCreate fills the views and picks which controls appear from the userType extra.
 * onResume binds the view model and wires the click handlers, and onPause undoes both, so handlers
 * exist only while the page is resumed. The notification choice is stored per circle in app
 * preferences as an inverted "disable" flag, which the static isNotifyOn reads for other screens.
 * Edits and quitting go to the server through BaseManager and report back to the caller with
 * result code 1 and the updated intent.
 */
package com.ralvilia.app.ui.circle;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.circle.CircleSetupPageViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSetupPageViewModel;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.npruntime.android.NPApplication;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.circle.QuitCircleMessage;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.circle.UpdateInfoMessage;
import com.ralvilia.generatedAPI.API.model.CircleUpdateInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class CircleSetupPage extends NPActivity {

    protected CircleSetupPageViewHolder viewHolder;

    /**
     * Holds whether the quit request succeeded; it starts as false, which the subscriber ignores.
     * Being a BehaviorSubject it keeps the latest value, so a success that arrives while the page
     * is paused and unsubscribed is still delivered when onResume subscribes again.
     */
    private BehaviorSubject<Boolean> quitActionFinished = BehaviorSubject.create(false);

    /**
     * When true, onResume and onPause report page start and end to analytics; subclasses clear it
     * to skip that.
     */
    protected boolean agentPage = true;

    protected CircleSetupPageViewModel model = new CircleSetupPageViewModel();
    /**
     * Collects the handlers added in onResume; onPause calls clear(), which unsubscribes them but
     * leaves the composite usable for the next resume, so handlers do not pile up across resumes.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    private static final String SP_KEY_CIRCLE_SETUP_DISABLE_NOTIFY_FLAG = "sp_key_circle_setup_disable_notify_flag";

    /**
     * Notifications default to on: only a stored flag of true turns them off. The key is the
     * prefix plus the id, e.g. circleId 42 reads sp_key_circle_setup_disable_notify_flag42, and a
     * stored true there returns false. circleId must not be null, since toString is called on it.
     */
    public static boolean isNotifyOn(Long circleId){
        Object notifyOn = NPApplication.getInstance().getValueFromSp(SP_KEY_CIRCLE_SETUP_DISABLE_NOTIFY_FLAG + circleId.toString());
        return null == notifyOn ? true : !(Boolean)notifyOn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // CircleDetail sends the whole circle: it is spread into the extras this page reads.
        Circle circle = (Circle) getIntent().getSerializableExtra("circle");
        if (circle != null) {
            getIntent().putExtra("circleId", circle.getCircleId().longValue());
            getIntent().putExtra("title", circle.getName());
            getIntent().putExtra("events", circle.getNotice());
            getIntent().putExtra("desc", circle.getDesc());
            // Stored as a String because it is read back with getStringExtra below.
            getIntent().putExtra("memberCount", String.valueOf(circle.getMemberCount()));
            // Admin extras are only written when the circle has an admin; otherwise the views show
            // whatever the intent already carried, or nothing.
            if (circle.getAdmin() != null) {
                getIntent().putExtra("adminName", circle.getAdmin().getUsername());
                getIntent().putExtra("adminContact", circle.getAdmin().getContactInfo());
                getIntent().putExtra("adminAvatar", circle.getAdmin().getAvatarFile());
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_circle_circle_setup_page);
        viewHolder = new CircleSetupPageViewHolder(this , findViewById(R.id.root_view));
        viewHolder.getHeader().getTitle().setText(getIntent().getStringExtra("title"));
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_black);
        viewHolder.getHeader().getRightText().setText("保存");
        viewHolder.getHeader().getRightText().setTextColor(Color.parseColor("#000000"));
        viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.icon_circle_edit);

        viewHolder.getEventsBox().setText(getIntent().getStringExtra("events"));
        viewHolder.getMemberCount().setText("全体成员: " + getIntent().getStringExtra("memberCount") + "人");
        viewHolder.getName().setText(getIntent().getStringExtra("adminName"));
        viewHolder.getPhoneNum().setText(getIntent().getStringExtra("adminContact"));
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("adminAvatar"), viewHolder.getAvatar());

        // Starts read-only: the right text is hidden, and that visibility is what isEditMode
        // checks.
        switchEditMode(false);

        // A missing userType reads as 0. 0 hides the notification switch, the quit button and the
        // header's right area, leaving a read-only page; 1 shows the switch and quit button but no
        // edit action; any other value also shows the edit icon and area.
        int userType = getIntent().getIntExtra("userType", 0);
        if(0 == userType){
            viewHolder.getNotifySwitcher().setVisibility(View.GONE);
            viewHolder.getBottomButtonContainer().setVisibility(View.GONE);
            viewHolder.getHeader().getRightArea().setVisibility(View.GONE);
        }else{
            viewHolder.getNotifySwitcher().setVisibility(View.VISIBLE);
            viewHolder.getBottomButtonContainer().setVisibility(View.VISIBLE);
            if(1 == userType){
                viewHolder.getHeader().getRightIcon().setVisibility(View.GONE);
                viewHolder.getHeader().getRightArea().setVisibility(View.GONE);
            }else{
                viewHolder.getHeader().getRightIcon().setVisibility(View.VISIBLE);
                viewHolder.getHeader().getRightArea().setVisibility(View.VISIBLE);
            }
        }

        // Seeds the model before onResume binds it, so the switch first shows the stored
        // preference; a missing circleId reads as 0.
        model.setNotifyOn(isNotifyOn(getIntent().getLongExtra("circleId", 0)));
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(agentPage){
            MobclickAgent.onPageStart("circle_list_setting");
        }
        viewHolder.bindViewModel(model);
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        }));
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getRightArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The right area works as a toggle: outside edit mode it enters edit mode, and
                // inside edit mode it saves the notice and admin contact to the server.
                if(isEditMode()) {
                    final CircleUpdateInfo info = new CircleUpdateInfo();
                    info.setCircleId(getIntent().getLongExtra("circleId", 0));
                    info.setNotice(viewHolder.getEventsBox().getText().toString());
                    info.setAdminContactInfo(viewHolder.getPhoneNum().getText().toString());
                    UpdateInfoMessage msg = new UpdateInfoMessage(info);
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UpdateInfoMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode code, String message, UpdateInfoMessage result) {
                            // On success the new values are copied into the intent and returned
                            // with result code 1 so the caller can show them, then the page leaves
                            // edit mode; this runs through runOnUiThread because it touches views.
                            // On failure the server message is toasted and edit mode stays on,
                            // keeping the typed text.
                            if (success == true) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getIntent().putExtra("events", viewHolder.getEventsBox().getText().toString());
                                        getIntent().putExtra("adminContact", viewHolder.getPhoneNum().getText().toString());
                                        setResult(1, getIntent());
                                        switchEditMode(false);
                                    }
                                });
                            } else {
                                ShareLibUIHelper.toastNifty(CircleSetupPage.this, message);
                            }

                        }
                    });
                }else{
                    switchEditMode(true);
                }
            }
        }));

        // Each notify value the model emits is written to preferences through updateSetup and
        // shown by swapping the switch icon, so the stored flag follows each toggle.
        subscriptions.add(model.getNotifyOn().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                updateSetup(aBoolean);
                viewHolder.getNotificationSwithIcon().setImageResource(aBoolean ? R.drawable.icon_circle_notify_on : R.drawable.icon_circle_notify_off);
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getNotificationSwithIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The analytics event fires only when notifications are being turned off, that is
                // while the current value is still true.
                if(model.getNotifyOn().getValue()){
                    MobclickAgent.onEvent(CircleSetupPage.this, "circle_home_update_remind");
                }
                model.setNotifyOn(!model.getNotifyOn().getValue());
            }
        }));
        subscriptions.add(RxView.clicks(viewHolder.getBottomButtonContainer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(CircleSetupPage.this, "circle_setting_quit_circle");
                ((ShareLibActivityListener) NPApplication.getInstance()).onShowMsgBox("确定退出该圈子吗？", "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        QuitCircleMessage msg = new QuitCircleMessage(getIntent().getLongExtra("circleId", 0));
                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<QuitCircleMessage>() {
                            @Override
                            public void receiveResult(Boolean success, ErrorCode code, String message, QuitCircleMessage m) {
                                if(success == true){
                                    quitActionFinished.onNext(true);
                                }else{
                                    ShareLibUIHelper.toastNifty(CircleSetupPage.this, message);
                                }
                            }
                        });
                    }

                });
            }
        }));
        subscriptions.add(quitActionFinished.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // After a successful quit the returned intent carries userType 0, so the caller
                // sees a non-member, and updateSetup(true) clears the disable flag so isNotifyOn
                // reports this circle as on again.
                if(aBoolean){
                    getIntent().putExtra("userType", 0);
                    setResult(1, getIntent());
                    updateSetup(true);
                    finish();
                }
            }
        }));

    }

    @Override
    protected void onPause(){
        super.onPause();
        // Pairs with bindViewModel and the subscriptions made in onResume.
        viewHolder.unbindViewModel();
        subscriptions.clear();

        if(agentPage){
            MobclickAgent.onPageEnd("circle_list_setting");
        }
    }

    /**
     * Edit state has no field of its own: it is read from the right text's visibility, which only
     * switchEditMode sets, so the two must change together.
     */
    private boolean isEditMode(){
        return viewHolder.getHeader().getRightText().getVisibility() == View.VISIBLE;
    }

    /**
     * Swaps the header between the text action (edit mode) and the edit icon, restyles the two
     * fields, makes them editable or read-only, and either shows the keyboard for the notice box
     * or hides it for both fields.
     */
    private void switchEditMode(boolean editMode){
        if(editMode){
            viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);
            viewHolder.getHeader().getRightIcon().setVisibility(View.GONE);
            viewHolder.getEventsBox().setTextSize(16);
            viewHolder.getEventsBox().setTextColor(Color.parseColor("#999999"));
            viewHolder.getPhoneNum().setTextColor(Color.parseColor("#999999"));
        }else{
            viewHolder.getHeader().getRightText().setVisibility(View.GONE);
            viewHolder.getHeader().getRightIcon().setVisibility(View.VISIBLE);
            viewHolder.getEventsBox().setTextSize(18);
            viewHolder.getEventsBox().setTextColor(Color.parseColor("#333333"));
            viewHolder.getPhoneNum().setTextColor(Color.parseColor("#666666"));
        }
        setEditTextEditMode(viewHolder.getEventsBox(), editMode);
        setEditTextEditMode(viewHolder.getPhoneNum(), editMode);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(editMode){
            // The notice box takes focus first so the keyboard opened next types into it.
            viewHolder.getEventsBox().requestFocus();
            imm.toggleSoftInputFromWindow(viewHolder.getEventsBox().getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
        }else {
            imm.hideSoftInputFromWindow(viewHolder.getEventsBox().getWindowToken(), 0);
            imm.hideSoftInputFromWindow(viewHolder.getPhoneNum().getWindowToken(), 0);
        }

    }

    /**
     * Read-only is done by removing focusability and clickability rather than disabling the view,
     * and by dropping the background so the text looks like a plain label; edit mode restores the
     * input box background.
     */
    private void setEditTextEditMode(EditText editText, boolean editMode) {
        if(editMode){
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
            editText.setBackgroundResource(R.drawable.input_box_bg);
        }else{
            editText.setBackground(null);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
            editText.setBackground(null);
        }
    }

    /**
     * Stores the inverse of notifyOn as the disable flag, e.g. notifyOn true for circle 42 writes
     * false under ...flag42, the format isNotifyOn reads. A missing circleId writes under id 0.
     */
    private void updateSetup(boolean notifyOn){
        NPApplication.getInstance().updateAppSp(SP_KEY_CIRCLE_SETUP_DISABLE_NOTIFY_FLAG + String.valueOf(getIntent().getLongExtra("circleId", 0)), !notifyOn);
    }
}
