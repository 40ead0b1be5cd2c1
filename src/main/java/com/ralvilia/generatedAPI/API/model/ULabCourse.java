/*
 * Models one course record: it is built from a JSON object, holds each attribute as a nullable
 * boxed value, and reports changes to observers. A `BehaviorSubject` sits at the centre. The JSON
 * constructor, each public setter and `updateFrom` push this instance into it, and binders
 * registered through `registerUpdateBinder` are called with it. Nested `Homework` and
 * `ULabCourseShareInfo` objects are updated in place rather than replaced, so binders attached to
 * them stay attached. The object can also be turned into a key/value map for requests, with
 * booleans sent as 1/0. It can be cloned, copied into an existing instance, or written with Java
 * serialization in a fixed field order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.CourseType;
import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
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
 * Every attribute is a boxed type, so null means "not set". `getJsonMap` and `equals` treat null
 * as a distinct value rather than a default.
 */
public class ULabCourse extends APIModelBase<ULabCourse>  implements Serializable,Cloneable {



    /**
     * `BehaviorSubject` keeps the last value it was given and replays it to each new subscriber. A
     * binder registered after the JSON constructor therefore receives this instance at once.
     * `writeObject` does not write this field, and `readObject` builds a fresh one.
     */
    BehaviorSubject<ULabCourse> _subject = BehaviorSubject.create();
    /**
     * constructor
     */

    public ULabCourse()
    {
    
    }
    
    
    /**
     * constructor with JSONObject
     */
    public ULabCourse(JSONObject obj) throws Exception
    {
        // Each required key is checked with `has` before it is read. A missing key raises
        // `ParameterCheckFailException` naming the Java field, not the JSON key. If a key is
        // present with a value of the wrong type, the org.json getter throws `JSONException`
        // instead.
        if (!obj.has("course_id")) throw new ParameterCheckFailException("courseId is missing in model ULabCourse");
        courseId = obj.getLong("course_id");
        if (!obj.has("course_name")) throw new ParameterCheckFailException("courseName is missing in model ULabCourse");
        courseName = obj.getString("course_name");
        if (!obj.has("banner_url")) throw new ParameterCheckFailException("bannerUrl is missing in model ULabCourse");
        bannerUrl = obj.getString("banner_url");
        if (!obj.has("desc")) throw new ParameterCheckFailException("desc is missing in model ULabCourse");
        desc = obj.getString("desc");
        if (!obj.has("type")) throw new ParameterCheckFailException("type is missing in model ULabCourse");
        // The JSON value is read as an int and mapped to the enum by `CourseType.fromValue`; for
        // example `"type": 2` becomes whatever constant `fromValue(2)` returns.
        type = obj.has("type") ? CourseType.fromValue(obj.getInt("type")) : null;
        // `type_parameter` is optional. When it is absent the field is null and no exception is
        // raised.
        if (obj.has("type_parameter")) {
            typeParameter = obj.getString("type_parameter");
        } else {
            typeParameter = null;
        }
        // `homework` is optional. An empty JSON array is accepted as an empty object, so
        // `"homework": []` builds a `Homework` from `{}`. Any other value that is not a
        // `JSONObject`, such as a non-empty array or a string, fails with `ClassCastException` at
        // the cast.
        if (obj.has("homework")) {
            Object o = obj.get("homework");
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            homework = new Homework((JSONObject) o);
        } else {
            homework = null;
        }
        if (!obj.has("is_completed")) throw new ParameterCheckFailException("isCompleted is missing in model ULabCourse");
        // Booleans are read through the base-class helper `parseBoolean`, not
        // `JSONObject.getBoolean`.
        isCompleted = parseBoolean(obj,"is_completed");
        if (!obj.has("is_current_week")) throw new ParameterCheckFailException("isCurrentWeek is missing in model ULabCourse");
        isCurrentWeek = parseBoolean(obj,"is_current_week");
        if (!obj.has("complete_stay_time")) throw new ParameterCheckFailException("completeStayTime is missing in model ULabCourse");
        // `getInt` throws if the value cannot be read as an int, so a missing or malformed stay
        // time stops construction.
        completeStayTime = obj.getInt("complete_stay_time");
        if (!obj.has("is_start")) throw new ParameterCheckFailException("isStart is missing in model ULabCourse");
        isStart = parseBoolean(obj,"is_start");
        if (!obj.has("button_title")) throw new ParameterCheckFailException("buttonTitle is missing in model ULabCourse");
        buttonTitle = obj.getString("button_title");
        // Handled the same way as `homework`: optional, an empty array becomes `{}`, and a missing
        // key leaves the field null.
        if (obj.has("share_info")) {
            Object o = obj.get("share_info");
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            shareInfo = new ULabCourseShareInfo((JSONObject) o);
        } else {
            shareInfo = null;
        }
        // Runs only after every field is assigned, so the value stored in the subject is complete.
        // No binder can be registered yet, but the stored value is replayed to later subscribers.
        triggerSubscription();
    }
    

