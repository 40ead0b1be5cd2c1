/*
 * Caches the widgets of one circle topic summary row (author, dates, text, long-text preview,
 * praise, browse count, action buttons and video preview) so callers reach them through getters
 * instead of searching the view tree again. The constructor performs every lookup once against the
 * row's root view, and bindViewModel accepts only a CircleTopicSummaryViewModel and leaves the
 * views as they are.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated UI layout 
 */
public class CircleTopicSummaryViewHolder extends BaseViewHolder {
/**
 * Fields are package-private, so classes in this package can read or reassign them directly, not
 * just through the getters.
 */
TextView day;
TextView month;
/**
 * Fields typed as plain View (this one, longTextContainer, flTopicLabelContailer,
 * videoPreviewContainer) are cast only to View, so any widget type in the layout is accepted for
 * their ids.
 */
View topContainer;
ImageView portrait;
TextView name;
/**
 * TextView.setText(int) treats its argument as a string resource id, so Integer counts from the
 * view model, such as unread or browse counts, must be turned into a String before they are shown
 * here.
 */
TextView unreadMsgNumber;
TextView time;
ImageView ivEssence;
TextView title;
TextView content;
View longTextContainer;
TextView longTextTitle;
ImageView longTextImg;
View flTopicLabelContailer;
ImageView praiseIcon;
TextView deleteButton;
ImageView browseCountIcon;
ImageView letterIcon;
TextView browseCount;
TextView recommendToSquareButton;
TextView organizationName;
ImageView level;
ImageView videoUrl;
View videoPreviewContainer;
ImageView videoPreview;
    
    /**
     * Each findViewById searches only rootView's subtree; an id absent from the inflated layout
     * leaves null in that field, while an id bound to another widget class makes its cast throw
     * ClassCastException and the constructor fails.
     */
    public CircleTopicSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        day = (TextView) rootView.findViewById(R.id.day);
        
        month = (TextView) rootView.findViewById(R.id.month);
        
        topContainer = (View) rootView.findViewById(R.id.top_container);
        
        portrait = (ImageView) rootView.findViewById(R.id.portrait);
        
        name = (TextView) rootView.findViewById(R.id.name);
        
        unreadMsgNumber = (TextView) rootView.findViewById(R.id.unread_msg_number);
        
        time = (TextView) rootView.findViewById(R.id.time);
        
        ivEssence = (ImageView) rootView.findViewById(R.id.iv_essence);
        
        title = (TextView) rootView.findViewById(R.id.title);
        
        content = (TextView) rootView.findViewById(R.id.content);
        
        longTextContainer = (View) rootView.findViewById(R.id.long_text_container);
        
        longTextTitle = (TextView) rootView.findViewById(R.id.long_text_title);
        
        longTextImg = (ImageView) rootView.findViewById(R.id.long_text_img);
        
        flTopicLabelContailer = (View) rootView.findViewById(R.id.fl_topic_label_contailer);
        
        praiseIcon = (ImageView) rootView.findViewById(R.id.praise_icon);
        
        deleteButton = (TextView) rootView.findViewById(R.id.delete_button);
        
        browseCountIcon = (ImageView) rootView.findViewById(R.id.browse_count_icon);
        
        letterIcon = (ImageView) rootView.findViewById(R.id.letter_icon);
        
        browseCount = (TextView) rootView.findViewById(R.id.browse_count);
        
        recommendToSquareButton = (TextView) rootView.findViewById(R.id.recommend_to_square_button);
        
        organizationName = (TextView) rootView.findViewById(R.id.organization_name);
        
        level = (ImageView) rootView.findViewById(R.id.level);
        
        videoUrl = (ImageView) rootView.findViewById(R.id.video_url);
        
        videoPreviewContainer = (View) rootView.findViewById(R.id.video_preview_container);
        
        videoPreview = (ImageView) rootView.findViewById(R.id.video_preview);
        
    }
    
    /**
     * Getters return the cached views themselves, so changes made through them act on the live
     * widgets.
     */
    public TextView getDay() {
        return day;
    }
    public TextView getMonth() {
        return month;
    }
    public View getTopContainer() {
        return topContainer;
    }
    public ImageView getPortrait() {
        return portrait;
    }
    public TextView getName() {
        return name;
    }
    public TextView getUnreadMsgNumber() {
        return unreadMsgNumber;
    }
    public TextView getTime() {
        return time;
    }
    public ImageView getIvEssence() {
        return ivEssence;
    }
    public TextView getTitle() {
        return title;
    }
    public TextView getContent() {
        return content;
    }
    public View getLongTextContainer() {
        return longTextContainer;
    }
    public TextView getLongTextTitle() {
        return longTextTitle;
    }
    public ImageView getLongTextImg() {
        return longTextImg;
    }
    public View getFlTopicLabelContailer() {
        return flTopicLabelContailer;
    }
    public ImageView getPraiseIcon() {
        return praiseIcon;
    }
    public TextView getDeleteButton() {
        return deleteButton;
    }
    public ImageView getBrowseCountIcon() {
        return browseCountIcon;
    }
    public ImageView getLetterIcon() {
        return letterIcon;
    }
    public TextView getBrowseCount() {
        return browseCount;
    }
    public TextView getRecommendToSquareButton() {
        return recommendToSquareButton;
    }
    public TextView getOrganizationName() {
        return organizationName;
    }
    public ImageView getLevel() {
        return level;
    }
    public ImageView getVideoUrl() {
        return videoUrl;
    }
    public View getVideoPreviewContainer() {
        return videoPreviewContainer;
    }
    public ImageView getVideoPreview() {
        return videoPreview;
    }
    
    
    @Override
    public void bindViewModel(Object viewModel) {
        // Apart from the type check done by this cast, which throws ClassCastException for any
        // other model, binding changes no view.
        CircleTopicSummaryViewModel binding = (CircleTopicSummaryViewModel) viewModel;
        
    }
}
