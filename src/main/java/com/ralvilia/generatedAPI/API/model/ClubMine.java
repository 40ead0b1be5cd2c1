/*
 * Holds one club record read from a JSON object and lets other code bind to its changes. The JSON
 * constructor checks the required keys, fills the fields and then emits the instance on _subject.
 * Each public setter writes through its protected Impl method and then emits the whole object
 * again, so every binder registered through registerUpdateBinder receives the same instance after
 * each change. getJsonMap writes back the same snake_case keys the constructor reads. writeObject
 * and readObject carry the state for Java serialization and must list the fields in the same
 * order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.ClubJoinType;
import com.ralvilia.generatedAPI.API.enums.ClubType;
import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * 社团模型
 */
public class ClubMine extends APIModelBase<ClubMine> implements Serializable, Cloneable {
    /**
     * A BehaviorSubject keeps the latest emitted value and hands it to each new subscriber when it
     * subscribes. The JSON constructor and every setter emit, so a binder registered afterwards is
     * called at once. An instance made with the no-arg constructor has emitted nothing until its
     * first setter call or updateFrom.
     */
    BehaviorSubject<ClubMine> _subject = BehaviorSubject.create();

    /**
     * All fields use wrapper types so that null can mean absent. The JSON constructor leaves only
     * circleId, circleName, teamId, shareUrl, isClubLabel, lectureRoomDesc and lectureRoomUrl null
     * when their keys are missing.
     */
    protected Long clubId;
    protected String clubName;
    protected String iconUrl;
    protected ClubType clubType;
    protected String relatedInfo;
    protected Long circleId;
    protected String circleName;
    protected Long adminId;
    protected Integer memberCount;
    protected String validateQuestion;
    protected ClubJoinType joinType;
    protected String teamId;
    protected String shareUrl;
    protected Boolean isClubLabel;
    protected String lectureRoomDesc;
    protected String lectureRoomUrl;
    protected Integer unreadMsgCount;
    protected String lastComment;
    protected Long lastUpdatedAt;

    public ClubMine() {
    }

