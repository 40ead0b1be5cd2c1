/*
 * Screen for sending a red packet to a topic, a private chat or a club chat, chosen by the
 * pocket_type intent extra. onCreate reads the extras, binds the views, shapes the form in
 * initView and routes the send button to one of three handlers. Each handler checks the form with
 * isValidInput, then opens a PaymentBottomDialog whose choice posts a server request. A WeChat
 * choice passes the returned pay info to WeChatPay and waits for a WXPayResultEvent over EventBus,
 * while a wallet choice ends the screen through goBack as soon as the server succeeds. The
 * activity is registered on EventBus from onCreate until onDestroy.
 */
package com.ralvilia.app.ui.redpocket;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GPSTracker;
import com.ralvilia.app.event.WXPayResultEvent;
import com.ralvilia.app.pay.WeChatPay;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.dialog.PaymentBottomDialog;
import com.ralvilia.generatedAPI.API.chat.CreateChatMessageMessage;
import com.ralvilia.generatedAPI.API.circle.SendRedPackageMessage;
import com.ralvilia.generatedAPI.API.enums.ChatType;
import com.ralvilia.generatedAPI.API.enums.CommentType;
import com.ralvilia.generatedAPI.API.enums.PackageType;
import com.ralvilia.generatedAPI.API.enums.PaymentMethod;
import com.ralvilia.generatedAPI.API.model.CircleTopicComment;
import com.ralvilia.generatedAPI.API.model.RequestRedPackage;

import de.greenrobot.event.EventBus;

public class SendRedPocket extends BaseActivity {

