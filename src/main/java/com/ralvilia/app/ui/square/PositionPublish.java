/*
 * Lets a company user pick one of their company's posted positions and publish a short discussion
 * message tied to it. onCreate builds the screen and the row binder, and onResume binds the shared
 * view model, wires the header buttons and loads the company's positions. Tapping a row stores the
 * selected holder and position id, and the publish button sends them with the typed text. Success
 * sets the model's finish flag, and a binding on that flag returns a result and closes the
 * activity. onPause unbinds everything and drops the selection, so each resume starts with nothing
 * chosen.
 */
package com.ralvilia.app.ui.square;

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
import com.obnotro.generatedUI.view.topic.PositionPublishViewHolder;
import com.obnotro.generatedUI.view.topic.PositionPublishViewModel;
import com.obnotro.generatedUI.view.topic.TopicPositionViewHolder;
import com.obnotro.generatedUI.view.topic.TopicPositionViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.company.GetMyCompanyMessage;
import com.ralvilia.generatedAPI.API.model.Post;
import com.ralvilia.generatedAPI.API.square.CreateHrDiscussMessage;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class PositionPublish extends BaseActivity {

    private PositionPublishViewHolder viewHolder;
    /**
     * Shared with the view holder; its goPublish value picks between the publish page and the
     * empty page, and its finishFlag value closes the screen.
     */
    private PositionPublishViewModel model = new PositionPublishViewModel();

    /**
     * Holds the publish-button click subscription added in each onResume; onPause clears it so
     * clicks do not stack up across resumes.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The highlighted row, compared by reference in the row binder; null means nothing is
     * selected, and the publish button then refuses to send.
     */
    private TopicPositionViewHolder selectedPositionViewHolder = null;
    /**
     * The id sent with the message, set together with selectedPositionViewHolder on each row tap.
     */
    private Long selectedPositionId = null;

    @Override
    protected void onCreate(Bundle savedStatus) {
        super.onCreate(savedStatus);
        setContentView(R.layout.layout_topic_position_publish);

        viewHolder = new PositionPublishViewHolder(this, findViewById(R.id.root_view));

        viewHolder.getHeader().getTitle().setText("广播职位");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getRightText().setText("发布");

        viewHolder.getNote().setText("注: 每次只能广播一个职位");
        viewHolder.getContentEdit().setHint("开启段子手模式,宣传效果更佳哟");

        viewHolder.getPublishPage().setVisibility(View.GONE);
        viewHolder.getEmptyPage().setVisibility(View.GONE);

        // Each position row is bound here, and each row keeps its own click subscription in the
        // holder rather than in the activity's subscriptions.
        viewHolder.getPositionList().registerBinder(
                TopicPositionViewHolder.class,
                TopicPositionViewModel.class,
                new DynamicContentViewHolder.Binder<TopicPositionViewHolder, TopicPositionViewModel>() {
                    @Override
                    public void bind(final TopicPositionViewHolder v, final TopicPositionViewModel m) {
                        v.getDivideTop().setVisibility(View.GONE);
                        v.getDivideBottom().setVisibility(View.GONE);

                        v.getTitle().setText(m.getTitle().getValue());
                        v.getCity().setText(m.getCity().getValue());
                        v.getMonthlySalaryRange().setText(m.getMonthlySalaryRange().getValue());
                        v.getNeededCount().setText(m.getNeededCount().getValue().toString());
                        v.getWorkType().setText(m.getWorkType().getValue());

                        // Recomputes the highlight on every bind, so only the holder stored as
                        // selected is drawn grey.
                        setPositionColor(v, selectedPositionViewHolder == v);

                        v.getSubscription().add(RxView.clicks(v.getRootView()).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Three cases: with nothing selected the row is lit; with another
                                // row selected that one is reset first; tapping the same row again
                                // changes no colors but still re-records it.
                                if (selectedPositionViewHolder == null) {
                                    setPositionColor(v, true);

                                } else if (selectedPositionViewHolder != v) {
                                    setPositionColor(selectedPositionViewHolder, false);
                                    setPositionColor(v, true);
                                }

                                selectedPositionViewHolder = v;
                                selectedPositionId = m.getPositionId().getValue();
                            }
                        }));

                        // Hides the keyboard on any touch of the row; returning false leaves the
                        // event unconsumed, so the click handler above still runs.
                        v.getRootView().setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                hideInput();
                                return false;
                            }
                        });
                    }
                });
        // Starts the flag at 0 so the finish binding in onResume does not close the screen on
        // first bind.
        model.setFinishFlag(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinds on every resume and pairs with unbindViewModel in onPause.
        viewHolder.bindViewModel(model);

        // A null goPublish means positions were found: the publish page and header buttons are
        // shown and the empty page is hidden. Any other value hides them all and shows the empty
        // page.
        viewHolder.bind(viewHolder.getEmptyPage(), "Visibility", model.getGoPublish().map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                if (s == null) {
                    viewHolder.getPublishPage().setVisibility(View.VISIBLE);
                    viewHolder.getHeader().getLeftIcon().setVisibility(View.VISIBLE);
                    viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);

                    return View.GONE;

                } else {
                    viewHolder.getPublishPage().setVisibility(View.GONE);
                    viewHolder.getHeader().getLeftIcon().setVisibility(View.GONE);
                    viewHolder.getHeader().getRightText().setVisibility(View.GONE);

                    return View.VISIBLE;
                }
            }
        }));

        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoBack();
            }
        });

        // Checks run in order: a row must be selected, then the text must be non-empty, and only
        // then is a request sent.
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getRightArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (selectedPositionViewHolder == null) {
                    toast("还没有选择职位呦");
                } else if (viewHolder.getContentEdit().getText().toString().length() == 0) {
                    toast("随便说点什么吧");
                } else {
                    // Sends the edit text, the constant 3, null and the selected position id.
                    CreateHrDiscussMessage message = new CreateHrDiscussMessage(viewHolder.getContentEdit().getText().toString(), 3, null, selectedPositionId);
                    BaseManager.postRequest(message, new BaseManager.ResultReceiver<CreateHrDiscussMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode serverCode, String errorMessage, CreateHrDiscussMessage responseMessage) {
                            if (success) {
                                // Changing the flag to 1 fires the finishFlag binding below, which
                                // closes the activity.
                                model.setFinishFlag(1);
                                toast(getString(R.string.successfully_published));
                            } else {
                                toast(errorMessage);
                            }
                        }
                    });
                }
            }
        }));

        // Bound only for its side effect: it always returns VISIBLE, and when the flag is 1 it
        // also sets a result and finishes.
        viewHolder.bind(viewHolder.getRootView(), "Visibility", model.getFinishFlag().map(new Func1<Integer, Object>() {
            @Override
            public Object call(Integer integer) {
                if (integer.equals(1)) {
                    Intent intent = new Intent();
                    intent.putExtra("success", true);

                    // Result code 0 is Activity.RESULT_CANCELED, so a caller must read the
                    // "success" extra rather than the result code.
                    setResult(0, intent);
                    finish();
                }

                return View.VISIBLE;
            }
        }));

        // Positions are requested again on every resume, so the list reflects the company's
        // current posts.
        GetMyCompanyMessage myCompanyMessage = new GetMyCompanyMessage();
        BaseManager.postRequest(myCompanyMessage, new BaseManager.ResultReceiver<GetMyCompanyMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode serverCode, String errorMessage, GetMyCompanyMessage responseMessage) {
                if (success) {
                    List<Post> postList = responseMessage.getCompany().getPosts();
                    // A null or empty post list puts a non-null value into goPublish, which
                    // switches to the empty page.
                    if (postList == null || postList.size() == 0) {
                        // 去发布
                        model.setGoPublish("去发布");
                    } else {
                        List<Object> l = new ArrayList<>();
                        for (Post post : postList) {
                            TopicPositionViewModel m = TopicPositionViewModel.fromModel(post);
                            l.add(m);
                        }

                        // Clears goPublish to show the publish page, then fills the list with one
                        // view model per post in server order.
                        model.setGoPublish(null);
                        model.getPositionList().setList(l);
                    }

                } else {
                    // On failure only a toast appears, and neither goPublish nor the list is
                    // changed.
                    toast(errorMessage);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewHolder.unbindViewModel();
        // Clearing the subscriptions stops the publish button from sending until the next onResume
        // adds it again.
        subscriptions.clear();

        // Selection is dropped, so the user must tap a row again after returning.
        selectedPositionViewHolder = null;
        selectedPositionId = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to the same confirm dialog as the header's left area.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onGoBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onGoBack() {
        // Only the confirm button finishes the activity; leaving sets no result, unlike a
        // successful publish.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.bigger().setTitleText("确认放弃本次编辑?")
                .setConfirmText("放弃")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        PositionPublish.this.finish();
                        sweetAlertDialog.dismiss();
                    }
                });

        sweetAlertDialog.show();
    }

    /**
     * Selected rows get a flat grey background, and unselected rows get the shadow drawable back.
     */
    private void setPositionColor(TopicPositionViewHolder topicPositionViewHolder, boolean selected) {
        if (selected) {
            topicPositionViewHolder.getPositionContainer().setBackgroundColor(Color.parseColor("#eeeeee"));
        } else {
            topicPositionViewHolder.getPositionContainer().setBackgroundResource(R.drawable.shadow_rect);
        }
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the content edit's window token with flags 0 to ask the input method to close the
        // soft keyboard.
        imm.hideSoftInputFromWindow(viewHolder.getContentEdit().getWindowToken(), 0);
    }
}