    /**
     * Fails fast on the first missing required key by throwing ParameterCheckFailException, whose
     * message names the Java field rather than the JSON key. For example, an object without
     * "admin_id" gets past the club, circle and related-info keys and stops at the admin check.
     * Presence is tested with has, so only an absent key takes the throw path.
     */
    public ClubMine(JSONObject obj) throws Exception {
        if (!obj.has("club_id"))
            throw new ParameterCheckFailException("clubId is missing in model ClubMine");
        // The required keys are read with the typed getters, so the value's conversion is left to
        // org.json.
        clubId = obj.getLong("club_id");

        if (!obj.has("club_name"))
            throw new ParameterCheckFailException("clubName is missing in model ClubMine");
        clubName = obj.getString("club_name");

        if (!obj.has("icon_url"))
            throw new ParameterCheckFailException("iconUrl is missing in model ClubMine");
        iconUrl = obj.getString("icon_url");

        if (!obj.has("club_type"))
            throw new ParameterCheckFailException("clubType is missing in model ClubMine");
        // The check just above throws when club_type is absent, so this line always takes the
        // fromValue branch. It maps the JSON integer to a ClubType.
        clubType = (obj.has("club_type") ? ClubType.fromValue(obj.getInt("club_type")) : null);

        if (!obj.has("related_info"))
            throw new ParameterCheckFailException("relatedInfo is missing in model ClubMine");
        relatedInfo = obj.getString("related_info");

        // Optional keys are set to null explicitly when absent, so a missing optional key never
        // raises an error.
        if (obj.has("circle_id"))
            circleId = obj.getLong("circle_id");
        else
            circleId = null;

        if (obj.has("circle_name"))
            circleName = obj.getString("circle_name");
        else
            circleName = null;

        if (!obj.has("admin_id"))
            throw new ParameterCheckFailException("adminId is missing in model ClubMine");
        adminId = obj.getLong("admin_id");

        if (!obj.has("member_count"))
            throw new ParameterCheckFailException("memberCount is missing in model ClubMine");
        memberCount = obj.getInt("member_count");

        if (!obj.has("validate_question"))
            throw new ParameterCheckFailException("validateQuestion is missing in model ClubMine");
        validateQuestion = obj.getString("validate_question");

        if (!obj.has("join_type"))
            throw new ParameterCheckFailException("joinType is missing in model ClubMine");
        // As with club_type, the throw above guarantees the key exists, so the integer always goes
        // through ClubJoinType.fromValue.
        joinType = (obj.has("join_type") ? ClubJoinType.fromValue(obj.getInt("join_type")) : null);

        if (obj.has("team_id"))
            teamId = obj.getString("team_id");
        else
            teamId = null;

        if (obj.has("share_url"))
            shareUrl = obj.getString("share_url");
        else
            shareUrl = null;

        // The flag is read through the base class's parseBoolean rather than getBoolean.
        // getJsonMap writes it back as 1 or 0.
        if (obj.has("is_club_label"))
            isClubLabel = parseBoolean(obj, "is_club_label");
        else
            isClubLabel = null;

        if (obj.has("lecture_room_desc"))
            lectureRoomDesc = obj.getString("lecture_room_desc");
        else
            lectureRoomDesc = null;

        if (obj.has("lecture_room_url"))
            lectureRoomUrl = obj.getString("lecture_room_url");
        else
            lectureRoomUrl = null;

        if (!obj.has("unread_msg_count"))
            throw new ParameterCheckFailException("unreadMsgCount is missing in model ClubMine");
        unreadMsgCount = obj.getInt("unread_msg_count");

        if (!obj.has("last_comment"))
            throw new ParameterCheckFailException("lastComment is missing in model ClubMine");
        lastComment = obj.getString("last_comment");

        if (!obj.has("last_updated_at"))
            throw new ParameterCheckFailException("lastUpdatedAt is missing in model ClubMine");
        lastUpdatedAt = obj.getLong("last_updated_at");

        // Emitting here stores the fully built instance in the subject. No one can have subscribed
        // yet, so no binder is called now, but the first binder registered later receives this
        // instance straight away.
        triggerSubscription();
    }


    /**
     * Forwards each emitted ClubMine to the binder's bind method. Completion and errors are
     * ignored. Because the subject replays its latest value, bind can run inside this call, before
     * the Subscription is returned. The caller owns the returned Subscription and must unsubscribe
     * it to stop updates.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ClubMine> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<ClubMine>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ClubMine nextValue) {
                modelUpdateBinder.bind(nextValue);
            }
        });
    }

    /**
     * With triggerNow true, the binder is also called directly with this instance. On an instance
     * that has already emitted, such as one built from JSON, bind therefore runs twice: once from
     * the replay during subscribe and once here. With the no-arg constructor and no setter calls
     * yet, it runs once.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ClubMine> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow)
            modelUpdateBinder.bind(this);
        return ret;
    }


    /**
     * Emits this same object, not a snapshot. Binders that keep the reference will see later field
     * changes even before the next emission.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * 社团Id
     * <p>
     * 社团Id
     */
    public Long getClubId() {
        return clubId;
    }

    /**
     * 社团名称
     * <p>
     * 社团名称
     */
    public String getClubName() {
        return clubName;
    }

    /**
     * 图标url
     * <p>
     * 图标url
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 社团类型
     */
    public ClubType getClubType() {
        return clubType;
    }

    /**
     * 相关信息
     */
    public String getRelatedInfo() {
        return relatedInfo;
    }

    /**
     * 圈子Id
     * <p>
     * 圈子Id
     */
    public Long getCircleId() {
        return circleId;
    }

    /**
     * 圈子名称
     * <p>
     * 圈子名称
     */
    public String getCircleName() {
        return circleName;
    }

