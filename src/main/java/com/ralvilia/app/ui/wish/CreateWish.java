/*
 * Lets the user write or edit a wish's text under a label, pick a time option and a checkbox flag,
 * and submit it. Callers launch it through the actionStart overloads, which pack ids, title and
 * text into extras. onCreate reads them back, wires the views and asks the server for recommended
 * wish groups. The header's right arrow posts a CreateOrUpdateWishDetailMessage, guarded by
 * isCreatingWish against repeated taps. Results from the RecommendWish and WishLabel screens
 * update the group id, the text or the label before submission.
 */
package com.ralvilia.app.ui.wish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.wish.CreateWishViewHolder;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.enums.WishTime;
import com.ralvilia.generatedAPI.API.model.WishGroup;
import com.ralvilia.generatedAPI.API.wish.CreateOrUpdateWishDetailMessage;
import com.ralvilia.generatedAPI.API.wish.GetRecommendWishGroupsMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CreateWish extends BaseActivity {

    private long wishLabelId = 0L;
    private String wishLabelTitle = "";
    private String wishContent = "";

    private long wishGroupId = 0L;
    /**
     * A positive id means an existing wish is being edited. Zero means a new one, and in that case
     * null is sent as the id.
     */
    private long wishDetailId = 0L;
    private boolean isCreatingWish = false;
    /**
     * onCreate overwrites this from the intent, defaulting to false when the extra is absent.
     */
    private boolean shouldJumpToMyWishLabelDetail = true;

    private CreateWishViewHolder viewHolder;
    private LinearLayout llTimePickMenu;
    private CheckBox checkBox;

    private InputMethodManager imm;
    private final int REQUEST_CODE_TO_RECOMMEND_WISH = 1;

    private static final String SHOULD_JUMP_TO_MY_WISH_LABEL_DETAIL = "should_jump_to_my_wish_label_detail";

    /**
     * Opens the screen with no group and no prefilled text.
     */
    public static void actionStart(Activity activity, long wishLabelId, String wishLabelTitle,
                                   boolean shouldJumpToMyWishLabelDetail, Integer requestCode) {
        String wishContent = null;
        actionStart(activity, wishLabelId, null, wishLabelTitle, wishContent, shouldJumpToMyWishLabelDetail, requestCode);
    }

    /**
     * Same as the full overload but with no wish detail id, so the screen creates rather than
     * edits.
     */
    public static void actionStart(Activity activity, long wishLabelId, Long wishGroupId, String wishLabelTitle,
                                   String wishContent, boolean shouldJumpToMyWishLabelDetail, Integer requestCode) {
        Long wishDetailId = null;
        actionStart(activity, wishDetailId, wishLabelId, wishGroupId, wishLabelTitle, wishContent, shouldJumpToMyWishLabelDetail, requestCode);
    }

    /**
     * Null or non-positive ids and empty text are left out of the intent, so onCreate falls back
     * to 0 or null for them. A null requestCode starts the screen without expecting a result.
     */
    public static void actionStart(Activity activity, Long wishDetailId, long wishLabelId, Long wishGroupId, String wishLabelTitle,
                                   String wishContent, boolean shouldJumpToMyWishLabelDetail, Integer requestCode) {
        Intent intent = new Intent(activity, CreateWish.class);
        intent.putExtra("wish_label_id", wishLabelId);
        intent.putExtra("wish_label_title", wishLabelTitle);
        intent.putExtra(SHOULD_JUMP_TO_MY_WISH_LABEL_DETAIL, shouldJumpToMyWishLabelDetail);
        if (wishDetailId != null && wishDetailId > 0){
            intent.putExtra("wish_detail_id", wishDetailId);
        }
        if (wishGroupId != null && wishGroupId > 0) {
            intent.putExtra("wish_group_id", wishGroupId);
        }
        if (!TextUtils.isEmpty(wishContent)) {
            intent.putExtra("wish_content", wishContent);
        }

        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView and initView, because initView uses wishLabelTitle
        // and wishContent to fill the views.
        imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        wishDetailId = getIntent().getLongExtra("wish_detail_id", 0);
        wishLabelId = getIntent().getLongExtra("wish_label_id", 0);
        wishGroupId = getIntent().getLongExtra("wish_group_id", 0);
        wishLabelTitle = getIntent().getStringExtra("wish_label_title");
        wishContent = getIntent().getStringExtra("wish_content");
        shouldJumpToMyWishLabelDetail = getIntent().getBooleanExtra(SHOULD_JUMP_TO_MY_WISH_LABEL_DETAIL, false);
        setContentView(R.layout.layout_wish_create_wish);
        viewHolder = new CreateWishViewHolder(this, findViewById(R.id.root_view));
        llTimePickMenu = (LinearLayout) findViewById(R.id.ll_menu_container);
        checkBox = (CheckBox) findViewById(R.id.cb);
        // The checkbox toggles itself, so this listener only logs an analytics event.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CreateWish.this,"create_wish_is_public_btn");
            }
        });
        initView();
        // The recommendation request uses the label id from the intent. A label changed later on
        // this screen does not reload it.
        loadRecommendWish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("create_wish");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("create_wish");
    }

    @Override
    public void onBackPressed() {
        // Back goes through goBack so that typed text is not dropped without confirmation.
        goBack();
    }

    private void initView() {
        initHeader();
        initTimePicker();
        setWishLabelTitle(wishLabelTitle);
        // Prefilled text is placed with the cursor at its end.
        if (!TextUtils.isEmpty(wishContent)) {
            viewHolder.getEdContent().setText(wishContent);
            viewHolder.getEdContent().setSelection(wishContent.length());
        }

        viewHolder.getWishLabelTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed current text is handed to WishLabel. Its result comes back in
                // onActivityResult under REQUEST_CODE_TO_WISH_LABEL.
                WishLabel.actionStart(CreateWish.this, viewHolder.getEdContent().getText().toString().trim(), SysConstant.REQUEST_CODE_TO_WISH_LABEL);
            }
        });

        viewHolder.getIsPublicContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the surrounding container toggles the box as if the box itself was
                // tapped. This path does not log the analytics event.
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        viewHolder.getClickArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.showSoftInput(viewHolder.getEdContent(), InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void setWishLabelTitle(String wishLabelTitle) {
        viewHolder.getWishLabelTitle().setText("#" + wishLabelTitle + "#");
    }

    /**
     * The list travels as an intent extra. The chosen group and text return under
     * REQUEST_CODE_TO_RECOMMEND_WISH.
     */
    private void toRecommendWishPage(ArrayList<WishGroup> dataList) {
        Intent intent = new Intent(this, RecommendWish.class);
        intent.putExtra("wish_group_list", dataList);
        startActivityForResult(intent, REQUEST_CODE_TO_RECOMMEND_WISH);
    }

    private void initHeader() {
        viewHolder.getHeader().getTitle().setText("描述心愿");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.shared_navigation_bar_right_arrow_black);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createWishDetail();
            }
        });
    }

    private void initTimePicker() {
        viewHolder.getIvTimePicker().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time option is locked once a wish exists (detail id above 0). Only new
                // wishes can open the menu.
                if (wishDetailId > 0){
                    toast("许愿时间不可变更~");
                }else{
                    MobclickAgent.onEvent(CreateWish.this,"create_wish_time_picker_btn");
                    showChooseTimeDialog(true);
                }
            }
        });

        // Menu child i maps to time index i + 1. The index is stored as the finish-time view's tag
        // and later passed to WishTime.fromValue. Each child's tag must be a String holding its
        // display text.
        for (int i = 0; i < llTimePickMenu.getChildCount(); i++) {
            final View childView = llTimePickMenu.getChildAt(i);
            final int wishTimeIndex = i + 1;
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.getTvFinishTime().setTag(wishTimeIndex);
                    viewHolder.getTvFinishTime().setText((String) childView.getTag());
                    showChooseTimeDialog(false);
                    // The switch only logs an analytics event for indexes 1 to 4. Other indexes
                    // log nothing.
                    switch (wishTimeIndex){
                        case 1:
                            MobclickAgent.onEvent(CreateWish.this,"create_wish_one_month_btn");
                            break;
                        case 2:
                            MobclickAgent.onEvent(CreateWish.this,"create_wish_six_month_btn");
                            break;
                        case 3:
                            MobclickAgent.onEvent(CreateWish.this,"create_wish_one_year_btn");
                            break;
                        case 4:
                            MobclickAgent.onEvent(CreateWish.this,"create_wish_four_year_btn");
                            break;
                        default:
                    }
                }
            });
        }
    }

    private void goBack() {
        // Non-blank text asks for confirmation. Confirming dismisses the dialog and finishes,
        // while cancelling keeps the screen. Blank or whitespace-only text finishes at once.
        if (!TextUtils.isEmpty(viewHolder.getEdContent().getText().toString().trim())) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.bigger().setTitleText(getResources().getString(R.string.sweet_alert_dialog_title_text_create_topic))
                    .setConfirmText(getResources().getString(R.string.sweet_alert_dialog_confirm_text))
                    .setCancelText(getResources().getString(R.string.sweet_alert_dialog_cancel_text))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            CreateWish.this.finish();
                        }
                    });
            dialog.show();
        } else {
            finish();
        }
    }

    private void showChooseTimeDialog(boolean show) {
        if (show) {
            llTimePickMenu.setVisibility(View.VISIBLE);
            // While the menu is open, any touch on the root area closes it and is consumed. Hiding
            // the menu removes the listener so that touches behave normally again.
            viewHolder.getRlRootArea().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showChooseTimeDialog(false);
                    return true;
                }
            });
        } else {
            llTimePickMenu.setVisibility(View.GONE);
            viewHolder.getRlRootArea().setOnTouchListener(null);
        }
    }

    private void createWishDetail() {
        String content = viewHolder.getEdContent().getText().toString().trim();
        // Blank text is rejected before the busy check, so it never sets the flag.
        if (TextUtils.isEmpty(content)) {
            toast("心愿内容不能为空哦~");
            return;
        }
        if (isCreatingWish) {
            toast("正在生成心愿~");
            return;
        }
        // The flag is set before the request and cleared in the callback on both success and
        // failure, allowing one submission at a time.
        isCreatingWish = true;
        // With no option picked the tag is null, and index 0 is sent.
        Integer wishTimeIndex = viewHolder.getTvFinishTime().getTag() != null ? (Integer) viewHolder.getTvFinishTime().getTag() : 0;
        // Zero detail and group ids become null: a null detail id creates a new wish, and a null
        // group id sends no group.
        CreateOrUpdateWishDetailMessage msg = new CreateOrUpdateWishDetailMessage(wishDetailId > 0 ? wishDetailId:null, wishLabelId, wishGroupId > 0 ? wishGroupId : null, content, WishTime.fromValue(wishTimeIndex), checkBox.isChecked());
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CreateOrUpdateWishDetailMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, CreateOrUpdateWishDetailMessage result) {
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (shouldJumpToMyWishLabelDetail) {
                                MyWishLabelDetail.actionStart(CreateWish.this, wishLabelId,null);
                            }
                            // The launching intent is returned as the result data.
                            setResult(RESULT_OK,getIntent());
                            finish();
                        }
                    });
                } else {
                    toast(message);
                }
                isCreatingWish = false;
            }
        });
    }

    private void loadRecommendWish() {
        GetRecommendWishGroupsMessage msg = new GetRecommendWishGroupsMessage(wishLabelId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetRecommendWishGroupsMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetRecommendWishGroupsMessage result) {
                if (success) {
                    // A null or empty list leaves the wish-pond icon as the layout set it.
                    if (result.getWishGroups() == null || result.getWishGroups().size() <= 0) {
                        return;
                    }
                    // The result is copied into an ArrayList so it can go into the intent extra.
                    // Declaring it final lets the click listener capture it.
                    final ArrayList<WishGroup> dataList = new ArrayList<WishGroup>(result.getWishGroups());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.getIvWishPond().setVisibility(View.VISIBLE);
                            viewHolder.getIvWishPond().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MobclickAgent.onEvent(CreateWish.this,"create_wish_wish_pool_btn");
                                    toRecommendWishPage(dataList);
                                }
                            });
                        }
                    });
                } else {
                    toast(message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TO_RECOMMEND_WISH && resultCode == RESULT_OK) {
            if (data != null) {
                // A missing group extra resets wishGroupId to 0, which is then sent as null.
                // Returned text replaces the editor content only when it is non-empty.
                wishGroupId = data.getLongExtra("wish_group_id",0);
                String content = data.getStringExtra("wish_content");
                if (!TextUtils.isEmpty(content)) {
                    viewHolder.getEdContent().setText(content);
                    viewHolder.getEdContent().setSelection(content.length());
                }
            }
        }
        // The two request checks are independent. For a label result, the id is kept unless the
        // new one is positive, and the title and header change only for a non-empty title. The
        // locals shadow the fields, hence the this prefix.
        if (requestCode == SysConstant.REQUEST_CODE_TO_WISH_LABEL && resultCode == RESULT_OK) {
            if (data != null){
                long wishLabelId = data.getLongExtra("wish_label_id",0);
                if (wishLabelId > 0){
                    this.wishLabelId = wishLabelId;
                }
                String wishLabelTitle = data.getStringExtra("wish_label_title");
                if (!TextUtils.isEmpty(wishLabelTitle)){
                    this.wishLabelTitle = wishLabelTitle;
                    setWishLabelTitle(this.wishLabelTitle);
                }
            }
        }
    }
}
