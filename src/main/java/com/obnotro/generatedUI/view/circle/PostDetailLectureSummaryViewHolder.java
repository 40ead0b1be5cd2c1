/*
 * Wraps an inflated lecture-summary layout. Each widget is looked up once in the constructor and
 * handed out through a getter. Three label/value rows and an image list are delegated to nested
 * holders built on sub-views of the same root, and the image list learns its item layout, holder
 * and model classes at construction. bindViewModel takes a PostDetailLectureSummaryViewModel and
 * forwards its four nested models to the matching nested holders, leaving the plain widgets for
 * callers to fill. The set...Container methods swap a nested holder for another subclass at run
 * time.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

public class PostDetailLectureSummaryViewHolder extends BaseViewHolder {

    /**
     * Each reference is found once and never reassigned. findViewById returns null for an id
     * missing from the inflated layout, so the matching getter would then return null.
     */
    TextView tvLectureType;
    TextView inviteGuestBtn;
    TextView tvSpeaker;
    View llSpeakerContainer;
    ImageView ivTopImg;
    ImageView ivBtnVoice;
    TextView tvLectureTitle;
    View rlJoinedAvatarsArea;
    View tdlJoinedAvatarContainer;
    TextView tvJoinCount;
    TextView browseCount;
    ImageView praiseIcon;
    TextView praiseCount;
    TextView commentCount;
    View praiseArea;
    View praiseAvatarContainer;
    View llLectureDetailImageList;
    View llNotJoinContainer;
    /**
     * Each nested holder gets its own sub-view, found by id under the root, so the three rows bind
     * independently of one another.
     */
    LectureTitleDescSummaryViewHolder lectureRoomContainer;
    LectureTitleDescSummaryViewHolder suitablePeopleContainer;
    LectureTitleDescSummaryViewHolder startTimeContainer;
    ViewGroupViewHolder llImageList;


    public PostDetailLectureSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        this.tvLectureType = (TextView) rootView.findViewById(R.id.tv_lecture_type);
        this.inviteGuestBtn = (TextView) rootView.findViewById(R.id.invite_guest_btn);
        this.tvSpeaker = (TextView) rootView.findViewById(R.id.tv_speaker);
        this.llSpeakerContainer = rootView.findViewById(R.id.ll_speaker_container);
        this.ivTopImg = (ImageView) rootView.findViewById(R.id.iv_top_img);
        this.ivBtnVoice = (ImageView) rootView.findViewById(R.id.iv_btn_voice);
        this.tvLectureTitle = (TextView) rootView.findViewById(R.id.tv_lecture_title);
        this.rlJoinedAvatarsArea = rootView.findViewById(R.id.rl_joined_avatars_area);
        this.tdlJoinedAvatarContainer = rootView.findViewById(R.id.tdl_joined_avatar_container);
        this.tvJoinCount = (TextView) rootView.findViewById(R.id.tv_join_count);
        this.browseCount = (TextView) rootView.findViewById(R.id.browse_count);
        this.praiseIcon = (ImageView) rootView.findViewById(R.id.praise_icon);
        this.praiseCount = (TextView) rootView.findViewById(R.id.praise_count);
        this.commentCount = (TextView) rootView.findViewById(R.id.comment_count);
        this.praiseArea = rootView.findViewById(R.id.praise_area);
        this.praiseAvatarContainer = rootView.findViewById(R.id.praise_avatar_container);
        this.llLectureDetailImageList = rootView.findViewById(R.id.ll_lecture_detail_image_list);
        this.llNotJoinContainer = rootView.findViewById(R.id.ll_not_join_container);
        this.lectureRoomContainer = new LectureTitleDescSummaryViewHolder(context, rootView.findViewById(R.id.lecture_room_container));
        this.suitablePeopleContainer = new LectureTitleDescSummaryViewHolder(context, rootView.findViewById(R.id.suitable_people_container));
        this.startTimeContainer = new LectureTitleDescSummaryViewHolder(context, rootView.findViewById(R.id.start_time_container));
        // The image list is a generic group holder; it only knows how to build items after the
        // registration below.
        this.llImageList = new ViewGroupViewHolder(context, rootView.findViewById(R.id.ll_image_list));
        // Registers the post-image item layout with its holder and model classes under key 1.
        // Doing this in the constructor means the registration is in place before any
        // bindViewModel call reaches the list.
        this.llImageList.registerViewAndModel(1, R.layout.layout_circle_circle_post_image, CirclePostImageViewHolder.class, CirclePostImageViewModel.class);
    }

    public TextView getTvLectureType() {
        return tvLectureType;
    }

    public TextView getInviteGuestBtn() {
        return inviteGuestBtn;
    }

    public TextView getTvSpeaker() {
        return tvSpeaker;
    }

    public View getLlSpeakerContainer() {
        return llSpeakerContainer;
    }

    public ImageView getIvTopImg() {
        return ivTopImg;
    }

    public ImageView getIvBtnVoice() {
        return ivBtnVoice;
    }

    public TextView getTvLectureTitle() {
        return tvLectureTitle;
    }

    public View getRlJoinedAvatarsArea() {
        return rlJoinedAvatarsArea;
    }

    public View getTdlJoinedAvatarContainer() {
        return tdlJoinedAvatarContainer;
    }

    public TextView getTvJoinCount() {
        return tvJoinCount;
    }

    public TextView getBrowseCount() {
        return browseCount;
    }

    public ImageView getPraiseIcon() {
        return praiseIcon;
    }

    public TextView getPraiseCount() {
        return praiseCount;
    }

    public TextView getCommentCount() {
        return commentCount;
    }

    public View getPraiseArea() {
        return praiseArea;
    }

    public View getPraiseAvatarContainer() {
        return praiseAvatarContainer;
    }

    public View getLlLectureDetailImageList() {
        return llLectureDetailImageList;
    }

    public View getLlNotJoinContainer() {
        return llNotJoinContainer;
    }

    public LectureTitleDescSummaryViewHolder getLectureRoomContainer() {
        return lectureRoomContainer;
    }

    /**
     * Replaces the lecture-room holder with an instance of the given subclass, found through its
     * public (Context, View) constructor. unbindViewModel runs first, so the current binding is
     * dropped even if construction then fails. Any exception from the lookup or the constructor is
     * caught, and the previous holder object stays in the field. The new holder is created on this
     * holder's root view and stays unbound until the next bindViewModel call.
     */
    public
    <T extends LectureTitleDescSummaryViewHolder> void setLectureRoomContainer(Class<T> cls) {
        try {
            unbindViewModel();
            this.lectureRoomContainer = cls.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);
        } catch (Exception e) {
        }
    }

    public LectureTitleDescSummaryViewHolder getSuitablePeopleContainer() {
        return suitablePeopleContainer;
    }

    /**
     * Same replacement as setLectureRoomContainer, for the suitable-people row: unbind first,
     * build by reflection, keep the old holder if anything throws.
     */
    public
    <T extends LectureTitleDescSummaryViewHolder> void setSuitablePeopleContainer(Class<T> cls) {
        try {
            unbindViewModel();
            this.suitablePeopleContainer = cls.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);
        } catch (Exception e) {
        }
    }

    public LectureTitleDescSummaryViewHolder getStartTimeContainer() {
        return startTimeContainer;
    }

    /**
     * Same replacement as setLectureRoomContainer, for the start-time row.
     */
    public
    <T extends LectureTitleDescSummaryViewHolder> void setStartTimeContainer(Class<T> cls) {
        try {
            unbindViewModel();
            this.startTimeContainer = cls.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);
        } catch (Exception e) {
        }
    }

    public ViewGroupViewHolder getLlImageList() {
        return llImageList;
    }

    /**
     * Same reflective replacement for the image list. The new instance does not receive the
     * registerViewAndModel call made on the old list in the constructor.
     */
    public
    <T extends ViewGroupViewHolder> void setLlImageList(Class<T> cls) {
        try {
            unbindViewModel();
            this.llImageList = cls.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);
        } catch (Exception e) {
        }
    }


    /**
     * The cast comes first, so a model of any other class throws ClassCastException before
     * anything is bound. Each nested model is read through the view model's getter at call time. A
     * nested model replaced later by its setter therefore reaches the holder only on the next
     * call.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        PostDetailLectureSummaryViewModel postDetailLectureSummaryViewModel = (PostDetailLectureSummaryViewModel) viewModel;
        this.lectureRoomContainer.bindViewModel(postDetailLectureSummaryViewModel.getLectureRoomContainer());
        this.suitablePeopleContainer.bindViewModel(postDetailLectureSummaryViewModel.getSuitablePeopleContainer());
        this.startTimeContainer.bindViewModel(postDetailLectureSummaryViewModel.getStartTimeContainer());
        this.llImageList.bindViewModel(postDetailLectureSummaryViewModel.getLlImageList());
    }

}
