/*
 * Fragment that shows one class's homepage. It fetches the class by id, turns the reply into a
 * flat list of view models (progress summary, current course group, club entry, topic cards or an
 * empty placeholder, then a show-more card) and renders each entry through a binder registered for
 * its view-holder type. onCreateView reads the id, registers layouts and binders, then loads; the
 * view holder is bound to the model only between onResume and onPause. Tapping a started course
 * remembers its model and start time, and onActivityResult later uses that state to score the
 * course, post completion and reload the list.
 */
package com.ralvilia.app.ui.ulab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.IRefreshable;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.topic.ShowMoreSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.ShowMoreSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.ULabBaseCourseSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.ULabHomepageClassSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.ULabHomepageClassSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.ULabHomepageCourseGroupViewHolder;
import com.obnotro.generatedUI.view.ulab.ULabHomepageCourseGroupViewModel;
import com.obnotro.generatedUI.view.ulab.ULabHomepageCourseSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.ULabHomepageCourseSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.ULabHomepageTopSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.ULabHomepageTopSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.ULabHomepageViewHolder;
import com.obnotro.generatedUI.view.ulab.ULabHomepageViewModel;
import com.obnotro.generatedUI.view.wish.WishEmptySummaryViewHolder;
import com.obnotro.generatedUI.view.wish.WishEmptySummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CommonDataHelper;
import com.ralvilia.app.ui.club.ClubPostDetail;
import com.ralvilia.app.ui.topic.TopicSummaryDataBinder;
import com.ralvilia.app.ui.topic.TopicSummaryViewBinder;
import com.ralvilia.generatedAPI.API.enums.CourseType;
import com.ralvilia.generatedAPI.API.enums.TopicFilterType;
import com.ralvilia.generatedAPI.API.model.Homework;
import com.ralvilia.generatedAPI.API.model.SquarePageCard;
import com.ralvilia.generatedAPI.API.model.SquarePageCardDetail;
import com.ralvilia.generatedAPI.API.model.ULabClass;
import com.ralvilia.generatedAPI.API.model.ULabCourse;
import com.ralvilia.generatedAPI.API.model.ULabCourseShareInfo;
import com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup;
import com.ralvilia.generatedAPI.API.uLab.GetClassByIdMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class ULabHomepage extends BaseFragment implements IRefreshable{
    /**
     * Set by newInstance and read back from the arguments in onCreateView, so the id is still
     * there when the fragment is recreated from its arguments.
     */
    private long classId;
    private ULabHomepageViewHolder viewHolder;
    /**
     * Holds the circle id, the content list shown by the page and the hasCompleteNewCourse flag;
     * every loadData result is written here.
     */
    private ULabHomepageViewModel model = new ULabHomepageViewModel();
    /**
     * Emits the class name after each successful load, once the content list has been replaced.
     */
    private PublishSubject<String> onDataLoaded = PublishSubject.create();

    /**
     * Cleared in onPause; clear() unsubscribes its members but leaves the composite usable for
     * later additions.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Set when a started course is tapped, read in onActivityResult, and reset to null by
     * completeCurrentStudyCourse so a later result without a new tap is ignored.
     */
    private ULabBaseCourseSummaryViewModel currentStudyCourseModel = null;//记录进入当前正在学习的课程

    /**
     * Never reset by loadData, so the automatic scroll happens at most once per fragment instance
     * even though the course group is bound again after each reload.
     */
    private boolean hasScrolledToUncomopletedCourse = false;

    /**
     * classId is set on the instance and kept in the arguments; it is read by loadData and the
     * course page link.
     */
    public static ULabHomepage newInstance(long classId) {
        ULabHomepage f = new ULabHomepage();
        f.classId = classId;
        Bundle args = new Bundle();
        args.putLong("class_id", classId);
        f.setArguments(args);
        return f;
    }

    public Long getCircleId(){
        // The value comes from the page card detail in loadData, so it reflects the last
        // successful load.
        return model.getCircleId().getValue();
    }

    public long getClassId() {
        return classId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The stored argument wins; the current field value is only the fallback when the key is
        // absent.
        if (getArguments() != null)
            classId = getArguments().getLong("class_id", classId);
        viewHolder = new ULabHomepageViewHolder(getActivity(), inflater.inflate(R.layout.layout_ulab_u_lab_homepage, container, false));

        // Type ids 100 and 101 tie the text and image topic layouts to their holder and model
        // classes; the matching binders are added in registerBinder.
        viewHolder.getContentList().registerViewAndModel(100, R.layout.layout_topic_topic_text_summary, TopicTextSummaryViewHolder.class, TopicTextSummaryViewModel.class);
        viewHolder.getContentList().registerViewAndModel(101, R.layout.layout_topic_topic_image_summary, TopicImageSummaryViewHolder.class, TopicImageSummaryViewModel.class);

        // Binders are in place before loadData, so the list can render whatever the asynchronous
        // reply sets.
        registerBinder();

        loadData();

        return viewHolder.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);

    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();

        // Only subscriptions are dropped here; a request posted by loadData still delivers its
        // result to the model.
        subscription.clear();

    }

    private void registerBinder() {
        viewHolder.getContentList().registerBinder(ULabHomepageTopSummaryViewHolder.class, ULabHomepageTopSummaryViewModel.class, new DynamicContentViewHolder.Binder<ULabHomepageTopSummaryViewHolder, ULabHomepageTopSummaryViewModel>() {
            @Override
            public void bind(ULabHomepageTopSummaryViewHolder v, ULabHomepageTopSummaryViewModel m) {
                // Avatar and name come from the preference store `sp`, not from the model; an
                // empty avatar URL skips the image load.
                String avatarUrl = sp.getSp().getString("c_avatar_file", "");
                if(!TextUtils.isEmpty(avatarUrl)) {
                    GlideUtil.getInstance().loadCircleImage(getActivity(), v.getIvAvatar(), avatarUrl);
                }
                v.getTvName().setText(sp.getSp().getString("c_user_name", ""));
                // Counts get a unit suffix, e.g. 12 signed days becomes "12天" and a rate of 80
                // becomes "80%".
                v.getTvSignedDays().setText(String.valueOf(m.getTvSignedDays().getValue()) + "天");
                v.getTvCompleteRate().setText(String.valueOf(m.getTvCompleteRate().getValue()) + "%");
                v.getTvClassCompleteRate().setText(String.valueOf(m.getTvClassCompleteRate().getValue()) + "%");
            }
        });

        viewHolder.getContentList().registerBinder(ULabHomepageCourseGroupViewHolder.class, ULabHomepageCourseGroupViewModel.class, new DynamicContentViewHolder.Binder<ULabHomepageCourseGroupViewHolder, ULabHomepageCourseGroupViewModel>() {
            @Override
            public void bind(final ULabHomepageCourseGroupViewHolder v, final ULabHomepageCourseGroupViewModel m) {
                //有课表时显示课表，否则显示空白界面
                v.getEmptyCourseArea().setVisibility(m.getIsEmptyCourse().getValue() ? View.VISIBLE : View.GONE);
                // Exactly one of the empty area and the course container is visible, chosen by the
                // same isEmptyCourse flag.
                v.getCourseContainer().setVisibility(m.getIsEmptyCourse().getValue() ? View.GONE : View.VISIBLE);

                v.getTvCourseGroupName().setText(m.getTvCourseGroupName().getValue());

                v.getShowMore().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getActivity(), "ulab_homepage_all_course");
                        // Opened with REQUEST_CODE_COURSE_PAGE so that onActivityResult can reload
                        // when the course page reports a new completion.
                        ULabCoursePage.actionStart(getActivity(), classId, ULabHomepage.REQUEST_CODE_COURSE_PAGE);

                    }
                });

                // The nested course list gets its binder each time the group card is bound, before
                // any course cards are drawn through it.
                v.getCourseList().registerBinder(ULabHomepageCourseSummaryViewHolder.class, ULabHomepageCourseSummaryViewModel.class, new DynamicContentViewHolder.Binder<ULabHomepageCourseSummaryViewHolder, ULabHomepageCourseSummaryViewModel>() {
                    @Override
                    public void bind(final ULabHomepageCourseSummaryViewHolder vv, final ULabHomepageCourseSummaryViewModel mm) {
                        GlideUtil.getInstance().loadCornerImage(getActivity(), vv.getBackgroundImg(), mm.getBackgroundImg().getValue(), PixelUtil.dp2px(4), R.color.color_bbb);
                        vv.getIvCompleteTag().setImageResource(mm.getIsCompleted().getValue() ? R.drawable.u_lab_course_summary_tag_finished : R.drawable.u_lab_course_summary_tag_unfinished);
                        vv.getTvCourseName().setText(mm.getTvCourseName().getValue());
                        vv.getTvCourseSummary().setText(mm.getTvCourseSummary().getValue());
                        vv.getTvBtn().setText(mm.getTvBtn().getValue());
                        vv.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Courses that have not started ignore taps, leaving
                                // currentStudyCourseModel unchanged.
                                if (!mm.getIsStart().getValue())
                                    return;
                                // Remembering the model and the start time lets handleStudyResult
                                // in onActivityResult judge the study session for this course.
                                currentStudyCourseModel = mm;
                                mm.setStartStudyTimestamp(System.currentTimeMillis());

                                Homework homework = null;
                                List<Object> homeworkList = mm.getHomework().getValue();
                                // The homework list built in addCourseGroupSummaryModelToList
                                // always has one element, which can itself be null, so homework
                                // may stay null here.
                                if (!DataUtil.isEmptyList(homeworkList))
                                    homework = (Homework) homeworkList.get(0);

                                // A null share info entry passes null info to the simple course
                                // model.
                                ULabCourseShareInfo courseShareInfo = (ULabCourseShareInfo) mm.getShareInfo().getValue().get(0);

                                SimpleULabCourseModel simpleCourseModel = new SimpleULabCourseModel(mm.getTvCourseName().getValue(), CourseType.fromValue(mm.getCourseType().getValue()),
                                        mm.getTypeParameter().getValue(), mm.getIsCompleted().getValue(), homework,courseShareInfo == null ? null : courseShareInfo.getInfo());
                                // The study screen's result comes back under
                                // REQUEST_CODE_HOMEPAGE.
                                ULabCourseSummaryBinder.bindCourseClick(getActivity(),
                                        simpleCourseModel,
                                        REQUEST_CODE_HOMEPAGE);
                            }
                        });
                        // The completion flag stored as the card's tag is what
                        // scrollToFirstUncompleteCourse reads from each child.
                        vv.getRootView().setTag(mm.getIsCompleted().getValue());
                    }
                });

                //课表显示完后，滚动到未完成的位置
                if(!hasScrolledToUncomopletedCourse) {
                    // The flag is set before scrolling so later rebinds of the group skip the
                    // scroll.
                    hasScrolledToUncomopletedCourse = true;
                    scrollToFirstUncompleteCourse(v);
                }
            }
        });

        viewHolder.getContentList().registerBinder(ULabHomepageClassSummaryViewHolder.class,ULabHomepageClassSummaryViewModel.class ,new DynamicContentViewHolder.Binder<ULabHomepageClassSummaryViewHolder,ULabHomepageClassSummaryViewModel>(){
            @Override
            public void bind(ULabHomepageClassSummaryViewHolder v, final ULabHomepageClassSummaryViewModel m) {
                // Title is the club name plus member count in full-width brackets, e.g. club "A"
                // with 30 members gives "A （30）"; the same text is passed to ClubPostDetail.
                final String title = m.getClubName().getValue()+" （"+m.getMemberCount().getValue()+"）";
                if(!TextUtils.isEmpty(m.getIcon().getValue()))
                    GlideUtil.getInstance().loadCircleImage(getActivity(), v.getIcon(), m.getIcon().getValue());
                v.getTitle().setText(title);
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClubPostDetail.actionStart(getActivity(), m.getClubId().getValue(), title, null);
                    }
                };
                // Icon, title and start button all open the same club post page.
                v.getIcon().setOnClickListener(clickListener);
                v.getTitle().setOnClickListener(clickListener);
                v.getTvStart().setOnClickListener(clickListener);
            }
        });

        viewHolder.getContentList().registerBinder(TopicTextSummaryViewHolder.class, TopicTextSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicTextSummaryViewHolder, TopicTextSummaryViewModel>() {
            @Override
            public void bind(TopicTextSummaryViewHolder v, TopicTextSummaryViewModel m) {
                // Topic cards are bound in the IN_ULAB_HOMEPAGE context, with null for both
                // trailing arguments.
                TopicSummaryViewBinder.bindTopicTextSummary(getActivity(), v, m, TopicSummaryViewBinder.IN_ULAB_HOMEPAGE, null, null);
            }
        });
        viewHolder.getContentList().registerBinder(TopicImageSummaryViewHolder.class, TopicImageSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicImageSummaryViewHolder, TopicImageSummaryViewModel>() {
            @Override
            public void bind(TopicImageSummaryViewHolder v, TopicImageSummaryViewModel m) {
                TopicSummaryViewBinder.bindTopicImageSummary(getActivity(), v, m, TopicSummaryViewBinder.IN_ULAB_HOMEPAGE, null, null);
            }
        });
        viewHolder.getContentList().registerBinder(TopicLectureSummaryViewHolder.class, TopicLectureSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicLectureSummaryViewHolder, TopicLectureSummaryViewModel>() {
            @Override
            public void bind(TopicLectureSummaryViewHolder v, TopicLectureSummaryViewModel m) {
                TopicSummaryViewBinder.bindTopicLectureSummary(getActivity(), v, m);
            }
        });

        //显示更多
        viewHolder.getContentList().registerBinder(ShowMoreSummaryViewHolder.class, ShowMoreSummaryViewModel.class, new DynamicContentViewHolder.Binder<ShowMoreSummaryViewHolder, ShowMoreSummaryViewModel>() {
            @Override
            public void bind(final ShowMoreSummaryViewHolder v, final ShowMoreSummaryViewModel m) {
                // The bottom divider is always shown on this page's show-more card.
                v.getBottomDivider().setVisibility(View.VISIBLE);
                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getActivity(), "ulab_homepage_show_more");
                        // Opens the class circle with an empty title and no topic filter.
                        CircleDetail.actionStart(getActivity(), m.getCircleId().getValue(), "", TopicFilterType.TopicFilterTypeAll);
                    }
                });
            }
        });

        viewHolder.getContentList().registerBinder(WishEmptySummaryViewHolder.class, WishEmptySummaryViewModel.class, new DynamicContentViewHolder.Binder<WishEmptySummaryViewHolder, WishEmptySummaryViewModel>() {
            @Override
            public void bind(WishEmptySummaryViewHolder v, WishEmptySummaryViewModel m) {
                // Divider and card container are hidden so only the empty-state title text
                // remains.
                v.getDivider().setVisibility(View.GONE);
                v.getRlCardContainer().setVisibility(View.GONE);
                v.getTvEmptyTitle().setText(m.getTvEmptyTitle().getValue());
            }
        });
    }

    private void scrollToFirstUncompleteCourse(final ULabHomepageCourseGroupViewHolder v) {
        // The course container must be a HorizontalScrollView in the layout for this cast to hold.
        final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) v.getCourseContainer();
        // The 200 ms delay gives the course cards time to be laid out before their right edges are
        // read.
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout ll = (LinearLayout) v.getCourseList().getRootView();
                int tempIndex = 0;
                // Counts the leading run of completed courses and stops at the first incomplete
                // one.
                for(int i = 0; i < ll.getChildCount(); i ++) {
                    boolean isCompleted = (boolean) ll.getChildAt(i).getTag();
                    if(!isCompleted)
                        break;
                    tempIndex ++;
                }
                // Example: tags true, true, false give tempIndex 2, so the view scrolls to the
                // right edge of the second card minus 20dp and the first unfinished course starts
                // near the left edge. With no completed leading course nothing scrolls; with all
                // completed it scrolls to the last card.
                if(tempIndex > 0)
                    horizontalScrollView.scrollTo(ll.getChildAt(tempIndex - 1).getRight() - PixelUtil.dp2px(20), 0);
            }
        }, 200);

    }

    private void loadData() {
        GetClassByIdMessage msg = new GetClassByIdMessage(classId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetClassByIdMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errCode, String message, GetClassByIdMessage result) {
                // On failure only the server message is shown; the current content list stays as
                // it was.
                if (!success)
                    toast(message);
                else {
                    ULabClass classInfo = result.getClassInfo();

                    // This circle id feeds getCircleId; the show-more card takes its own from the
                    // card detail.
                    model.setCircleId(classInfo.getPageCard().getCardDetail().getCircleId());

                    List<Object> dataList = new ArrayList<Object>();
                    addSummaryModelsToList(dataList, classInfo);
                    // Each load replaces the whole list rather than merging with the previous one.
                    model.getContentList().setList(dataList);

                    onDataLoaded.onNext(classInfo.getClassName());
                }
            }
        });
    }

    /**
     * The call order fixes the on-screen order: summary, course group, club entry, topics,
     * show-more.
     */
    private void addSummaryModelsToList(List<Object> dataList, ULabClass classInfo) {
        //课表总览
        addTopSummaryModelToList(dataList, classInfo);
        //课表组
        addCourseGroupSummaryModelToList(dataList, classInfo);
        //帖子数据
        addTopicModelsToList(dataList, classInfo);
        //帖子显示更多
        addShowMoreTopicModelToList(dataList, classInfo);
    }

    private void addTopSummaryModelToList(List<Object> dataList, ULabClass classInfo) {
        ULabHomepageTopSummaryViewModel m = ULabHomepageTopSummaryViewModel.fromModel(classInfo);
        dataList.add(m);
    }

    private void addCourseGroupSummaryModelToList(List<Object> dataList, ULabClass classInfo) {
        ULabHomepageCourseGroupViewModel courseGroupViewModel = new ULabHomepageCourseGroupViewModel();
        // With no current sub group the card is marked empty, gets no group name and an empty
        // course list.
        ULabCourseSubGroup courseSubGroup = classInfo.getCurrentSubGroup();
        List<Object> courseDataList = new ArrayList<Object>();
        if(courseSubGroup == null)
            courseGroupViewModel.setIsEmptyCourse(true);
        else {
            courseGroupViewModel.setIsEmptyCourse(false);
            courseGroupViewModel.setTvCourseGroupName(courseSubGroup.getSubGroupName());
            List<ULabCourse> courses = courseSubGroup.getCourses();
            for (ULabCourse course : courses) {
                ULabHomepageCourseSummaryViewModel m = ULabHomepageCourseSummaryViewModel.fromModel(course);
                // applyFrom runs after fromModel and may add or overwrite fields on the same
                // model.
                ULabDataHelper.applyFrom(m, course);
                List<Object> homeworkList = new ArrayList<Object>();
                // The single homework is wrapped in a list because the view model stores homework
                // as a list; the element is added even when null.
                homeworkList.add(course.getHomework());
                m.setHomework(homeworkList);
                courseDataList.add(m);
            }
        }
        // The course list is set even when empty, so a reload clears cards left from the previous
        // group.
        courseGroupViewModel.getCourseList().setList(courseDataList);
        dataList.add(courseGroupViewModel);

        // The club entry is added here, directly after the course group card.
        ULabHomepageClassSummaryViewModel classSummaryViewModel = ULabHomepageClassSummaryViewModel.fromModel(classInfo.getClub());
        dataList.add(classSummaryViewModel);
    }

    private void addTopicModelsToList(List<Object> dataList, ULabClass classInfo) {
        SquarePageCard pageCard = classInfo.getPageCard();
        // A null or empty topic list yields a placeholder card instead of topic cards.
        if(DataUtil.isEmptyList(pageCard.getTopics())) {
            WishEmptySummaryViewModel emptyModel = new WishEmptySummaryViewModel();
            emptyModel.setTvEmptyTitle("分享记录，收获更多成长");
            dataList.add(emptyModel);
        }
        else
            TopicSummaryDataBinder.addTopicModelToList(pageCard.getTopics(), dataList);
    }

    /**
     * The show-more card is appended on every load, whether or not there are topics.
     */
    private void addShowMoreTopicModelToList(List<Object> dataList, ULabClass classInfo) {
        SquarePageCardDetail cardDetail = classInfo.getPageCard().getCardDetail();
        ShowMoreSummaryViewModel m = CommonDataHelper.createTopicShowMoreSummaryModel(cardDetail);
        dataList.add(m);
    }

    /**
     * Two distinct request codes let onActivityResult tell the course page apart from a study
     * session started on this page.
     */
    private static final int REQUEST_CODE_COURSE_PAGE = 60019;
    private static final int REQUEST_CODE_HOMEPAGE = 60018;
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The course page reloads this page only when it returns RESULT_OK with
        // has_complete_new_course set to true.
        if(requestCode == REQUEST_CODE_COURSE_PAGE && resultCode == Activity.RESULT_OK) {
            boolean hasCompleteNewCourse = data.getBooleanExtra("has_complete_new_course", false);
            if(hasCompleteNewCourse) {
                //重新加载数据，该课表组完成课程列表
                loadData();
            }
        }
        else if(requestCode == REQUEST_CODE_HOMEPAGE && currentStudyCourseModel != null
                && !currentStudyCourseModel.getIsCompleted().getValue()){
            // Reached only for a course tapped here that was not already complete;
            // handleStudyResult decides whether it counts and calls back with a score.
            ULabDataHelper.handleStudyResult(getActivity(),
                    currentStudyCourseModel,
                    sp , new ULabDataHelper.CompleteCourseListener() {
                @Override
                public void onCourseComplete(int score) {
                    // The course type is compared by its raw value against the homework enum
                    // value.
                    boolean isHomework = currentStudyCourseModel.getCourseType().getValue().equals(CourseType.CourseTypeHomework.value);
                    // A finished homework session with RESULT_OK also opens the homework page for
                    // the first homework's id.
                    if(isHomework && resultCode == Activity.RESULT_OK && currentStudyCourseModel instanceof ULabHomepageCourseSummaryViewModel) {
                        Homework homework = (Homework) ((ULabHomepageCourseSummaryViewModel) currentStudyCourseModel).getHomework().getValue().get(0);
                        HomeworkPage.actionStart(getActivity(), homework.getWorkId(),null);
                    }
                    // Non-homework courses complete whatever the result code; homework completes
                    // only with RESULT_OK.
                    if(!isHomework || resultCode == Activity.RESULT_OK)
                        completeCurrentStudyCourse(score);
                }
            });
        }

    }

    private void completeCurrentStudyCourse(int score) {
        // The model is flagged before the request is posted, so the flag is set even if the
        // completion request later fails.
        model.setHasCompleteNewCourse(true);
        //postULabComplete
        ULabDataHelper.postCompleteCourseRequest(currentStudyCourseModel.getCourseId().getValue(),score,new ULabDataHelper.SuccessListener() {
            @Override
            public void onSuccess() {
                //重新加载数据
                loadData();
            }
        });
        // Cleared right after the course id has been read, without waiting for the server reply,
        // so a later result is ignored until another course is tapped.
        currentStudyCourseModel = null;
    }

    @Override
    public void refresh(String[] params) {
        // The params are ignored; any refresh simply reloads the class.
        loadData();
    }
}
