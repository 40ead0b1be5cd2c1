/*
 * Builds TCommon requests for the Q&A and news screens. Each sets the URL, the bean class the
 * reply is parsed into, tag strings and parameters, then either runs the task on TCommon's limited
 * executor or returns it for the caller to run. Alongside these are helpers that drop an image
 * from the image loader's caches, pick a school out of a resume, and make a compressed copy of a
 * picture before it is uploaded.
 */
package com.ralvilia.app.common;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.api.URLs;
import com.ralvilia.app.async.TCommon;
import com.ralvilia.app.bean.ChatInfo;
import com.ralvilia.app.bean.Label;
import com.ralvilia.app.bean.TopicInfo;
import com.ralvilia.app.common.interfaces.DataCallBack;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.model.Resume;

import java.io.File;
import java.util.HashMap;

/**
 * Requests and helpers shared by the Q&A and news screens.
 */
public class DataHelper {

    /**
     * Drops the image at url from the image loader's memory and disk caches, so a new picture
     * saved under the same path is shown.
     */
    public static void removeImageCache(String url) {
        ImageLoader loader = ImageLoader.getInstance();
        // Before the image loader is set up it has no caches to clear, so the call does nothing.
        if (!loader.isInited()) {
            return;
        }
        MemoryCacheUtils.removeFromCache(url, loader.getMemoryCache());
        DiskCacheUtils.removeFromCache(url, loader.getDiskCache());
    }

    /**
     * Loads the question labels (tags "ASK_ASK_LABEL", isCache); isCache true answers from the
     * copy kept of the last reply.
     */
    public static void getQuestionLabel(DataCallBack callBack, boolean isCache) {
        TCommon<Label> task = new TCommon<Label>(callBack, URLs.GET_ASK_LABEL, Label.class,
                "ASK_ASK_LABEL", String.valueOf(isCache));
        // isCache is used twice: as a tag string and as the read-cache switch.
        task.setReadCache(isCache);
        task.executeOnExecutor(TCommon.LIMITED_TASK_EXECUTOR);
    }

    /**
     * A teacher's (HR's) gags, not started (tags "HR_GAG", type). type 0 answers from the copy
     * kept of the last reply, 1 asks the server for the first page, 2 for the page after the
     * "pages" cursor the caller adds.
     */
    public static TCommon<TopicInfo> getHRPersonalGag(DataCallBack callBack, int hrId, int type) {
        TCommon<TopicInfo> task = new TCommon<TopicInfo>(callBack, URLs.GET_HR_GAG, TopicInfo.class,
                "HR_GAG", String.valueOf(type));
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", hrId);
        task.setParams(params);
        // Types 1 and 2 both go to the server; only 0 reads the cache.
        task.setReadCache(type == 0);
        return task;
    }

    /**
     * The chat of question id, not started; isCache true answers from the copy kept of the last
     * reply.
     */
    public static TCommon<ChatInfo> getQuestionDetail(DataCallBack callBack, int id, boolean isCache) {
        TCommon<ChatInfo> task = new TCommon<ChatInfo>(callBack, URLs.GET_QUESTION_DETAIL, ChatInfo.class,
                "QUESTION_DETAIL");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        task.setParams(params);
        task.setReadCache(isCache);
        return task;
    }

    /**
     * Follows teacher (HR) hrId (tag "ADD_FAN").
     */
    public static void addFan(DataCallBack callBack, int hrId) {
        TCommon<Response> task = new TCommon<Response>(callBack, URLs.POST_ADD_FAN, Response.class, "ADD_FAN");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", hrId);
        task.setParams(params);
        // Unlike the other requests here, this one sets the POST operation before running.
        task.setOperation(TCommon.Op.POST);
        task.executeOnExecutor(TCommon.LIMITED_TASK_EXECUTOR);
    }

    /**
     * The school of resume: its education's school name, else the first of its education
     * history, else "".
     */
    public static String getSchoolFromResume(Resume resume) {
        // resume must not be null. The single education entry wins even when its school name is
        // null, in which case "" is returned without looking at the history list.
        EduExp edu = resume.getEduExp();
        if (edu == null && resume.getEdu_experiences() != null && !resume.getEdu_experiences().isEmpty()) {
            edu = resume.getEdu_experiences().get(0);
        }
        if (edu == null || edu.getSchool_name() == null) {
            return "";
        }
        return edu.getSchool_name();
    }

    /**
     * A JPEG copy of the picture at quality 70 in the app's cache dir, for upload; the file
     * itself when it cannot be read.
     */
    public static File compressFileForImg(File file) {
        Context context = AppContext.getInstance();
        // Each call makes a new file named by the current time in milliseconds, and these copies
        // are not deleted here.
        File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        // Quality 70 on the 0-100 JPEG scale. When compressImage reports false, the original file
        // is returned instead of the copy.
        if (PictureUtil.compressImage(file.getAbsolutePath(), out.getAbsolutePath(), 70)) {
            return out;
        }
        return file;
    }
}
