/*
 * Holds four strings, read from the keys type_name, banner_url, desc and pay_url, and pushes
 * itself to registered binders through an RxJava BehaviorSubject when it changes. The JSON
 * constructor requires all four keys and emits once after filling them. Setters and updateFrom
 * change fields through protected *Impl methods that do not emit, then emit once. getJsonMap,
 * equals, clone and the custom serialization each handle the same four fields in the same order.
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

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class ULabClassType extends APIModelBase<ULabClassType>
implements Serializable, Cloneable
{
        
    /**
     * Replays the last emitted value to each new subscriber. It is not serialized, so readObject
     * recreates it.
     */
    BehaviorSubject<ULabClassType> _subject = BehaviorSubject.create();
    
    protected String typeName;
    
    protected String bannerUrl;
    
    protected String desc;
    
    protected String payUrl;
    
    
    /**
     * Leaves all four fields null and emits nothing. clone builds its copy from here.
     */
    public ULabClassType() {
        super();
    }
    
    /**
     * All four keys are required and checked in order. The first absent one throws
     * ParameterCheckFailException, and no emission happens.
     */
    public ULabClassType(JSONObject obj) throws Exception {
        //typeName
        if(obj.has("type_name")) {
        
            {
                this.typeName = obj.getString("type_name");
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("typeName is missing in model ULabClassType");
            }

        }
    
        //bannerUrl
        if(obj.has("banner_url")) {
        
            {
                this.bannerUrl = obj.getString("banner_url");
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("bannerUrl is missing in model ULabClassType");
            }

        }
    
        //desc
        if(obj.has("desc")) {
        
            {
                this.desc = obj.getString("desc");
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("desc is missing in model ULabClassType");
            }

        }
    
        //payUrl
        if(obj.has("pay_url")) {
        
            {
                this.payUrl = obj.getString("pay_url");
            }
                
            
        } else {
            {
                throw new ParameterCheckFailException("payUrl is missing in model ULabClassType");
            }

        }
    
        // Emits only after all four fields are set, so the value replayed to later binders is a
        // filled model.
        triggerSubscription();
    }
    
    /**
     * Forwards each emission to bind and ignores completion and errors. Unsubscribing the returned
     * Subscription stops further calls.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabClassType> modelUpdateBinder){
        return _subject.subscribe(new Subscriber<ULabClassType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ULabClassType ulabClassType) {
                modelUpdateBinder.bind(ulabClassType);
            }
        });
    }

    /**
     * triggerNow calls bind directly with this after subscribing, on top of any value the subject
     * replays.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ULabClassType> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription(){
        _subject.onNext(this);
    }
    
    public String getTypeName() {
        return this.typeName;
    }
    
    public String getBannerUrl() {
        return this.bannerUrl;
    }
    
    public String getDesc() {
        return this.desc;
    }
    
    public String getPayUrl() {
        return this.payUrl;
    }
    
    /**
     * Assigns without emitting so updateFrom can batch changes. The public setter below adds
     * triggerSubscription and emits even if the value is unchanged.
     */
    protected void setTypeNameImpl(String typeName){
        this.typeName = typeName;
    }

    public void setTypeName(String typeName){
            setTypeNameImpl(typeName);
            triggerSubscription();
    }
    protected void setBannerUrlImpl(String bannerUrl){
        this.bannerUrl = bannerUrl;
    }

    public void setBannerUrl(String bannerUrl){
            setBannerUrlImpl(bannerUrl);
            triggerSubscription();
    }
    protected void setDescImpl(String desc){
        this.desc = desc;
    }

    public void setDesc(String desc){
            setDescImpl(desc);
            triggerSubscription();
    }
    protected void setPayUrlImpl(String payUrl){
        this.payUrl = payUrl;
    }

    public void setPayUrl(String payUrl){
            setPayUrlImpl(payUrl);
            triggerSubscription();
    }
    
    /**
     * Null fields are left out unless keepNull is true, in which case they appear with a null
     * value. For example, with desc null, false gives three keys and true gives four.
     */
    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap();
        
        if(this.typeName != null) {
            map.put("type_name", typeName);
        } else if(keepNull) {
            map.put("type_name", null);
        }
    
        if(this.bannerUrl != null) {
            map.put("banner_url", bannerUrl);
        } else if(keepNull) {
            map.put("banner_url", null);
        }
    
        if(this.desc != null) {
            map.put("desc", desc);
        } else if(keepNull) {
            map.put("desc", null);
        }
    
        if(this.payUrl != null) {
            map.put("pay_url", payUrl);
        } else if(keepNull) {
            map.put("pay_url", null);
        }
    
        return map;
    }

    public Map getJsonMap(){
        return getJsonMap(false);
    }

    /**
     * Maps each element with the no-argument getJsonMap, keeping list order and omitting null
     * fields.
     */
    public static List<Map> getJsonArrayMap(List<ULabClassType> array){
        List<Map> ret = new ArrayList<Map>();
        for(ULabClassType e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }


        /**
         * Always empty: no field is registered as a component type.
         */
        public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<String, Class>();
            
        return ret;
    }

    /**
     * Compares the four strings null-safely in order and returns false at the first mismatch. Two
     * nulls count as equal, and one null against a value does not.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if(o == null || !(o instanceof ULabClassType)) {
            result = false;
        } else {
            ULabClassType other = (ULabClassType) o;
            
            if ((typeName != null || other.typeName != null) && (typeName == null || !typeName.equals(other.typeName))) {
                result = false;
            }
            else 
            if ((bannerUrl != null || other.bannerUrl != null) && (bannerUrl == null || !bannerUrl.equals(other.bannerUrl))) {
                result = false;
            }
            else 
            if ((desc != null || other.desc != null) && (desc == null || !desc.equals(other.desc))) {
                result = false;
            }
            else 
            if ((payUrl != null || other.payUrl != null) && (payUrl == null || !payUrl.equals(other.payUrl))) {
                result = false;
            }
            else {
                result = true;
            }
        }
        
        return result;
    }

    
    @Override
    public ULabClassType clone(){
        // The default constructor gives the copy its own subject with no subscribers. cloneTo then
        // copies base state and each non-null field through cloneField.
        ULabClassType copy = new ULabClassType();
        this.cloneTo(copy);
        return copy;
    }
    @Override
    final protected void cloneTo(Object copy){
        ULabClassType other = (ULabClassType) copy;
        super.cloneTo(other);
        other.typeName = (this.typeName!=null?cloneField(this.typeName):null);
            other.bannerUrl = (this.bannerUrl!=null?cloneField(this.bannerUrl):null);
            other.desc = (this.desc!=null?cloneField(this.desc):null);
            other.payUrl = (this.payUrl!=null?cloneField(this.payUrl):null);
        
    }
    
    /**
     * Takes values from a clone of other and writes every field through the non-emitting setters,
     * nulls included, so a null in other clears the field here. It then emits once, so subscribers
     * see one update rather than four.
     */
    public void updateFrom(ULabClassType other) {
        ULabClassType type = other.clone();

        
                setTypeNameImpl(type.typeName);
            
                setBannerUrlImpl(type.bannerUrl);
            
                setDescImpl(type.desc);
            
                setPayUrlImpl(type.payUrl);
            
    
        triggerSubscription();
    }

    /**
     * Writes _created_at, then the four fields. readObject must read them back in exactly this
     * order, and the subject is left out.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        
        out.writeObject(this.typeName);
        
        out.writeObject(this.bannerUrl);
        
        out.writeObject(this.desc);
        
        out.writeObject(this.payUrl);
        
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers do not run when this class is deserialized, so the subject is rebuilt
        // here. Without it, setters and registerUpdateBinder would hit a null subject.
        _subject = BehaviorSubject.create();
        
        this._created_at = (Date) in.readObject();
        
        this.typeName = (String) in.readObject();
        
        this.bannerUrl = (String) in.readObject();
        
        this.desc = (String) in.readObject();
        
        this.payUrl = (String) in.readObject();
        
    }
}
