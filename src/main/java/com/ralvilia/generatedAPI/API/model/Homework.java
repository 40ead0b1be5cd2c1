/*
 * Holds one homework record (id, title, content, optional description), builds it from a JSON
 * object, turns it back into a key-value map, and tells registered binders whenever it changes.
 * The JSON constructor, each public setter and updateFrom all end by calling triggerSubscription,
 * which pushes the whole object into a BehaviorSubject that registerUpdateBinder subscribes to.
 * The protected *Impl setters only assign, so a bulk update can set several fields and emit once.
 * The custom writeObject and readObject store the creation date and the four fields in a fixed
 * order and rebuild the subject on read.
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

/**
 *作业
 */
public class Homework extends APIModelBase<Homework> implements Serializable, Cloneable{

    protected Long workId;
    protected String title;
    protected String content;
    protected String desc;

    public Homework() {}

    /**
     * An absent work_id, title or content stops construction with ParameterCheckFailException,
     * while desc is optional and left null. One emission at the end means a binder registered
     * later still receives this object, because the subject keeps its latest value.
     */
    public Homework(JSONObject obj) throws Exception{

        if(!obj.has("work_id")) {
            throw new ParameterCheckFailException("workId is missing in model Homework");
        }
        this.workId = obj.getLong("work_id");


        if(!obj.has("title")) {
            throw new ParameterCheckFailException("title is missing in model Homework");
        }
        this.title = obj.getString("title");


        if(!obj.has("content")) {
            throw new ParameterCheckFailException("content is missing in model Homework");
        }
        this.content = obj.getString("content");


        if(obj.has("desc")) {
            this.desc = obj.getString("desc");
        } else {
            this.desc = null;
        }

        triggerSubscription();
    }



    public Long getWorkId() {
        return workId;
    }



    public String getTitle() {
        return title;
    }



    public String getContent() {
        return content;
    }



    public String getDesc() {
        return desc;
    }


    /**
     * Plain assignment with no notification; the public setter and updateFrom add the
     * notification.
     */
    protected void setWorkIdImpl(Long workId) {
        this.workId = workId;
    }


    /**
     * 作业的id
     *
     * @param workId
     */
    public void setWorkId(Long workId) {
        setWorkIdImpl(workId);
        triggerSubscription();
    }

    protected void setTitleImpl(String title) {
        this.title = title;
    }


    /**
     * 作业的标题
     *
     * @param title
     */
    public void setTitle(String title) {
        setTitleImpl(title);
        triggerSubscription();
    }

    protected void setContentImpl(String content) {
        this.content = content;
    }


    /**
     * 作业具体内容
     *
     * @param content
     */
    public void setContent(String content) {
        setContentImpl(content);
        triggerSubscription();
    }

    protected void setDescImpl(String desc) {
        this.desc = desc;
    }


    /**
     * 作业的描述
     *
     * @param desc
     */
    public void setDesc(String desc) {
        setDescImpl(desc);
        triggerSubscription();
    }



    /**
     * Keys use the JSON names. A null field is left out unless keepNull is true, in which case it
     * is stored with a null value: with desc null, keepNull false gives three keys and keepNull
     * true gives four.
     */
    public Map getJsonMap( boolean keepNull) {

        Map map = new HashMap();
        if(workId != null) {
            map.put("work_id", workId);
        } else if(keepNull) {
            map.put("work_id", null);
        }


        if(title != null) {
            map.put("title", title);
        } else if(keepNull) {
            map.put("title", null);
        }


        if(content != null) {
            map.put("content", content);
        } else if(keepNull) {
            map.put("content", null);
        }


        if(desc != null) {
            map.put("desc", desc);
        } else if(keepNull) {
            map.put("desc", null);
        }

        return map;
    }


    public Map getJsonMap() {

        return getJsonMap(false);
    }

    /**
     * Builds one map per element with keepNull false, in list order; an empty list yields an empty
     * list.
     */
    public static List<Map> getJsonArrayMap(List<Homework> array) {

        List<Map> ret = new ArrayList<Map>();
        for(Homework e : array) {
            ret.add(e.getJsonMap());
        }

        return ret;
    }

    public static Map<String, Class> getComponentTypes() {

        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }



    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if(obj != null && obj instanceof Homework) {
            Homework other = (Homework) obj;

            // Each field must be null on both sides or equal by equals. For example, both workIds
            // null with equal title, content and desc gives true, while workId 5 against null
            // gives false.
            if((workId != null || other.workId == null ) && (workId == null || workId.equals( other.workId)) && (title != null || other.title == null ) && (title == null || title.equals( other.title)) && (content != null || other.content == null ) && (content == null || content.equals( other.content)) && (desc != null || other.desc == null ) && (desc == null || desc.equals( other.desc))) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public Homework clone() {
        Homework o = new Homework();
        cloneTo(o);
        return o;
    }

    @Override
    protected final void cloneTo(Object o) {

        Homework other = (Homework) o;
        // Runs the base class's cloneTo before copying the four fields through cloneField; null
        // fields stay null without calling cloneField.
        super.cloneTo(other);
        other.workId = workId != null ? cloneField(workId) : null;
        other.title = title != null ? cloneField(title) : null;
        other.content = content != null ? cloneField(content) : null;
        other.desc = desc != null ? cloneField(desc) : null;
    }

    public void updateFrom(Homework other) {
        // Reads from a clone of other through the *Impl setters, then emits a single notification
        // instead of one per field.
        Homework homework = other.clone();
        setWorkIdImpl(homework.workId);
        setTitleImpl(homework.title);
        setContentImpl(homework.content);
        setDescImpl(homework.desc);
        triggerSubscription();
    }

    /**
     * Writes only the creation date and the four fields, not the subject; readObject must read
     * them back in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.workId);
        out.writeObject(this.title);
        out.writeObject(this.content);
        out.writeObject(this.desc);
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // Field initializers do not run when a Serializable class is deserialized, and the subject
        // was never written, so a fresh one is created here before anything can emit.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.workId = (Long) in.readObject();
        this.title = (String) in.readObject();
        this.content = (String) in.readObject();
        this.desc = (String) in.readObject();
    }

    BehaviorSubject<Homework> _subject = BehaviorSubject.create();

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Homework> modelUpdateBinder) {
        // onCompleted and onError do nothing, and each emitted value is handed to the binder.
        // Because the subject replays its latest value, subscribing to an object that has already
        // emitted calls bind at once.
        return _subject.subscribe(new Subscriber<Homework>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Homework value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    public Subscription registerUpdateBinder(ModelUpdateBinder<Homework> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        // Binds this object directly after subscribing, so on an object that has already emitted
        // the binder runs twice: once from the replay and once here.
        if(triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Package-private hook called after every change; it sends this same instance, not a copy, to
     * all current subscribers.
     */
    void triggerSubscription() {
        this._subject.onNext(this);
    }

}