    /**
     * Subscribes a binder to `_subject`. Because the subject replays its latest value, the binder
     * runs at once if anything has been emitted, then again on each `triggerSubscription`. Errors
     * and completion are ignored. The caller must keep the returned `Subscription` and unsubscribe
     * to stop updates. `value` can be null when a parent model clears its reference, the way
     * `setHomeworkImpl` pushes null onto a `Homework` subject.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabCourse> modelUpdateBinder) {

        return _subject.subscribe(new Subscriber<ULabCourse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // do nothing
            }

            @Override
            public void onNext(ULabCourse value) {
                modelUpdateBinder.bind(value);

            }
        });
    }

    
    /**
     * With `triggerNow` the binder is also called directly with `this`. On an instance built from
     * JSON, the subject has already replayed its value during subscription. So
     * `registerUpdateBinder(b, true)` calls `b.bind` twice, once from the replay and once here.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<ULabCourse> modelUpdateBinder,boolean triggerNow){
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * Notifies all current subscribers synchronously, on the calling thread, with this instance.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    
        //variable courseId
        
                 protected Long courseId;
                 public Long getCourseId(){
                    return courseId;
                }
        
        //variable courseName
        
                 protected String courseName;
                 public String getCourseName(){
                    return courseName;
                }
        
        //variable bannerUrl
        
                 protected String bannerUrl;
                 public String getBannerUrl(){
                    return bannerUrl;
                }
        
        //variable desc
        
                 protected String desc;
                 public String getDesc(){
                    return desc;
                }
        
        //variable type
        
                 protected CourseType type;
                 public CourseType getType(){
                    return type;
                }
        
        //variable typeParameter
        
                 protected String typeParameter;
                 public String getTypeParameter(){
                    return typeParameter;
                }
        
        //variable homework
        
                 protected Homework homework;
                 public Homework getHomework(){
                    return homework;
                }
        
        //variable isCompleted
        
                 protected Boolean isCompleted;
                 public Boolean getIsCompleted(){
                    return isCompleted;
                }
        
                /**
                 * Returns the same boxed value as `getIsCompleted`. It can be null, so unboxing it
                 * directly in a condition throws `NullPointerException` when the field was never
                 * set.
                 */
                public Boolean isIsCompleted(){
                    return getIsCompleted();
                }
        
        //variable isCurrentWeek
        
                 protected Boolean isCurrentWeek;
                 public Boolean getIsCurrentWeek(){
                    return isCurrentWeek;
                }
        
                /**
                 * Same as `getIsCurrentWeek`; a null result is possible after the no-argument
                 * constructor.
                 */
                public Boolean isIsCurrentWeek(){
                    return getIsCurrentWeek();
                }
        
        //variable completeStayTime
        
                 protected Integer completeStayTime;
                 public Integer getCompleteStayTime(){
                    return completeStayTime;
                }
        
        //variable isStart
        
                 protected Boolean isStart;
                 public Boolean getIsStart(){
                    return isStart;
                }
        