    /**
     * Filled by ButterKnife.inject in onCreate, so these fields are null before that call and
     * after the injector's reset.
     */
    @InjectView(R.id.rl_red_pocket_count)
    protected RelativeLayout rlRedPocketCount;
    @InjectView(R.id.ed_count)
    protected EditText edCount;
    @InjectView(R.id.tv_all_money)
    protected TextView tvAllMoney;
    @InjectView(R.id.ed_money_amount)
    protected EditText edMoneyAmount;
    @InjectView(R.id.ed_desc)
    protected EditText edDesc;
    @InjectView(R.id.ll_additional_area)
    protected LinearLayout llAdditionalArea;
    @InjectView(R.id.cb_condition)
    protected CheckBox cbCondition;
    @InjectView(R.id.tv_total_money)
    protected TextView tvTotalMoney;
    @InjectView(R.id.tv_send)
    protected TextView tvSend;
    /**
     * Intent key and its three values select both the form layout and the send path. The value 0
     * is also the default when the extra is missing, so such an intent sends a topic packet.
     */
    public final static String POCKET_TYPE = "pocket_type";
    public final static int POCKET_TYPE_TOPIC = 0;
    public final static int POCKET_TYPE_PRIVATE_CHAT = 1;
    public final static int POCKET_TYPE_CLUB_CHAT = 2;
    private long topicId = 0;
    private boolean isFromLecture = false;
    private ChatType chatType;
    private long chatId = 0;
    private int pocketType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is set. A missing chat_type passes 0 to
        // ChatType.fromValue, and missing ids stay 0.
        chatId = getIntent().getLongExtra("chat_id", 0);
        chatType = ChatType.fromValue(getIntent().getIntExtra("chat_type", 0));
        pocketType = getIntent().getIntExtra(POCKET_TYPE, 0);
        topicId = getIntent().getLongExtra("topicId", 0);
        isFromLecture = getIntent().getBooleanExtra("is_lecture_page_to_send_red_pocket", false);
        setContentView(R.layout.layout_red_pocket);
        // Must follow setContentView because the views are looked up in that layout; initView and
        // the listeners below use the bound fields, so they come after it.
        ButterKnife.inject(this);
        initView();
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A pocketType outside the three constants makes the tap do nothing.
                switch (pocketType) {
                    //话题
                    case POCKET_TYPE_TOPIC:
                        typeTopicClickEvent();
                        break;
                    //私聊
                    case POCKET_TYPE_PRIVATE_CHAT:
                        typePrivateChatClickEvent();
                        break;
                    //班级
                    case POCKET_TYPE_CLUB_CHAT:
                        typeClubChatClickEvent();
                        break;
                }
            }
        });
        // Keeps the amount in money format and mirrors it into the total label on every change.
        edMoneyAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 小数点后最多两位
                if (charSequence.toString().contains(".")) {
                    // Example: for "12.345" the point sits at index 2 and 6 - 1 - 2 = 3 digits
                    // follow, so the text is cut to subSequence(0, 5), "12.34". The setText call
                    // fires this watcher again with the shorter text, and the cursor moves to the
                    // end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        edMoneyAmount.setText(charSequence);
                        edMoneyAmount.setSelection(charSequence.length());
                    }
                }
                // A field holding only "." becomes "0.", with the cursor placed after the point at
                // position 2.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edMoneyAmount.setText(charSequence);
                    edMoneyAmount.setSelection(2);
                }

                // 首位为0时后面只能是小数点
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1
                        && !charSequence.toString().substring(1, 2).equals(".")) {
                    // Example: "05" starts with 0, is longer than one character and its second
                    // character is not ".", so it is cut back to "0". "0.5" skips this branch and
                    // is shown in the total label instead.
                    edMoneyAmount.setText(charSequence.subSequence(0, 1));
                    edMoneyAmount.setSelection(1);
                } else {
                    // The total label shows the raw typed text, with no currency formatting.
                    tvTotalMoney.setText(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Lets onEventMainThread receive WeChat payment results. It is paired with the unregister
        // in onDestroy so that a destroyed activity gets no more events.
        EventBus.getDefault().

                register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().

                unregister(this);

    }

    private void initView() {
        initBaseHeader(1, 0);
        setHeaderTxt(null, "发红包", null);
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack(null);
            }
        }, null);
        // Private chats hide the count row because their send path always uses a count of 1. Both
        // chat types hide the additional area, and only the topic path reads cbCondition.
        switch (pocketType) {
            case POCKET_TYPE_TOPIC:
                edDesc.setHint("见者有份领红包");
                break;
            case POCKET_TYPE_PRIVATE_CHAT:
                tvAllMoney.setText("金额");
                edDesc.setHint("恭喜发财，大吉大利");
                rlRedPocketCount.setVisibility(View.GONE);
                llAdditionalArea.setVisibility(View.GONE);
                break;
            case POCKET_TYPE_CLUB_CHAT:
                llAdditionalArea.setVisibility(View.GONE);
                edDesc.setHint("恭喜发财，大吉大利");
                break;
        }
    }

    //返回动作
    private void goBack(Object object) {

        // Only a CircleTopicComment sets RESULT_OK and carries the comment back under
        // "circle_topic_comment". Null or any other object just finishes the screen without
        // setting a result.
        if (object != null && object instanceof CircleTopicComment) {
            CircleTopicComment comment = (CircleTopicComment) object;
            getIntent().putExtra("circle_topic_comment", comment);
            setResult(RESULT_OK, getIntent());
        }
        finish();

    }

    //班级群聊
    private void typeClubChatClickEvent() {
        // The count and amount are parsed again after validation. An empty description falls back
        // to the hint set in initView, so the title is the hint text rather than an empty string.
        if (isValidInput(true))
            handleChatPayment(Double.valueOf(edMoneyAmount.getText().toString()), Integer.valueOf(edCount.getText().toString()), TextUtils.isEmpty(edDesc.getText().toString()) ? edDesc.getHint().toString() : edDesc.getText().toString());
    }

    //私聊
    private void typePrivateChatClickEvent() {
        // Passing false skips the count checks, since the count row is hidden, and the packet
        // count is fixed at 1.
        if (isValidInput(false))
            handleChatPayment(Double.valueOf(edMoneyAmount.getText().toString()), 1, TextUtils.isEmpty(edDesc.getText().toString()) ? edDesc.getHint().toString() : edDesc.getText().toString());
    }

    //话题
    private void typeTopicClickEvent() {
        // A checked condition box sends PackageTypeShare, otherwise PackageTypeNormal.
        if (isValidInput(true))
            handleTopicPayment(topicId, Integer.valueOf(edCount.getText().toString()), Double.valueOf(edMoneyAmount.getText().toString()), TextUtils.isEmpty(edDesc.getText().toString()) ? edDesc.getHint().toString() : edDesc.getText().toString(), cbCondition.isChecked() ? PackageType.PackageTypeShare : PackageType.PackageTypeNormal);
    }



    /**
     * The isVisible flag turns on the count checks. The rules are a count from 1 to 200 inclusive
     * and an amount above 0 and at most 200, and the first failing rule shows a toast and returns
     * false. Example: a count of "201" is rejected, an amount of "200" passes, and "200.01" is
     * rejected.
     */
    private boolean isValidInput(boolean isVisible) {
        if (isVisible) {
            if (TextUtils.isEmpty(edCount.getText().toString())) {
                toast("请填写红包个数");
                return false;
            } else if (Integer.valueOf(edCount.getText().toString()) > 200) {
                toast("红包个数超出限制");
                return false;
            } else if (Integer.valueOf(edCount.getText().toString()) <= 0) {
                toast("红包个数不能小于1个");
                return false;
            }
        }
        if (TextUtils.isEmpty(edMoneyAmount.getText().toString())) {
            toast("请填写总金额");
            return false;
        } else if (Double.valueOf(edMoneyAmount.getText().toString()) > 200) {
            toast("超出最大金额限制");
            return false;
        } else if (Double.valueOf(edMoneyAmount.getText().toString()) <= 0) {
            toast("红包金额必须大于0");
            return false;
        }
        return true;
    }

    //话题
    private void handleTopicPayment(final Long topicId, final int number, final Double price, final String title, final PackageType packageType) {
        // The dialog receives the price under "arg_key_price". The request is sent only when the
        // user picks a payment method in the dialog.
        final PaymentBottomDialog bottomDialog = new PaymentBottomDialog();
        Bundle bd = new Bundle();
        bd.putDouble("arg_key_price", price);
        bottomDialog.setArguments(bd);
        bottomDialog.setPayTypeListener(new PaymentBottomDialog.IPayTypeListener() {
            @Override
            public void paymentType(int which) {
                // A choice of 0 means WeChat and 1 means wallet; any other value sends nothing.
                if (which == 0) {
                    //微信支付
                    SendRedPackageMessage sendRedPackageMessage = new SendRedPackageMessage(topicId, number, price, PaymentMethod.PaymentMethodWX, title, packageType);
                    BaseManager.postRequest(sendRedPackageMessage, new BaseManager.ResultReceiver<SendRedPackageMessage>() {

                        @Override
                        public void receiveResult(Boolean success, ErrorCode error, String msg, SendRedPackageMessage data) {
                            if (success) {
                                toast("正在跳转到支付页面...");
                                // The dialog stays open on this path. The outcome arrives later
                                // through onEventMainThread.
                                WeChatPay.weChatPayReq(SendRedPocket.this, data.getPayInfo());
                            } else {
                                toast(msg);
                            }

                        }
                    });


                } else if (which == 1) {
                    SendRedPackageMessage sendRedPackageMessage = new SendRedPackageMessage(topicId, number, price, PaymentMethod.PaymentMethodWALLET, title, packageType);
                    BaseManager.postRequest(sendRedPackageMessage, new BaseManager.ResultReceiver<SendRedPackageMessage>() {

                        @Override
                        public void receiveResult(Boolean success, ErrorCode error, String msg, SendRedPackageMessage data) {
                            if (success) {
                                // On a wallet success the created comment is handed back to the
                                // caller through goBack, and then the dialog is dismissed.
                                goBack(data.getComment());
                                bottomDialog.dismiss();
                            } else {
                                toast(msg);
                            }

                        }
                    });

                }
            }
        });
        bottomDialog.show(getSupportFragmentManager(), "payment_bottom_dialog");
    }

    //私聊与班级群聊
    private void handleChatPayment(final Double price, final Integer number, final String title) {
        final PaymentBottomDialog bottomDialog = new PaymentBottomDialog();
        Bundle bd = new Bundle();
        bd.putDouble("arg_key_price", price);
        bottomDialog.setArguments(bd);
        bottomDialog.setPayTypeListener(new PaymentBottomDialog.IPayTypeListener() {
            @Override
            public void paymentType(final int which) {
                // Unlike the topic path, any choice other than 0 is treated as wallet, and the
                // package type is always normal.
                RequestRedPackage redPackage = new RequestRedPackage();
                redPackage.setNumber(number);
                redPackage.setPaymentMethod(which == 0 ? PaymentMethod.PaymentMethodWX : PaymentMethod.PaymentMethodWALLET);
                redPackage.setAmount(price);
                redPackage.setTitle(title);
                redPackage.setType(PackageType.PackageTypeNormal);
                // Sends the packet as a chat message of type CommentTypePackage to the chatType
                // and chatId taken from the intent. The city comes from GPSTracker, and the
                // remaining content arguments are empty or null.
                CreateChatMessageMessage sendRedPacketMessage = new CreateChatMessageMessage(chatType, chatId, CommentType.CommentTypePackage, "", 0, null, null, GPSTracker.getCity(), null, redPackage, null);
                BaseManager.postRequest(sendRedPacketMessage, new BaseManager.ResultReceiver<CreateChatMessageMessage>() {

                    @Override
                    public void receiveResult(Boolean success, ErrorCode errorCode, String errorMsg, CreateChatMessageMessage createChatMsg) {
                        if (success) {
                            // Uses the captured dialog choice to decide between handing off to
                            // WeChat and finishing at once for a wallet payment.
                            if (which == 0) {
                                //微信支付
                                toast("正在跳转到支付页面...");
                                WeChatPay.weChatPayReq(SendRedPocket.this, createChatMsg.getPayInfo());
                            } else {
                                goBack(null);
                                bottomDialog.dismiss();

                            }
                        } else {
                            toast(errorMsg);
                        }

                    }
                });
            }

        });
        bottomDialog.show(getSupportFragmentManager(), "payment_bottom_dialog");


    }

    //微信支付
    public void onEventMainThread(WXPayResultEvent event) {
        WXPayResultEvent errCode = event;
        // Only SUCCESS leaves the screen, with no result set. A cancel or any other outcome shows
        // a toast and keeps the form open, so the user can try again.
        switch (errCode) {
            case SUCCESS:
                // 支付成功
                toast("支付成功");
                goBack(null);
                break;
            case CANCEL:
                // 用户取消
                toast("您已放弃支付");
                break;
            default:
                // 支付失败
                toast("支付失败");
                break;
        }
    }

}
