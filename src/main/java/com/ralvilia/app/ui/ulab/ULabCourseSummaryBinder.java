/*
 * Routes a click on a course entry to the screen for its CourseType. handleCourseClick switches on
 * the type and starts the matching activity, parsing the string parameter to a long where that
 * screen needs an id. bindCourseClick wraps it so a parameter that fails to parse becomes a log
 * line and a toast instead of an exception. Types with no case in the switch do nothing.
 */
package com.ralvilia.app.ui.ulab;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.CircleTopicCombine;
import com.ralvilia.app.ui.club.ClubPostDetail;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.generatedAPI.API.enums.CourseType;
import com.ralvilia.generatedAPI.API.model.Homework;
import com.umeng.analytics.MobclickAgent;

public class ULabCourseSummaryBinder {
    public static void bindCourseClick(Activity activity, SimpleULabCourseModel course, Integer requestCode) {
        try {
            handleCourseClick(activity, course, requestCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Log.e("ULabCourseSummaryBinder", "cant cast String parameter to long!!!");
            Toast.makeText(activity, "Invalid parameter", Toast.LENGTH_SHORT).show();
        }
    }
    
    private static void handleCourseClick(Activity activity, SimpleULabCourseModel course, Integer requestCode) throws NumberFormatException{
        CourseType courseType = course.getCourseType();
        // Web and exam courses share one branch and open the parameter in WebView under the course
        // name.
        switch (courseType) {
            case CourseTypeTopic:// 帖子
                CirclePostDetail.actionStart(activity,  Long.valueOf(course.getParemeter()), course.getShareInfo(), requestCode);
                break;
            case CourseTypeClub://俱乐部
                MobclickAgent.onEvent(activity, "ulab_start_discuss");
                ClubPostDetail.actionStart(activity,Long.valueOf(course.getParemeter()),"",requestCode);
                break;
            case CourseTypeWebview://网页跳转
            case CourseTypeExam://在线测试
                WebView.actionStart(activity, course.getCourseName(),  course.getParemeter(), requestCode);
                break;
            case CourseTypeRtc://在线直播
                // A live course with no parameter yet shows a toast instead of opening a page.
                if (course.getParemeter() == null) {
                    ToastManager.toast(activity, "测试暂未开始~");
                } else {
                    WebView.actionStart(activity, course.getCourseName(),  course.getParemeter(), requestCode);
                }
                break;
            case CourseTypeTopicGroup://帖子＋讨论
                CircleTopicCombine.actionStart(activity,Long.valueOf(course.getParemeter()),requestCode);
                break;


            case CourseTypeHomework://作业
                Homework homework = course.getHomework();

                // A completed homework opens its page by work id. Otherwise an empty or null
                // description goes straight to topic creation with the homework's id, title and
                // content, and a non-empty description shows the description page first.
                if(course.getIsCompleted()){
                    HomeworkPage.actionStart(activity,homework.getWorkId(),requestCode);
                }else{
                    String desc = homework.getDesc();
                    if(TextUtils.isEmpty(desc)){
                        CreateNewTopic.actionStart(activity, course.getHomework().getWorkId(),course.getHomework().getTitle(),course.getHomework().getContent(),requestCode);
                    }else{
                        HomeworkDescPage.actionStart(activity,course.getHomework(),requestCode);
                    }
                }

                break;
        }
    }

}