                /**
                 * Same as `getIsStart`; check for null before unboxing.
                 */
                public Boolean isIsStart(){
                    return getIsStart();
                }
        
        //variable buttonTitle
        
                 protected String buttonTitle;
                 public String getButtonTitle(){
                    return buttonTitle;
                }
        
        //variable shareInfo
        
                 protected ULabCourseShareInfo shareInfo;
                 public ULabCourseShareInfo getShareInfo(){
                    return shareInfo;
                }
        
    
    
    //setter for attribute:courseId
    protected void setCourseIdImpl(Long courseId){
        this.courseId = courseId;
    }

    /**
     * Each public setter is its `Impl` method followed by one notification. The `Impl` methods
     * exist so `updateFrom` can assign every field and notify only once at the end.
     */
    public void setCourseId(Long courseId){
        setCourseIdImpl(courseId);
        triggerSubscription();
    }
    
    //setter for attribute:courseName
    protected void setCourseNameImpl(String courseName){
        this.courseName = courseName;
    }

    public void setCourseName(String courseName){
        setCourseNameImpl(courseName);
        triggerSubscription();
    }
    
    //setter for attribute:bannerUrl
    protected void setBannerUrlImpl(String bannerUrl){
        this.bannerUrl = bannerUrl;
    }

    public void setBannerUrl(String bannerUrl){
        setBannerUrlImpl(bannerUrl);
        triggerSubscription();
    }
    
    //setter for attribute:desc
    protected void setDescImpl(String desc){
        this.desc = desc;
    }

    public void setDesc(String desc){
        setDescImpl(desc);
        triggerSubscription();
    }
    
    //setter for attribute:type
    protected void setTypeImpl(CourseType type){
        this.type = type;
    }

    public void setType(CourseType type){
        setTypeImpl(type);
        triggerSubscription();
    }
    
    //setter for attribute:typeParameter
    protected void setTypeParameterImpl(String typeParameter){
        this.typeParameter = typeParameter;
    }

    public void setTypeParameter(String typeParameter){
        setTypeParameterImpl(typeParameter);
        triggerSubscription();
    }
    
    //setter for attribute:homework
    protected void setHomeworkImpl(Homework homework){
        // Clearing `homework` first pushes null onto the old `Homework`'s own subject, so binders
        // watching it see the removal. Only then is the reference dropped.
        if(homework == null) {
            if(this.homework != null) {
                this.homework._subject.onNext(null);
            }
            this.homework = null;
            return;
        }
        // An existing `Homework` is updated in place through its `updateFrom`, which keeps its
        // subject and registered binders alive. The passed object is stored by reference only when
        // there was none before.
        if(this.homework != null){
           this.homework.updateFrom(homework);
        }
        else{
            this.homework = homework;
        }
    }

    public void setHomework(Homework homework){
        setHomeworkImpl(homework);
        triggerSubscription();
    }
    
    //setter for attribute:isCompleted
    protected void setIsCompletedImpl(Boolean isCompleted){
        this.isCompleted = isCompleted;
    }

    public void setIsCompleted(Boolean isCompleted){
        setIsCompletedImpl(isCompleted);
        triggerSubscription();
    }
    
    //setter for attribute:isCurrentWeek
    protected void setIsCurrentWeekImpl(Boolean isCurrentWeek){
        this.isCurrentWeek = isCurrentWeek;
    }

    public void setIsCurrentWeek(Boolean isCurrentWeek){
        setIsCurrentWeekImpl(isCurrentWeek);
        triggerSubscription();
    }
    
    //setter for attribute:completeStayTime
    protected void setCompleteStayTimeImpl(Integer completeStayTime){
        this.completeStayTime = completeStayTime;
    }

    public void setCompleteStayTime(Integer completeStayTime){
        setCompleteStayTimeImpl(completeStayTime);
        triggerSubscription();
    }
    
