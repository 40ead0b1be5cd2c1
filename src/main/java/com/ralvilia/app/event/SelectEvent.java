package com.ralvilia.app.event;

import java.util.List;

/**
 * Pictures picked (from the album picker or the camera), posted on the EventBus. type tells
 * which screen asked for them, so only that screen takes them; list holds ImageItems.
 */
public class SelectEvent {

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

    private final List list;
    private final Type type;

    public SelectEvent(List list, Type type) {
        this.list = list;
        this.type = type;
    }

    public List getList() {
        return list;
    }

    public Type getType() {
        return type;
    }
}
