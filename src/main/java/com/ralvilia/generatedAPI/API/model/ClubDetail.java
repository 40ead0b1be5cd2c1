/*
 * Holds one club's details, built from a JSON object and watched through an RxJava BehaviorSubject
 * so registered binders hear about changes. The JSON constructor checks the required keys, throws
 * ParameterCheckFailException when one is absent, and stores null for absent optional keys. Each
 * public setter stores its value through a protected Impl setter and then pushes this instance to
 * the subject; updateFrom copies every field from a clone of another instance and emits once.
 * getJsonMap writes the fields back under the same keys the constructor reads. Java serialization
 * is custom: writeObject and readObject must handle the same fields in the same order, and
 * readObject rebuilds the subject.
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

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * Serializable and Cloneable are both handled by hand below, through writeObject/readObject and
 * clone/cloneTo, rather than by the defaults.
 */
public class ClubDetail extends APIModelBase<ClubDetail> implements  Serializable, Cloneable{

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a binder registered
     * after the JSON constructor ran gets this instance at once; after the no-arg constructor
     * nothing is replayed until a setter runs. It is not final because readObject replaces it.
     */
    BehaviorSubject<ClubDetail> _subject = BehaviorSubject.create();
    protected Long clubId ;

    protected String clubName ;

    protected String iconUrl ;

    /**
     * Held as an enum; JSON carries an int that ClubType.fromValue converts on input, and
     * getJsonMap writes the enum's value field back out.
     */
    protected ClubType clubType ;

    protected String relatedInfo ;

    /**
     * Optional: null whenever the circle_id key is absent from the source JSON.
     */
    protected Long circleId ;

    protected String circleName ;

    protected Long adminId ;

    protected Integer memberCount ;

    protected String validateQuestion ;

    protected ClubJoinType joinType ;

    protected String teamId ;

    protected String shareUrl ;

    /**
     * Three states: null when the key is absent, otherwise true or false; getJsonMap writes it as
     * 1 or 0.
     */
    protected Boolean isClubLabel ;

    protected String lectureRoomDesc ;

    protected String lectureRoomUrl ;

    /**
     * Required in JSON, but setMembers and updateFrom replace the whole list reference.
     */
    protected List<CommonUserInfo> members ;


    /**
     * Leaves every field null and emits nothing; clone uses it as the blank target that cloneTo
     * fills.
     */
    public ClubDetail(){

    }

