/*
 * Wraps one inflated post summary layout, looking up each child view by id once in the constructor
 * and exposing it through getters. Only the nested image list is bound from the view model: it is
 * a child holder registered with one image row type, and bindViewModel feeds it the summary
 * model's image list. The image list holder can be swapped for another class by reflection.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

public class CirclePostDetailSummaryViewHolder extends BaseViewHolder{

    ImageView avatar;
    TextView name;
    TextView postTitle;
    TextView content;
    View llFromInfo;
    TextView tvCircleName;
    View llContentContainer;
    View longTextContainer;
    TextView longTextTitle;
    ImageView longTextImg;
    View praiseArea;
    View praiseAvatarContainer;
    TextView browseCount;
    TextView commentCount;
    TextView praiseCount;
    ImageView praiseIcon;
    TextView organizationName;
    ImageView level;
    /**
     * Child holder over the image_list container, the only view this class binds to model data.
     */
    ViewGroupViewHolder imageList;

    public CirclePostDetailSummaryViewHolder(Context context, View root){
        super(context, root);
        // The casts assume the layout gives each id the matching widget type. A mismatch throws
        // ClassCastException during construction, and an id absent from the layout leaves its
        // field null.
        avatar = (ImageView)root.findViewById(R.id.avatar);
        name = (TextView)root.findViewById(R.id.name);
        postTitle = (TextView)root.findViewById(R.id.post_title);
        content = (TextView)root.findViewById(R.id.content);
        llFromInfo = root.findViewById(R.id.ll_from_info);
        tvCircleName = (TextView)root.findViewById(R.id.tv_circle_name);
        llContentContainer = root.findViewById(R.id.ll_content_container);
        longTextContainer = root.findViewById(R.id.long_text_container);
        longTextTitle = (TextView)root.findViewById(R.id.long_text_title);
        longTextImg = (ImageView)root.findViewById(R.id.long_text_img);
        praiseArea = root.findViewById(R.id.praise_area);
        praiseAvatarContainer = root.findViewById(R.id.praise_avatar_container);
        browseCount = (TextView)root.findViewById(R.id.browse_count);
        commentCount = (TextView)root.findViewById(R.id.comment_count);
        praiseCount = (TextView)root.findViewById(R.id.praise_count);
        praiseIcon = (ImageView)root.findViewById(R.id.praise_icon);
        organizationName = (TextView)root.findViewById(R.id.organization_name);
        level = (ImageView)root.findViewById(R.id.level);
        imageList = new ViewGroupViewHolder(context, root.findViewById(R.id.image_list));
        // View type 1 is paired with the post image layout, holder class and model class, and it
        // is the only type registered on this list.
        imageList.registerViewAndModel(1, R.layout.layout_circle_circle_post_image, CirclePostImageViewHolder.class, CirclePostImageViewModel.class);
    }

    public ImageView getAvatar(){
        return avatar;
    }

    public TextView getName(){
        return name;
    }

    public TextView getPostTitle(){
        return postTitle;
    }

    public TextView getContent(){
        return content;
    }

    public View getLlFromInfo(){
        return llFromInfo;
    }

    public TextView getTvCircleName(){
        return tvCircleName;
    }

    public View getLlContentContainer(){
        return llContentContainer;
    }

    public View getLongTextContainer(){
        return longTextContainer;
    }

    public TextView getLongTextTitle(){
        return longTextTitle;
    }

    public ImageView getLongTextImg(){
        return longTextImg;
    }

    public View getPraiseArea(){
        return praiseArea;
    }

    public View getPraiseAvatarContainer(){
        return praiseAvatarContainer;
    }

    public TextView getBrowseCount(){
        return browseCount;
    }

    public TextView getCommentCount(){
        return commentCount;
    }

    public TextView getPraiseCount(){
        return praiseCount;
    }

    public ImageView getPraiseIcon(){
        return praiseIcon;
    }

    public TextView getOrganizationName(){
        return organizationName;
    }

    public ImageView getLevel(){
        return level;
    }

    public ViewGroupViewHolder getImageList(){
        return imageList;
    }
    /**
     * Builds the replacement by reflection through a public (Context, View) constructor, after
     * unbindViewModel has run. If lookup or construction throws, the exception is caught and
     * imageList keeps its old holder. The type-1 registration from the constructor is not repeated
     * on the new holder.
     */
    public <T extends ViewGroupViewHolder> void setImageList(Class<T> vh){
        try{
            unbindViewModel();
            imageList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        }catch(Exception e){
        }
    }

    @Override
    public void bindViewModel(Object object) {
        // The cast fails with ClassCastException for any other model type. The image list model is
        // read at bind time, so a model whose setImageList is called later is not picked up until
        // the next bind.
        CirclePostDetailSummaryViewModel viewModel = (CirclePostDetailSummaryViewModel) object;
        imageList.bindViewModel(viewModel.getImageList());
    }
}
