/*
 * Both fields are set once in the constructor and only read after that. The list is kept as given,
 * not copied, so later changes to it are visible to whoever receives the event.
 */
package com.ralvilia.app.event;

import com.ralvilia.app.bean.ImageItem;

import java.util.List;

/**
 * Pictures picked (from the album picker or the camera), posted on the EventBus. type tells
 * which screen asked for them, so only that screen takes them; list holds ImageItems.
 */
public class SelectEvent {

    /**
     * One constant per screen that can ask for pictures; a new screen needs its own constant here.
     */
    public enum Type {
        AuthCreate,
        Chat,
        CompanyPhotosEdit,
        CreateCircleTopic,
        CreateClubDetail,
        CreateTaskTopic,
        FillInfo,
        HrInfo,
        MineMain,
        PersonalPageBg,
        ProfileAdd,
        QuestionChat,
        ResumeGuide,
        TopicCreate,
        UploadCert,
        UserInfo
    }

    private final List<ImageItem> list;
    private final Type type;

    public SelectEvent(List<ImageItem> list, Type type) {
        this.list = list;
        this.type = type;
    }

    public List<ImageItem> getList() {
        return list;
    }

    public Type getType() {
        return type;
    }
}