    /**
     * Keys are checked in field order, so the first absent required key decides the exception
     * message. Required are club_id, club_name, icon_url, club_type, related_info, admin_id,
     * member_count, validate_question, join_type and members; the other seven keys are optional.
     */
    public ClubDetail(JSONObject obj) throws Exception {
        if(!obj.has("club_id")){
            throw new ParameterCheckFailException("clubId is missing in model ClubDetail");}
        this.clubId=obj.getLong("club_id");
        if(!obj.has("club_name")){
            throw new ParameterCheckFailException("clubName is missing in model ClubDetail");}
        this.clubName=obj.getString("club_name");
        if(!obj.has("icon_url")){
            throw new ParameterCheckFailException("iconUrl is missing in model ClubDetail");}
        this.iconUrl=obj.getString("icon_url");
        if(!obj.has("club_type")){
            throw new ParameterCheckFailException("clubType is missing in model ClubDetail");}
        // The has() test in this ternary always passes here, because the line above has already
        // thrown when club_type is absent.
        this.clubType=obj.has("club_type")?ClubType.fromValue(obj.getInt("club_type")):null;
        if(!obj.has("related_info")){
            throw new ParameterCheckFailException("relatedInfo is missing in model ClubDetail");}
        this.relatedInfo=obj.getString("related_info");
        // Optional keys follow this pattern: an absent key gives null instead of an exception.
        if(obj.has("circle_id")){
            this.circleId=obj.getLong("circle_id");}
        else{
            this.circleId=null;}
        if(obj.has("circle_name")){
            this.circleName=obj.getString("circle_name");}
        else{
            this.circleName=null;}
        if(!obj.has("admin_id")){
            throw new ParameterCheckFailException("adminId is missing in model ClubDetail");}
        this.adminId=obj.getLong("admin_id");
        if(!obj.has("member_count")){
            throw new ParameterCheckFailException("memberCount is missing in model ClubDetail");}
        this.memberCount=obj.getInt("member_count");
        if(!obj.has("validate_question")){
            throw new ParameterCheckFailException("validateQuestion is missing in model ClubDetail");}
        this.validateQuestion=obj.getString("validate_question");
        if(!obj.has("join_type")){
            throw new ParameterCheckFailException("joinType is missing in model ClubDetail");}
        this.joinType=obj.has("join_type")?ClubJoinType.fromValue(obj.getInt("join_type")):null;
        if(obj.has("team_id")){
            this.teamId=obj.getString("team_id");}
        else{
            this.teamId=null;}
        if(obj.has("share_url")){
            this.shareUrl=obj.getString("share_url");}
        else{
            this.shareUrl=null;}
        if(obj.has("is_club_label")){
            // Conversion is left to the inherited parseBoolean helper, not obj.getBoolean.
            this.isClubLabel= parseBoolean(obj, "is_club_label");
        }
        else{
            this.isClubLabel=null;}
        if(obj.has("lecture_room_desc")){
            this.lectureRoomDesc=obj.getString("lecture_room_desc");}
        else{
            this.lectureRoomDesc=null;}
        if(obj.has("lecture_room_url")){
            this.lectureRoomUrl=obj.getString("lecture_room_url");}
        else{
            this.lectureRoomUrl=null;}
        if(!obj.has("members")){
            throw new ParameterCheckFailException("members is missing in model ClubDetail");}
        // getJSONArray throws a JSONException when members exists but is not an array.
        JSONArray jsonMembers = obj.getJSONArray("members");
        this.members = new ArrayList<>();
        for(int i=0;i<jsonMembers.length();i++){
            Object element = jsonMembers.get(i);
            // an empty array stands for an empty object
            if(element instanceof JSONArray && ((JSONArray) element).length()==0){
                element = new JSONObject();
            }
            // The cast throws ClassCastException for any element that is neither a JSONObject nor
            // an empty array, for example a number or a non-empty array. Given [[], {...}], the
            // list gets two entries, the first built from an empty JSONObject.
            CommonUserInfo member = new CommonUserInfo((JSONObject)element);
            this.members.add(member);
        }
        // Seeds the subject with the finished instance. No one can be subscribed yet, so this only
        // sets the value that later subscribers receive on registration.
        triggerSubscription();
    }
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ClubDetail> modelUpdateBinder){
        return _subject.subscribe(new Subscriber<ClubDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ClubDetail value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * For an instance built from JSON, the subscribe call already replays this instance, so
     * triggerNow=true makes the binder run twice: once from the replay, then once here.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ClubDetail> modelUpdateBinder, boolean triggerNow){
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }
    /**
     * Emits the live instance itself, not a snapshot, so subscribers read whatever the fields hold
     * when they run.
     */
    void triggerSubscription(){
        _subject.onNext(this);
    }

    public Long getClubId (){
        return clubId;
    }

    public String getClubName (){
        return clubName;
    }

    public String getIconUrl (){
        return iconUrl;
    }

    public ClubType getClubType (){
        return clubType;
    }

    public String getRelatedInfo (){
        return relatedInfo;
    }

    public Long getCircleId (){
        return circleId;
    }

    public String getCircleName (){
        return circleName;
    }

    public Long getAdminId (){
        return adminId;
    }

    public Integer getMemberCount (){
        return memberCount;
    }

    public String getValidateQuestion (){
        return validateQuestion;
    }

    public ClubJoinType getJoinType (){
        return joinType;
    }

    public String getTeamId (){
        return teamId;
    }

    public String getShareUrl (){
        return shareUrl;
    }

    public Boolean getIsClubLabel (){
        return isClubLabel;
    }

    /**
     * Alias of getIsClubLabel; it returns the Boolean object and can return null.
     */
    public Boolean isIsClubLabel (){
        return getIsClubLabel();
    }

    public String getLectureRoomDesc (){
        return lectureRoomDesc;
    }

    public String getLectureRoomUrl (){
        return lectureRoomUrl;
    }

    public List<CommonUserInfo> getMembers (){
        // Returns the internal list itself; adding to or removing from it changes this model
        // without notifying any binder.
        return members;
    }

    /**
     * Impl setters only assign and never emit. updateFrom relies on this so that a full update
     * produces one notification instead of one per field.
     */
    protected void setClubIdImpl(Long clubId){
        this.clubId=clubId;
    }

    /**
     * Each public setter emits once after storing, so setting three fields in a row sends three
     * notifications, each carrying the same instance.
     */
    public void setClubId(Long clubId){
        setClubIdImpl(clubId);
        triggerSubscription();
    }

    protected void setClubNameImpl(String clubName){
        this.clubName=clubName;
    }

    public void setClubName(String clubName){
        setClubNameImpl(clubName);
        triggerSubscription();
    }

    protected void setIconUrlImpl(String iconUrl){
        this.iconUrl=iconUrl;
    }

    public void setIconUrl(String iconUrl){
        setIconUrlImpl(iconUrl);
        triggerSubscription();
    }

    protected void setClubTypeImpl(ClubType clubType){
        this.clubType=clubType;
    }

    public void setClubType(ClubType clubType){
        setClubTypeImpl(clubType);
        triggerSubscription();
    }

    protected void setRelatedInfoImpl(String relatedInfo){
        this.relatedInfo=relatedInfo;
    }

    public void setRelatedInfo(String relatedInfo){
        setRelatedInfoImpl(relatedInfo);
        triggerSubscription();
    }

    protected void setCircleIdImpl(Long circleId){
        this.circleId=circleId;
    }

    public void setCircleId(Long circleId){
        setCircleIdImpl(circleId);
        triggerSubscription();
    }

    protected void setCircleNameImpl(String circleName){
        this.circleName=circleName;
    }

    public void setCircleName(String circleName){
        setCircleNameImpl(circleName);
        triggerSubscription();
    }

    protected void setAdminIdImpl(Long adminId){
        this.adminId=adminId;
    }

    public void setAdminId(Long adminId){
        setAdminIdImpl(adminId);
        triggerSubscription();
    }

    protected void setMemberCountImpl(Integer memberCount){
        this.memberCount=memberCount;
    }

    public void setMemberCount(Integer memberCount){
        setMemberCountImpl(memberCount);
        triggerSubscription();
    }

    protected void setValidateQuestionImpl(String validateQuestion){
        this.validateQuestion=validateQuestion;
    }

    public void setValidateQuestion(String validateQuestion){
        setValidateQuestionImpl(validateQuestion);
        triggerSubscription();
    }

    protected void setJoinTypeImpl(ClubJoinType joinType){
        this.joinType=joinType;
    }

    public void setJoinType(ClubJoinType joinType){
        setJoinTypeImpl(joinType);
        triggerSubscription();
    }

    protected void setTeamIdImpl(String teamId){
        this.teamId=teamId;
    }

    public void setTeamId(String teamId){
        setTeamIdImpl(teamId);
        triggerSubscription();
    }

    protected void setShareUrlImpl(String shareUrl){
        this.shareUrl=shareUrl;
    }

    public void setShareUrl(String shareUrl){
        setShareUrlImpl(shareUrl);
        triggerSubscription();
    }

    protected void setIsClubLabelImpl(Boolean isClubLabel){
        this.isClubLabel=isClubLabel;
    }

    public void setIsClubLabel(Boolean isClubLabel){
        setIsClubLabelImpl(isClubLabel);
        triggerSubscription();
    }

    protected void setLectureRoomDescImpl(String lectureRoomDesc){
        this.lectureRoomDesc=lectureRoomDesc;
    }

    public void setLectureRoomDesc(String lectureRoomDesc){
        setLectureRoomDescImpl(lectureRoomDesc);
        triggerSubscription();
    }

    protected void setLectureRoomUrlImpl(String lectureRoomUrl){
        this.lectureRoomUrl=lectureRoomUrl;
    }

    public void setLectureRoomUrl(String lectureRoomUrl){
        setLectureRoomUrlImpl(lectureRoomUrl);
        triggerSubscription();
    }

    protected void setMembersImpl(List<CommonUserInfo> members){
        this.members=members;
    }

    public void setMembers(List<CommonUserInfo> members){
        // Keeps the caller's list reference without copying, so later changes to that list show up
        // here without a notification.
        setMembersImpl(members);
        triggerSubscription();
    }

    @SuppressWarnings("unchecked")
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if(clubId!=null){
            map.put("club_id",this.clubId);
        } else if(keepNull) {
            map.put("club_id",null);
        }

        if(clubName!=null){
            map.put("club_name",this.clubName);
        } else if(keepNull) {
            map.put("club_name",null);
        }

        if(iconUrl!=null){
            map.put("icon_url",this.iconUrl);
        } else if(keepNull) {
            map.put("icon_url",null);
        }

        if(clubType!=null){
            // The enum's numeric code, the same kind of int that ClubType.fromValue reads in the
            // constructor.
            map.put("club_type",this.clubType.value);
        } else if(keepNull) {
            map.put("club_type",null);
        }

        if(relatedInfo!=null){
            map.put("related_info",this.relatedInfo);
        } else if(keepNull) {
            map.put("related_info",null);
        }

        if(circleId!=null){
            map.put("circle_id",this.circleId);
        } else if(keepNull) {
            map.put("circle_id",null);
        }

        if(circleName!=null){
            map.put("circle_name",this.circleName);
        } else if(keepNull) {
            map.put("circle_name",null);
        }

        if(adminId!=null){
            map.put("admin_id",this.adminId);
        } else if(keepNull) {
            map.put("admin_id",null);
        }

        if(memberCount!=null){
            map.put("member_count",this.memberCount);
        } else if(keepNull) {
            map.put("member_count",null);
        }

        if(validateQuestion!=null){
            map.put("validate_question",this.validateQuestion);
        } else if(keepNull) {
            map.put("validate_question",null);
        }

        if(joinType!=null){
            map.put("join_type",this.joinType.value);
        } else if(keepNull) {
            map.put("join_type",null);
        }

        if(teamId!=null){
            map.put("team_id",this.teamId);
        } else if(keepNull) {
            map.put("team_id",null);
        }

        if(shareUrl!=null){
            map.put("share_url",this.shareUrl);
        } else if(keepNull) {
            map.put("share_url",null);
        }

        if(isClubLabel!=null) {
            // true becomes 1 and false becomes 0.
            map.put("is_club_label", this.isClubLabel? 1:0);
        } else if(keepNull) {
            map.put("is_club_label",null);
        }

        if(lectureRoomDesc!=null){
            map.put("lecture_room_desc",this.lectureRoomDesc);
        } else if(keepNull) {
            map.put("lecture_room_desc",null);
        }

        if(lectureRoomUrl!=null){
            map.put("lecture_room_url",this.lectureRoomUrl);
        } else if(keepNull) {
            map.put("lecture_room_url",null);
        }

        if(members!=null){
            // Nested users become a list of maps through CommonUserInfo's static helper.
            map.put("members",CommonUserInfo.getJsonArrayMap(this.members));
        } else if(keepNull) {
            map.put("members",null);
        }
        return map;
    }
    public Map getJsonMap(){
        // Defaults to dropping null fields instead of writing null values.
        return getJsonMap(false);
    }

    /**
     * Each element is converted with getJsonMap(), so nulls inside elements are dropped. A null
     * list, or a null element, throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<ClubDetail> array) {
        List<Map> ret = new ArrayList<Map>();
        for(ClubDetail element:array) {
            ret.add(element.getJsonMap());
        }
        return ret;
    }
    /**
     * Maps each list-valued JSON key to its element class. This lets generic code find out what
     * members holds, which the erased List type does not show at runtime.
     */
    public static Map<String,Class> getComponentTypes(){
        Map<String,Class> ret = new HashMap<>();
        ret.put("members", com.ralvilia.generatedAPI.API.model.CommonUserInfo.class);
        return ret;
    }
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // instanceof lets a subclass instance compare equal to a ClubDetail whose fields match.
        if (o == null || !(o instanceof ClubDetail)) {
            return false;
        }
        ClubDetail other = (ClubDetail) o;
        // For each field, the two clauses together require that both values are null or that this
        // value equals the other. For example, this.teamId null with other.teamId "t" fails the
        // first clause. members uses List.equals, which compares CommonUserInfo elements in order.
        if ((this.clubId != null || other.clubId == null) &&  (this.clubId == null||this.clubId.equals(other.clubId))
                && (this.clubName != null || other.clubName == null) &&  (this.clubName == null||this.clubName.equals(other.clubName))
                && (this.iconUrl != null || other.iconUrl == null) &&  (this.iconUrl == null||this.iconUrl.equals(other.iconUrl))
                && (this.clubType != null || other.clubType == null) &&  (this.clubType == null||this.clubType.equals(other.clubType))
                && (this.relatedInfo != null || other.relatedInfo == null) &&  (this.relatedInfo == null||this.relatedInfo.equals(other.relatedInfo))
                && (this.circleId != null || other.circleId == null) &&  (this.circleId == null||this.circleId.equals(other.circleId))
                && (this.circleName != null || other.circleName == null) &&  (this.circleName == null||this.circleName.equals(other.circleName))
                && (this.adminId != null || other.adminId == null) &&  (this.adminId == null||this.adminId.equals(other.adminId))
                && (this.memberCount != null || other.memberCount == null) &&  (this.memberCount == null||this.memberCount.equals(other.memberCount))
                && (this.validateQuestion != null || other.validateQuestion == null) &&  (this.validateQuestion == null||this.validateQuestion.equals(other.validateQuestion))
                && (this.joinType != null || other.joinType == null) &&  (this.joinType == null||this.joinType.equals(other.joinType))
                && (this.teamId != null || other.teamId == null) &&  (this.teamId == null||this.teamId.equals(other.teamId))
                && (this.shareUrl != null || other.shareUrl == null) &&  (this.shareUrl == null||this.shareUrl.equals(other.shareUrl))
                && (this.isClubLabel != null || other.isClubLabel == null) &&  (this.isClubLabel == null||this.isClubLabel.equals(other.isClubLabel))
                && (this.lectureRoomDesc != null || other.lectureRoomDesc == null) &&  (this.lectureRoomDesc == null||this.lectureRoomDesc.equals(other.lectureRoomDesc))
                && (this.lectureRoomUrl != null || other.lectureRoomUrl == null) &&  (this.lectureRoomUrl == null||this.lectureRoomUrl.equals(other.lectureRoomUrl))
                && (this.members != null || other.members == null) &&  (this.members == null||this.members.equals(other.members))
                ) {
            result = true;
        }
        return result;
    }
    @Override
    public ClubDetail clone(){ //类clone函数
        // Because the copy starts from the no-arg constructor, it gets its own empty subject;
        // binders registered here are not carried over, and cloning emits nothing.
        ClubDetail copy = new ClubDetail();
        cloneTo(copy);
        return copy;
    }
    @Override
    protected final void cloneTo(Object target) {
        // The base class's cloneTo runs first on the same target. After that, each non-null field
        // passes through the inherited cloneField, and null fields stay null without calling it.
        ClubDetail other = (ClubDetail) target; //类clone到辅助函数
        super.cloneTo(other);
        other.clubId= clubId != null? cloneField(clubId):null;
        other.clubName= clubName != null? cloneField(clubName):null;
        other.iconUrl= iconUrl != null? cloneField(iconUrl):null;
        other.clubType= clubType != null? cloneField(clubType):null;
        other.relatedInfo= relatedInfo != null? cloneField(relatedInfo):null;
        other.circleId= circleId != null? cloneField(circleId):null;
        other.circleName= circleName != null? cloneField(circleName):null;
        other.adminId= adminId != null? cloneField(adminId):null;
        other.memberCount= memberCount != null? cloneField(memberCount):null;
        other.validateQuestion= validateQuestion != null? cloneField(validateQuestion):null;
        other.joinType= joinType != null? cloneField(joinType):null;
        other.teamId= teamId != null? cloneField(teamId):null;
        other.shareUrl= shareUrl != null? cloneField(shareUrl):null;
        other.isClubLabel= isClubLabel != null? cloneField(isClubLabel):null;
        other.lectureRoomDesc= lectureRoomDesc != null? cloneField(lectureRoomDesc):null;
        other.lectureRoomUrl= lectureRoomUrl != null? cloneField(lectureRoomUrl):null;
        if(members == null){
            other.members = null;
        }else{
            // A new ArrayList is built so the copy's list is independent of this one, with each
            // element passed through cloneField on its own.
            other.members = new ArrayList<>(); //类clone到辅助函数列表变量
            for(CommonUserInfo item: members){
                other.members.add(cloneField(item));
            }
        }
    }

    public void updateFrom(ClubDetail other){
        // Cloning first means this instance shares neither the members list nor its elements with
        // other. A null argument throws NullPointerException here. The Impl setters write all 17
        // fields silently, and the single trigger below sends one notification.
        ClubDetail detail = other.clone();
            setClubIdImpl(detail.clubId);
            setClubNameImpl(detail.clubName);
            setIconUrlImpl(detail.iconUrl);
            setClubTypeImpl(detail.clubType);
            setRelatedInfoImpl(detail.relatedInfo);
            setCircleIdImpl(detail.circleId);
            setCircleNameImpl(detail.circleName);
            setAdminIdImpl(detail.adminId);
            setMemberCountImpl(detail.memberCount);
            setValidateQuestionImpl(detail.validateQuestion);
            setJoinTypeImpl(detail.joinType);
            setTeamIdImpl(detail.teamId);
            setShareUrlImpl(detail.shareUrl);
            setIsClubLabelImpl(detail.isClubLabel);
            setLectureRoomDescImpl(detail.lectureRoomDesc);
            setLectureRoomUrlImpl(detail.lectureRoomUrl);
            setMembersImpl(detail.members);
        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException { //建立私有序列化相关
        // Writes the inherited _created_at and then the 17 fields, without defaultWriteObject, so
        // the subject is never written. readObject reads the same sequence, so adding or
        // reordering a field needs matching changes in both methods.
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
        out.writeObject(members);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException { //建立私有序列化相关
        // Deserialization does not run this class's field initializers, so without this line
        // _subject would be null. The new subject holds no value until a setter or updateFrom
        // emits.
        _subject = BehaviorSubject.create();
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
        // This unchecked cast yields whatever list object was written; the element types are not
        // checked here.
        members = (List<CommonUserInfo>) in.readObject();
    }

}
