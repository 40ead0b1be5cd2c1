/*
 * Holds a set of counts (favorites, visits, received resumes, pushes left), an exhibition order
 * and three string lists, and pushes itself to registered binders whenever it changes. Data comes
 * in through the JSON constructor or through the public setters, and both paths end in
 * triggerSubscription. triggerSubscription emits this instance through a BehaviorSubject that
 * every registered ModelUpdateBinder listens to. The protected *Impl setters change a field
 * without emitting, which lets updateFrom copy a whole cloned object and then emit once.
 * getJsonMap turns the fields back into their snake_case JSON keys. writeObject and readObject
 * carry the same fields through Java serialization in one fixed order.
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

public class HrJobfairDetail extends APIModelBase<HrJobfairDetail> implements Serializable, Cloneable{

    /**
     * Each instance owns its own subject. As a BehaviorSubject it keeps the last emitted value and
     * hands it to any binder that subscribes later. writeObject does not write it, so readObject
     * has to create a new one.
     */
    BehaviorSubject<HrJobfairDetail> _subject = BehaviorSubject.create();

    //region SimpleClass Members
    protected List<String> otherCompanyActivities;
    /**
     * The counts are boxed Integers, so a default-constructed instance or a setter can leave them
     * null; getJsonMap, equals and cloneTo each handle that null.
     */
    protected Integer favoriteCount;
    protected List<String> favoriteAvatars;
    protected Integer visitCount;
    protected List<String> visitAvatars;
    protected Integer receivedResumeCount;
    protected Integer exhibitionOrder;
    protected Integer pushLeftCount;
    //endregion

    //region Object Methods
    public HrJobfairDetail() {
    }



    /**
     * Keys are read in a fixed order and the constructor throws at the first required key that is
     * missing, so a failed parse never reaches triggerSubscription. has() only checks that a key
     * exists. A count present as JSON null or as a non-number passes that check and then makes
     * getInt throw JSONException rather than ParameterCheckFailException, and a non-array passes
     * and then makes getJSONArray throw.
     */
    public HrJobfairDetail(JSONObject obj) throws Exception {
        
        // other_company_activities is the only optional key. When it is absent the list stays null
        // rather than empty, so getJsonMap(false) leaves it out.
        if(obj.has("other_company_activities")) {
            JSONArray __otherCompanyActivities = obj.getJSONArray("other_company_activities");
            // A new ArrayList of plain Strings is built instead of keeping the JSONArray.
            otherCompanyActivities = new ArrayList<String>();
            for (int i0 = 0; i0 < __otherCompanyActivities.length() ; i0++) {
                
                String __otherCompanyActivities_sub = __otherCompanyActivities.getString(i0);
                otherCompanyActivities.add(__otherCompanyActivities_sub);
                
            
            }
        }
        else {
            otherCompanyActivities = null;
        }

        if(!obj.has("favorite_count")){
            throw new ParameterCheckFailException("favoriteCount is missing in model HrJobfairDetail");
        }
        favoriteCount = obj.getInt("favorite_count");
    

        if(!obj.has("favorite_avatars")){
            throw new ParameterCheckFailException("favoriteAvatars is missing in model HrJobfairDetail");
        }
        // Unlike other_company_activities, this list is required. An empty JSON array gives an
        // empty list, not null.
        JSONArray __favoriteAvatars = obj.getJSONArray("favorite_avatars");
        favoriteAvatars = new ArrayList<String>();
        for (int i0 = 0; i0 < __favoriteAvatars.length() ; i0++) {
            
            String __favoriteAvatars_sub = __favoriteAvatars.getString(i0);
            favoriteAvatars.add(__favoriteAvatars_sub);
            
        
        }

        if(!obj.has("visit_count")){
            throw new ParameterCheckFailException("visitCount is missing in model HrJobfairDetail");
        }
        visitCount = obj.getInt("visit_count");
    

        if(!obj.has("visit_avatars")){
            throw new ParameterCheckFailException("visitAvatars is missing in model HrJobfairDetail");
        }
        JSONArray __visitAvatars = obj.getJSONArray("visit_avatars");
        visitAvatars = new ArrayList<String>();
        for (int i0 = 0; i0 < __visitAvatars.length() ; i0++) {
            
            String __visitAvatars_sub = __visitAvatars.getString(i0);
            visitAvatars.add(__visitAvatars_sub);
            
        
        }

        if(!obj.has("received_resume_count")){
            throw new ParameterCheckFailException("receivedResumeCount is missing in model HrJobfairDetail");
        }
        receivedResumeCount = obj.getInt("received_resume_count");
    

        if(!obj.has("exhibition_order")){
            throw new ParameterCheckFailException("exhibitionOrder is missing in model HrJobfairDetail");
        }
        exhibitionOrder = obj.getInt("exhibition_order");
    

        if(!obj.has("push_left_count")){
            throw new ParameterCheckFailException("pushLeftCount is missing in model HrJobfairDetail");
        }
        pushLeftCount = obj.getInt("push_left_count");
    

        // Emitting here fills the subject, so a binder registered on this instance afterwards
        // receives it at once.
        triggerSubscription();
    }



    /**
     * Only onNext forwards to the binder; completion and errors are dropped. Because _subject is a
     * BehaviorSubject, the binder is called right away with the latest emitted instance if there
     * is one, and then once for each later emission. The returned Subscription is the caller's to
     * unsubscribe.
     */
    @Override
    public Subscription registerUpdateBinder( final ModelUpdateBinder<HrJobfairDetail> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<HrJobfairDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HrJobfairDetail value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow set, the binder is also called directly with this, whether or not the
     * subject has emitted yet. For an instance built by the no-argument constructor and never
     * changed, this direct call is the only immediate one.
     */
    public Subscription registerUpdateBinder( final ModelUpdateBinder<HrJobfairDetail> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if ( triggerNow )
            modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * This always emits this same object, not a copy, so binders hold a reference that reflects
     * later field changes.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    //endregion

    //region Parameter Getters
    
    public List<String> getOtherCompanyActivities() {
        // This returns the stored list itself, so editing it changes this model without any
        // emission to binders.
        return otherCompanyActivities;
    }
    
    
    
    public Integer getFavoriteCount() {
        return favoriteCount;
    }
    
    
    
    public List<String> getFavoriteAvatars() {
        return favoriteAvatars;
    }
    
    
    
    public Integer getVisitCount() {
        return visitCount;
    }
    
    
    
    public List<String> getVisitAvatars() {
        return visitAvatars;
    }
    
    
    
    public Integer getReceivedResumeCount() {
        return receivedResumeCount;
    }
    
    
    
    public Integer getExhibitionOrder() {
        return exhibitionOrder;
    }
    
    
    
    public Integer getPushLeftCount() {
        return pushLeftCount;
    }
    
    
    //endregion

    //region Parameter Setters
    
    protected void setOtherCompanyActivitiesImpl( List<String> otherCompanyActivities) {
        
        this.otherCompanyActivities = otherCompanyActivities;
        
    }
    /**
     * Each public setter pairs the plain assignment with exactly one emission. Calling the *Impl
     * form instead lets several fields change before a single emission.
     */
    public void setOtherCompanyActivities( List<String> otherCompanyActivities) {
        setOtherCompanyActivitiesImpl(otherCompanyActivities);
        triggerSubscription();
    }
    
    
    protected void setFavoriteCountImpl( Integer favoriteCount) {
        
        this.favoriteCount = favoriteCount;
        
    }
    public void setFavoriteCount( Integer favoriteCount) {
        setFavoriteCountImpl(favoriteCount);
        triggerSubscription();
    }
    
    
    protected void setFavoriteAvatarsImpl( List<String> favoriteAvatars) {
        
        this.favoriteAvatars = favoriteAvatars;
        
    }
    public void setFavoriteAvatars( List<String> favoriteAvatars) {
        setFavoriteAvatarsImpl(favoriteAvatars);
        triggerSubscription();
    }
    
    
    protected void setVisitCountImpl( Integer visitCount) {
        
        this.visitCount = visitCount;
        
    }
    public void setVisitCount( Integer visitCount) {
        setVisitCountImpl(visitCount);
        triggerSubscription();
    }
    
    
    protected void setVisitAvatarsImpl( List<String> visitAvatars) {
        
        this.visitAvatars = visitAvatars;
        
    }
    public void setVisitAvatars( List<String> visitAvatars) {
        setVisitAvatarsImpl(visitAvatars);
        triggerSubscription();
    }
    
    
    protected void setReceivedResumeCountImpl( Integer receivedResumeCount) {
        
        this.receivedResumeCount = receivedResumeCount;
        
    }
    public void setReceivedResumeCount( Integer receivedResumeCount) {
        setReceivedResumeCountImpl(receivedResumeCount);
        triggerSubscription();
    }
    
    
    protected void setExhibitionOrderImpl( Integer exhibitionOrder) {
        
        this.exhibitionOrder = exhibitionOrder;
        
    }
    public void setExhibitionOrder( Integer exhibitionOrder) {
        setExhibitionOrderImpl(exhibitionOrder);
        triggerSubscription();
    }
    
    
    protected void setPushLeftCountImpl( Integer pushLeftCount) {
        
        this.pushLeftCount = pushLeftCount;
        
    }
    public void setPushLeftCount( Integer pushLeftCount) {
        setPushLeftCountImpl(pushLeftCount);
        triggerSubscription();
    }
    
    
    //endregion

    //region Json support
    public Map getJsonMap(boolean keepNull) {
        // This builds a raw HashMap keyed by the JSON names. For example, new HrJobfairDetail()
        // followed by setFavoriteCount(3) gives {favorite_count=3} from getJsonMap(false), while
        // getJsonMap(true) gives all eight keys, seven of them mapped to null. Lists go in as the
        // same List objects, not copies.
        Map map = new HashMap();
         
        
        if(otherCompanyActivities != null) {
            map.put("other_company_activities", otherCompanyActivities);
        }
        else if(keepNull){
            map.put("other_company_activities", null);
        }
         
        
        if(favoriteCount != null) {
            map.put("favorite_count", favoriteCount);
        }
        else if(keepNull){
            map.put("favorite_count", null);
        }
         
        
        if(favoriteAvatars != null) {
            map.put("favorite_avatars", favoriteAvatars);
        }
        else if(keepNull){
            map.put("favorite_avatars", null);
        }
         
        
        if(visitCount != null) {
            map.put("visit_count", visitCount);
        }
        else if(keepNull){
            map.put("visit_count", null);
        }
         
        
        if(visitAvatars != null) {
            map.put("visit_avatars", visitAvatars);
        }
        else if(keepNull){
            map.put("visit_avatars", null);
        }
         
        
        if(receivedResumeCount != null) {
            map.put("received_resume_count", receivedResumeCount);
        }
        else if(keepNull){
            map.put("received_resume_count", null);
        }
         
        
        if(exhibitionOrder != null) {
            map.put("exhibition_order", exhibitionOrder);
        }
        else if(keepNull){
            map.put("exhibition_order", null);
        }
         
        
        if(pushLeftCount != null) {
            map.put("push_left_count", pushLeftCount);
        }
        else if(keepNull){
            map.put("push_left_count", null);
        }
         
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Each element is converted with getJsonMap(false), so its null fields are left out. A null
     * list or a null element throws NullPointerException.
     */
    static public List<Map> getJsonArrayMap(List<HrJobfairDetail> array) {
        List<Map> ret = new ArrayList<Map>();
        for(HrJobfairDetail e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Keys are the Java field names, not the JSON keys. Only the three list fields appear, each
     * mapped to its element type String.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
         
        ret.put("otherCompanyActivities", String.class);
        
        ret.put("favoriteAvatars", String.class);
        
        ret.put("visitAvatars", String.class);
        
        return ret;
    }
    //endregion

    @Override
    public boolean equals(Object o) {
        // The instanceof check also accepts subclasses. Fields are compared one by one, and null
        // counts as equal only to null; the subject and base-class state are not compared.
        if(o == null || !(o instanceof HrJobfairDetail)) {
            return false;
        }
        HrJobfairDetail other = (HrJobfairDetail)o;

        return
            (this.otherCompanyActivities == null && other.otherCompanyActivities == null || this.otherCompanyActivities != null && this.otherCompanyActivities.equals(other.otherCompanyActivities)) &&
                    (this.favoriteCount == null && other.favoriteCount == null || this.favoriteCount != null && this.favoriteCount.equals(other.favoriteCount)) &&
                    (this.favoriteAvatars == null && other.favoriteAvatars == null || this.favoriteAvatars != null && this.favoriteAvatars.equals(other.favoriteAvatars)) &&
                    (this.visitCount == null && other.visitCount == null || this.visitCount != null && this.visitCount.equals(other.visitCount)) &&
                    (this.visitAvatars == null && other.visitAvatars == null || this.visitAvatars != null && this.visitAvatars.equals(other.visitAvatars)) &&
                    (this.receivedResumeCount == null && other.receivedResumeCount == null || this.receivedResumeCount != null && this.receivedResumeCount.equals(other.receivedResumeCount)) &&
                    (this.exhibitionOrder == null && other.exhibitionOrder == null || this.exhibitionOrder != null && this.exhibitionOrder.equals(other.exhibitionOrder)) &&
                    (this.pushLeftCount == null && other.pushLeftCount == null || this.pushLeftCount != null && this.pushLeftCount.equals(other.pushLeftCount));
    }

    //region CloneToSupport
    public HrJobfairDetail clone() {
        // The copy is made with the no-argument constructor, so it gets its own fresh subject and
        // none of this instance's binders.
        HrJobfairDetail o = new HrJobfairDetail();
        cloneTo(o);
        return o;
    }
    final protected void cloneTo(Object o) {

        HrJobfairDetail other = (HrJobfairDetail)o;

        // Base-class state is copied first, then each field below.
        super.cloneTo(other);
        
        
        if(otherCompanyActivities == null) {
            other.otherCompanyActivities = null;
        }
        else {
            // Each list is rebuilt, so adding to or removing from the copy's list leaves this
            // instance's list unchanged. The elements go through cloneField.
            other.otherCompanyActivities = new ArrayList<String>();
            for(String item :otherCompanyActivities) {
                other.otherCompanyActivities.add(cloneField(item));
            }
        }
        
        
        // A null count stays null instead of being passed to cloneField.
        other.favoriteCount = (favoriteCount != null ? cloneField(favoriteCount) : null);
        
        
        if(favoriteAvatars == null) {
            other.favoriteAvatars = null;
        }
        else {
            other.favoriteAvatars = new ArrayList<String>();
            for(String item :favoriteAvatars) {
                other.favoriteAvatars.add(cloneField(item));
            }
        }
        
        
        other.visitCount = (visitCount != null ? cloneField(visitCount) : null);
        
        
        if(visitAvatars == null) {
            other.visitAvatars = null;
        }
        else {
            other.visitAvatars = new ArrayList<String>();
            for(String item :visitAvatars) {
                other.visitAvatars.add(cloneField(item));
            }
        }
        
        
        other.receivedResumeCount = (receivedResumeCount != null ? cloneField(receivedResumeCount) : null);
        
        
        other.exhibitionOrder = (exhibitionOrder != null ? cloneField(exhibitionOrder) : null);
        
        
        other.pushLeftCount = (pushLeftCount != null ? cloneField(pushLeftCount) : null);
        
    }
    //endregion

    public void updateFrom(HrJobfairDetail other) {
        // Cloning first keeps this instance from sharing list objects with other. A null other
        // throws NullPointerException before any field changes.
        HrJobfairDetail o = other.clone();
        
        
        // The Impl setters assign without emitting, so binders get one notification at the end
        // with every field already copied, instead of eight partial states.
        setOtherCompanyActivitiesImpl(o.otherCompanyActivities);
        
        
        setFavoriteCountImpl(o.favoriteCount);
        
        
        setFavoriteAvatarsImpl(o.favoriteAvatars);
        
        
        setVisitCountImpl(o.visitCount);
        
        
        setVisitAvatarsImpl(o.visitAvatars);
        
        
        setReceivedResumeCountImpl(o.receivedResumeCount);
        
        
        setExhibitionOrderImpl(o.exhibitionOrder);
        
        
        setPushLeftCountImpl(o.pushLeftCount);
        
        triggerSubscription();
    }

    //region Serialize support
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Fields are written in a fixed order with no names. readObject must read them in exactly
        // this order and with the same types, or the casts fail or values land in the wrong
        // fields. The subject is not written.
        out.writeObject(_created_at);
        
        out.writeObject(otherCompanyActivities);
        
        out.writeObject(favoriteCount);
        
        out.writeObject(favoriteAvatars);
        
        out.writeObject(visitCount);
        
        out.writeObject(visitAvatars);
        
        out.writeObject(receivedResumeCount);
        
        out.writeObject(exhibitionOrder);
        
        out.writeObject(pushLeftCount);
        
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization does not run this class's field initializers, so without this line
        // _subject would be null and the next public setter would throw NullPointerException in
        // triggerSubscription. The restored object has no binders and emits nothing until it is
        // changed.
        _subject = BehaviorSubject.create();
        
        _created_at = (Date)in.readObject();
        
        // The cast is unchecked, so the list's element types are not verified here.
        otherCompanyActivities = (List<String>)in.readObject();
        
        favoriteCount = (Integer)in.readObject();
        
        favoriteAvatars = (List<String>)in.readObject();
        
        visitCount = (Integer)in.readObject();
        
        visitAvatars = (List<String>)in.readObject();
        
        receivedResumeCount = (Integer)in.readObject();
        
        exhibitionOrder = (Integer)in.readObject();
        
        pushLeftCount = (Integer)in.readObject();
        
    }
    //endregion
}
