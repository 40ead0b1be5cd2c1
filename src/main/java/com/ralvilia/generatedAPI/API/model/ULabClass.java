/*
 * Holds one class record made of an id, a name, three integer counters and nested club, sub-group
 * and page-card models, and pushes itself to registered binders through an RxJava BehaviorSubject
 * whenever it changes. The JSON constructor reads snake_case keys, throws
 * ParameterCheckFailException for any absent key except current_sub_group, and emits once at the
 * end. Public setters and updateFrom change fields through protected *Impl methods, which do not
 * emit, and then emit. getJsonMap turns the model back into snake_case maps, while clone, equals
 * and the custom Java serialization walk the same eight fields in the same order.
 */
package com.ralvilia.generatedAPI.API.model;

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

public class ULabClass extends APIModelBase<ULabClass>
implements Serializable, Cloneable
{
        
    /**
     * Emits this model on every change. As a BehaviorSubject it replays the last emitted value to
     * each new subscriber, so binders registered after the JSON constructor get the current state
     * at once. writeObject leaves it out, and readObject creates a fresh one.
     */
    BehaviorSubject<ULabClass> _subject = BehaviorSubject.create();
    
    protected Long classId;
    
    protected String className;
    
    protected Integer signDays;
    
    protected Integer completeRate;
    
    protected Integer avgCompleteRate;
    
    protected ClubBasic club;
    
    protected ULabCourseSubGroup currentSubGroup;
    
    protected SquarePageCard pageCard;
    
    
    /**
     * Leaves every field null and emits nothing, so a subscriber registered right after gets no
     * replayed value until a setter or updateFrom runs. clone builds its copy from this
     * constructor before filling it.
     */
    public ULabClass() {
        super();
    }
    
    /**
     * Keys are checked in field order, and the first missing required one throws
     * ParameterCheckFailException before anything is emitted. For example, input lacking both
     * "club" and "page_card" fails with the club message.
     */
    public ULabClass(JSONObject obj) throws Exception {
        //classId
        if(obj.has("class_id")) {
        
            {
                // A value that org.json cannot convert to a number fails inside getLong with that
                // library's exception, not with ParameterCheckFailException.
                this.classId = obj.getLong("class_id");
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("classId is missing in model ULabClass");
            }

        }
    
        //className
        if(obj.has("class_name")) {
        
            {
                this.className = obj.getString("class_name");
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("className is missing in model ULabClass");
            }

        }
    
        //signDays
        if(obj.has("sign_days")) {
        
            {
                this.signDays = obj.getInt("sign_days");
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("signDays is missing in model ULabClass");
            }

        }
    
        //completeRate
        if(obj.has("complete_rate")) {
        
            {
                this.completeRate = obj.getInt("complete_rate");
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("completeRate is missing in model ULabClass");
            }

        }
    
        //avgCompleteRate
        if(obj.has("avg_complete_rate")) {
        
            {
                this.avgCompleteRate = obj.getInt("avg_complete_rate");
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("avgCompleteRate is missing in model ULabClass");
            }

        }
    
        //club
        if(obj.has("club")) {
        
            {
                Object jsonItem = obj.get("club");
                // An empty JSON array stands in for an object here: it is swapped for an empty
                // JSONObject, so the nested constructor runs and the cast does not fail. Any other
                // non-object value, such as a non-empty array, fails the cast with
                // ClassCastException.
                if(jsonItem instanceof JSONArray && ((JSONArray) jsonItem).length() == 0) {
                    jsonItem = new JSONObject();
                }

                this.club = new ClubBasic((JSONObject) jsonItem);
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("club is missing in model ULabClass");
            }

        }
    
        //currentSubGroup
        if(obj.has("current_sub_group")) {
        
            {
                // Same empty-array rule as for club.
                Object jsonItem = obj.get("current_sub_group");
                if(jsonItem instanceof JSONArray && ((JSONArray) jsonItem).length() == 0) {
                    jsonItem = new JSONObject();
                }

                this.currentSubGroup = new ULabCourseSubGroup((JSONObject) jsonItem);
            }
                
            
        } else {
            
                // This is the only optional field. An absent key leaves it null, and getJsonMap
                // then omits it unless keepNull is set.
                this.currentSubGroup = null;
            
        }
    
        //pageCard
        if(obj.has("page_card")) {
        
            {
                Object jsonItem = obj.get("page_card");
                if(jsonItem instanceof JSONArray && ((JSONArray) jsonItem).length() == 0) {
                    jsonItem = new JSONObject();
                }

                this.pageCard = new SquarePageCard((JSONObject) jsonItem);
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("pageCard is missing in model ULabClass");
            }

        }
    
        // Runs last so the subject holds a fully populated model, and binders registered later
        // receive it at once through replay.
        triggerSubscription();
    }
    
    /**
     * Each binder gets its own Subscriber whose onNext forwards to bind, and completion and errors
     * are ignored. Unsubscribing the returned Subscription stops further bind calls.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabClass> modelUpdateBinder){
        return _subject.subscribe(new Subscriber<ULabClass>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ULabClass ulabClass) {
                modelUpdateBinder.bind(ulabClass);
            }
        });
    }

    /**
     * With triggerNow, bind is called directly with this after subscribing, on top of whatever
     * value the subject replays on subscribe.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabClass> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * The JSON constructor, each public setter and updateFrom call this once, after their field
     * changes.
     */
    void triggerSubscription(){
        _subject.onNext(this);
    }
    
    public Long getClassId() {
        return this.classId;
    }
    
    public String getClassName() {
        return this.className;
    }
    
    public Integer getSignDays() {
        return this.signDays;
    }
    
    public Integer getCompleteRate() {
        return this.completeRate;
    }
    
    public Integer getAvgCompleteRate() {
        return this.avgCompleteRate;
    }
    
    public ClubBasic getClub() {
        return this.club;
    }
    
    public ULabCourseSubGroup getCurrentSubGroup() {
        return this.currentSubGroup;
    }
    
    public SquarePageCard getPageCard() {
        return this.pageCard;
    }
    
    /**
     * The *Impl setters assign without emitting, so updateFrom can change many fields and emit
     * once. Each public setter pairs one with triggerSubscription.
     */
    protected void setClassIdImpl(Long classId){
        this.classId = classId;
    }

    /**
     * Emits even when the new value equals the old one, because nothing is compared first.
     */
    public void setClassId(Long classId){
            setClassIdImpl(classId);
            triggerSubscription();
    }
    protected void setClassNameImpl(String className){
        this.className = className;
    }

    public void setClassName(String className){
            setClassNameImpl(className);
            triggerSubscription();
    }
    protected void setSignDaysImpl(Integer signDays){
        this.signDays = signDays;
    }

    public void setSignDays(Integer signDays){
            setSignDaysImpl(signDays);
            triggerSubscription();
    }
    protected void setCompleteRateImpl(Integer completeRate){
        this.completeRate = completeRate;
    }

    public void setCompleteRate(Integer completeRate){
            setCompleteRateImpl(completeRate);
            triggerSubscription();
    }
    protected void setAvgCompleteRateImpl(Integer avgCompleteRate){
        this.avgCompleteRate = avgCompleteRate;
    }

    public void setAvgCompleteRate(Integer avgCompleteRate){
            setAvgCompleteRateImpl(avgCompleteRate);
            triggerSubscription();
    }
    /**
     * Keeps an existing ClubBasic instance alive. A non-null argument is merged into it with
     * updateFrom, so holders of the old instance see the change, and the argument itself is
     * adopted only when there is no current club. Clearing sends null through the old club's
     * subject before dropping it, so its binders receive null.
     */
    protected void setClubImpl(ClubBasic club){
        if(club == null) {
            if(this.club != null) {
                this.club._subject.onNext(null);
            }
            this.club = null;
        } else {
            if(this.club != null) {
                this.club.updateFrom(club);
            } else {
                this.club = club;
            }
        }
    }

    public void setClub(ClubBasic club){
            setClubImpl(club);
            triggerSubscription();
    }
    /**
     * Same merge-or-adopt and null-notify rules as setClubImpl.
     */
    protected void setCurrentSubGroupImpl(ULabCourseSubGroup currentSubGroup){
        if(currentSubGroup == null) {
            if(this.currentSubGroup != null) {
                this.currentSubGroup._subject.onNext(null);
            }
            this.currentSubGroup = null;
        } else {
            if(this.currentSubGroup != null) {
                this.currentSubGroup.updateFrom(currentSubGroup);
            } else {
                this.currentSubGroup = currentSubGroup;
            }
        }
    }

    public void setCurrentSubGroup(ULabCourseSubGroup currentSubGroup){
            setCurrentSubGroupImpl(currentSubGroup);
            triggerSubscription();
    }
    /**
     * Same merge-or-adopt and null-notify rules as setClubImpl.
     */
    protected void setPageCardImpl(SquarePageCard pageCard){
        if(pageCard == null) {
            if(this.pageCard != null) {
                this.pageCard._subject.onNext(null);
            }
            this.pageCard = null;
        } else {
            if(this.pageCard != null) {
                this.pageCard.updateFrom(pageCard);
            } else {
                this.pageCard = pageCard;
            }
        }
    }

    public void setPageCard(SquarePageCard pageCard){
            setPageCardImpl(pageCard);
            triggerSubscription();
    }
    
    /**
     * keepNull decides whether null fields appear as explicit null entries or are left out. For
     * example, with only currentSubGroup null, false yields seven keys and true yields eight.
     * Nested models are expanded through their no-argument getJsonMap, so keepNull does not reach
     * them.
     */
    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap();
        
        if(this.classId != null) {
            map.put("class_id", classId);
        } else if(keepNull) {
            map.put("class_id", null);
        }
    
        if(this.className != null) {
            map.put("class_name", className);
        } else if(keepNull) {
            map.put("class_name", null);
        }
    
        if(this.signDays != null) {
            map.put("sign_days", signDays);
        } else if(keepNull) {
            map.put("sign_days", null);
        }
    
        if(this.completeRate != null) {
            map.put("complete_rate", completeRate);
        } else if(keepNull) {
            map.put("complete_rate", null);
        }
    
        if(this.avgCompleteRate != null) {
            map.put("avg_complete_rate", avgCompleteRate);
        } else if(keepNull) {
            map.put("avg_complete_rate", null);
        }
    
        if(this.club != null) {
            map.put("club", this.club.getJsonMap());
        } else if(keepNull) {
            map.put("club", null);
        }
    
        if(this.currentSubGroup != null) {
            map.put("current_sub_group", this.currentSubGroup.getJsonMap());
        } else if(keepNull) {
            map.put("current_sub_group", null);
        }
    
        if(this.pageCard != null) {
            map.put("page_card", this.pageCard.getJsonMap());
        } else if(keepNull) {
            map.put("page_card", null);
        }
    
        return map;
    }

    public Map getJsonMap(){
        return getJsonMap(false);
    }

    /**
     * Each element is mapped with the no-argument getJsonMap, so null fields are omitted, and the
     * output keeps the list order.
     */
    public static List<Map> getJsonArrayMap(List<ULabClass> array){
        List<Map> ret = new ArrayList<Map>();
        for(ULabClass e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }


        /**
         * Returns an empty map: no field here is registered as a component type.
         */
        public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<String, Class>();
            
        return ret;
    }

    /**
     * Fields are compared null-safely in declaration order, stopping at the first mismatch. Two
     * nulls match, one null does not, and otherwise the field's own equals decides, including for
     * the nested models.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if(o == null || !(o instanceof ULabClass)) {
            result = false;
        } else {
            ULabClass other = (ULabClass) o;
            
            if ((classId != null || other.classId != null) && (classId == null || !classId.equals(other.classId))) {
                result = false;
            }
            else 
            if ((className != null || other.className != null) && (className == null || !className.equals(other.className))) {
                result = false;
            }
            else 
            if ((signDays != null || other.signDays != null) && (signDays == null || !signDays.equals(other.signDays))) {
                result = false;
            }
            else 
            if ((completeRate != null || other.completeRate != null) && (completeRate == null || !completeRate.equals(other.completeRate))) {
                result = false;
            }
            else 
            if ((avgCompleteRate != null || other.avgCompleteRate != null) && (avgCompleteRate == null || !avgCompleteRate.equals(other.avgCompleteRate))) {
                result = false;
            }
            else 
            if ((club != null || other.club != null) && (club == null || !club.equals(other.club))) {
                result = false;
            }
            else 
            if ((currentSubGroup != null || other.currentSubGroup != null) && (currentSubGroup == null || !currentSubGroup.equals(other.currentSubGroup))) {
                result = false;
            }
            else 
            if ((pageCard != null || other.pageCard != null) && (pageCard == null || !pageCard.equals(other.pageCard))) {
                result = false;
            }
            else {
                result = true;
            }
        }
        
        return result;
    }

    
    @Override
    public ULabClass clone(){
        // The default constructor gives the copy its own fresh subject, with none of this model's
        // subscribers.
        ULabClass copy = new ULabClass();
        this.cloneTo(copy);
        return copy;
    }
    @Override
    final protected void cloneTo(Object copy){
        ULabClass other = (ULabClass) copy;
        // Base state is copied first, then each field goes through cloneField. Null fields stay
        // null without calling it.
        super.cloneTo(other);
        other.classId = (this.classId!=null?cloneField(this.classId):null);
            other.className = (this.className!=null?cloneField(this.className):null);
            other.signDays = (this.signDays!=null?cloneField(this.signDays):null);
            other.completeRate = (this.completeRate!=null?cloneField(this.completeRate):null);
            other.avgCompleteRate = (this.avgCompleteRate!=null?cloneField(this.avgCompleteRate):null);
            other.club = (this.club!=null?cloneField(this.club):null);
            other.currentSubGroup = (this.currentSubGroup!=null?cloneField(this.currentSubGroup):null);
            other.pageCard = (this.pageCard!=null?cloneField(this.pageCard):null);
        
    }
    
    /**
     * Reads from a clone of other rather than from other itself, applies every field through the
     * non-emitting *Impl setters, and emits once at the end. Because every field is overwritten, a
     * null in other clears that field here, and a cleared nested model first receives null through
     * its own subject.
     */
    public void updateFrom(ULabClass other) {
        ULabClass ulc = other.clone();

        
                setClassIdImpl(ulc.classId);
            
                setClassNameImpl(ulc.className);
            
                setSignDaysImpl(ulc.signDays);
            
                setCompleteRateImpl(ulc.completeRate);
            
                setAvgCompleteRateImpl(ulc.avgCompleteRate);
            
                setClubImpl(ulc.club);
            
                setCurrentSubGroupImpl(ulc.currentSubGroup);
            
                setPageCardImpl(ulc.pageCard);
            
    
        triggerSubscription();
    }

    /**
     * Writes only _created_at and the eight fields, in a fixed order that readObject must mirror
     * exactly. The subject and its subscribers are not serialized.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        
        out.writeObject(this.classId);
        
        out.writeObject(this.className);
        
        out.writeObject(this.signDays);
        
        out.writeObject(this.completeRate);
        
        out.writeObject(this.avgCompleteRate);
        
        out.writeObject(this.club);
        
        out.writeObject(this.currentSubGroup);
        
        out.writeObject(this.pageCard);
        
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Java deserialization does not run this class's field initializers. Without this line
        // _subject would stay null, and registerUpdateBinder or any public setter would throw
        // NullPointerException.
        _subject = BehaviorSubject.create();
        
        // Reads back in the order writeObject wrote. If the stream order differed, these casts
        // would throw ClassCastException.
        this._created_at = (Date) in.readObject();
        
        this.classId = (Long) in.readObject();
        
        this.className = (String) in.readObject();
        
        this.signDays = (Integer) in.readObject();
        
        this.completeRate = (Integer) in.readObject();
        
        this.avgCompleteRate = (Integer) in.readObject();
        
        this.club = (ClubBasic) in.readObject();
        
        this.currentSubGroup = (ULabCourseSubGroup) in.readObject();
        
        this.pageCard = (SquarePageCard) in.readObject();
        
    }
}