    /**
     * 管理员Id
     * <p>
     * 管理员Id
     */
    public Long getAdminId() {
        return adminId;
    }

    /**
     * 成员数量
     * <p>
     * 成员数量
     */
    public Integer getMemberCount() {
        return memberCount;
    }

    /**
     * 加入问题
     * <p>
     * 加入问题
     */
    public String getValidateQuestion() {
        return validateQuestion;
    }

    /**
     * 加入方式
     */
    public ClubJoinType getJoinType() {
        return joinType;
    }

    /**
     * 群组id
     */
    public String getTeamId() {
        return teamId;
    }

    /**
     * 分享链接
     * <p>
     * 分享链接
     */
    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * 是否是标签化的社团
     */
    public Boolean getIsClubLabel() {
        return isClubLabel;
    }

    /**
     * 是否是标签化的社团
     */
    public Boolean isIsClubLabel() {
        // Returns the same Boolean as getIsClubLabel, including null when the flag was absent.
        // Unboxing the result into a primitive boolean would then throw NullPointerException.
        return getIsClubLabel();
    }

    /**
     * 讲座厅描述
     * <p>
     * 讲座厅描述
     */
    public String getLectureRoomDesc() {
        return lectureRoomDesc;
    }

    /**
     * 讲座厅url
     */
    public String getLectureRoomUrl() {
        return lectureRoomUrl;
    }

    /**
     * 未读消息条数
     */
    public Integer getUnreadMsgCount() {
        return unreadMsgCount;
    }

    /**
     * 最后一条评论
     * <p>
     * 最后一条评论
     */
    public String getLastComment() {
        return lastComment;
    }

    /**
     * 最后更新时间
     */
    public Long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    /**
     * Each Impl method only assigns its field and emits nothing. updateFrom relies on this to
     * change every field and then notify once.
     */
    protected void setClubIdImpl(Long clubId) {
        this.clubId = clubId;
    }

    /**
     * 社团Id
     * <p>
     * 社团Id
     */
    public void setClubId(Long clubId) {
        // Every public setter follows this assign-then-emit pattern. Setting three fields one
        // after another calls each binder three times, each time with a partially updated object.
        setClubIdImpl(clubId);
        triggerSubscription();
    }

    protected void setClubNameImpl(String clubName) {
        this.clubName = clubName;
    }

    /**
     * 社团名称
     * <p>
     * 社团名称
     */
    public void setClubName(String clubName) {
        setClubNameImpl(clubName);
        triggerSubscription();
    }

    protected void setIconUrlImpl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * 图标url
     * <p>
     * 图标url
     */
    public void setIconUrl(String iconUrl) {
        setIconUrlImpl(iconUrl);
        triggerSubscription();
    }

    protected void setClubTypeImpl(ClubType clubType) {
        this.clubType = clubType;
    }

    /**
     * 社团类型
     */
    public void setClubType(ClubType clubType) {
        setClubTypeImpl(clubType);
        triggerSubscription();
    }

    protected void setRelatedInfoImpl(String relatedInfo) {
        this.relatedInfo = relatedInfo;
    }

    /**
     * 相关信息
     */
    public void setRelatedInfo(String relatedInfo) {
        setRelatedInfoImpl(relatedInfo);
        triggerSubscription();
    }

    protected void setCircleIdImpl(Long circleId) {
        this.circleId = circleId;
    }

    /**
     * 圈子Id
     * <p>
     * 圈子Id
     */
    public void setCircleId(Long circleId) {
        setCircleIdImpl(circleId);
        triggerSubscription();
    }

    protected void setCircleNameImpl(String circleName) {
        this.circleName = circleName;
    }

    /**
     * 圈子名称
     * <p>
     * 圈子名称
     */
    public void setCircleName(String circleName) {
        setCircleNameImpl(circleName);
        triggerSubscription();
    }

    protected void setAdminIdImpl(Long adminId) {
        this.adminId = adminId;
    }

