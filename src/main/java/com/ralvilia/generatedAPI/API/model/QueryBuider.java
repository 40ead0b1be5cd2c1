/*
 * Holds one field/operation/value triple read from a JSON object, with all three values kept as
 * strings, and pushes itself to registered binders whenever it changes. The JSON constructor
 * requires all three keys and emits once. Each public setter writes through a protected Impl
 * counterpart and then emits, and updateFrom applies all three Impl setters before a single emit.
 * getJsonMap, equals, clone and the custom writeObject/readObject pair each work over the same
 * three fields in the same order.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class QueryBuider extends APIModelBase<QueryBuider> implements Serializable, Cloneable {

    /**
     * Keeps the latest emitted value for new subscribers. It is not serialized and is rebuilt in
     * readObject.
     */
    BehaviorSubject<QueryBuider> _subject;

    protected String field;
    protected String operation;
    protected String value;

    public QueryBuider() {
        _subject = BehaviorSubject.create();
    }

    /**
     * All three keys are required, and the first missing one throws ParameterCheckFailException
     * before any later key is read.
     */
    public QueryBuider(JSONObject o) throws Exception {
        this();
        if (!o.has("field")) {
            throw new ParameterCheckFailException("field is missing in model QueryBuider");
        }
        this.field = o.getString("field");
        if (!o.has("operation")) {
            throw new ParameterCheckFailException("operation is missing in model QueryBuider");
        }
        this.operation = o.getString("operation");
        if (!o.has("value")) {
            throw new ParameterCheckFailException("value is missing in model QueryBuider");
        }
        this.value = o.getString("value");
        // Stores this object in the subject, so binders registered later receive it at once.
        triggerSubscription();
    }

    /**
     * Each emit reaches the binder, including the value replayed at subscription; onCompleted and
     * onError do nothing.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<QueryBuider> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<QueryBuider>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(QueryBuider value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * triggerNow also binds directly. On an object that has already emitted, the replayed value
     * reaches the binder as well, so it is bound twice.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<QueryBuider> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    public String getField() {
        return this.field;
    }

    public String getOperation() {
        return this.operation;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The Impl setters skip the emit, so updateFrom can apply all three fields and notify only
     * once.
     */
    protected void setFieldImpl(String value) {
        this.field = value;
    }

    public void setField(String value) {
        setFieldImpl(value);
        triggerSubscription();
    }

    protected void setOperationImpl(String value) {
        this.operation = value;
    }

    public void setOperation(String value) {
        setOperationImpl(value);
        triggerSubscription();
    }

    protected void setValueImpl(String value) {
        this.value = value;
    }

    public void setValue(String value) {
        setValueImpl(value);
        triggerSubscription();
    }

    /**
     * Null fields are dropped unless overwriteNull is true. Example: field "age", operation "gt"
     * and value null, with overwriteNull false, gives {field=age, operation=gt}.
     */
    public Map getJsonMap(boolean overwriteNull) {
        Map map = new HashMap();
        if (this.field!=null) {
            map.put("field", this.field);
        }else if(overwriteNull){
            map.put("field", null);
        }
        if (this.operation!=null) {
            map.put("operation", this.operation);
        }else if(overwriteNull){
            map.put("operation", null);
        }
        if (this.value!=null) {
            map.put("value", this.value);
        }else if(overwriteNull){
            map.put("value", null);
        }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Serializes each element with overwriteNull false. A null list or a null element throws
     * NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<QueryBuider> array) {
        List<Map> ret = new ArrayList<Map>();
        for(QueryBuider e : array){
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {

        Map<String, Class> ret = new HashMap<String, Class>();

        return ret;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof QueryBuider) {
            QueryBuider other = (QueryBuider) o;
            // Equal only when every field is either null on both sides or equal by String.equals.
            if ((this.field!=null || other.field==null) && (this.field==null || this.field.equals(other.field))
                    && (this.operation!=null || other.operation==null) && (this.operation==null || this.operation.equals(other.operation))
                    && (this.value!=null || other.value==null) && (this.value==null || this.value.equals(other.value))
                    ) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The copy has its own new subject and no binders.
     */
    public QueryBuider clone(){
        QueryBuider copy = new QueryBuider();
        cloneTo(copy);
        return copy;
    }

    /**
     * Copies the inherited state first, then each non-null string through the inherited
     * cloneField.
     */
    final protected void cloneTo(Object target){
        QueryBuider other = (QueryBuider)target;
        super.cloneTo(other);
        other.field = field!=null?cloneField(field):null;
        other.operation = operation!=null?cloneField(operation):null;
        other.value = value!=null?cloneField(value):null;
    }

    /**
     * 使用other中的数据更新自己
     *
     * @param other
     */
    public void updateFrom(QueryBuider other) {
        // Values come from a clone of other. A null other throws NullPointerException.
        QueryBuider m = other.clone();

        setFieldImpl(m.field);
        setOperationImpl(m.operation);
        setValueImpl(m.value);

        triggerSubscription();
    }

    /**
     * Only _created_at and the three strings are written, in the order that readObject reads them
     * back.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {

        out.writeObject(_created_at);

        out.writeObject(field);
        out.writeObject(operation);
        out.writeObject(value);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        // Deserialization skips the constructor, so the subject is created here before any setter
        // can emit.
        _subject = BehaviorSubject.create();

        _created_at = (java.util.Date)in.readObject();

        this.field=(java.lang.String)in.readObject();
        this.operation=(java.lang.String)in.readObject();
        this.value=(java.lang.String)in.readObject();
    }
}
