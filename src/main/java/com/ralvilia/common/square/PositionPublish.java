/*
 * Lets the user pick one of their company's job posts and publish it with a short text as a
 * discussion message. onCreate builds the header and registers the row binder while keeping both
 * pages hidden. onResume binds the model, wires the header and buttons, and requests the company's
 * posts; the result decides whether the publish page or the empty page appears. The row click
 * handlers and the publish handler share the selected holder and position id, which onPause clears
 * along with all subscriptions. A successful post sets the model's finish flag, and a binding on
 * that flag returns a result and closes the activity.
 */
package com.ralvilia.common.square;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.topic.PositionPublishViewHolder;
import com.obnotro.generatedUI.view.topic.PositionPublishViewModel;
import com.obnotro.generatedUI.view.topic.TopicPositionViewHolder;
import com.obnotro.generatedUI.view.topic.TopicPositionViewModel;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.company.GetMyCompanyMessage;
import com.ralvilia.generatedAPI.API.model.Post;
import com.ralvilia.generatedAPI.API.square.CreateHrDiscussMessage;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class PositionPublish extends NPActivity
{
    private PositionPublishViewModel           model                   = new PositionPublishViewModel();
    private PositionPublishViewHolder          viewHolder;
    /**
     * Holds the activity-level click subscriptions added in onResume; onPause clears them so each
     * resume adds a fresh set instead of stacking duplicates on the same buttons.
     */
    private CompositeSubscription              subscriptions           = new CompositeSubscription();
    /**
     * The row currently highlighted, compared by identity in the binder and in the click handler;
     * null means nothing is picked, which blocks publishing.
     */
    private TopicPositionViewHolder            selectedPositionViewHolder = null;
    /**
     * Position id of the picked row, sent with the publish request; it is always set together with
     * selectedPositionViewHolder and cleared with it in onPause.
     */
    private Long                               selectedPositionId = null;

    /*
     * (non-Javadoc)
     * 
     * @see com.obnotro.npruntime.android.NPActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedStatus)
    {
        super.onCreate(savedStatus);
        setContentView(R.layout.layout_topic_position_publish);

        viewHolder = new PositionPublishViewHolder(this, findViewById(R.id.root_view));
        setSystemBarColor(TopicSummaryCommon.getColor());
        viewHolder.getHeader().getRootView().setBackgroundColor(TopicSummaryCommon.getColor());
        viewHolder.getHeader().getTitle().setText("广播职位");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_white);
        viewHolder.getHeader().getRightText().setText("发布");
        viewHolder.getNote().setText("注: 每次只能广播一个职位");
        viewHolder.getContentEdit().setHint("开启段子手模式,宣传效果更佳哟");
        
        // Both pages start hidden; the goPublish binding made in onResume decides which one
        // appears.
        viewHolder.getPublishPage().setVisibility(View.GONE);
        viewHolder.getEmptyPage().setVisibility(View.GONE);

        // Row binder: fills each position row from its model, shows the highlight only when this
        // holder is the selected one, and attaches a click handler that moves the selection to
        // this row.
        viewHolder.getPositionList().registerBinder(TopicPositionViewHolder.class, TopicPositionViewModel.class,
                new DynamicContentViewHolder.Binder<TopicPositionViewHolder, TopicPositionViewModel>()
                {

                    @Override
                    public void bind(final TopicPositionViewHolder topicPositionViewHolder, 
                            final TopicPositionViewModel topicPositionViewModel)
                    {
                        topicPositionViewHolder.getDivideTop().setVisibility(View.GONE);
                        topicPositionViewHolder.getDivideBottom().setVisibility(View.GONE);
                        topicPositionViewHolder.getTitle().setText(topicPositionViewModel.getTitle().getValue());
                        topicPositionViewHolder.getCity().setText(topicPositionViewModel.getCity().getValue());
                        topicPositionViewHolder.getMonthlySalaryRange().setText(
                                topicPositionViewModel.getMonthlySalaryRange().getValue());
                        topicPositionViewHolder.getNeededCount().setText(
                                topicPositionViewModel.getNeededCount().getValue().toString());
                        topicPositionViewHolder.getWorkType().setText(topicPositionViewModel.getWorkType().getValue());
                        // The highlight follows holder identity, not the position id, so a row
                        // bound again with the same holder keeps its selected look.
                        setPositionColor(topicPositionViewHolder, PositionPublish.this.selectedPositionViewHolder == topicPositionViewHolder);
                        topicPositionViewHolder.getSubscription().add(
                                RxView.clicks(topicPositionViewHolder.getRootView()).subscribe(
                                        new Action1<Void>()
                                        {

                                            @Override
                                            public void call(Void v)
                                            {
                                                // Three cases: with no prior pick this row is
                                                // highlighted; a different prior pick is
                                                // un-highlighted first so only one row is ever
                                                // shaded; tapping the row already selected leaves
                                                // colors alone. In every case the selection and id
                                                // are then pointed at this row.
                                                if(PositionPublish.this.selectedPositionViewHolder == null)
                                                {
                                                    setPositionColor(topicPositionViewHolder, true);
                                                }
                                                else if(PositionPublish.this.selectedPositionViewHolder != topicPositionViewHolder)
                                                {
                                                    setPositionColor(PositionPublish.this.selectedPositionViewHolder, false);
                                                    setPositionColor(topicPositionViewHolder, true);
                                                }
                                                PositionPublish.this.selectedPositionViewHolder = topicPositionViewHolder;
                                                PositionPublish.this.selectedPositionId = topicPositionViewModel.getPositionId().getValue();
                                            }

                                        }));
                        
                        // Any touch on a row dismisses the keyboard; returning false leaves the
                        // event unconsumed, so the click subscription above still fires.
                        topicPositionViewHolder.getRootView().setOnTouchListener(new View.OnTouchListener() 
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) 
                            {
                                hideInput();
                                return false;
                            }
                        });
                    }

                });

        // Starts the finish flag at 0 so the finish binding made in onResume does not close the
        // activity on its first emission.
        model.setFinishFlag(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obnotro.npruntime.android.NPActivity#onResume()
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // The model must be bound before the bind calls below, which observe values of this same
        // model.
        viewHolder.bindViewModel(model);

        // The empty page's button hands control to the application when it implements
        // ShareLibActivityListener; otherwise the tap does nothing.
        this.subscriptions.add(RxView.clicks(viewHolder.getGoPublish()).subscribe(
                new Action1<Void>()
                {
                    @Override
                    public void call(Void ignored)
                    {
                        Application app = PositionPublish.this.getApplication();
                        if (app instanceof ShareLibActivityListener)
                        {
                            ((ShareLibActivityListener) app).onClickPublishPosition();
                        }
                    }
                }));

        // goPublish drives which page shows: null (posts exist) reveals the publish page plus the
        // header's back icon and right text, returning GONE for the empty page; any non-null value
        // hides those three and returns VISIBLE for the empty page. The header toggles are side
        // effects of the mapping, not separate bindings.
        viewHolder.bind(viewHolder.getEmptyPage(), "Visibility",
                model.getGoPublish().map(new Func1<String, Object>()
                {
                    @Override
                    public Object call(String goPublish)
                    {
                        if (goPublish == null)
                        {
                            PositionPublish.this.viewHolder.getPublishPage().setVisibility(View.VISIBLE);
                            PositionPublish.this.viewHolder.getHeader().getLeftIcon().setVisibility(View.VISIBLE);
                            PositionPublish.this.viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);
                            return View.GONE;
                        }
                        else
                        {
                            PositionPublish.this.viewHolder.getPublishPage().setVisibility(View.GONE);
                            PositionPublish.this.viewHolder.getHeader().getLeftIcon().setVisibility(View.GONE);
                            PositionPublish.this.viewHolder.getHeader().getRightText().setVisibility(View.GONE);
                            return View.VISIBLE;
                        }
                    }
                }));

        // A plain listener rather than a subscription, so onPause does not remove it; setting it
        // again on each resume replaces the previous one.
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                PositionPublish.this.onGoBack();
            }
        });

        // Publish tap: checks that a row is picked, then that the text is non-empty, toasting and
        // returning on either failure; only then is the message posted with the picked position
        // id.
        this.subscriptions.add(RxView.clicks(viewHolder.getHeader().getRightArea()).subscribe(
                new Action1<Void>()
                {
                    @Override
                    public void call(Void v)
                    {
                        if(PositionPublish.this.selectedPositionViewHolder == null)
                        {
                            ShareLibUIHelper.toastNifty(PositionPublish.this, "还没有选择职位呦");
                            return ;
                        }
                        
                        // Only length is tested, so text made of spaces alone passes.
                        if(PositionPublish.this.viewHolder.getContentEdit().getText().toString().length() == 0)
                        {
                            ShareLibUIHelper.toastNifty(PositionPublish.this, "随便说点什么吧");
                            return ;
                        }
                        
                        CreateHrDiscussMessage request = new CreateHrDiscussMessage(
                                PositionPublish.this.viewHolder.getContentEdit().getText().toString(),
                                3,
                                null,
                                PositionPublish.this.selectedPositionId
                                );
                        // The reply arrives in this callback; success only sets the finish flag,
                        // leaving the closing to the binding further down, while failure toasts
                        // the server message and keeps the page open so the user can try again.
                        BaseManager.postRequest(request, new BaseManager.ResultReceiver<CreateHrDiscussMessage>()
                        {

                            @Override
                            public void receiveResult(Boolean ok, ErrorCode errorCode, String message, CreateHrDiscussMessage responseData)
                            {
                                if (ok)
                                {
                                    PositionPublish.this.model.setFinishFlag(1);
                                }
                                else
                                {
                                    ShareLibUIHelper.toastNifty(PositionPublish.this, message);
                                }
                            }
                            
                        });
                    }
                }));

        // Bound to the root view only to observe finishFlag: the mapper always returns 0, which
        // equals View.VISIBLE, so the root stays shown; when the flag is 1 it first sets a result
        // intent with success set to true and then finishes.
        viewHolder.bind(viewHolder.getRootView(), "Visibility",
                model.getFinishFlag().map(new Func1<Integer, Object>()
                {

                    @Override
                    public Object call(Integer finish)
                    {
                        if(finish.equals(1))
                        {
                            Intent intent = new Intent();
                            intent.putExtra("success", true);
                            setResult(0, intent);
                            finish();
                        }
                        return 0;
                    }
                    
                }));

        // Requested on every resume, so the list and the page choice are refreshed each time the
        // activity comes back. Example: a company whose posts are null or empty gets a non-null
        // goPublish and sees the empty page; one with two posts gets two row models and goPublish
        // null.
        GetMyCompanyMessage requestData = new GetMyCompanyMessage();
        BaseManager.postRequest(requestData, new BaseManager.ResultReceiver<GetMyCompanyMessage>()
        {

            @Override
            public void receiveResult(Boolean ok, ErrorCode errorCode, String message, GetMyCompanyMessage responseData)
            {
                if (ok)
                {
                    List<Post> postList = responseData.getCompany().getPosts();
                    if (postList == null || postList.size() == 0)
                    {
                        // 没有职位，显示"去发布" button
                        PositionPublish.this.model.setGoPublish("去发布");
                    }
                    else
                    {
                        // Each Post is turned into a TopicPositionViewModel so the binder
                        // registered in onCreate can draw it.
                        List<Object> l = new ArrayList<Object>();
                        for(Post post : postList)
                        {
                            TopicPositionViewModel topicPositionViewModel = TopicPositionViewModel.fromModel(post);
                            l.add(topicPositionViewModel);
                        }
                        // goPublish is cleared before the list is set, so the publish page is
                        // revealed as the rows arrive.
                        PositionPublish.this.model.setGoPublish(null);
                        PositionPublish.this.model.getPositionList().setList(l);
                    }
                }
                else
                {
                    // On failure only a toast appears; goPublish and the list keep whatever values
                    // they had.
                    ShareLibUIHelper.toastNifty(PositionPublish.this, message);
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obnotro.npruntime.android.NPActivity#onPause()
     */
    @Override
    protected void onPause()
    {
        super.onPause();

        // Unbinding and clearing stop model updates and click handlers while paused; onResume
        // binds and subscribes again.
        viewHolder.unbindViewModel();
        subscriptions.clear();
        
        // The selection is dropped, so after any pause the user must pick a position again before
        // publishing.
        this.selectedPositionViewHolder = null;
        this.selectedPositionId = null;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is consumed (returns true) so the confirmation flow in onGoBack runs
        // instead of the default close.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            onGoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Asks for confirmation whenever the empty page is not showing, which includes the publish
     * page and the moment before the company data arrives; with the empty page shown, or when the
     * application lacks ShareLibActivityListener, it finishes at once. The dialog's confirm button
     * is what finishes.
     */
    private void onGoBack()
    {
        Application app = PositionPublish.this.getApplication();
        if(this.viewHolder.getEmptyPage().getVisibility() != View.VISIBLE && app instanceof ShareLibActivityListener)
        {
            ((ShareLibActivityListener) app).onShowMsgBox("确认放弃本次编辑?", "放弃", "取消", new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    finish();
                }
            });
        }
        else
        {
            finish();
        }
    }
    
    /**
     * Applies the shared row colors first, then overrides the container background: a flat gray
     * for the picked row and the shadow drawable for the rest, so the background always ends in
     * one of these two states.
     */
    private void setPositionColor(TopicPositionViewHolder topicPositionViewHolder, boolean selected)
    {
        TopicSummaryCommon.SetPositionViewColor(topicPositionViewHolder);
        if(selected)
        {
            topicPositionViewHolder.getPositionContainer().setBackgroundColor(Color.parseColor("#eeeeee"));
        }
        else
        {
            topicPositionViewHolder.getPositionContainer().setBackgroundResource(R.drawable.shadow_rect);
        }
    }
    
    private void hideInput()
    {
        // Uses the edit field's window token to close the keyboard; flag 0 asks for no special
        // hide behavior.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewHolder.getContentEdit().getWindowToken(), 0);
    }
}
