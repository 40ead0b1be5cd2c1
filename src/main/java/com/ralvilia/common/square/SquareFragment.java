package com.ralvilia.common.square;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.topic.SquareViewHolder;
import com.obnotro.generatedUI.view.topic.SquareViewModel;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.npruntime.android.NPApplication;
import com.jakewharton.rxbinding.view.RxView;
import com.jauker.widget.BadgeView;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class SquareFragment extends Fragment implements TopicFragment.Listener
{
    private SquareViewModel    model         = new SquareViewModel();
    private SquareViewHolder   viewHolder;
    private CompositeSubscription              subscriptions           = new CompositeSubscription();
    private BadgeView          badgeView;
    private Long               lastDiscussId = null;
    private TopicFragment.Listener listener = null;

    public void SetListener(TopicFragment.Listener listener)
    {
        this.listener = listener;
    }

    public int getChoiceIndex()
    {
        return model.getChannels().getChoiceIndex().getValue();
    }

    public void setChoiceIndex(int index)
    {
        model.getChannels().setChoiceIndex(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        viewHolder = new SquareViewHolder(getActivity(),
                inflater.inflate(com.obnotro.apimodel.R.layout.layout_topic_square, container, false));
        viewHolder.getChannelContent().addPage(CreateTopicFragment(TopicSummaryCommon.Type.ALL, 0));
        viewHolder.getChannelContent().addPage(CreateTopicFragment(TopicSummaryCommon.Type.TOPIC, 1));
        viewHolder.getChannelContent().addPage(CreateTopicFragment(TopicSummaryCommon.Type.COMPANY, 2));
        viewHolder.getChannelContent().addPage(CreateTopicFragment(TopicSummaryCommon.Type.POSITION, 3));

        ColorStateList colorStateList = getResources().getColorStateList(getRadioTextColorRes());
        viewHolder.getAllButton().setTextColor(colorStateList);
        viewHolder.getTopicButton().setTextColor(colorStateList);
        viewHolder.getCompanyButton().setTextColor(colorStateList);
        viewHolder.getPostButton().setTextColor(colorStateList);
        
        if(NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT)
        {
            viewHolder.getHeader().getTitle().setTextColor(Color.parseColor("#333333"));
            viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.message);
        }
        else
        {
            viewHolder.getHeader().getRootView().setBackgroundColor(Color.parseColor("#96c950"));
            viewHolder.getHeader().getTitle().setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.message_white);
        }
        viewHolder.getHeader().getTitle().setText("广场");
        viewHolder.getHeader().getRightIcon().setVisibility(View.VISIBLE);
        
        createBadgeView();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return viewHolder.getRootView();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        MobclickAgent.onPageStart("square_all_list");
        viewHolder.bindViewModel(model);

        subscriptions.add(RxView.clicks(viewHolder.getHeader().getRightIcon()).subscribe(
                new Action1<Void>()
                {
                    @Override
                    public void call(Void v)
                    {
                        MobclickAgent.onEvent(getActivity(), "square_messagebox_up");
                        if (lastDiscussId != null)
                        {
                            Intent intent = new Intent(getActivity(), TopicDetail.class);
                            intent.putExtra("DiscussId", lastDiscussId);
                            startActivityForResult(intent, 0);
                        }
                        else if (model.getNewMessageCount().getValue() != null)
                        {
                            if (model.getNewMessageCount().getValue() > 0)
                            {
                                Intent intent = new Intent(getActivity(), TopicUnreadMsgBox.class);
                                startActivityForResult(intent, 1);
                            }
                        }
                        
                        lastDiscussId = null;
                        OnNewMessage(0);
                    }

                }));
        
        viewHolder.bind(badgeView, "Text", model.getNewMessageCount().map(
                new Func1<Integer, Object>()
                {
                    @Override
                    public Object call(Integer messageCount)
                    {
                        if (messageCount == 0)
                        {
                            badgeView.setVisibility(View.GONE);
                        }
                        else
                        {
                            badgeView.setVisibility(View.VISIBLE);
                        }
                        return messageCount > 99 ? "99+" : "" + messageCount;
                    }
                }));
    }

    @Override
    public void onPause()
    {
        super.onPause();

        viewHolder.unbindViewModel();
        MobclickAgent.onPageEnd("square_all_list");
    }

    @Override
    public void OnNewMessage(int unreadCount)
    {
        model.setNewMessageCount(unreadCount);
        if (unreadCount > 1)
        {
            lastDiscussId = null;
        }
        
        if (listener != null)
        {
            listener.OnNewMessage(unreadCount);
        }
    }

    @Override
    public void OnNewMessage(Long discussId)
    {
        lastDiscussId = discussId;
        model.setNewMessageCount(1);
        
        if (listener != null)
        {
            listener.OnNewMessage(1);
        }
    }
    
    @Override
    public void OnSoftInput(boolean shown)
    {
        if (listener != null)
        {
            listener.OnSoftInput(shown);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        DiscussMessage message = null;
        if (requestCode == 0)
        {
            message = (DiscussMessage) data.getSerializableExtra("DiscussMessage");
            if (message != null)
            {
                TopicSummaryCommon.UpdateModelByDiscussMessage((NPActivity) getActivity(), message)
                        .setDeleted(data.getBooleanExtra("deleted", false));
            }
        }
        else if (requestCode == 1)
        {
            List<TopicActivityResultHelper.DiscussMessageInfo> discussMessageInfos = TopicActivityResultHelper.GetDiscussMessagesFromIntent(data);
            if (discussMessageInfos != null && discussMessageInfos.size() > 0)
            {
                for (TopicActivityResultHelper.DiscussMessageInfo discussMessageInfo : discussMessageInfos)
                {
                    TopicSummaryCommon.UpdateModelByDiscussMessage((NPActivity) getActivity(), discussMessageInfo.discussMessage)
                            .setDeleted(discussMessageInfo.deleted);
                }
            }
            OnNewMessage(0);
        }
    }

    private TopicFragment CreateTopicFragment(TopicSummaryCommon.Type type, int index)
    {
        TopicFragment topicFragment = new TopicFragment();
        topicFragment.setListener(this);
        topicFragment.setType(type);
        topicFragment.setIndex(index);
        topicFragment.setIndexObservable(model.getChannels().getChoiceIndex());
        return topicFragment;
    }

    private void createBadgeView()
    {
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(viewHolder.getHeader().getRightArea());
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeMargin(6);
        badgeView.setVisibility(View.GONE);
    }
    
    private int getRadioTextColorRes()
    {
        return NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT ?
                R.drawable.topic_square_radio_color_yellow : R.drawable.topic_square_radio_color_green;
    }
}