    /**
     * 管理员Id
     * <p>
     * 管理员Id
     */
    public void setAdminId(Long adminId) {
        setAdminIdImpl(adminId);
        triggerSubscription();
    }

    protected void setMemberCountImpl(Integer memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * 成员数量
     * <p>
     * 成员数量
     */
    public void setMemberCount(Integer memberCount) {
        setMemberCountImpl(memberCount);
        triggerSubscription();
    }

    protected void setValidateQuestionImpl(String validateQuestion) {
        this.validateQuestion = validateQuestion;
    }

    /**
     * 加入问题
     * <p>
     * 加入问题
     */
    public void setValidateQuestion(String validateQuestion) {
        setValidateQuestionImpl(validateQuestion);
        triggerSubscription();
    }

    protected void setJoinTypeImpl(ClubJoinType joinType) {
        this.joinType = joinType;
    }

    /**
     * 加入方式
     */
    public void setJoinType(ClubJoinType joinType) {
        setJoinTypeImpl(joinType);
        triggerSubscription();
    }

    protected void setTeamIdImpl(String teamId) {
        this.teamId = teamId;
    }

    /**
     * 群组id
     */
    public void setTeamId(String teamId) {
        setTeamIdImpl(teamId);
        triggerSubscription();
    }

    protected void setShareUrlImpl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * 分享链接
     * <p>
     * 分享链接
     */
    public void setShareUrl(String shareUrl) {
        setShareUrlImpl(shareUrl);
        triggerSubscription();
    }

    protected void setIsClubLabelImpl(Boolean isClubLabel) {
        this.isClubLabel = isClubLabel;
    }

    /**
     * 是否是标签化的社团
     */
    public void setIsClubLabel(Boolean isClubLabel) {
        setIsClubLabelImpl(isClubLabel);
        triggerSubscription();
    }

    protected void setLectureRoomDescImpl(String lectureRoomDesc) {
        this.lectureRoomDesc = lectureRoomDesc;
    }

    /**
     * 讲座厅描述
     * <p>
     * 讲座厅描述
     */
    public void setLectureRoomDesc(String lectureRoomDesc) {
        setLectureRoomDescImpl(lectureRoomDesc);
        triggerSubscription();
    }

    protected void setLectureRoomUrlImpl(String lectureRoomUrl) {
        this.lectureRoomUrl = lectureRoomUrl;
    }

    /**
     * 讲座厅url
     */
    public void setLectureRoomUrl(String lectureRoomUrl) {
        setLectureRoomUrlImpl(lectureRoomUrl);
        triggerSubscription();
    }

    protected void setUnreadMsgCountImpl(Integer unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    /**
     * 未读消息条数
     */
    public void setUnreadMsgCount(Integer unreadMsgCount) {
        setUnreadMsgCountImpl(unreadMsgCount);
        triggerSubscription();
    }

    protected void setLastCommentImpl(String lastComment) {
        this.lastComment = lastComment;
    }

    /**
     * 最后一条评论
     * <p>
     * 最后一条评论
     */
    public void setLastComment(String lastComment) {
        setLastCommentImpl(lastComment);
        triggerSubscription();
    }

    protected void setLastUpdatedAtImpl(Long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    /**
     * 最后更新时间
     */
    public void setLastUpdatedAt(Long lastUpdatedAt) {
        setLastUpdatedAtImpl(lastUpdatedAt);
        triggerSubscription();
    }

    /**
     * Builds a raw map using the constructor's JSON keys. Enums are written as their value field
     * and isClubLabel as 1 or 0. A null field is omitted unless keepNull is true, in which case
     * the key is present with a null value. For example, with circleId null and isClubLabel true,
     * getJsonMap(false) has no "circle_id" key and "is_club_label" maps to 1.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (clubId != null)
            map.put("club_id", clubId);
        else if (keepNull)
            map.put("club_id", null);
        if (clubName != null)
            map.put("club_name", clubName);
        else if (keepNull)
            map.put("club_name", null);
        if (iconUrl != null)
            map.put("icon_url", iconUrl);
        else if (keepNull)
            map.put("icon_url", null);
        if (clubType != null)
            map.put("club_type", clubType.value);
        else if (keepNull)
            map.put("club_type", null);
        if (relatedInfo != null)
            map.put("related_info", relatedInfo);
        else if (keepNull)
            map.put("related_info", null);
        if (circleId != null)
            map.put("circle_id", circleId);
        else if (keepNull)
            map.put("circle_id", null);
        if (circleName != null)
            map.put("circle_name", circleName);
        else if (keepNull)
            map.put("circle_name", null);
        if (adminId != null)
            map.put("admin_id", adminId);
        else if (keepNull)
            map.put("admin_id", null);
        if (memberCount != null)
            map.put("member_count", memberCount);
        else if (keepNull)
            map.put("member_count", null);
        if (validateQuestion != null)
            map.put("validate_question", validateQuestion);
        else if (keepNull)
            map.put("validate_question", null);
        if (joinType != null)
            map.put("join_type", joinType.value);
        else if (keepNull)
            map.put("join_type", null);
        if (teamId != null)
            map.put("team_id", teamId);
        else if (keepNull)
            map.put("team_id", null);
        if (shareUrl != null)
            map.put("share_url", shareUrl);
        else if (keepNull)
            map.put("share_url", null);
        // The Boolean becomes an integer here rather than staying true or false.
        if (isClubLabel != null)
            map.put("is_club_label", isClubLabel ? 1 : 0);
        else if (keepNull)
            map.put("is_club_label", null);
        if (lectureRoomDesc != null)
            map.put("lecture_room_desc", lectureRoomDesc);
        else if (keepNull)
            map.put("lecture_room_desc", null);
        if (lectureRoomUrl != null)
            map.put("lecture_room_url", lectureRoomUrl);
        else if (keepNull)
            map.put("lecture_room_url", null);
        if (unreadMsgCount != null)
            map.put("unread_msg_count", unreadMsgCount);
        else if (keepNull)
            map.put("unread_msg_count", null);
        if (lastComment != null)
            map.put("last_comment", lastComment);
        else if (keepNull)
            map.put("last_comment", null);
        if (lastUpdatedAt != null)
            map.put("last_updated_at", lastUpdatedAt);
        else if (keepNull)
            map.put("last_updated_at", null);
        return map;
    }

    /**
     * Defaults to dropping null fields.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Converts each element with the no-argument getJsonMap, so null fields are left out of every
     * map. An empty list gives an empty list, and a null list throws NullPointerException in the
     * for-each loop.
     */
    public static List<Map> getJsonArrayMap(List<ClubMine> array) {
        List<Map> ret = new ArrayList<>();
        for (ClubMine e : array)
            ret.add(e.getJsonMap());
        return ret;
    }


    /**
     * Returns a fresh empty map on every call, so a caller that adds entries to it affects nothing
     * else.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        return ret;
    }

    /**
     * Compares each field with a pair of clauses. The first rejects the case where this field is
     * null but the other is not; the second, when this field is non-null, requires equals to hold.
     * For example, both clubName null passes, this null and other "a" fails, and "a" against "a"
     * passes. _subject and _created_at take no part, and any object that is an instance of
     * ClubMine, including a subclass, can match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ClubMine))
            return false;
        ClubMine other = (ClubMine) o;
        return ((clubId != null || other.clubId == null) && (clubId == null || clubId.equals(other.clubId))
                && (clubName != null || other.clubName == null) && (clubName == null || clubName.equals(other.clubName))
                && (iconUrl != null || other.iconUrl == null) && (iconUrl == null || iconUrl.equals(other.iconUrl))
                && (clubType != null || other.clubType == null) && (clubType == null || clubType.equals(other.clubType))
                && (relatedInfo != null || other.relatedInfo == null) && (relatedInfo == null || relatedInfo.equals(other.relatedInfo))
                && (circleId != null || other.circleId == null) && (circleId == null || circleId.equals(other.circleId))
                && (circleName != null || other.circleName == null) && (circleName == null || circleName.equals(other.circleName))
                && (adminId != null || other.adminId == null) && (adminId == null || adminId.equals(other.adminId))
                && (memberCount != null || other.memberCount == null) && (memberCount == null || memberCount.equals(other.memberCount))
                && (validateQuestion != null || other.validateQuestion == null) && (validateQuestion == null || validateQuestion.equals(other.validateQuestion))
                && (joinType != null || other.joinType == null) && (joinType == null || joinType.equals(other.joinType))
                && (teamId != null || other.teamId == null) && (teamId == null || teamId.equals(other.teamId))
                && (shareUrl != null || other.shareUrl == null) && (shareUrl == null || shareUrl.equals(other.shareUrl))
                && (isClubLabel != null || other.isClubLabel == null) && (isClubLabel == null || isClubLabel.equals(other.isClubLabel))
                && (lectureRoomDesc != null || other.lectureRoomDesc == null) && (lectureRoomDesc == null || lectureRoomDesc.equals(other.lectureRoomDesc))
                && (lectureRoomUrl != null || other.lectureRoomUrl == null) && (lectureRoomUrl == null || lectureRoomUrl.equals(other.lectureRoomUrl))
                && (unreadMsgCount != null || other.unreadMsgCount == null) && (unreadMsgCount == null || unreadMsgCount.equals(other.unreadMsgCount))
                && (lastComment != null || other.lastComment == null) && (lastComment == null || lastComment.equals(other.lastComment))
                && (lastUpdatedAt != null || other.lastUpdatedAt == null) && (lastUpdatedAt == null || lastUpdatedAt.equals(other.lastUpdatedAt)));
    }

    /**
     * The copy is made with the no-arg constructor, so it has its own empty subject and none of
     * this instance's binders. Only the fields set in cloneTo carry over.
     */
    @Override
    public ClubMine clone() {
        ClubMine o = new ClubMine();
        cloneTo(o);
        return o;
    }

    /**
     * Declared final, so subclasses cannot change how fields are copied. The superclass copy runs
     * first. Each non-null field then passes through the base class's cloneField, and null fields
     * stay null.
     */
    @Override
    protected final void cloneTo(Object obj) {
        ClubMine o = (ClubMine) obj;
        super.cloneTo(o);
        o.clubId = (clubId != null ? cloneField(clubId) : null);
        o.clubName = (clubName != null ? cloneField(clubName) : null);
        o.iconUrl = (iconUrl != null ? cloneField(iconUrl) : null);
        o.clubType = (clubType != null ? cloneField(clubType) : null);
        o.relatedInfo = (relatedInfo != null ? cloneField(relatedInfo) : null);
        o.circleId = (circleId != null ? cloneField(circleId) : null);
        o.circleName = (circleName != null ? cloneField(circleName) : null);
        o.adminId = (adminId != null ? cloneField(adminId) : null);
        o.memberCount = (memberCount != null ? cloneField(memberCount) : null);
        o.validateQuestion = (validateQuestion != null ? cloneField(validateQuestion) : null);
        o.joinType = (joinType != null ? cloneField(joinType) : null);
        o.teamId = (teamId != null ? cloneField(teamId) : null);
        o.shareUrl = (shareUrl != null ? cloneField(shareUrl) : null);
        o.isClubLabel = (isClubLabel != null ? cloneField(isClubLabel) : null);
        o.lectureRoomDesc = (lectureRoomDesc != null ? cloneField(lectureRoomDesc) : null);
        o.lectureRoomUrl = (lectureRoomUrl != null ? cloneField(lectureRoomUrl) : null);
        o.unreadMsgCount = (unreadMsgCount != null ? cloneField(unreadMsgCount) : null);
        o.lastComment = (lastComment != null ? cloneField(lastComment) : null);
        o.lastUpdatedAt = (lastUpdatedAt != null ? cloneField(lastUpdatedAt) : null);

    }

    /**
     * Reads from a clone of other rather than from other itself. Every field is overwritten, so a
     * null in other clears the matching field here. The Impl setters avoid nineteen separate
     * emissions, and one triggerSubscription at the end gives binders the fully updated object. A
     * null argument throws NullPointerException at the clone call.
     */
    public void updateFrom(ClubMine other) {
        other = other.clone();
        setClubIdImpl(other.clubId);
        setClubNameImpl(other.clubName);
        setIconUrlImpl(other.iconUrl);
        setClubTypeImpl(other.clubType);
        setRelatedInfoImpl(other.relatedInfo);
        setCircleIdImpl(other.circleId);
        setCircleNameImpl(other.circleName);
        setAdminIdImpl(other.adminId);
        setMemberCountImpl(other.memberCount);
        setValidateQuestionImpl(other.validateQuestion);
        setJoinTypeImpl(other.joinType);
        setTeamIdImpl(other.teamId);
        setShareUrlImpl(other.shareUrl);
        setIsClubLabelImpl(other.isClubLabel);
        setLectureRoomDescImpl(other.lectureRoomDesc);
        setLectureRoomUrlImpl(other.lectureRoomUrl);
        setUnreadMsgCountImpl(other.unreadMsgCount);
        setLastCommentImpl(other.lastComment);
        setLastUpdatedAtImpl(other.lastUpdatedAt);
        triggerSubscription();
    }

    /**
     * Writes _created_at and then the nineteen fields in a fixed order. defaultWriteObject is not
     * called, so nothing else is written, including _subject. Any field added here must be read at
     * the same position in readObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);
        out.writeObject(clubId);
        out.writeObject(clubName);
        out.writeObject(iconUrl);
        out.writeObject(clubType);
        out.writeObject(relatedInfo);
        out.writeObject(circleId);
        out.writeObject(circleName);
        out.writeObject(adminId);
        out.writeObject(memberCount);
        out.writeObject(validateQuestion);
        out.writeObject(joinType);
        out.writeObject(teamId);
        out.writeObject(shareUrl);
        out.writeObject(isClubLabel);
        out.writeObject(lectureRoomDesc);
        out.writeObject(lectureRoomUrl);
        out.writeObject(unreadMsgCount);
        out.writeObject(lastComment);
        out.writeObject(lastUpdatedAt);

    }

    /**
     * On deserialization the field initializer for _subject does not run, so the subject is
     * created here before anything else. The reads must follow writeObject's order exactly; a
     * shift causes a ClassCastException or wrong values. Nothing is emitted, so binders registered
     * on the restored object are not called until a setter or updateFrom runs.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        _subject = BehaviorSubject.create();
        // _created_at comes first because writeObject writes it before any field.
        _created_at = (Date) in.readObject();
        clubId = (Long) in.readObject();
        clubName = (String) in.readObject();
        iconUrl = (String) in.readObject();
        clubType = (ClubType) in.readObject();
        relatedInfo = (String) in.readObject();
        circleId = (Long) in.readObject();
        circleName = (String) in.readObject();
        adminId = (Long) in.readObject();
        memberCount = (Integer) in.readObject();
        validateQuestion = (String) in.readObject();
        joinType = (ClubJoinType) in.readObject();
        teamId = (String) in.readObject();
        shareUrl = (String) in.readObject();
        isClubLabel = (Boolean) in.readObject();
        lectureRoomDesc = (String) in.readObject();
        lectureRoomUrl = (String) in.readObject();
        unreadMsgCount = (Integer) in.readObject();
        lastComment = (String) in.readObject();
        lastUpdatedAt = (Long) in.readObject();

    }

}
