/*
 * Holds one club record decoded from a JSON object and lets observers follow its changes. The JSON
 * constructor reads snake_case keys. It throws ParameterCheckFailException when any of nine
 * required keys is absent, and it leaves the seven optional fields null when their keys are
 * absent. Each public setter, updateFrom and the JSON constructor push the instance into a shared
 * BehaviorSubject, and binders registered through registerUpdateBinder receive it from there.
 * getJsonMap writes the fields back under the same keys, while clone, equals and the serialization
 * hooks each cover all sixteen fields, with writeObject and readObject depending on one fixed
 * order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.ModelUpdateBinder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * 社团基本信息
 */
public class ClubBasic extends com.ralvilia.generatedAPI.template.APIModelBase<ClubBasic> 
    implements Serializable, Cloneable {
    /**
     * BehaviorSubject keeps the latest emitted instance and replays it to each new subscriber, so
     * a binder registered after the JSON constructor has run is bound at once. Java
     * deserialization does not run this initializer and writeObject never writes the subject,
     * which is why readObject creates a fresh one.
     */
    @SuppressWarnings("unchecked")
	BehaviorSubject<ClubBasic> _subject = BehaviorSubject.create();

    /**
     * Every field uses a wrapper type so it can hold null; getJsonMap, equals and cloneTo all
     * check each field for null before using it.
     */
    protected java.lang.Long clubId;

    protected java.lang.String clubName;

    protected java.lang.String iconUrl;

    /**
     * Read from an integer under "club_type" through ClubType.fromValue, and written back by
     * getJsonMap through the enum's value field.
     */
    protected com.ralvilia.generatedAPI.API.enums.ClubType clubType;

    protected java.lang.String relatedInfo;

    protected java.lang.Long circleId;

    protected java.lang.String circleName;

    protected java.lang.Long adminId;

    protected java.lang.Integer memberCount;

    protected java.lang.String validateQuestion;

    protected com.ralvilia.generatedAPI.API.enums.ClubJoinType joinType;

    protected java.lang.String teamId;

    protected java.lang.String shareUrl;

    /**
     * Read through the inherited parseBoolean helper rather than obj.getBoolean, and written out
     * by getJsonMap as 1 or 0 instead of as a Boolean.
     */
    protected java.lang.Boolean isClubLabel;

    protected java.lang.String lectureRoomDesc;

    protected java.lang.String lectureRoomUrl;

	/**
	 * Sets no fields and emits nothing, so the subject stays empty until a setter or updateFrom
	 * runs; clone builds its copies through this constructor.
	 */
	@SuppressWarnings("unused")
	public ClubBasic() {
		
	}

    /**
     * Checks each required key just before reading it, in field order, so the first missing key
     * decides the message. For example, an object with every key except "admin_id" fails with
     * "adminId is missing in model ClubBasic" after the earlier fields were already set on an
     * instance that is never returned. Values of the wrong type surface as exceptions from
     * org.json's getters, passed on by the throws clause.
     */
    @SuppressWarnings("unchecked")
	public ClubBasic(org.json.JSONObject obj) throws Exception {
        if (!obj.has("club_id")) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("clubId is missing in model ClubBasic");
        }
        clubId = obj.getLong("club_id");

        if (!obj.has("club_name")) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("clubName is missing in model ClubBasic");
        }
        clubName = obj.getString("club_name");

        if (!obj.has("icon_url")) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("iconUrl is missing in model ClubBasic");
        }
        iconUrl = obj.getString("icon_url");

        if (!obj.has("club_type")) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("clubType is missing in model ClubBasic");
        }
        clubType = obj.has("club_type") ? com.ralvilia.generatedAPI.API.enums.ClubType.fromValue(obj.getInt("club_type")) : null;

        if (!obj.has("related_info")) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("relatedInfo is missing in model ClubBasic");
        }
        relatedInfo = obj.getString("related_info");

        // Optional keys take the else branch and are set to null explicitly, so an absent key and
        // a null field are treated the same by getJsonMap and equals.
        if (obj.has("circle_id")) {
            circleId = obj.getLong("circle_id");
        } else {
            circleId = null;
        }

        if (obj.has("circle_name")) {
            circleName = obj.getString("circle_name");
        } else {
            circleName = null;
        }

        if (!obj.has("admin_id")) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("adminId is missing in model ClubBasic");
        }
        adminId = obj.getLong("admin_id");

        if (!obj.has("member_count")) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("memberCount is missing in model ClubBasic");
        }
        memberCount = obj.getInt("member_count");

        if (!obj.has("validate_question")) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("validateQuestion is missing in model ClubBasic");
        }
        validateQuestion = obj.getString("validate_question");

        if (!obj.has("join_type")) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("joinType is missing in model ClubBasic");
        }
        joinType = obj.has("join_type") ? com.ralvilia.generatedAPI.API.enums.ClubJoinType.fromValue(obj.getInt("join_type")) : null;

        if (obj.has("team_id")) {
            teamId = obj.getString("team_id");
        } else {
            teamId = null;
        }

        if (obj.has("share_url")) {
            shareUrl = obj.getString("share_url");
        } else {
            shareUrl = null;
        }

        if (obj.has("is_club_label")) {
            isClubLabel = parseBoolean(obj, "is_club_label");
        } else {
            isClubLabel = null;
        }

        if (obj.has("lecture_room_desc")) {
            lectureRoomDesc = obj.getString("lecture_room_desc");
        } else {
            lectureRoomDesc = null;
        }

        if (obj.has("lecture_room_url")) {
            lectureRoomUrl = obj.getString("lecture_room_url");
        } else {
            lectureRoomUrl = null;
        }

        // Emitting only after every field is set means no subscriber sees a half-filled instance;
        // the BehaviorSubject holds this value for binders registered later.
        triggerSubscription();
	}

    /**
     * Each call adds another subscriber; the returned Subscription must be unsubscribed to stop
     * further bind calls for that binder. Completion and error signals are ignored, and only
     * onNext reaches the binder.
     */
    @Override
    @SuppressWarnings("unchecked")
	public Subscription registerUpdateBinder(ModelUpdateBinder<ClubBasic> modelUpdateBinder){
    	return _subject.subscribe(new Subscriber<ClubBasic>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(ClubBasic value) {
				modelUpdateBinder.bind(value);
			}
		});
    }

    /**
     * With triggerNow true the binder is also bound directly after subscribing, so if the subject
     * already holds a value it is called twice: once from the replay and once here. With false, a
     * binder on an instance from the no-argument constructor, clone or readObject receives nothing
     * until the first change.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<ClubBasic> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }

        return ret;
    }

    /**
     * Pushes this same instance rather than a copy, so a binder that keeps the reference sees
     * later field changes through it.
     */
    @SuppressWarnings("unchecked")
    void triggerSubscription() {
    	_subject.onNext(this);
    }

    public java.lang.Long getClubId() {
        return clubId;
    }

    public java.lang.String getClubName() {
        return clubName;
    }

    public java.lang.String getIconUrl() {
        return iconUrl;
    }

    public com.ralvilia.generatedAPI.API.enums.ClubType getClubType() {
        return clubType;
    }

    public java.lang.String getRelatedInfo() {
        return relatedInfo;
    }

    public java.lang.Long getCircleId() {
        return circleId;
    }

    public java.lang.String getCircleName() {
        return circleName;
    }

    public java.lang.Long getAdminId() {
        return adminId;
    }

    public java.lang.Integer getMemberCount() {
        return memberCount;
    }

    public java.lang.String getValidateQuestion() {
        return validateQuestion;
    }

    public com.ralvilia.generatedAPI.API.enums.ClubJoinType getJoinType() {
        return joinType;
    }

    public java.lang.String getTeamId() {
        return teamId;
    }

    public java.lang.String getShareUrl() {
        return shareUrl;
    }

    public java.lang.Boolean getIsClubLabel() {
        return isClubLabel;
    }
    /**
     * Returns the same value as getIsClubLabel, including null when the key was absent; callers
     * unboxing it to boolean must handle null.
     */
    public java.lang.Boolean isIsClubLabel() {
        return getIsClubLabel();
    }

    public java.lang.String getLectureRoomDesc() {
        return lectureRoomDesc;
    }

    public java.lang.String getLectureRoomUrl() {
        return lectureRoomUrl;
    }

    /**
     * The Impl setters only assign and emit nothing; updateFrom uses them to change many fields
     * with a single emission.
     */
    protected void setClubIdImpl(java.lang.Long clubId) {
        this.clubId = clubId;
    }

    /**
     * Each public setter emits once per call, so setting three fields in a row binds every
     * subscriber three times; updateFrom changes all fields with one notification.
     */
    public void setClubId(java.lang.Long clubId) {
        setClubIdImpl(clubId);
		triggerSubscription();
    }

    protected void setClubNameImpl(java.lang.String clubName) {
        this.clubName = clubName;
    }

    public void setClubName(java.lang.String clubName) {
        setClubNameImpl(clubName);
		triggerSubscription();
    }

    protected void setIconUrlImpl(java.lang.String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconUrl(java.lang.String iconUrl) {
        setIconUrlImpl(iconUrl);
		triggerSubscription();
    }

    protected void setClubTypeImpl(com.ralvilia.generatedAPI.API.enums.ClubType clubType) {
        this.clubType = clubType;
    }

    public void setClubType(com.ralvilia.generatedAPI.API.enums.ClubType clubType) {
        setClubTypeImpl(clubType);
		triggerSubscription();
    }

    protected void setRelatedInfoImpl(java.lang.String relatedInfo) {
        this.relatedInfo = relatedInfo;
    }

    public void setRelatedInfo(java.lang.String relatedInfo) {
        setRelatedInfoImpl(relatedInfo);
		triggerSubscription();
    }

    protected void setCircleIdImpl(java.lang.Long circleId) {
        this.circleId = circleId;
    }

    public void setCircleId(java.lang.Long circleId) {
        setCircleIdImpl(circleId);
		triggerSubscription();
    }

    protected void setCircleNameImpl(java.lang.String circleName) {
        this.circleName = circleName;
    }

    public void setCircleName(java.lang.String circleName) {
        setCircleNameImpl(circleName);
		triggerSubscription();
    }

    protected void setAdminIdImpl(java.lang.Long adminId) {
        this.adminId = adminId;
    }

    public void setAdminId(java.lang.Long adminId) {
        setAdminIdImpl(adminId);
		triggerSubscription();
    }

    protected void setMemberCountImpl(java.lang.Integer memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberCount(java.lang.Integer memberCount) {
        setMemberCountImpl(memberCount);
		triggerSubscription();
    }

    protected void setValidateQuestionImpl(java.lang.String validateQuestion) {
        this.validateQuestion = validateQuestion;
    }

    public void setValidateQuestion(java.lang.String validateQuestion) {
        setValidateQuestionImpl(validateQuestion);
		triggerSubscription();
    }

    protected void setJoinTypeImpl(com.ralvilia.generatedAPI.API.enums.ClubJoinType joinType) {
        this.joinType = joinType;
    }

    public void setJoinType(com.ralvilia.generatedAPI.API.enums.ClubJoinType joinType) {
        setJoinTypeImpl(joinType);
		triggerSubscription();
    }

    protected void setTeamIdImpl(java.lang.String teamId) {
        this.teamId = teamId;
    }

    public void setTeamId(java.lang.String teamId) {
        setTeamIdImpl(teamId);
		triggerSubscription();
    }

    protected void setShareUrlImpl(java.lang.String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareUrl(java.lang.String shareUrl) {
        setShareUrlImpl(shareUrl);
		triggerSubscription();
    }

    protected void setIsClubLabelImpl(java.lang.Boolean isClubLabel) {
        this.isClubLabel = isClubLabel;
    }

    public void setIsClubLabel(java.lang.Boolean isClubLabel) {
        setIsClubLabelImpl(isClubLabel);
		triggerSubscription();
    }

    protected void setLectureRoomDescImpl(java.lang.String lectureRoomDesc) {
        this.lectureRoomDesc = lectureRoomDesc;
    }

    public void setLectureRoomDesc(java.lang.String lectureRoomDesc) {
        setLectureRoomDescImpl(lectureRoomDesc);
		triggerSubscription();
    }

    protected void setLectureRoomUrlImpl(java.lang.String lectureRoomUrl) {
        this.lectureRoomUrl = lectureRoomUrl;
    }

    public void setLectureRoomUrl(java.lang.String lectureRoomUrl) {
        setLectureRoomUrlImpl(lectureRoomUrl);
		triggerSubscription();
    }

    /**
     * Builds a raw HashMap under the same keys the JSON constructor reads. A null field is left
     * out unless keepNull is true, in which case its key maps to null. Enums contribute their
     * value field and isClubLabel becomes 1 or 0. For example, isClubLabel true and teamId null
     * yield "is_club_label" = 1 and no "team_id" key when keepNull is false.
     */
    public java.util.Map getJsonMap(boolean keepNull) {
        java.util.Map map = new java.util.HashMap();
        if (clubId != null) {
            map.put("club_id", clubId);
        } else if (keepNull) {
            map.put("club_id", null);
        }

        if (clubName != null) {
            map.put("club_name", clubName);
        } else if (keepNull) {
            map.put("club_name", null);
        }

        if (iconUrl != null) {
            map.put("icon_url", iconUrl);
        } else if (keepNull) {
            map.put("icon_url", null);
        }

        if (clubType != null) {
            map.put("club_type", clubType.value);
        } else if (keepNull) {
            map.put("club_type", null);
        }

        if (relatedInfo != null) {
            map.put("related_info", relatedInfo);
        } else if (keepNull) {
            map.put("related_info", null);
        }

        if (circleId != null) {
            map.put("circle_id", circleId);
        } else if (keepNull) {
            map.put("circle_id", null);
        }

        if (circleName != null) {
            map.put("circle_name", circleName);
        } else if (keepNull) {
            map.put("circle_name", null);
        }

        if (adminId != null) {
            map.put("admin_id", adminId);
        } else if (keepNull) {
            map.put("admin_id", null);
        }

        if (memberCount != null) {
            map.put("member_count", memberCount);
        } else if (keepNull) {
            map.put("member_count", null);
        }

        if (validateQuestion != null) {
            map.put("validate_question", validateQuestion);
        } else if (keepNull) {
            map.put("validate_question", null);
        }

        if (joinType != null) {
            map.put("join_type", joinType.value);
        } else if (keepNull) {
            map.put("join_type", null);
        }

        if (teamId != null) {
            map.put("team_id", teamId);
        } else if (keepNull) {
            map.put("team_id", null);
        }

        if (shareUrl != null) {
            map.put("share_url", shareUrl);
        } else if (keepNull) {
            map.put("share_url", null);
        }

        if (isClubLabel != null) {
            map.put("is_club_label", isClubLabel ? 1 : 0);
        } else if (keepNull) {
            map.put("is_club_label", null);
        }

        if (lectureRoomDesc != null) {
            map.put("lecture_room_desc", lectureRoomDesc);
        } else if (keepNull) {
            map.put("lecture_room_desc", null);
        }

        if (lectureRoomUrl != null) {
            map.put("lecture_room_url", lectureRoomUrl);
        } else if (keepNull) {
            map.put("lecture_room_url", null);
        }

        return map;
    }

    /**
     * Same as getJsonMap(false), so null fields are omitted from the result.
     */
    public java.util.Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Converts each element with getJsonMap(), dropping null fields, and keeps the list order; a
     * null element throws NullPointerException.
     */
    public static java.util.List<java.util.Map> getJsonArrayMap(java.util.List<ClubBasic> array) {
        java.util.List<java.util.Map> ret = new java.util.ArrayList<java.util.Map>();
        for (ClubBasic e : array) {
            ret.add(e.getJsonMap());
        }

        return ret;
    }

	/**
	 * Returns a new, empty map on every call; no field of this class is given an entry.
	 */
	public static java.util.Map<java.lang.String,java.lang.Class> getComponentTypes() { 
		java.util.Map<java.lang.String,java.lang.Class> ret = new java.util.HashMap<java.lang.String,java.lang.Class>();
        return ret;
	}

	/**
	 * Two instances are equal when each of the sixteen fields is null in both or equal by equals,
	 * and each pair of clauses handles one field. For example, clubId null against 5 fails the
	 * first clause, and 5 against null fails the second because Long.equals(null) is false.
	 * Base-class state such as _created_at and the subject is not compared.
	 */
	@Override
	public boolean equals(Object _other) {
        if (_other == null || !(_other instanceof ClubBasic)) {
            return false;
        }

        ClubBasic other = (ClubBasic) _other;
        return (clubId != null || other.clubId == null) && (clubId == null || clubId.equals(other.clubId)) 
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
&& (lectureRoomUrl != null || other.lectureRoomUrl == null) && (lectureRoomUrl == null || lectureRoomUrl.equals(other.lectureRoomUrl));
	}

    /**
     * Starts from the no-argument constructor, so the copy has its own empty subject and none of
     * this instance's binders; cloneTo then fills in the fields.
     */
    @Override
    public ClubBasic clone() {
        ClubBasic o = new ClubBasic();
        cloneTo(o);
        return o;
    }

    /**
     * Calls super.cloneTo first so base-class state is copied before the sixteen fields; being
     * final, it cannot be overridden. Null fields stay null without passing through cloneField.
     */
    @Override
    protected final void cloneTo(Object o) {
        ClubBasic other = (ClubBasic) o;
        super.cloneTo(other);

        other.clubId = clubId != null? cloneField(clubId): null;

        other.clubName = clubName != null? cloneField(clubName): null;

        other.iconUrl = iconUrl != null? cloneField(iconUrl): null;

        other.clubType = clubType != null? cloneField(clubType): null;

        other.relatedInfo = relatedInfo != null? cloneField(relatedInfo): null;

        other.circleId = circleId != null? cloneField(circleId): null;

        other.circleName = circleName != null? cloneField(circleName): null;

        other.adminId = adminId != null? cloneField(adminId): null;

        other.memberCount = memberCount != null? cloneField(memberCount): null;

        other.validateQuestion = validateQuestion != null? cloneField(validateQuestion): null;

        other.joinType = joinType != null? cloneField(joinType): null;

        other.teamId = teamId != null? cloneField(teamId): null;

        other.shareUrl = shareUrl != null? cloneField(shareUrl): null;

        other.isClubLabel = isClubLabel != null? cloneField(isClubLabel): null;

        other.lectureRoomDesc = lectureRoomDesc != null? cloneField(lectureRoomDesc): null;

        other.lectureRoomUrl = lectureRoomUrl != null? cloneField(lectureRoomUrl): null;

    }

    public void updateFrom(ClubBasic other) {
        // Reads from a clone of the argument, so this instance takes the values cloneField
        // produced rather than the argument's own fields; a null argument throws
        // NullPointerException here.
        other = other.clone();
        // The Impl setters avoid sixteen separate emissions; only the triggerSubscription at the
        // end notifies binders, once every field has its new value. _created_at keeps its current
        // value.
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

		triggerSubscription();
    }

    /**
     * Writes _created_at and then the sixteen fields in a fixed order that readObject reads back
     * in the same sequence. Adding, removing or reordering a field needs the same change in both
     * methods. The subject is never written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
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
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    	// Recreated first because deserialization skips the field initializer; nothing is emitted,
    	// so binders registered afterwards get nothing until the next change.
    	_subject = BehaviorSubject.create();
        // Each cast depends on writeObject's order; reading in a different order fails with a
        // ClassCastException or puts values in the wrong fields.
        this._created_at = (Date)in.readObject();
        clubId = (java.lang.Long) in.readObject();
        clubName = (java.lang.String) in.readObject();
        iconUrl = (java.lang.String) in.readObject();
        clubType = (com.ralvilia.generatedAPI.API.enums.ClubType) in.readObject();
        relatedInfo = (java.lang.String) in.readObject();
        circleId = (java.lang.Long) in.readObject();
        circleName = (java.lang.String) in.readObject();
        adminId = (java.lang.Long) in.readObject();
        memberCount = (java.lang.Integer) in.readObject();
        validateQuestion = (java.lang.String) in.readObject();
        joinType = (com.ralvilia.generatedAPI.API.enums.ClubJoinType) in.readObject();
        teamId = (java.lang.String) in.readObject();
        shareUrl = (java.lang.String) in.readObject();
        isClubLabel = (java.lang.Boolean) in.readObject();
        lectureRoomDesc = (java.lang.String) in.readObject();
        lectureRoomUrl = (java.lang.String) in.readObject();
    }

}
