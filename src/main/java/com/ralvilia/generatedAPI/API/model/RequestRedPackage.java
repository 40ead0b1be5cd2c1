/*
 * Holds the parameters of a red-package request: a count, an amount, a title, a payment method and
 * a package type, the last two as enums. The JSON constructor requires every key and turns the two
 * integer codes into enums with fromValue, while getJsonMap writes each enum's value field back
 * out. Each public setter, the JSON constructor and updateFrom push the instance into a
 * BehaviorSubject that forwards it to registered ModelUpdateBinders. clone and updateFrom copy
 * field values, and writeObject and readObject serialize them in a fixed order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.PackageType;
import com.ralvilia.generatedAPI.API.enums.PaymentMethod;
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

public class RequestRedPackage extends APIModelBase<RequestRedPackage>
        implements Serializable, Cloneable {

    /**
     * Replays the latest emitted instance to new subscribers; readObject recreates it because
     * writeObject does not save it.
     */
    BehaviorSubject<RequestRedPackage> _subject = BehaviorSubject.create();

    protected Integer number;
    protected PaymentMethod paymentMethod;
    protected Double amount;
    protected String title;
    protected PackageType type;

    /**
     * Leaves every field null and emits nothing; clone builds its copy from here.
     */
    public RequestRedPackage() {
    }

    /**
     * All five keys are required and checked in declaration order, the first missing one raising
     * ParameterCheckFailException; note that the JSON key payment_method maps to the field
     * paymentMethod.
     */
    public RequestRedPackage(JSONObject obj) throws Exception {
        if(!obj.has("number"))
            throw new ParameterCheckFailException("number is missing in model RequestRedPackage");
        this.number =  obj.getInt("number");
        if(!obj.has("payment_method"))
            throw new ParameterCheckFailException("paymentMethod is missing in model RequestRedPackage");
        // Reads the method as an int code and converts it through PaymentMethod.fromValue.
        this.paymentMethod =  obj.has("payment_method") ? PaymentMethod.fromValue( obj.getInt("payment_method")) : null;
        if(!obj.has("amount"))
            throw new ParameterCheckFailException("amount is missing in model RequestRedPackage");
        this.amount =  obj.getDouble("amount");
        if(!obj.has("title"))
            throw new ParameterCheckFailException("title is missing in model RequestRedPackage");
        this.title =  obj.getString("title");
        if(!obj.has("type"))
            throw new ParameterCheckFailException("type is missing in model RequestRedPackage");
        // The package type is also read as an int code, here converted by PackageType.fromValue.
        this.type =  obj.has("type") ? PackageType.fromValue( obj.getInt("type")) : null;

        // Emits once after all fields are set.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<RequestRedPackage> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<RequestRedPackage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RequestRedPackage value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * triggerNow adds a direct bind call on top of anything the subject replays on subscription.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<RequestRedPackage> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(triggerNow)
            modelUpdateBinder.bind(this);
        return ret;
    }

    void triggerSubscription() {
        // Sends the live instance, not a snapshot.
        this._subject.onNext(this);
    }

    public Integer getNumber() {
        return number;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public Double getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public PackageType getType() {
        return type;
    }

    protected void setNumberImpl(Integer val) {
        this.number = val;
    }

    /**
     * Every public setter writes through its Impl method and then notifies binders once per call.
     */
    public void setNumber(Integer val) {
        setNumberImpl(val);
        triggerSubscription();
    }

    protected void setPaymentMethodImpl(PaymentMethod val) {
        this.paymentMethod = val;
    }

    public void setPaymentMethod(PaymentMethod val) {
        setPaymentMethodImpl(val);
        triggerSubscription();
    }

    protected void setAmountImpl(Double val) {
        this.amount = val;
    }

    public void setAmount(Double val) {
        setAmountImpl(val);
        triggerSubscription();
    }

    protected void setTitleImpl(String val) {
        this.title = val;
    }

    public void setTitle(String val) {
        setTitleImpl(val);
        triggerSubscription();
    }

    protected void setTypeImpl(PackageType val) {
        this.type = val;
    }

    public void setType(PackageType val) {
        setTypeImpl(val);
        triggerSubscription();
    }
    
    
    /**
     * Enums are written as their value code under their JSON names, not as enum objects; for
     * example type set and paymentMethod null with keepNull false gives a map holding type's value
     * and no payment_method key.
     */
    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap<>();
        
        if(number!=null)
            map.put("number", number);
        else if(keepNull)
            map.put("number", null);
        
        if(paymentMethod!=null)
            map.put("payment_method", paymentMethod.value);
        else if(keepNull)
            map.put("payment_method", null);
        
        if(amount!=null)
            map.put("amount", amount);
        else if(keepNull)
            map.put("amount", null);
        
        if(title!=null)
            map.put("title", title);
        else if(keepNull)
            map.put("title", null);
        
        if(type!=null)
            map.put("type", type.value);
        else if(keepNull)
            map.put("type", null);
        
        return map;
    }
    
    public Map getJsonMap(){
        return getJsonMap(false);
    }
    
    /**
     * Uses getJsonMap() for each element, so null fields are dropped; a null list throws
     * NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<RequestRedPackage> array){
        List<Map> ret = new ArrayList<>();
        for(RequestRedPackage e:array){
            ret.add(e.getJsonMap());
        }
        return ret;
    }
    
    /**
     * Returns a new empty map each call.
     */
    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<>();
        
        return ret;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof RequestRedPackage) {
            RequestRedPackage other = (RequestRedPackage)o;
            // Null-safe comparison over all five fields; the enums compare by equals.
            return ((this.number == null && other.number == null) || (this.number != null && this.number.equals(other.number)))
                && ((this.paymentMethod == null && other.paymentMethod == null) || (this.paymentMethod != null && this.paymentMethod.equals(other.paymentMethod)))
                && ((this.amount == null && other.amount == null) || (this.amount != null && this.amount.equals(other.amount)))
                && ((this.title == null && other.title == null) || (this.title != null && this.title.equals(other.title)))
                && ((this.type == null && other.type == null) || (this.type != null && this.type.equals(other.type)));
        }
        else return false;
    }

    @Override
    public RequestRedPackage clone(){
        // The copy gets its own empty subject and no binders.
        RequestRedPackage o = new RequestRedPackage();
        cloneTo(o);
        return o;
    }

    @Override
    protected final void cloneTo(Object o){
        RequestRedPackage other = (RequestRedPackage)o;
        // Base-class state is copied before the five fields.
        super.cloneTo(other);
        other.number = number != null ? cloneField(number) : null;
        other.paymentMethod = paymentMethod != null ? cloneField(paymentMethod) : null;
        other.amount = amount != null ? cloneField(amount) : null;
        other.title = title != null ? cloneField(title) : null;
        other.type = type != null ? cloneField(type) : null;

    }
    public void updateFrom(RequestRedPackage other){
        // Copies from a clone of other through the non-notifying Impl setters, then emits a single
        // notification.
        RequestRedPackage _x = other.clone();
        setNumberImpl(_x.number);
        setPaymentMethodImpl(_x.paymentMethod);
        setAmountImpl(_x.amount);
        setTitleImpl(_x.title);
        setTypeImpl(_x.type);

        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Enum fields go through Java serialization as enums; order here must match readObject
        // exactly.
        out.writeObject(this._created_at);

        out.writeObject(number);
        out.writeObject(paymentMethod);
        out.writeObject(amount);
        out.writeObject(title);
        out.writeObject(type);
        
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // A fresh subject means subscriptions do not survive serialization.
        _subject = BehaviorSubject.create();
        _created_at = (Date)in.readObject();

        this.number = (Integer)in.readObject();
        this.paymentMethod = (PaymentMethod)in.readObject();
        this.amount = (Double)in.readObject();
        this.title = (String)in.readObject();
        this.type = (PackageType)in.readObject();

    }
}
