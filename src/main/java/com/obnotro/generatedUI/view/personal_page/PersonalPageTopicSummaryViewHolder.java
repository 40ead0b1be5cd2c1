/*
 * Caches the child views of one topic summary row. The constructor looks them up once by resource
 * id, and public getters expose them. The fields come in groups: a container View followed by the
 * ImageViews or TextViews whose ids share its prefix. This covers image groups of one to four
 * images, a video group, a text container and a long-text group, after the header fields such as
 * avatar, user name and organization. bindViewModel takes the row's data as an untyped Object and
 * casts it to PersonalPageTopicSummaryViewModel.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class PersonalPageTopicSummaryViewHolder extends BaseViewHolder {

    /**
     * Package-private fields allow direct access from this package; the getters below return the
     * same instances to other packages.
     */
    TextView tvCreateAt;
    ImageView ivAvatar;
    TextView tvUserName;
    /**
     * The divider and the containers are kept as plain View, with no cast, so any view class under
     * those ids is accepted.
     */
    View organizationDivider;
    TextView tvOrganization;
    ImageView ivTopicTag;
    ImageView ivLectureLabel;
    /**
     * llImgContainer and ivImgOne form the single-image group. The two-, three- and four-image
     * groups below follow the same pattern of a container followed by its items, with ids that
     * share the container's prefix.
     */
    View llImgContainer;
    ImageView ivImgOne;
    View llImgTwoContainer;
    ImageView ivImgTwoFirst;
    ImageView ivImgTwoSecond;
    View llImgThreeContainer;
    ImageView ivImgThreeFirst;
    ImageView ivImgThreeSecond;
    ImageView ivImgThreeThird;
    View llImgFourContainer;
    ImageView ivImgFourFirst;
    ImageView ivImgFourSecond;
    ImageView ivImgFourThird;
    ImageView ivImgFourForth;
    /**
     * The video group holds a container and two ImageViews, ivVideoPreview and ivVideoUrl.
     */
    View rlVideoContainer;
    ImageView ivVideoPreview;
    ImageView ivVideoUrl;
    ImageView ivLecturePreview;
    ImageView ivLectureTag;
    /**
     * llTextContainer has no child fields here. rlLongTextContainer is followed by its ImageView
     * and title TextView.
     */
    View llTextContainer;
    View rlLongTextContainer;
    ImageView ivLongTextImg;
    TextView tvLongTextTitle;
    TextView tvTitle;
    TextView tvContent;


    public TextView getTvCreateAt() {
        return tvCreateAt;
    }

    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public View getOrganizationDivider() {
        return organizationDivider;
    }

    public TextView getTvOrganization() {
        return tvOrganization;
    }

    public ImageView getIvTopicTag() {
        return ivTopicTag;
    }

    public ImageView getIvLectureLabel() {
        return ivLectureLabel;
    }

    public View getLlImgContainer() {
        return llImgContainer;
    }

    public ImageView getIvImgOne() {
        return ivImgOne;
    }

    public View getLlImgTwoContainer() {
        return llImgTwoContainer;
    }

    public ImageView getIvImgTwoFirst() {
        return ivImgTwoFirst;
    }

    public ImageView getIvImgTwoSecond() {
        return ivImgTwoSecond;
    }

    public View getLlImgThreeContainer() {
        return llImgThreeContainer;
    }

    public ImageView getIvImgThreeFirst() {
        return ivImgThreeFirst;
    }

    public ImageView getIvImgThreeSecond() {
        return ivImgThreeSecond;
    }

    public ImageView getIvImgThreeThird() {
        return ivImgThreeThird;
    }

    public View getLlImgFourContainer() {
        return llImgFourContainer;
    }

    public ImageView getIvImgFourFirst() {
        return ivImgFourFirst;
    }

    public ImageView getIvImgFourSecond() {
        return ivImgFourSecond;
    }

    public ImageView getIvImgFourThird() {
        return ivImgFourThird;
    }

    public ImageView getIvImgFourForth() {
        return ivImgFourForth;
    }

    public View getRlVideoContainer() {
        return rlVideoContainer;
    }

    public ImageView getIvVideoPreview() {
        return ivVideoPreview;
    }

    public ImageView getIvVideoUrl() {
        return ivVideoUrl;
    }

    public ImageView getIvLecturePreview() {
        return ivLecturePreview;
    }

    public ImageView getIvLectureTag() {
        return ivLectureTag;
    }

    public View getLlTextContainer() {
        return llTextContainer;
    }

    public View getRlLongTextContainer() {
        return rlLongTextContainer;
    }

    public ImageView getIvLongTextImg() {
        return ivLongTextImg;
    }

    public TextView getTvLongTextTitle() {
        return tvLongTextTitle;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * itemView must be the inflated topic row. An id missing from it leaves the field null, and a
     * view of another class under a matching id makes that cast throw ClassCastException. The
     * lookups are independent of one another, so their order here does not matter.
     */
    public PersonalPageTopicSummaryViewHolder(Context context, View itemView) {
        super(context, itemView);
        tvCreateAt = (TextView) itemView.findViewById(R.id.tv_create_at);
        ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        organizationDivider = itemView.findViewById(R.id.organization_divider);
        tvOrganization = (TextView) itemView.findViewById(R.id.tv_organization);
        ivTopicTag = (ImageView) itemView.findViewById(R.id.iv_topic_tag);
        ivLectureLabel = (ImageView) itemView.findViewById(R.id.iv_lecture_label);
        llImgContainer = itemView.findViewById(R.id.ll_img_container);
        ivImgOne = (ImageView) itemView.findViewById(R.id.iv_img_one);
        llImgTwoContainer = itemView.findViewById(R.id.ll_img_two_container);
        ivImgTwoFirst = (ImageView) itemView.findViewById(R.id.iv_img_two_first);
        ivImgTwoSecond = (ImageView) itemView.findViewById(R.id.iv_img_two_second);
        llImgThreeContainer = itemView.findViewById(R.id.ll_img_three_container);
        ivImgThreeFirst = (ImageView) itemView.findViewById(R.id.iv_img_three_first);
        ivImgThreeSecond = (ImageView) itemView.findViewById(R.id.iv_img_three_second);
        ivImgThreeThird = (ImageView) itemView.findViewById(R.id.iv_img_three_third);
        llImgFourContainer = itemView.findViewById(R.id.ll_img_four_container);
        ivImgFourFirst = (ImageView) itemView.findViewById(R.id.iv_img_four_first);
        ivImgFourSecond = (ImageView) itemView.findViewById(R.id.iv_img_four_second);
        ivImgFourThird = (ImageView) itemView.findViewById(R.id.iv_img_four_third);
        // R.id constants are generated from the layout ids, so renaming iv_img_four_forth in the
        // layout without changing this reference stops the build.
        ivImgFourForth = (ImageView) itemView.findViewById(R.id.iv_img_four_forth);
        rlVideoContainer = itemView.findViewById(R.id.rl_video_container);
        ivVideoPreview = (ImageView) itemView.findViewById(R.id.iv_video_preview);
        ivVideoUrl = (ImageView) itemView.findViewById(R.id.iv_video_url);
        ivLecturePreview = (ImageView) itemView.findViewById(R.id.iv_lecture_preview);
        ivLectureTag = (ImageView) itemView.findViewById(R.id.iv_lecture_tag);
        llTextContainer = itemView.findViewById(R.id.ll_text_container);
        rlLongTextContainer = itemView.findViewById(R.id.rl_long_text_container);
        ivLongTextImg = (ImageView) itemView.findViewById(R.id.iv_long_text_img);
        tvLongTextTitle = (TextView) itemView.findViewById(R.id.tv_long_text_title);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);

    }

    /**
     * Any object that is not a PersonalPageTopicSummaryViewModel makes this cast throw
     * ClassCastException, while null passes the cast unchanged.
     */
    @Override
    public void bindViewModel(Object obj) {
        PersonalPageTopicSummaryViewModel viewModel = (PersonalPageTopicSummaryViewModel) obj;
    }
}