    //setter for attribute:isStart
    protected void setIsStartImpl(Boolean isStart){
        this.isStart = isStart;
    }

    public void setIsStart(Boolean isStart){
        setIsStartImpl(isStart);
        triggerSubscription();
    }
    
    //setter for attribute:buttonTitle
    protected void setButtonTitleImpl(String buttonTitle){
        this.buttonTitle = buttonTitle;
    }

    public void setButtonTitle(String buttonTitle){
        setButtonTitleImpl(buttonTitle);
        triggerSubscription();
    }
    
    //setter for attribute:shareInfo
    protected void setShareInfoImpl(ULabCourseShareInfo shareInfo){
        // Same pattern as `setHomeworkImpl`. A null clears the field and sends null to the old
        // share-info's binders. A non-null value is merged into the current object if one exists,
        // otherwise it is adopted.
        if(shareInfo == null) {
            if(this.shareInfo != null) {
                this.shareInfo._subject.onNext(null);
            }
            this.shareInfo = null;
            return;
        }
        if(this.shareInfo != null){
           this.shareInfo.updateFrom(shareInfo);
        }
        else{
            this.shareInfo = shareInfo;
        }
    }

    public void setShareInfo(ULabCourseShareInfo shareInfo){
        setShareInfoImpl(shareInfo);
        triggerSubscription();
    }
    
    
    /**
     * builds the parameter map; booleans are written as 1/0
     */

     public Map getJsonMap(boolean keepNull){
        // With `keepNull` false, null fields are left out of the map; with true, they appear with
        // a null value. Booleans become 1 or 0, the enum becomes its `value`, and nested models
        // become their own maps. For example, `isCompleted=true` with `courseName=null` and
        // `keepNull=false` gives `is_completed→1` and no `course_name` key.
        Map map = new HashMap<String, Object>();
            
            if (courseId!=null) {
                map.put("course_id", courseId);
            } else if (keepNull) {
                map.put("course_id", null);
            }
            
            if (courseName!=null) {
                map.put("course_name", courseName);
            } else if (keepNull) {
                map.put("course_name", null);
            }
            
            if (bannerUrl!=null) {
                map.put("banner_url", bannerUrl);
            } else if (keepNull) {
                map.put("banner_url", null);
            }
            
            if (desc!=null) {
                map.put("desc", desc);
            } else if (keepNull) {
                map.put("desc", null);
            }
            
            if (type!=null) {
                map.put("type", type.value);
            } else if (keepNull) {
                map.put("type", null);
            }
            
            if (typeParameter!=null) {
                map.put("type_parameter", typeParameter);
            } else if (keepNull) {
                map.put("type_parameter", null);
            }
            
            if (homework!=null) {
                // The nested model is converted with its no-argument `getJsonMap`, so the
                // `keepNull` flag chosen here is not passed down.
                map.put("homework", homework.getJsonMap());
            } else if (keepNull) {
                map.put("homework", null);
            }
            
            if (isCompleted!=null) {
                map.put("is_completed", isCompleted ? 1 : 0);
            } else if (keepNull) {
                map.put("is_completed", null);
            }
            
            if (isCurrentWeek!=null) {
                map.put("is_current_week", isCurrentWeek ? 1 : 0);
            } else if (keepNull) {
                map.put("is_current_week", null);
            }
            
            if (completeStayTime!=null) {
                map.put("complete_stay_time", completeStayTime);
            } else if (keepNull) {
                map.put("complete_stay_time", null);
            }
            
            if (isStart!=null) {
                map.put("is_start", isStart ? 1 : 0);
            } else if (keepNull) {
                map.put("is_start", null);
            }
            
            if (buttonTitle!=null) {
                map.put("button_title", buttonTitle);
            } else if (keepNull) {
                map.put("button_title", null);
            }
            
            if (shareInfo!=null) {
                map.put("share_info", shareInfo.getJsonMap());
            } else if (keepNull) {
                map.put("share_info", null);
            }
            
        return map;
    }
    
