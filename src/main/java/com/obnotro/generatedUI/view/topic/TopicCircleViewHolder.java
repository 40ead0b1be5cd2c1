/*
 * Holds the views of one circle-topic row, each looked up once by resource id in the constructor
 * and exposed through getters. Binding takes an untyped model and casts it to
 * TopicCircleViewModel, so the caller must pass that type.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.BaseViewHolder;

public class TopicCircleViewHolder extends BaseViewHolder {
    /**
     * Lookups happen once per holder so that rebinding a recycled row does not search the layout
     * again; an id missing from the inflated layout leaves its field null, and the getter then
     * returns null.
     */
    public TopicCircleViewHolder(Context context, View itemView){
        super(context, itemView);
    
    userPortrait = (ImageView)itemView.findViewById(R.id.user_portrait);
    userName = (TextView)itemView.findViewById(R.id.user_name);
    organization = (TextView)itemView.findViewById(R.id.organization);
    hrLevel = (TextView)itemView.findViewById(R.id.hr_level);
    publishedAt = (TextView)itemView.findViewById(R.id.published_at);
    ctTitle = (TextView)itemView.findViewById(R.id.ct_title);
    ctContent = (TextView)itemView.findViewById(R.id.ct_content);
    ctImage = (ImageView)itemView.findViewById(R.id.ct_image);
    fromInfo = (TextView)itemView.findViewById(R.id.from_info);
    commentCount = (TextView)itemView.findViewById(R.id.comment_count);
    
    
    
    
    }
    
    ImageView userPortrait;
    
      public ImageView getUserPortrait() {
        return userPortrait;
    }

    TextView userName;
    
      public TextView getUserName() {
        return userName;
    }

    TextView organization;
    
      public TextView getOrganization() {
        return organization;
    }

    TextView hrLevel;
    
      public TextView getHrLevel() {
        return hrLevel;
    }

    TextView publishedAt;
    
      public TextView getPublishedAt() {
        return publishedAt;
    }

    TextView ctTitle;
    
      public TextView getCtTitle() {
        return ctTitle;
    }

    TextView ctContent;
    
      public TextView getCtContent() {
        return ctContent;
    }

    ImageView ctImage;
    
      public ImageView getCtImage() {
        return ctImage;
    }

    TextView fromInfo;
    
      public TextView getFromInfo() {
        return fromInfo;
    }

    TextView commentCount;
    
      public TextView getCommentCount() {
        return commentCount;
    }


    /**
     * The cast throws ClassCastException for any other model type; a null argument passes the
     * cast.
     */
    @Override
    public void bindViewModel(Object viewModel){
       TopicCircleViewModel vm = (TopicCircleViewModel)viewModel;
    }
    
}
