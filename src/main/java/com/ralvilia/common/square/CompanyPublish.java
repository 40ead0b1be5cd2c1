/*
 * Screen where an HR user writes and publishes a company promotion post, with sample taglines and
 * a card for their own company. onCreate sets up the header and tagline list, fills the tagline
 * data, and requests the user's company, whose result is written into the view model. onResume
 * binds the view model and wires the header clicks. Publishing posts the typed text and, on
 * success, sets the model's finish flag, which the root-view binding observes to close the
 * activity. onPause undoes the bindings and click subscriptions, so each resume sets them up
 * afresh.
 */
package com.ralvilia.common.square;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.topic.CompanyPublishViewHolder;
import com.obnotro.generatedUI.view.topic.CompanyPublishViewModel;
import com.obnotro.generatedUI.view.topic.TaglineViewHolder;
import com.obnotro.generatedUI.view.topic.TaglineViewModel;
import com.obnotro.generatedUI.view.topic.TopicCompanyViewHolder;
import com.obnotro.generatedUI.view.topic.TopicCompanyViewModel;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.npruntime.view.TrimEndLayout;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.company.GetMyCompanyMessage;
import com.ralvilia.generatedAPI.API.square.CreateHrDiscussMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class CompanyPublish extends NPActivity {
    private CompanyPublishViewHolder viewHolder;
    /**
     * Created once per activity and kept across pause and resume, so the fetched company data and
     * the tagline list survive rebinding.
     */
    private CompanyPublishViewModel model = new CompanyPublishViewModel();

    /**
     * Holds the header click subscriptions; cleared in onPause and refilled in onResume, which
     * keeps each click from being handled twice after a resume.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedStatus) {
        super.onCreate(savedStatus);
        setContentView(R.layout.layout_topic_company_publish);
        viewHolder = new CompanyPublishViewHolder(this, findViewById(R.id.root_view));

        setSystemBarColor(TopicSummaryCommon.getColor());
        viewHolder.getHeader().getRootView().setBackgroundColor(TopicSummaryCommon.getColor());
        viewHolder.getHeader().getTitle().setText("宣传公司");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_white);
        viewHolder.getHeader().getRightText().setText("发布");
        viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);

        viewHolder.getContentEdit().setHint("不想当段子手的HR不是好的HR哟");
        viewHolder.getTaglineTitle().setText("一条可以吸引到人才的宣传语:");
        // Each tagline row copies its own text to the clipboard when tapped. The click
        // subscription goes into the row's own subscription, so it follows that row's binding
        // rather than the activity's.
        viewHolder.getTaglineList().registerBinder(TaglineViewHolder.class,
                TaglineViewModel.class,
                new DynamicContentViewHolder.Binder<TaglineViewHolder, TaglineViewModel>() {
                    @Override
                    public void bind(TaglineViewHolder v, final TaglineViewModel m) {
                        v.getContent().setTextColor(Color.parseColor("#666666"));
                        v.getContent().setText(m.getContent().getValue());

                        v.getSubscription().add(RxView.clicks(v.getContent()).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, m.getContent().getValue()));
                                ShareLibUIHelper.toastNifty(CompanyPublish.this, "已复制到剪切板");
                            }
                        }));
                    }
                });

        // Touching the company card hides the keyboard. Returning false leaves the touch
        // unconsumed, so the card's click handler still fires.
        viewHolder.getCompanyInfo().getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInput();
                return false;
            }
        });

        // Only fills the model here; the rows appear when the model is bound in onResume.
        initTaglineList();

        // Stays hidden until a company id arrives; the company binding in onResume then sets
        // visibility from that id.
        viewHolder.getCompanyInfo().getRootView().setVisibility(View.GONE);
        GetMyCompanyMessage myCompanyMessage = new GetMyCompanyMessage();
        // Asynchronous. On success the company is copied into the model's company info, which
        // makes the company-id binding emit and fill the card; on failure the server message is
        // shown as a toast.
        BaseManager.postRequest(myCompanyMessage, new BaseManager.ResultReceiver<GetMyCompanyMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetMyCompanyMessage result) {
                if (success) {
                    model.getCompanyInfo().applyFrom(result.getCompany());
                } else {
                    ShareLibUIHelper.toastNifty(CompanyPublish.this, message);
                }
            }
        });

        // Starts at 0 so the finish binding does nothing until a publish succeeds.
        model.setFinishFlag(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with unbindViewModel in onPause; every resume binds the same model again.
        viewHolder.bindViewModel(model);

        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onGoBack();
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getHeader().getRightArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only an empty field is rejected; text made only of spaces is still posted.
                if (viewHolder.getContentEdit().getText().toString().length() == 0) {
                    ShareLibUIHelper.toastNifty(CompanyPublish.this, "随便说点什么吧");
                } else {
                    CreateHrDiscussMessage message = new CreateHrDiscussMessage(viewHolder.getContentEdit().getText().toString(), 2, null, null);
                    BaseManager.postRequest(message, new BaseManager.ResultReceiver<CreateHrDiscussMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode code, String message, CreateHrDiscussMessage result) {
                            if (success) {
                                // Setting the flag to 1 is what closes the screen, through the
                                // root-view binding below, rather than a direct finish here.
                                model.setFinishFlag(1);
                            } else {
                                ShareLibUIHelper.toastNifty(CompanyPublish.this, message);
                            }
                        }
                    });
                }

            }
        }));

        // Bound to the root view's visibility, which always stays VISIBLE. The mapping serves as a
        // hook on the finish flag: on 1 it attaches an intent with success set to true as the
        // result and finishes.
        viewHolder.bind(viewHolder.getRootView(), "Visibility", model.getFinishFlag().map(new Func1<Integer, Object>() {
            @Override
            public Object call(Integer integer) {
                if (integer.equals(1)) {
                    Intent intent = new Intent();
                    intent.putExtra("success", true);
                    setResult(Activity.RESULT_CANCELED, intent);
                    finish();
                }

                return View.VISIBLE;
            }
        }));

        // Colours the publish label by whether the content stream holds a value: null gives grey
        // and an empty string, any non-null string, even empty, gives white.
        viewHolder.bind(viewHolder.getContentEdit(), "Text", model.getContentEdit().map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                if (s == null) {
                    viewHolder.getHeader().getRightText().setTextColor(Color.parseColor("#999999"));
                    s = "";
                } else {
                    viewHolder.getHeader().getRightText().setTextColor(Color.parseColor("#FFFFFF"));
                }
                return s;
            }
        }));

        // Each time the company id emits, the card is filled from the model's company info and its
        // visibility set. A null id hides the card; any other id shows it.
        viewHolder.bind(viewHolder.getCompanyInfo().getRootView(), "Visibility", model.getCompanyInfo().getCompanyId().map(new Func1<Long, Object>() {
            @Override
            public Object call(Long aLong) {
                final TopicCompanyViewHolder v = viewHolder.getCompanyInfo();
                final TopicCompanyViewModel m = model.getCompanyInfo();

                v.getDivideTop().setVisibility(View.GONE);
                v.getDivideBottom().setVisibility(View.GONE);
                ShareLibUIHelper.setCompanyNameToTextView(v.getName(), m.getName().getValue(), m.getShortName().getValue());
                v.getCity().setText(m.getCity().getValue());
                v.getIndustry().setText(m.getIndustry().getValue());
                ImageLoader.getInstance().displayImage(m.getLogo().getValue(), v.getLogo());

                List<String> benefits = m.getBenefits().getValue();
                if (benefits != null && benefits.size() > 0) {
                    // The benefits container is emptied first so that a later emission replaces
                    // the tags instead of adding to them.
                    TrimEndLayout benefitsContainer = (TrimEndLayout) v.getRootView().findViewById(R.id.benefits);
                    benefitsContainer.removeAllViews();
                    for (int i = 0; i < benefits.size(); ++i) {
                        TextView textView = new TextView(CompanyPublish.this);
                        textView.setLayoutParams(new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        textView.setText(benefits.get(i));
                        textView.setTextColor(TopicSummaryCommon.getColor());
                        textView.setBackgroundResource(TopicSummaryCommon.getBenifitBkRes());
                        textView.setTextSize(ShareLibUIHelper.DipsToPx(CompanyPublish.this, 3));

                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(
                                ShareLibUIHelper.DipsToPx(CompanyPublish.this, 4),
                                ShareLibUIHelper.DipsToPx(CompanyPublish.this, 3),
                                ShareLibUIHelper.DipsToPx(CompanyPublish.this, 4),
                                ShareLibUIHelper.DipsToPx(CompanyPublish.this, 3));
                        benefitsContainer.addView(textView);

                        // Every tag after the first gets a 5 dp left margin, so the tags are
                        // spaced while the first stays flush with the container edge.
                        if (i >= 1) {
                            RelativeLayout.LayoutParams lo = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                            lo.setMargins(ShareLibUIHelper.DipsToPx(CompanyPublish.this, 5), 0, 0, 0);
                            textView.setLayoutParams(lo);
                        }
                    }
                }

                TopicSummaryCommon.SetCompanyViewColor(v);
                // Tapping the card hands the company id to the application, but only when the
                // application implements ShareLibActivityListener.
                v.getSubscription().add(RxView.clicks(v.getRootView()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Application application = getApplication();
                        if (application instanceof ShareLibActivityListener) {
                            ((ShareLibActivityListener) application).onClickCompany(m.getCompanyId().getValue());
                        }
                    }
                }));

                return aLong == null ? View.GONE : View.VISIBLE;
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Undoes what onResume set up: the view model bindings and the header click subscriptions.
        viewHolder.unbindViewModel();
        subscriptions.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the header's left area.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onGoBack();
            // Consumed so the activity only closes after the user confirms
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the application to show a confirm box whose listener finishes the activity, or finishes
     * at once if the application does not implement ShareLibActivityListener.
     */
    private void onGoBack() {
        Application application = getApplication();
        if (application instanceof ShareLibActivityListener) {
            ((ShareLibActivityListener) application).onShowMsgBox("确认放弃本次编辑?", "放弃", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Five fixed sample taglines; the numbers at the start are part of the displayed and copied
     * text.
     */
    private void initTaglineList() {
        List<Object> taglineViewModels = new ArrayList<Object>();
        taglineViewModels.add(createTaglineViewModel("1. 年薪10万约不约"));
        taglineViewModels.add(createTaglineViewModel("2. I want you for our company"));
        taglineViewModels.add(createTaglineViewModel("3. 如果你选我，我就让你升职加薪嗨嗨嗨"));
        taglineViewModels.add(createTaglineViewModel("4. 世界那么大，还不来看看"));
        taglineViewModels.add(createTaglineViewModel("5. 每一个你对我们都是独一无二的"));

        model.getTaglineList().setList(taglineViewModels);
    }

    /**
     * The local model shadows the activity's model field, so this only builds a new row model.
     */
    private TaglineViewModel createTaglineViewModel(String content) {
        TaglineViewModel model = new TaglineViewModel();
        model.setContent(content);
        return model;
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the content field's window token, which belongs to the window the keyboard is
        // typing into.
        imm.hideSoftInputFromWindow(viewHolder.getContentEdit().getWindowToken(), 0);
    }
}