    /**
     * Default form: null fields are omitted.
     */
    public Map getJsonMap(){
        return getJsonMap(false);
    }

    /**
     * Converts each course in list order with the null-omitting map. A null list or a null element
     * throws `NullPointerException`.
     */
    public static List<Map> getJsonArrayMap(List<ULabCourse> array){
        List<Map> ret = new ArrayList<Map>();
        for(ULabCourse e:array){
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Always returns an empty map; none of this model's fields is a list, so no element type is
     * recorded.
     */
    public static Map<String,Class> getComponentTypes(){
        Map<String,Class> ret = new HashMap<String,Class>();
        return ret;
    }
    
    /**
     * Compares all thirteen attributes pairwise. Two nulls count as equal, and a null on one side
     * only makes the result false. Base-class state such as `_created_at` and the subject are not
     * compared.
     */
    public boolean equals(Object o){
        if(o == null || !(o instanceof ULabCourse)) return false;
        ULabCourse other = (ULabCourse)o;

        boolean ret = true;
        ret &= (courseId == null && other.courseId == null) || (courseId!=null && courseId.equals(other.courseId));
        ret &= (courseName == null && other.courseName == null) || (courseName!=null && courseName.equals(other.courseName));
        ret &= (bannerUrl == null && other.bannerUrl == null) || (bannerUrl!=null && bannerUrl.equals(other.bannerUrl));
        ret &= (desc == null && other.desc == null) || (desc!=null && desc.equals(other.desc));
        ret &= (type == null && other.type == null) || (type!=null && type.equals(other.type));
        ret &= (typeParameter == null && other.typeParameter == null) || (typeParameter!=null && typeParameter.equals(other.typeParameter));
        ret &= (homework == null && other.homework == null) || (homework!=null && homework.equals(other.homework));
        ret &= (isCompleted == null && other.isCompleted == null) || (isCompleted!=null && isCompleted.equals(other.isCompleted));
        ret &= (isCurrentWeek == null && other.isCurrentWeek == null) || (isCurrentWeek!=null && isCurrentWeek.equals(other.isCurrentWeek));
        ret &= (completeStayTime == null && other.completeStayTime == null) || (completeStayTime!=null && completeStayTime.equals(other.completeStayTime));
        ret &= (isStart == null && other.isStart == null) || (isStart!=null && isStart.equals(other.isStart));
        ret &= (buttonTitle == null && other.buttonTitle == null) || (buttonTitle!=null && buttonTitle.equals(other.buttonTitle));
        ret &= (shareInfo == null && other.shareInfo == null) || (shareInfo!=null && shareInfo.equals(other.shareInfo));
        return ret;
    }
    
    /**
     * The copy is a new instance with its own empty subject. Binders registered on this object are
     * not carried over; only base state and attribute values are copied.
     */
    public ULabCourse clone() {
        ULabCourse o = new ULabCourse();
        cloneTo(o);
        return o;
    }

    @SuppressWarnings("unchecked")
    final protected void cloneTo(Object o) {
        ULabCourse other = (ULabCourse)o;
        super.cloneTo(other);
    
        
        
        
        other.courseId = courseId!=null?cloneField(courseId):null;
    
        
        
        
        other.courseName = courseName!=null?cloneField(courseName):null;
    
        
        
        
        other.bannerUrl = bannerUrl!=null?cloneField(bannerUrl):null;
    
        
        
        
        other.desc = desc!=null?cloneField(desc):null;
    
        
        
        
        other.type = type!=null?cloneField(type):null;
    
        
        
        
        other.typeParameter = typeParameter!=null?cloneField(typeParameter):null;
    
        
        
        
        other.homework = homework!=null?cloneField(homework):null;
    
        
        
        
        other.isCompleted = isCompleted!=null?cloneField(isCompleted):null;
    
        
        
        
        other.isCurrentWeek = isCurrentWeek!=null?cloneField(isCurrentWeek):null;
    
        
        
        
        other.completeStayTime = completeStayTime!=null?cloneField(completeStayTime):null;
    
        
        
        
        other.isStart = isStart!=null?cloneField(isStart):null;
    
        
        
        
        other.buttonTitle = buttonTitle!=null?cloneField(buttonTitle):null;
    
        
        
        
        other.shareInfo = shareInfo!=null?cloneField(shareInfo):null;
    
                
    }
    
    public void updateFrom(ULabCourse other){
        // Works from a clone of `other`, so reassigning `other`'s fields later does not change
        // what this object holds.
        ULabCourse c = other.clone();
    
        setCourseIdImpl(c.courseId);
    
    
    
    
        setCourseNameImpl(c.courseName);
    
    
    
    
        setBannerUrlImpl(c.bannerUrl);
    
    
    
    
        setDescImpl(c.desc);
    
    
    
    
        setTypeImpl(c.type);
    
    
    
    
        setTypeParameterImpl(c.typeParameter);
    
    
    
    
        // Going through the `Impl` setters keeps the in-place merge for nested models. Binders on
        // this course's existing `Homework` and `ULabCourseShareInfo` stay attached, and no
        // notification fires per field.
        setHomeworkImpl(c.homework);
    
    
    
    
        setIsCompletedImpl(c.isCompleted);
    
    
    
    
        setIsCurrentWeekImpl(c.isCurrentWeek);
    
    
    
    
        setCompleteStayTimeImpl(c.completeStayTime);
    
    
    
    
        setIsStartImpl(c.isStart);
    
    
    
    
        setButtonTitleImpl(c.buttonTitle);
    
    
    
    
        setShareInfoImpl(c.shareInfo);
    
        // One notification after all fields are copied, so binders never see a half-updated
        // course.
        triggerSubscription();
    }

    

    /**
     * Writes the base timestamp and then each attribute in a fixed order. The subject and its
     * subscribers are not written. `readObject` must read in exactly this order, so a new field
     * has to be added at the same position in both methods.
     */
    private void writeObject(java.io.ObjectOutputStream out)
            throws IOException {
        out.writeObject(_created_at);
    
        
        out.writeObject(courseId);
    
        
        out.writeObject(courseName);
    
        
        out.writeObject(bannerUrl);
    
        
        out.writeObject(desc);
    
        
        out.writeObject(type);
    
        
        out.writeObject(typeParameter);
    
        
        out.writeObject(homework);
    
        
        out.writeObject(isCompleted);
    
        
        out.writeObject(isCurrentWeek);
    
        
        out.writeObject(completeStayTime);
    
        
        out.writeObject(isStart);
    
        
        out.writeObject(buttonTitle);
    
        
        out.writeObject(shareInfo);
    }

    private void readObject(java.io.ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // Field initializers of a `Serializable` class do not run during deserialization, so
        // without this line `_subject` would be null and every setter would fail. The restored
        // object has no subscribers and no stored value until a setter or `updateFrom` runs.
        _subject = BehaviorSubject.create();
        // Reads mirror `writeObject` one for one. Streams written before a change to the field
        // list, or in another order, fail with `ClassCastException` or put values in the wrong
        // fields.
        _created_at = (Date) in.readObject();
    
        
        courseId=(Long)in.readObject();
    
        
        courseName=(String)in.readObject();
    
        
        bannerUrl=(String)in.readObject();
    
        
        desc=(String)in.readObject();
    
        
        type=(CourseType)in.readObject();
    
        
        typeParameter=(String)in.readObject();
    
        
        homework=(Homework)in.readObject();
    
        
        isCompleted=(Boolean)in.readObject();
    
        
        isCurrentWeek=(Boolean)in.readObject();
    
        
        completeStayTime=(Integer)in.readObject();
    
        
        isStart=(Boolean)in.readObject();
    
        
        buttonTitle=(String)in.readObject();
    
        
        // No notification is sent after reading; binders registered later receive nothing until
        // the next change triggers the subject.
        shareInfo=(ULabCourseShareInfo)in.readObject();
    }

}
