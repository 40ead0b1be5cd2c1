/*
 * Tracks the study time each ULab course has built up in a local LitePal table and decides when
 * the course counts as complete. handleStudyResult adds the seconds since the view model's start
 * timestamp to the stored total. Once that total reaches the course's completion threshold, it
 * reports completion: with score 0 for RTC, homework and exam courses, or with the score confirmed
 * in an evaluation dialog for other types. applyFrom fills the view model that these methods read,
 * and postCompleteCourseRequest sends the completion to the server.
 */
package com.ralvilia.app.ui.ulab;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.ulab.ULabBaseCourseSummaryViewModel;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.litepalmodel.LitePalULabCourse;
import com.ralvilia.app.share.UMShare;
import com.ralvilia.app.share.UMShareManager;
import com.ralvilia.app.ui.dialog.EvaluateWorkDialog;
import com.ralvilia.app.ui.dialog.SharedULabCourseDialog;
import com.ralvilia.generatedAPI.API.enums.CourseType;
import com.ralvilia.generatedAPI.API.model.ULabCourse;
import com.ralvilia.generatedAPI.API.model.ULabCourseShareInfo;
import com.ralvilia.generatedAPI.API.uLab.CompleteCourseMessage;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ULabDataHelper {

    interface SuccessListener{
        void onSuccess();
    }

    /**
     * Receives the score at completion, which is 0 for course types that skip the evaluation
     * dialog.
     */
    interface CompleteCourseListener{
        void onCourseComplete(int score);
    }

    static void handleStudyResult(final FragmentActivity activity, final ULabBaseCourseSummaryViewModel currentStudyCourseModel,
                                  final SPreferences sp, final CompleteCourseListener listener){
        if (currentStudyCourseModel == null){
            Toast.makeText(activity,"Internal Error",Toast.LENGTH_SHORT).show();
            return;
        }
        // The millisecond difference is cast to int before the division, so the result is
        // truncated to whole seconds; for example, 90500 ms gives 90.
        int currentStudyTime = (int) (System.currentTimeMillis() - currentStudyCourseModel.getStartStudyTimestamp().getValue())/1000;
        List<LitePalULabCourse> uLabCourses = null;
        try {
            // If the lookup fails, a toast is shown and the session's time is discarded without
            // being saved.
            uLabCourses = DataSupport.where("courseId = ?",String.valueOf(currentStudyCourseModel.getCourseId().getValue()))
                    .find(LitePalULabCourse.class);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(activity,"Internal Error",Toast.LENGTH_SHORT).show();
            return;
        }

        int sumTime = currentStudyTime;
        // With no stored row, a new row starts from this session's seconds; otherwise the session
        // is added to the first matching row, and that new total drives the check below.
        if (DataUtil.isEmptyList(uLabCourses)){
            LitePalULabCourse newCourse = new LitePalULabCourse();
            newCourse.setCourseId(currentStudyCourseModel.getCourseId().getValue());
            newCourse.setSumTime(sumTime);
            newCourse.save();
        }else{
            LitePalULabCourse databaseCourse = uLabCourses.get(0);
            sumTime += databaseCourse.getSumTime();
            databaseCourse.setSumTime(sumTime);
            databaseCourse.save();
        }

        // The completion threshold is compared directly against the accumulated seconds.
        if (sumTime >= currentStudyCourseModel.getCompleteStayTime().getValue()){
            CourseType type = CourseType.fromValue(currentStudyCourseModel.getCourseType().getValue());
            switch (type){
                case CourseTypeRtc:
                case CourseTypeHomework:
                case CourseTypeExam:
                    if(listener != null){
                        listener.onCourseComplete(0);
                    }
                    // Removing the row once the course is complete makes a later study session
                    // start counting from zero.
                    DataSupport.deleteAll(LitePalULabCourse.class,"courseId = ?",String.valueOf(currentStudyCourseModel.getCourseId().getValue()));
                    break;
                default:
                    // Passes whole minutes plus one, so 150 s gives 3, and exactly 120 s also
                    // gives 3.
                    showEvaluateDialog(activity,currentStudyCourseModel,sumTime/60+1,sp,listener);
                    break;
            }
        }
    }

    private static void showEvaluateDialog(final FragmentActivity activity, final ULabBaseCourseSummaryViewModel courseModel,
                                           int sumTime, final SPreferences sp, final CompleteCourseListener listener){
        EvaluateWorkDialog dialog = EvaluateWorkDialog.newCourseDialog(sumTime);
        dialog.setClickListener(new EvaluateWorkDialog.ConfirmClickListener() {
            @Override
            public void onClick(final int score, String content) {
                // The row is cleared only when the user confirms, so dismissing the dialog keeps
                // the total and the dialog can show again after the next session.
                DataSupport.deleteAll(LitePalULabCourse.class,"courseId = ?",String.valueOf(courseModel.getCourseId().getValue()));
                if(listener != null){
                    listener.onCourseComplete(score);
                }
                // applyFrom stores the course's share info as the single element of this list.
                if (courseModel.getShareInfo().getValue().get(0) != null) {
                    // The share prompt appears only for a score of at least 4 and when the last
                    // recorded share passes TimeUtil's one-day check.
                    if(TimeUtil.isDiffOneDayToNow(sp.getULabCourseSharedTs()) && score >= 4) {
                        final ULabCourseShareInfo courseShareInfo = (ULabCourseShareInfo) courseModel.getShareInfo().getValue().get(0);
                        UMShareManager.showShareDialog(activity, UMShareManager.getInstance().getCommonShareItemTypeList(), courseShareInfo.getInfo(), "分享赚能力值", 0, null, null,null, null);
                        UMShare.setShareSuccessListener(new UMShare.ShareSuccessListener() {
                            @Override
                            public void onSuccess() {
                                // Saving the share time starts a new one-day wait for the next
                                // prompt; the points dialog then opens 300 ms later.
                                sp.updateULabCourseSharedTs(System.currentTimeMillis());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SharedULabCourseDialog.newInstance(courseShareInfo.getSharePoints()).show(activity.getSupportFragmentManager(), "shared_ulab_course_dialog");
                                    }
                                }, 300);
                            }
                        });
                    }
                }


            }
        });
        dialog.show(activity.getSupportFragmentManager(),"evaluate_course_dialog");
    }

    static void postCompleteCourseRequest(final long courseId, final int score, final ULabDataHelper.SuccessListener listener){
        CompleteCourseMessage msg = new CompleteCourseMessage(courseId,score);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CompleteCourseMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode err, String result, CompleteCourseMessage request) {
                // Failed requests are ignored, and the listener is called only on success.
                if(success && listener != null){
                    listener.onSuccess();
                }
            }
        });

    }

    static void applyFrom(ULabBaseCourseSummaryViewModel m,ULabCourse course){
        m.setCourseId(course.getCourseId());
        m.setCourseType(course.getType().value);
        m.setIsCompleted(course.getIsCompleted());
        m.setCompleteStayTime(course.getCompleteStayTime());
        // The share info is wrapped in a one-element list because showEvaluateDialog reads it at
        // index 0.
        List<Object> shareInfo = new ArrayList<>();
        shareInfo.add(course.getShareInfo());
        m.setShareInfo(shareInfo);

    }



}
