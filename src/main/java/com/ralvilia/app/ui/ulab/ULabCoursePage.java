/*
 * Shows the courses of one class, fetched by class id, in two switchable views: a grouped tree of
 * chapters, weekly sections and course rows, and a flat list whose filter menu switches between
 * all, current-week, done and undone courses. loadData posts GetCoursesByClassMessage. On success
 * it rebuilds the chapter tree and, through addULabCourseSummaryModelToList, refills the four
 * filter lists that dataMap keys by their menu labels. Tapping a started course in either view
 * stores it in currentStudyCourseModel and opens it for a result. onActivityResult then decides
 * whether to mark it complete, which posts the completion, sets hasCompleteNewCourse and reloads,
 * and goBack reports that flag to the caller.
 */
package com.ralvilia.app.ui.ulab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.ulab.CourseListChapterContainerViewHolder;
import com.obnotro.generatedUI.view.ulab.CourseListChapterContainerViewModel;
import com.obnotro.generatedUI.view.ulab.CourseListSectionContainerViewHolder;
import com.obnotro.generatedUI.view.ulab.CourseListSectionContainerViewModel;
import com.obnotro.generatedUI.view.ulab.CourseListSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.CourseListSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.ULabBaseCourseSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.ULabCourseSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.ULabCourseSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.ULabCourseViewHolder;
import com.obnotro.generatedUI.view.ulab.ULabCourseViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.enums.CourseType;
import com.ralvilia.generatedAPI.API.model.Homework;
import com.ralvilia.generatedAPI.API.model.ULabCourse;
import com.ralvilia.generatedAPI.API.model.ULabCourseGroup;
import com.ralvilia.generatedAPI.API.model.ULabCourseShareInfo;
import com.ralvilia.generatedAPI.API.model.ULabCourseSubGroup;
import com.ralvilia.generatedAPI.API.uLab.GetCoursesByClassMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ULabCoursePage extends BaseActivity {

  /**
   * Read from the u_lab_class_id extra in onCreate, and 0 when the extra is absent; it is sent
   * unchanged in every course request.
   */
  private long classId;
  private ULabCourseViewModel model = new ULabCourseViewModel();
  private ULabCourseViewHolder viewHolder;
  /**
   * Holds the page-level subscription made in onResume. onPause clears it, so each resume adds one
   * fresh subscription instead of stacking them.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Maps each filter menu label (a string resource) to one of the four lists below. The lists are
   * shared by reference, so they must be cleared and refilled in place rather than replaced, or
   * the map would keep pointing at stale lists. The tags of the menu child views must equal these
   * labels for the lookup in initView to find a list.
   */
  private Map<String,List<Object>> dataMap = new HashMap<>();
  //all course list
  List<Object> allCoursesList = new ArrayList<>();
  //current week course list
  List<Object> currentWeekCoursesList = new ArrayList<>();
  //done course list
  List<Object> doneCoursesList = new ArrayList<>();
  //undone course list
  List<Object> undoneCoursesList = new ArrayList<>();
  /**
   * The course whose study screen was last opened from either view: a ULabCourseSummaryViewModel
   * from the flat list or a CourseListSummaryViewModel from the tree. onActivityResult reads it,
   * and completeCurrentStudyCourse resets it to null.
   */
  private ULabBaseCourseSummaryViewModel currentStudyCourseModel = null;
  /**
   * Set once any course is completed on this page; goBack turns it into a has_complete_new_course
   * extra on the result.
   */
  private boolean hasCompleteNewCourse = false;

  /**
   * With a non-null requestCode the caller gets a result back through goBack; with null the page
   * is started plainly and no result is delivered.
   */
  public static void actionStart(Activity act, long classId,Integer requestCode) {
    Intent intent = new Intent(act, ULabCoursePage.class);
    intent.putExtra("u_lab_class_id",classId);
    if (requestCode != null) {
      act.startActivityForResult(intent, requestCode);
    }else {
      act.startActivity(intent);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_ulab_u_lab_course);
    classId = getIntent().getLongExtra("u_lab_class_id",0);
    viewHolder = new ULabCourseViewHolder(this, findViewById(R.id.root_view));
    initView();
    // initDataMap must run before loadData, because the success callback empties the lists through
    // dataMap and the filter clicks look them up there.
    initDataMap();
    // Binders are registered before any list is set, so rows set by the load are rendered with
    // them.
    registerBinder();
    loadData();
  }

  @Override protected void onResume() {
    super.onResume();
    // Binding in onResume and unbinding in onPause tie view updates to the time the page is in the
    // foreground.
    viewHolder.bindViewModel(model);
    subscriptions.add(model.getIsGroupDisplay().subscribe(new Action1<Boolean>() {
      @Override public void call(Boolean isGroupDisplay) {

        // initView hides the switch button, and it stays hidden until this subscription delivers a
        // value, so it appears only once a display mode is known.
        if(viewHolder.getHeader().getRightArea().getVisibility() != View.VISIBLE){
          viewHolder.getHeader().getRightArea().setVisibility(View.VISIBLE);
        }
        viewHolder.getHeader().getRightIcon()
            .setImageResource(isGroupDisplay ? R.drawable.icon_ulab_grid_header_right
                : R.drawable.icon_ulab_list_header_right);
        // The icon and the tree's visibility follow the same flag, so one change to isGroupDisplay
        // updates both together.
        viewHolder.getCourseGroupList().getRootView().setVisibility(isGroupDisplay ? View.VISIBLE : View.GONE);
      }
    }));
  }

  @Override protected void onPause() {
    super.onPause();
    viewHolder.unbindViewModel();
    subscriptions.clear();
  }



  private void initView() {
    viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
    viewHolder.getHeader().getTitle().setText("课程");
    viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        goBack();
      }
    });
    viewHolder.getHeader().getRightArea().setVisibility(View.GONE);
    viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        MobclickAgent.onEvent(ULabCoursePage.this,"ulab_course_page_switch_btn");
        // Flips the display mode; the subscription made in onResume then updates the icon and the
        // tree visibility from the new value.
        model.setIsGroupDisplay(!model.getIsGroupDisplay().getValue());
      }
    });
    viewHolder.getRlFilter().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        MobclickAgent.onEvent(ULabCoursePage.this,"ulab_course_page_filter_btn");
        showFilterDialog(true);
      }
    });
    LinearLayout filterMenuContainer = (LinearLayout) viewHolder.getLlMenuContainer();
    // Each child of the filter menu uses its tag as the dataMap key. Tapping it shows that list,
    // writes the key into the filter title and closes the menu. updateCourseListModel later reads
    // the title text back as the key, so the title must stay equal to a dataMap key.
    for (int i = 0; i < filterMenuContainer.getChildCount(); i++) {
      final View childView = filterMenuContainer.getChildAt(i);
      childView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          String key = (String) childView.getTag();
          model.getCourseList().setList(dataMap.get(key));
          viewHolder.getTvFilterTitle().setText(key);
          showFilterDialog(false);
        }
      });
    }
  }

  private void initDataMap(){
      dataMap.put(getResources().getString(R.string.course_page_tag_all_course),allCoursesList);
      dataMap.put(getResources().getString(R.string.course_page_tag_current_week_course),currentWeekCoursesList);
      dataMap.put(getResources().getString(R.string.course_page_tag_done_course),doneCoursesList);
      dataMap.put(getResources().getString(R.string.course_page_tag_undone_course),undoneCoursesList);
  }

  private void goBack(){
    // When no course was completed, no result is set, so a caller using startActivityForResult
    // gets Activity's default cancelled result.
    if(hasCompleteNewCourse){
      // The extra is put on the intent that launched this page, and that intent is returned as the
      // result data.
      getIntent().putExtra("has_complete_new_course",true);
      setResult(RESULT_OK,getIntent());
    }
    finish();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // goBack sets the result before the back key's default handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      goBack();
    }
    return super.onKeyDown(keyCode, event);
  }

  private void registerBinder(){
    // Flat list rows: binds the image, completion tag, texts and button label, and a click handler
    // that acts only on started courses.
    viewHolder.getCourseList().registerBinder(ULabCourseSummaryViewHolder.class, ULabCourseSummaryViewModel.class,new DynamicContentViewHolder.Binder<ULabCourseSummaryViewHolder,ULabCourseSummaryViewModel>(){
      @Override public void bind(final ULabCourseSummaryViewHolder holder, final ULabCourseSummaryViewModel courseModel) {
        //1.bg img
        GlideUtil.getInstance().loadCornerImage(ULabCoursePage.this,holder.getBackgroundImg(),courseModel.getBackgroundImg().getValue(), PixelUtil.dp2px(4.0f), R.color.color_bbb);
        //2.is complete tag
        holder.getIvCompleteTag().setImageResource(courseModel.getIsCompleted().getValue() ? R.drawable.u_lab_course_summary_tag_finished : R.drawable.u_lab_course_summary_tag_unfinished);
        //3.course name
        holder.getTvCourseName().setText(courseModel.getTvCourseName().getValue());
        //4.course summary
        holder.getTvCourseSummary().setText(courseModel.getTvCourseSummary().getValue());
        //5.course btn
        holder.getTvBtn().setText(courseModel.getTvBtn().getValue());
        //6.click event
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if(courseModel.getIsStart().getValue()){
              // Stored so that onActivityResult knows which course the study screen was opened
              // for; the start timestamp is set on the same model before launching.
              currentStudyCourseModel = courseModel;
              courseModel.setStartStudyTimestamp(System.currentTimeMillis());
              // Homework stays null when the list is empty; otherwise the first element is taken.
              Homework homework = null;
              List<Object> homeworkList = courseModel.getHomework().getValue();
              if(!DataUtil.isEmptyList(homeworkList)){
                homework = (Homework)homeworkList.get(0);
              }
              List<Object> shareInfoList = courseModel.getShareInfo().getValue();
              // Only the first share-info entry is used; its info is passed on, or null when that
              // entry is null.
              ULabCourseShareInfo shareInfo = (ULabCourseShareInfo) shareInfoList.get(0);
              SimpleULabCourseModel simpleCourseModel = new SimpleULabCourseModel(courseModel.getTvCourseName().getValue(),
                  CourseType.fromValue(courseModel.getCourseType().getValue()),courseModel.getTypeParameter().getValue(),
                  courseModel.getIsCompleted().getValue(),homework,shareInfo == null ? null : shareInfo.getInfo());
              // Launches the study screen with REQUEST_CODE_FOR_STUDY_COURSE, the code
              // onActivityResult checks for.
              ULabCourseSummaryBinder.bindCourseClick(ULabCoursePage.this,simpleCourseModel,SysConstant.REQUEST_CODE_FOR_STUDY_COURSE);
            }
          }
        });
      }
    });

    // Chapter rows of the tree: each chapter owns its own section list and each section its own
    // course list, so binders are registered on those nested lists inside the enclosing bind.
    viewHolder.getCourseGroupList().registerBinder(CourseListChapterContainerViewHolder.class, CourseListChapterContainerViewModel.class,new DynamicContentViewHolder.Binder<CourseListChapterContainerViewHolder,CourseListChapterContainerViewModel>(){
      @Override public void bind(final CourseListChapterContainerViewHolder holder, final CourseListChapterContainerViewModel chapterModel) {
        //1.icon
        GlideUtil.getInstance().loadImage(ULabCoursePage.this,holder.getIvIcon(),chapterModel.getIvIcon().getValue(),false);
        //2.chapter name
        holder.getTvChapterName().setText(chapterModel.getTvChapterName().getValue());
        //3.show list
        holder.getRlTitleContainer().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Toggling the flag drives the list's visibility through the subscription below. The
            // arrow turns +90 degrees when opening and -90 when closing. Example: a chapter starts
            // shown at rotation 0; one tap hides it and sets -90, the next tap shows it and
            // returns to 0.
            chapterModel.setIsShowCourseList(!chapterModel.getIsShowCourseList().getValue());
            holder.getIvArrow().setRotation(chapterModel.getIsShowCourseList().getValue() ? holder.getIvArrow().getRotation() + 90 : holder.getIvArrow().getRotation() - 90);
          }
        });
        // Stored on the holder rather than in the page's subscriptions, so onPause does not clear
        // it.
        holder.addSubscription(chapterModel.getIsShowCourseList().subscribe(new Action1<Boolean>() {
          @Override public void call(Boolean isShowCourseList) {
            holder.getSectionCourseList().getRootView().setVisibility(isShowCourseList ? View.VISIBLE : View.GONE);
          }
        }));


        holder.getSectionCourseList().registerBinder(CourseListSectionContainerViewHolder.class, CourseListSectionContainerViewModel.class,new DynamicContentViewHolder.Binder<CourseListSectionContainerViewHolder, CourseListSectionContainerViewModel>() {
          @Override public void bind(CourseListSectionContainerViewHolder holder, CourseListSectionContainerViewModel sectionModel) {
            // The current-week section title gets one text colour and other sections another. The
            // first section gets a different divider drawable from the sections after it.
            holder.getTvWeekCourseTitle().setTextColor(sectionModel.getIsCurrentWeek().getValue() ? Color.parseColor("#f78437") : Color.parseColor("#333333"));
            holder.getTvWeekCourseTitle().setText(sectionModel.getTvWeekCourseTitle().getValue());
            holder.getDivider().setBackgroundResource(sectionModel.getIsFirstItem().getValue() ? R.drawable.line_ulab_course_horizontal : R.drawable.line_ulab_course_imagniry_horizontal);
            holder.getCourseList().registerBinder(CourseListSummaryViewHolder.class, CourseListSummaryViewModel.class,new DynamicContentViewHolder.Binder<CourseListSummaryViewHolder, CourseListSummaryViewModel>() {
              @Override public void bind(CourseListSummaryViewHolder holder, final CourseListSummaryViewModel courseModel) {
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    // Same flow as the flat-list click, but it records a
                    // CourseListSummaryViewModel, which onActivityResult tells apart with
                    // instanceof.
                    if(courseModel.getIsStart().getValue()){
                      currentStudyCourseModel = courseModel;
                      courseModel.setStartStudyTimestamp(System.currentTimeMillis());
                      Homework homework = null;
                      List<Object> homeworkList = courseModel.getHomework().getValue();
                      if(!DataUtil.isEmptyList(homeworkList)){
                        homework = (Homework)homeworkList.get(0);
                      }
                      List<Object> shareInfoList = courseModel.getShareInfo().getValue();
                      ULabCourseShareInfo shareInfo = (ULabCourseShareInfo) shareInfoList.get(0);
                      SimpleULabCourseModel simpleCourseModel = new SimpleULabCourseModel(courseModel.getTvCourseName().getValue(),
                          CourseType.fromValue(courseModel.getCourseType().getValue()),courseModel.getTypeParameter().getValue(),
                          courseModel.getIsCompleted().getValue(),homework,shareInfo == null ? null : shareInfo.getInfo());
                      ULabCourseSummaryBinder.bindCourseClick(ULabCoursePage.this,simpleCourseModel,SysConstant.REQUEST_CODE_FOR_STUDY_COURSE);
                    }
                  }
                });
                //1.course status
                holder.getIvCourseStatus().setImageResource(!courseModel.getIsStart().getValue() ? R.drawable.icon_course_list_summary_status_locked : (courseModel.getIsCompleted().getValue() ? R.drawable.icon_course_list_summary_status_finished : R.drawable.icon_course_list_summary_status_unfinished));
                //2.course name
                holder.getTvCourseName().setText(courseModel.getTvCourseName().getValue());
                //3.vertical divider
                holder.getVerticalDivider().setVisibility(courseModel.getIsShowVerticalDivider().getValue() ? View.VISIBLE : View.GONE);
                //4.course type icon
                CourseType courseType = CourseType.fromValue(courseModel.getCourseType().getValue());
                // CourseTypeRtc and exam courses share the test icon; any type not listed falls
                // back to the topic icon.
                switch (courseType) {
                  case CourseTypeRtc:
                  case CourseTypeExam://测试题
                    holder.getIvCourseIcon().setImageResource(R.drawable.icon_course_list_summary_icon_test);
                    break;
                  case CourseTypeClub://小组讨论
                    holder.getIvCourseIcon().setImageResource(R.drawable.icon_course_list_summary_icon_discuss);;
                    break;
                  case CourseTypeHomework://作业
                    holder.getIvCourseIcon().setImageResource(R.drawable.icon_course_list_summary_homework);
                    break;
                  default:
                    holder.getIvCourseIcon().setImageResource(R.drawable.icon_course_list_summary_icon_topic);
                    break;
                }
              }
            });
          }
        });
      }
    });
  }

  /**
   * While the menu is open, any touch on the top menu area closes it and is consumed by returning
   * true. Closing removes the listener, so that area gets touches normally again.
   */
  private void showFilterDialog(boolean isShow){
    if(isShow){
      viewHolder.getLlMenuContainer().setVisibility(View.VISIBLE);
      viewHolder.getTopMenuArea().setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          showFilterDialog(false);
          return true;
        }
      });
    }else{
      viewHolder.getLlMenuContainer().setVisibility(View.GONE);
      viewHolder.getTopMenuArea().setOnTouchListener(null);
    }
  }

  /**
   * Called from onCreate and again after a completion is posted successfully. On failure the
   * current lists stay as they were and the server message is shown as a toast.
   */
  private void loadData() {
    GetCoursesByClassMessage msg = new GetCoursesByClassMessage(classId);
    BaseManager.postRequest(msg,
        new BaseManager.ResultReceiver<GetCoursesByClassMessage>() {
          @Override public void receiveResult(Boolean isSuccess, ErrorCode errorCode,
              String errorMessage, GetCoursesByClassMessage result) {

            if (isSuccess) {
              // The filter lists are emptied in place before the tree is rebuilt, because building
              // the tree refills them. Without this, each reload would repeat every course in
              // them.
              clearAllDataList();
              List<Object> courseGroupList = new ArrayList<>();
              for(ULabCourseGroup courseGroup : result.getCourseGroups()) {
                CourseListChapterContainerViewModel chapterModel = new CourseListChapterContainerViewModel();
                // Each chapter starts expanded; the arrow rotation in the click handler counts
                // from this state.
                chapterModel.setIsShowCourseList(true);
                chapterModel.setIvIcon(courseGroup.getIconUrl());
                chapterModel.setTvChapterName(courseGroup.getGroupName());
                List<Object> sectionList = getCourseSectionModelList(courseGroup.getCourseSubGroups());
                chapterModel.getSectionCourseList().setList(sectionList);
                courseGroupList.add(chapterModel);
              }
              model.getCourseGroupList().setList(courseGroupList);
              // Every successful load switches back to group display and points the flat list at
              // the all-courses list, whatever filter was chosen before.
              model.setIsGroupDisplay(true);
              model.getCourseList().setList(allCoursesList);
            } else {
              toast(errorMessage);
            }
          }
        }
    );
  }

  //data source has set to list, used to filter courses
  private void clearAllDataList(){
    for(List<Object> dataList : dataMap.values()){
      dataList.clear();
    }
  }

  /**
   * Builds one section model per sub-group, in the order the server returned them.
   */
  private List<Object> getCourseSectionModelList( List<ULabCourseSubGroup> courseSubGroups){
    List<Object> dataList = new ArrayList<>();
    for(int i = 0; i < courseSubGroups.size(); i++){
      ULabCourseSubGroup subGroup = courseSubGroups.get(i);
      CourseListSectionContainerViewModel sectionModel = new CourseListSectionContainerViewModel();
      // Only the first section gets the first-item flag, which picks its divider drawable.
      sectionModel.setIsFirstItem(i == 0);
      sectionModel.setTvWeekCourseTitle(subGroup.getSubGroupName());
      // Highlighted only when the sub-group has courses, its first course is marked current week,
      // and its id is non-null and positive. The empty check comes first so get(0) never runs on
      // an empty list. Example: id 3 with a current-week first course gives true; the same with id
      // 0, a null id or no courses gives false.
      sectionModel.setIsCurrentWeek(!subGroup.getCourses().isEmpty() && subGroup.getCourses().get(0).getIsCurrentWeek() && subGroup.getSubGroupId() != null && subGroup.getSubGroupId() > 0);
      List<Object> courseSummaryList = getCourseSummaryModelList(courseSubGroups.get(i).getCourses());
      sectionModel.getCourseList().setList(courseSummaryList);
      dataList.add(sectionModel);
    }
    return dataList;
  }

  /**
   * Builds the tree rows for one sub-group. For every course it also adds a separate flat-list
   * model to the filter lists, so the two views hold different model objects built from the same
   * ULabCourse.
   */
  private List<Object> getCourseSummaryModelList( List<ULabCourse> uLabCourses){
    List<Object> dataList = new ArrayList<>();
    for(int i = 0; i < uLabCourses.size(); i++){
        addULabCourseSummaryModelToList(uLabCourses.get(i));
        CourseListSummaryViewModel summaryModel = CourseListSummaryViewModel.fromModel(uLabCourses.get(i));
        ULabDataHelper.applyFrom(summaryModel,uLabCourses.get(i));
        // The first course of a section has no vertical divider; the rest do.
        summaryModel.setIsShowVerticalDivider(i > 0);
        // Homework is wrapped in a one-element list, which the click handlers and onActivityResult
        // read at index 0; that element is null when getHomework returns null.
        List<Object> homeworkList = new ArrayList<>();
        homeworkList.add(uLabCourses.get(i).getHomework());
        summaryModel.setHomework(homeworkList);
        dataList.add(summaryModel);
    }
    return dataList;
  }

  //accumulator for filter course
  private void addULabCourseSummaryModelToList(ULabCourse course){
    // Every course goes to the all list, and current-week courses also go to the current-week
    // list. Each course lands in exactly one of done or undone. Example: a completed current-week
    // course appears in all, current week and done.
    ULabCourseSummaryViewModel summaryModel = ULabCourseSummaryViewModel.fromModel(course);
    ULabDataHelper.applyFrom(summaryModel,course);
    List<Object> homeworkList = new ArrayList<>();
    homeworkList.add(course.getHomework());
    summaryModel.setHomework(homeworkList);
    allCoursesList.add(summaryModel);
    if(course.isIsCurrentWeek()){
      currentWeekCoursesList.add(summaryModel);
    }
    if(course.isIsCompleted()){
      doneCoursesList.add(summaryModel);
    }else{
      undoneCoursesList.add(summaryModel);
    }
  }

  /**
   * Acts only on study results for a course that was not already complete. When handleStudyResult
   * calls back with a score, the course type and result code decide completion. Homework and exam
   * courses complete only with RESULT_OK, and any other type completes whatever the result code.
   */
  @Override protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode == SysConstant.REQUEST_CODE_FOR_STUDY_COURSE && currentStudyCourseModel != null && !currentStudyCourseModel.getIsCompleted().getValue()){
      ULabDataHelper.handleStudyResult(this,currentStudyCourseModel,sp,new ULabDataHelper.CompleteCourseListener(){
        @Override public void onCourseComplete(int score) {
          CourseType courseType = CourseType.fromValue(currentStudyCourseModel.getCourseType().getValue());
          boolean isHomeWork = courseType.equals(CourseType.CourseTypeHomework);
          boolean isExam = courseType.equals(CourseType.CourseTypeExam);
          // A finished homework study also opens the homework page for the work id of the first
          // homework element, reached through whichever view model type was clicked. workId stays
          // 0 if the model is neither type.
          if(isHomeWork && resultCode == RESULT_OK){
            long workId = 0;
            if(currentStudyCourseModel instanceof ULabCourseSummaryViewModel){
              Homework homework = (Homework) ((ULabCourseSummaryViewModel)currentStudyCourseModel).getHomework().getValue().get(0);
              workId = homework.getWorkId();
            }else if(currentStudyCourseModel instanceof CourseListSummaryViewModel){
              Homework homework = (Homework) ((CourseListSummaryViewModel)currentStudyCourseModel).getHomework().getValue().get(0);
              workId = homework.getWorkId();
            }
            HomeworkPage.actionStart(ULabCoursePage.this,workId,null);
          }
          boolean isHomeworkComplete = isHomeWork && resultCode == RESULT_OK;
          boolean isExamComplete = isExam && resultCode == RESULT_OK;
          if(isHomeworkComplete || isExamComplete || (courseType != CourseType.CourseTypeHomework && courseType != CourseType.CourseTypeExam)){
            completeCurrentStudyCourse(score);
          }
        }
      });
    }
  }

  /**
   * The flag is set before the request's outcome is known. The field is cleared right after its
   * course id is read, so a later study result with no new click fails onActivityResult's null
   * check.
   */
  private void completeCurrentStudyCourse(int score){
    hasCompleteNewCourse = true;
    ULabDataHelper.postCompleteCourseRequest(currentStudyCourseModel.getCourseId().getValue(), score, new ULabDataHelper.SuccessListener() {
      @Override
      public void onSuccess(){
        // A successful completion reloads the whole page from the server, which rebuilds the tree
        // and the filter lists.
        loadData();
      }
    });
    currentStudyCourseModel = null;
  }

  /**
   * Marks the current course completed in the flat lists by course id. It sets the flag in the all
   * list and adds the course to done, sets the flag in the current-week list, and removes the
   * course from undone. It then re-applies the list whose key is the filter title text. Each loop
   * stops at its first match.
   */
  private void updateCourseListModel(){
    for(int i = 0; i < allCoursesList.size(); i++){
      ULabCourseSummaryViewModel summaryModel = (ULabCourseSummaryViewModel) allCoursesList.get(i);
      if(summaryModel.getCourseId().getValue().equals(currentStudyCourseModel.getCourseId().getValue())){
        summaryModel.setIsCompleted(true);
        allCoursesList.set(i,summaryModel);
        doneCoursesList.add(summaryModel);
        break;
      }
    }
    for(int i = 0; i < currentWeekCoursesList.size(); i++){
      ULabCourseSummaryViewModel summaryModel = (ULabCourseSummaryViewModel) currentWeekCoursesList.get(i);
      if(summaryModel.getCourseId().getValue().equals(currentStudyCourseModel.getCourseId().getValue())){
        summaryModel.setIsCompleted(true);
        currentWeekCoursesList.set(i,summaryModel);
        break;
      }
    }
    for(int i = 0; i < undoneCoursesList.size(); i++){
      ULabCourseSummaryViewModel summaryModel = (ULabCourseSummaryViewModel) undoneCoursesList.get(i);
      if(summaryModel.getCourseId().getValue().equals(currentStudyCourseModel.getCourseId().getValue())){
        undoneCoursesList.remove(i);
        break;
      }
    }
    model.getCourseList().setList(dataMap.get(viewHolder.getTvFilterTitle().getText().toString()));
  }

  /**
   * Walks chapters, then sections, then course rows to the first row whose id matches the current
   * course. It marks that row completed and sets the chapter list again so the tree redraws.
   */
  private void updateCourseGroupModel(){
    List<Object> courseGroupList = model.getCourseGroupList().getCurrentList();
    for(int i = 0; i < courseGroupList.size(); i++){
      CourseListChapterContainerViewModel chapterModel = (CourseListChapterContainerViewModel) courseGroupList.get(i);
      List<Object> sectionList = chapterModel.getSectionCourseList().getCurrentList();
      for(int j = 0; j < sectionList.size(); j++){
        CourseListSectionContainerViewModel sectionModel = (CourseListSectionContainerViewModel) sectionList.get(j);
        List<Object> courseList = sectionModel.getCourseList().getCurrentList();
        for(int k = 0; k < courseList.size(); k++){
          CourseListSummaryViewModel summaryModel = (CourseListSummaryViewModel) courseList.get(k);
          if(summaryModel.getCourseId().getValue().equals(currentStudyCourseModel.getCourseId().getValue())){
            summaryModel.setIsCompleted(true);
            model.getCourseGroupList().setList(courseGroupList);
            return;
          }
        }
      }
    }
  }

}
