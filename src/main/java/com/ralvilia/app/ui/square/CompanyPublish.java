/*
 * Screen where a user writes a short promotional post for their own company and publishes it.
 * onCreate sets up the header, a fixed list of copyable sample taglines and a hidden company card,
 * then requests the user's company into the model. onResume binds the model to the views and
 * subscribes the header clicks and three derived bindings, and onPause undoes both, so each resume
 * and pause pair adds and removes one set of subscriptions. Publishing sets the model's finish
 * flag to 1, and the flag binding turns that into a success result and finishes the activity.
 */
package com.ralvilia.app.ui.square;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.topic.CompanyPublishViewHolder;
import com.obnotro.generatedUI.view.topic.CompanyPublishViewModel;
import com.obnotro.generatedUI.view.topic.TaglineViewHolder;
import com.obnotro.generatedUI.view.topic.TaglineViewModel;
import com.obnotro.generatedUI.view.topic.TopicCompanyViewHolder;
import com.obnotro.generatedUI.view.topic.TopicCompanyViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.company.GetMyCompanyMessage;
import com.ralvilia.generatedAPI.API.square.CreateHrDiscussMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class CompanyPublish extends BaseActivity {
    private CompanyPublishViewHolder viewHolder;
    private CompanyPublishViewModel model = new CompanyPublishViewModel();
    /**
     * Holds the header click subscriptions made in onResume; onPause clears it so that resuming
     * again does not stack duplicate handlers.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedStatus) {
        super.onCreate(savedStatus);
        setContentView(R.layout.layout_topic_company_publish);
        viewHolder = new CompanyPublishViewHolder(this, findViewById(R.id.root_view));

        // set up view model
        viewHolder.getHeader().getTitle().setText("宣传公司");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);

        viewHolder.getHeader().getRightText().setText("发布");
        viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);

        viewHolder.getContentEdit().setHint("不想当段子手的HR不是好的HR哟");

        viewHolder.getTaglineTitle().setText("一条可以吸引到人才的宣传语:");
        // Each tagline row copies its own text to the clipboard when tapped, and the click
        // subscription is kept on the row's holder.
        viewHolder.getTaglineList().registerBinder(TaglineViewHolder.class, TaglineViewModel.class,
                new DynamicContentViewHolder.Binder<TaglineViewHolder, TaglineViewModel>() {
                    @Override
                    public void bind(TaglineViewHolder v, final TaglineViewModel m) {
                        v.getContent().setTextColor(Color.parseColor("#666666"));
                        v.getContent().setText((CharSequence) m.getContent().getValue());
                        v.getSubscription().add(RxView.clicks(v.getContent()).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, (CharSequence) m.getContent().getValue()));
                                toast("已复制到剪切板");
                            }
                        }));
                    }
                });

        // Touching the company card hides the keyboard; returning false leaves the touch
        // unconsumed, so the card's click handler still fires.
        viewHolder.getCompanyInfo().getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInput();
                return false;
            }
        });

        initTaglineList();

        // The card starts hidden, and the company-id binding in onResume shows it once a company
        // id arrives.
        viewHolder.getCompanyInfo().getRootView().setVisibility(View.GONE);

        // load data
        GetMyCompanyMessage myCompanyMessage = new GetMyCompanyMessage();
        BaseManager.postRequest(myCompanyMessage, new BaseManager.ResultReceiver<GetMyCompanyMessage>() {
            @Override
            public void receiveResult(Boolean result, ErrorCode errorCode, String error, GetMyCompanyMessage msg) {
                if (result) {
                    // applyFrom fills the nested company view model, whose id observable drives
                    // the card's visibility binding.
                    model.getCompanyInfo().applyFrom(msg.getCompany());
                } else {
                    toast(error);
                }
            }
        });
        // Starts the flag at 0, a value that the flag binding does not treat as finished.
        model.setFinishFlag(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // bind view model
        viewHolder.bindViewModel(model);

        // bind header
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onGoBack();
            }
        }));
        // Publishing needs non-empty text, and the check reads the edit text itself rather than
        // the model's content value.
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getRightArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (viewHolder.getContentEdit().getText().toString().length() == 0) {
                    toast("随便说点什么吧");
                } else {
                    // The post is built from the edit text at tap time; on success the finish flag
                    // becomes 1 and the flag binding below finishes the activity, and on failure
                    // the server's error is shown and the text is kept.
                    CreateHrDiscussMessage message = new CreateHrDiscussMessage(viewHolder.getContentEdit().getText().toString(), 2, null, null);
                    BaseManager.postRequest(message, new BaseManager.ResultReceiver<CreateHrDiscussMessage>() {
                        @Override
                        public void receiveResult(Boolean result, ErrorCode errorCode, String error, CreateHrDiscussMessage msg) {
                            if (result) {
                                // finish
                                model.setFinishFlag(1);
                                toast(getString(R.string.successfully_published));
                            } else {
                                toast(error);
                            }
                        }
                    });
                }
            }
        }));
        // bind flag
        viewHolder.bind(viewHolder.getRootView(), "Visibility", model.getFinishFlag().map(new Func1<Integer, Object>() {
            @Override
            public Object call(Integer integer) {
                // A flag of 1 sets result code 0 with a success extra and finishes. Every flag
                // value maps to 0, which is View.VISIBLE, so this binding never hides the root
                // view.
                if (integer.equals(1)) {
                    Intent intent = new Intent();
                    intent.putExtra("success", true);
                    setResult(0, intent);
                    finish();
                }
                return 0;
            }
        }));
        // bind text view
        viewHolder.bind(viewHolder.getContentEdit(), "Text", model.getContentEdit().map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {

                // A null content greys the publish label and binds an empty string; any other
                // value, even an empty one, makes the label white.
                if (s == null) {
                    viewHolder.getHeader().getRightText().setTextColor(Color.parseColor("#999999"));
                    s = "";
                } else {
                    viewHolder.getHeader().getRightText().setTextColor(Color.parseColor("#FFFFFF"));
                }
                return s;
            }
        }));

        // bind company visibility
        viewHolder.bind(viewHolder.getCompanyInfo().getRootView(), "Visibility", model.getCompanyInfo().getCompanyId().map(new Func1<Long, Object>() {
            @Override
            public Object call(Long aLong) {
                // get view and model
                final TopicCompanyViewHolder v = viewHolder.getCompanyInfo();
                // The mapping reads the whole company view model, not just the id, so the card is
                // refilled each time the id emits.
                final TopicCompanyViewModel m = model.getCompanyInfo();

                // set visible
                ShareLibUIHelper.setCompanyNameToTextView(v.getName(), m.getName().getValue(), m.getShortName().getValue());
                v.getCity().setText((CharSequence) m.getCity().getValue());
                v.getIndustry().setText((CharSequence) m.getIndustry().getValue());
                ImageLoader.getInstance().displayImage(m.getLogo().getValue(), v.getLogo());

                // benifits
                List<String> benefits = m.getBenefits().getValue();
                // Up to three benefits are shown in left, middle and right slots, with dividers
                // between filled slots. Example: two benefits fill left and middle, show only the
                // left divider and clear the right slot; four or more show only the first three.
                if (benefits != null && !benefits.isEmpty()) {
                    v.getBenifitContainer().setVisibility(View.VISIBLE);
                    v.getBenifitLeft().setText(benefits.get(0));
                    if (benefits.size() == 1) {
                        v.getDivideLeft().setVisibility(View.GONE);
                        v.getDivideRight().setVisibility(View.GONE);
                        v.getBenifitMiddle().setText("");
                        v.getBenifitRight().setText("");
                    } else if (benefits.size() == 2) {
                        v.getDivideLeft().setVisibility(View.VISIBLE);
                        v.getDivideRight().setVisibility(View.GONE);
                        v.getBenifitMiddle().setText(benefits.get(1));
                        v.getBenifitRight().setText("");
                    } else {
                        v.getDivideLeft().setVisibility(View.VISIBLE);
                        v.getDivideRight().setVisibility(View.VISIBLE);
                        v.getBenifitMiddle().setText(benefits.get(1));
                        v.getBenifitRight().setText(benefits.get(2));
                    }
                } else {
                    // Null or empty benefits hide the whole benefit row.
                    v.getBenifitContainer().setVisibility(View.GONE);
                }

                // bind company action
                v.getSubscription().add(RxView.clicks(v.getRootView()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(CompanyPublish.this, CompanyDetail.class);
                        // The company details screen gets the id as it is read at tap time.
                        intent.putExtra("companyId", (Serializable) m.getCompanyId().getValue());
                        startActivity(intent);
                    }
                }));
                // A null id hides the card; any id shows it.
                return aLong == null ? View.GONE : View.VISIBLE;
            }
        }));
    }

    @Override
    protected void onPause() {
        // Undoing the bindings made in onResume keeps the next onResume from binding the model and
        // header twice.
        super.onPause();

        // unbind data binding
        viewHolder.unbindViewModel();

        // unbind action binding
        subscriptions.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onGoBack();
            // the confirm dialog decides whether to leave
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onGoBack() {
        // Asks before discarding the draft; confirming only finishes the activity and sets no
        // result of its own, while cancelling keeps the user editing.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.bigger().setTitleText("确认放弃本次编辑?")
                .setConfirmText("放弃")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                        sweetAlertDialog.dismiss();
                    }
                });
        sweetAlertDialog.show();
    }

    private void initTaglineList() {
        // The sample taglines are fixed in code and numbered in their own text; onCreate sets this
        // list once.
        List<Object> taglineViewModels = new ArrayList<>();
        taglineViewModels.add(createTaglineViewModel("1. 年薪10万约不约"));
        taglineViewModels.add(createTaglineViewModel("2. I want you for our company"));
        taglineViewModels.add(createTaglineViewModel("3. 如果你选我，我就让你升职加薪嗨嗨嗨"));
        taglineViewModels.add(createTaglineViewModel("4. 世界那么大，还不来看看"));
        taglineViewModels.add(createTaglineViewModel("5. 每一个你对我们都是独一无二的"));
        model.getTaglineList().setList(taglineViewModels);
    }

    private TaglineViewModel createTaglineViewModel(String content) {
        TaglineViewModel model = new TaglineViewModel();
        model.setContent(content);
        return model;
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewHolder.getContentEdit().getWindowToken(), 0);
    }
}
