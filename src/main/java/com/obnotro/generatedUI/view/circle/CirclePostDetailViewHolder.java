/*
 * Wraps the inflated post detail screen. The constructor looks up each child view by id, builds a
 * navigation bar holder and a reply list holder over their containers, and registers four row
 * types on the reply list. bindViewModel binds only those two child holders from the detail view
 * model; the other views are exposed through getters and not filled here. Either child holder can
 * be replaced by reflection with a subclass.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.obnotro.generatedUI.view.wish.WishDetailTopSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.WishDetailTopSummaryViewModel;
import com.ralvilia.app.R;

public class CirclePostDetailViewHolder extends BaseViewHolder{

    View flLoadingContainer;
    ImageView videoUrl;
    View videoPreviewContainer;
    ImageView videoPreview;
    ImageView videoBackIcon;
    ImageView videoShareIcon;
    ImageView ivAnimationBtn;
    View bubbleArea;
    ImageView ivSameWishBtn;
    ImageView ivLectureWalletBtn;
    View llPayContainer;
    TextView tvPrice;
    View llShare;
    TextView tvShare;
    TextView tvRemainCount;
    View createTopicContainer;
    View buttonsContainer;
    ImageView createCircleTopic;
    ImageView createCircleVideo;
    ImageView createUploadVideo;
    /**
     * Child holders built over the header and reply_list containers; they are the only members
     * bindViewModel feeds with data.
     */
    NavigationBarViewHolder header;
    ListViewHolder replyList;

    public CirclePostDetailViewHolder(Context context, View root){
        super(context, root);
        flLoadingContainer = root.findViewById(R.id.fl_loading_container);
        // Each cast assumes the layout pairs the id with that widget type and throws
        // ClassCastException otherwise. An id missing from the layout leaves its field null.
        videoUrl = (ImageView)root.findViewById(R.id.video_url);
        videoPreviewContainer = root.findViewById(R.id.video_preview_container);
        videoPreview = (ImageView)root.findViewById(R.id.video_preview);
        videoBackIcon = (ImageView)root.findViewById(R.id.video_back_icon);
        videoShareIcon = (ImageView)root.findViewById(R.id.video_share_icon);
        ivAnimationBtn = (ImageView)root.findViewById(R.id.iv_animation_btn);
        bubbleArea = root.findViewById(R.id.bubble_area);
        ivSameWishBtn = (ImageView)root.findViewById(R.id.iv_same_wish_btn);
        ivLectureWalletBtn = (ImageView)root.findViewById(R.id.iv_lecture_wallet_btn);
        llPayContainer = root.findViewById(R.id.ll_pay_container);
        tvPrice = (TextView)root.findViewById(R.id.tv_price);
        llShare = root.findViewById(R.id.ll_share);
        tvShare = (TextView)root.findViewById(R.id.tv_share);
        tvRemainCount = (TextView)root.findViewById(R.id.tv_remain_count);
        createTopicContainer = root.findViewById(R.id.create_topic_container);
        buttonsContainer = root.findViewById(R.id.buttons_container);
        createCircleTopic = (ImageView)root.findViewById(R.id.create_circle_topic);
        createCircleVideo = (ImageView)root.findViewById(R.id.create_circle_video);
        createUploadVideo = (ImageView)root.findViewById(R.id.create_upload_video);
        header = new NavigationBarViewHolder(context, root.findViewById(R.id.header));
        replyList = new ListViewHolder(context, root.findViewById(R.id.reply_list));
        // Row types 1 to 4 map to reply, post summary, lecture summary and wish top summary, each
        // number pairing a layout with a holder class and a model class. Type 2 uses
        // CirclePostDetailSummaryViewHolder, whose bind reads that model's image list.
        replyList.registerViewAndModel(1, R.layout.layout_circle_circle_post_reply, CirclePostReplyViewHolder.class, CirclePostReplyViewModel.class);
        replyList.registerViewAndModel(2, R.layout.layout_circle_circle_post_detail_summary, CirclePostDetailSummaryViewHolder.class, CirclePostDetailSummaryViewModel.class);
        replyList.registerViewAndModel(3, R.layout.layout_circle_post_detail_lecture_summary, PostDetailLectureSummaryViewHolder.class, PostDetailLectureSummaryViewModel.class);
        replyList.registerViewAndModel(4, R.layout.layout_wish_wish_detail_top_summary, WishDetailTopSummaryViewHolder.class, WishDetailTopSummaryViewModel.class);
    }

    public View getFlLoadingContainer(){
        return flLoadingContainer;
    }

    public ImageView getVideoUrl(){
        return videoUrl;
    }

    public View getVideoPreviewContainer(){
        return videoPreviewContainer;
    }

    public ImageView getVideoPreview(){
        return videoPreview;
    }

    public ImageView getVideoBackIcon(){
        return videoBackIcon;
    }

    public ImageView getVideoShareIcon(){
        return videoShareIcon;
    }

    public ImageView getIvAnimationBtn(){
        return ivAnimationBtn;
    }

    public View getBubbleArea(){
        return bubbleArea;
    }

    public ImageView getIvSameWishBtn(){
        return ivSameWishBtn;
    }

    public ImageView getIvLectureWalletBtn(){
        return ivLectureWalletBtn;
    }

    public View getLlPayContainer(){
        return llPayContainer;
    }

    public TextView getTvPrice(){
        return tvPrice;
    }

    public View getLlShare(){
        return llShare;
    }

    public TextView getTvShare(){
        return tvShare;
    }

    public TextView getTvRemainCount(){
        return tvRemainCount;
    }

    public View getCreateTopicContainer(){
        return createTopicContainer;
    }

    public View getButtonsContainer(){
        return buttonsContainer;
    }

    public ImageView getCreateCircleTopic(){
        return createCircleTopic;
    }

    public ImageView getCreateCircleVideo(){
        return createCircleVideo;
    }

    public ImageView getCreateUploadVideo(){
        return createUploadVideo;
    }

    public NavigationBarViewHolder getHeader(){
        return header;
    }
    /**
     * Reflection needs a public (Context, View) constructor, and unbindViewModel runs first. If
     * lookup or construction throws, the exception is caught and header keeps the old holder.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh){
        try{
            unbindViewModel();
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        }catch(Exception e){
        }
    }

    public ListViewHolder getReplyList(){
        return replyList;
    }
    /**
     * Same reflective swap as setHeader. The four row-type registrations made in the constructor
     * are not repeated on the new holder.
     */
    public <T extends ListViewHolder> void setReplyList(Class<T> vh){
        try{
            unbindViewModel();
            replyList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        }catch(Exception e){
        }
    }

    @Override
    public void bindViewModel(Object object) {
        // Casting rejects any other model with ClassCastException. The header is bound before the
        // reply list. The child models are read at bind time, so replacing them on the view model
        // afterwards takes effect only on the next bind.
        CirclePostDetailViewModel viewModel = (CirclePostDetailViewModel) object;
        header.bindViewModel(viewModel.getHeader());
        replyList.bindViewModel(viewModel.getReplyList());
    }
}
