/*
 * Holds a reward request's payment method and amount, and notifies registered binders whenever
 * either one changes. The JSON constructor requires the "payment_method" and "amount" keys and
 * fills both fields, and getJsonMap writes them back under the same keys. Every public setter,
 * updateFrom and the JSON constructor emit the instance itself through _subject, which is how
 * binders added with registerUpdateBinder learn of changes. clone, equals and the
 * writeObject/readObject pair handle copying, comparison and Java serialization.
 */
package com.ralvilia.generatedAPI.API.model;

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

public class RequestRewardUser extends APIModelBase<RequestRewardUser> implements Serializable, Cloneable {
    /**
     * A BehaviorSubject replays its latest emission to each new subscriber, so a binder registered
     * after any change is called at once with this instance. An object built by the no-argument
     * constructor has emitted nothing yet.
     */
    BehaviorSubject<RequestRewardUser> _subject = BehaviorSubject.create();

    /**
     * 打赏方式
     */
    protected PaymentMethod paymentMethod;

    /**
     * 打赏金额
     */
    protected Double amount;


    public RequestRewardUser() {

    }
    public RequestRewardUser(JSONObject obj) throws Exception {

        // The keys are checked in order, so when both are missing the ParameterCheckFailException
        // names paymentMethod.
        if (!obj.has("payment_method")) {
            throw new ParameterCheckFailException("paymentMethod is missing in model RequestRewardUser");
        }
        this.paymentMethod = obj.has("payment_method") ? PaymentMethod.fromValue(obj.getInt("payment_method")) : null;

        if (!obj.has("amount")) {
            throw new ParameterCheckFailException("amount is missing in model RequestRewardUser");
        }
        // A value that org.json cannot read as a number makes getDouble throw JSONException
        // instead.
        this.amount = obj.getDouble("amount");

        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<RequestRewardUser> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<RequestRewardUser>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(RequestRewardUser value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * register callback binder that will be called once immediately if triggerNow is true
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<RequestRewardUser> modelUpdateBinder, boolean triggerNow){
        Subscription ret;
        ret = registerUpdateBinder(modelUpdateBinder);
        // If this model has already emitted, the subject's replay has already called the binder
        // once during registration, so triggerNow makes it run a second time.
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * 打赏方式
     *
     */
    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * 打赏金额
     */
    public Double getAmount() {
        return amount;
    }

    protected void setPaymentMethodImpl(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * 打赏方式
     *
     */
    public void setPaymentMethod(PaymentMethod paymentMethod) {
        setPaymentMethodImpl(paymentMethod);
        triggerSubscription();
    }

    protected void setAmountImpl(Double amount) {
        this.amount = amount;
    }

    /**
     * 打赏金额
     */
    public void setAmount(Double amount) {
        setAmountImpl(amount);
        triggerSubscription();
    }

    /**
     * transfer model to json map. keepNull decides whether null field will be kept
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (paymentMethod != null) {
            map.put("payment_method", paymentMethod.value);
        } else if (keepNull) {
            map.put("payment_method", null);
        }

        if (amount != null) {
            map.put("amount", amount);
        } else if (keepNull) {
            map.put("amount", null);
        }

        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<RequestRewardUser> array) {
        List<Map> ret = new ArrayList<Map>();
        for (RequestRewardUser e : array) {
            // Uses the no-argument form, so null fields are left out; a null list or a null
            // element throws NullPointerException.
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * returns a map of <field, type> for use in model deserialization
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    /**
     * compares two model objects
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o != null && o instanceof RequestRewardUser) {
            RequestRewardUser other = (RequestRewardUser) o;

            // Each field passes only when both sides are null or both are equal: a null
            // paymentMethod against a non-null one fails the first clause, and a non-null one is
            // compared with equals.
            if ((paymentMethod != null || other.paymentMethod == null) &&
                (paymentMethod == null || paymentMethod.equals(other.paymentMethod)) &&
                (amount != null || other.amount == null) &&
                (amount == null || amount.equals(other.amount))) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public RequestRewardUser clone() {
        RequestRewardUser o = new RequestRewardUser();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        RequestRewardUser other = (RequestRewardUser) o;
        super.cloneTo(other);
        other.paymentMethod = paymentMethod != null ? cloneField(paymentMethod) : null;
        other.amount = amount != null ? cloneField(amount) : null;
    }



    public void updateFrom(RequestRewardUser other) {
        // Values come from a clone of other and are written through the Impl setters, which do not
        // notify, so binders get one emission after both fields change rather than one per field.
        RequestRewardUser user = other.clone();
        setPaymentMethodImpl(user.paymentMethod);
        setAmountImpl(user.amount);

        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);

        out.writeObject(paymentMethod);
        out.writeObject(amount);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // This class's field initializers don't run on deserialization and the subject is never
        // written, so it must be recreated here or it would be null; the new subject has no
        // subscribers.
        _subject = BehaviorSubject.create();

        _created_at = (Date)in.readObject();

        paymentMethod = (PaymentMethod)in.readObject();
        amount = (Double)in.readObject();
    }
}
