/*
 * Carries a web view's title and URL plus an optional close flag, parsed from JSON or set field by
 * field. Every change made through the JSON constructor, a public setter or updateFrom is pushed
 * into a per-instance BehaviorSubject, and registered binders receive the instance from there.
 * getJsonMap writes the fields back under their JSON keys, with the flag encoded as 1 or 0 under
 * "is_close". clone, cloneTo and the writeObject/readObject pair move the values into fresh
 * instances, each with its own empty subject.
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

public class CreateWebViewCxt extends APIModelBase<CreateWebViewCxt> implements Serializable, Cloneable {

    /**
     * Holds the latest emitted instance and replays it to each new subscriber. It is not
     * serialized; readObject creates a new one.
     */
    BehaviorSubject<CreateWebViewCxt> _subject = BehaviorSubject.create();

    protected String title;
    protected String url;
    protected Boolean isClose;

    public CreateWebViewCxt() {
    }

    /**
     * title and url are required and checked in that order. A missing key throws
     * ParameterCheckFailException naming it, before any notification is sent.
     */
    public CreateWebViewCxt(JSONObject obj) throws Exception {
        {
            // Check if title is included in json object
            if (!obj.has("title")) {
                throw new ParameterCheckFailException("title is missing in model CreateWebViewCxt");
            }

            // Fetch title from json and cast to expected type
            title = obj.getString("title");
        }

        {
            // Check if url is included in json object
            if (!obj.has("url")) {
                throw new ParameterCheckFailException("url is missing in model CreateWebViewCxt");
            }

            // Fetch url from json and cast to expected type
            url = obj.getString("url");
        }

        {
            // Check if isClose is included in json object
            if (obj.has("is_close")) {
                // The JSON key is "is_close" while the field is isClose. An absent key leaves the
                // flag null, which is distinct from false.
                isClose = parseBoolean(obj, "is_close");
            } else {
                isClose = null;
            }
        }

        // Placed last so the subject's first value has every field assigned.
        triggerSubscription();
    }

    /**
     * Each call adds a separate subscriber. Completion and error signals are dropped, and each
     * emitted instance is passed to bind.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CreateWebViewCxt> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<CreateWebViewCxt>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CreateWebViewCxt updatedModel) {
                modelUpdateBinder.bind(updatedModel);
            }
        });
    }

    /**
     * Registers the binder and, if triggerNow is set, binds the current state right away.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CreateWebViewCxt> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        // When the subject already holds a value, the binder is called twice: once by the
        // BehaviorSubject replay during subscribe and once directly here.
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * Web View Title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 是否关闭页面
     */
    public Boolean getIsClose() {
        return isClose;
    }

    /**
     * 是否关闭页面
     */
    public Boolean isIsClose() {
        // Returns the same Boolean as getIsClose, so the result may be null rather than false.
        return getIsClose();
    }

    /**
     * Web View Title
     */

    protected void setTitleImpl(String title) {
        this.title = title;
    }

    /**
     * Web View Title
     */
    public void setTitle(String title) {
        this.setTitleImpl(title);

        triggerSubscription();
    }

    /**
     * Url
     */

    protected void setUrlImpl(String url) {
        this.url = url;
    }

    /**
     * Url
     */
    public void setUrl(String url) {
        this.setUrlImpl(url);

        triggerSubscription();
    }

    /**
     * 是否关闭页面
     */

    protected void setIsCloseImpl(Boolean isClose) {
        // Assigns without notifying. updateFrom uses these Impl setters so that several fields
        // change under a single notification.
        this.isClose = isClose;
    }

    /**
     * 是否关闭页面
     */
    public void setIsClose(Boolean isClose) {
        // Each public setter emits on its own, so setting all three fields one by one sends three
        // notifications.
        this.setIsCloseImpl(isClose);

        triggerSubscription();
    }

    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

        if (title != null) {
            map.put("title", title);
        } else if (keepNull) {
            map.put("title", null);
        }
        if (url != null) {
            map.put("url", url);
        } else if (keepNull) {
            map.put("url", null);
        }
        if (isClose != null) {
            // Encodes the flag numerically. For example, isClose true gives "is_close"=1, false
            // gives 0, and null gives no entry unless keepNull is set.
            map.put("is_close", (isClose) ? 1 : 0);
        } else if (keepNull) {
            map.put("is_close", null);
        }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<CreateWebViewCxt> list) {
        List<Map> ret = new ArrayList<>();
        // Each element uses the no-argument form, so null fields are omitted. Result maps follow
        // the list's order.
        for (CreateWebViewCxt e : list) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        return ret;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all three fields with null-safe equality: two nulls match, and a null never
        // matches a value. The instanceof test also rejects null.
        if (other == null || !(other instanceof CreateWebViewCxt)) {
            return false;
        }
        CreateWebViewCxt o = (CreateWebViewCxt) other;
        boolean ret = true;

        ret = ret && ((title == null && o.title == null) || (title != null && title.equals(o.title)));
        ret = ret && ((url == null && o.url == null) || (url != null && url.equals(o.url)));
        ret = ret && ((isClose == null && o.isClose == null) || (isClose != null && isClose.equals(o.isClose)));

        return ret;
    }

    @Override
    public CreateWebViewCxt clone() {
        // The no-argument constructor emits nothing, so the copy has an empty subject and no
        // binders.
        CreateWebViewCxt copyObj = new CreateWebViewCxt();
        cloneTo(copyObj);
        return copyObj;
    }

    @Override
    protected final void cloneTo(Object copyObj) {
        CreateWebViewCxt copy = (CreateWebViewCxt) copyObj;
        // The base class state is handled first, then each non-null field goes through cloneField
        // and nulls stay null.
        super.cloneTo(copy);

        copy.title = title != null ? cloneField(title) : null;
        copy.url = url != null ? cloneField(url) : null;
        copy.isClose = isClose != null ? cloneField(isClose) : null;
    }

    public void updateFrom(CreateWebViewCxt other) {
        // Works from a clone of other so that this instance receives the values cloneField
        // produces, then notifies subscribers once.
        CreateWebViewCxt copy = other.clone();

        this.setTitleImpl(copy.title);
        this.setUrlImpl(copy.url);
        this.setIsCloseImpl(copy.isClose);
        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // Stream layout: the creation date, then title, url and isClose. readObject must read
        // these in the same order and with the same types.
        oos.writeObject(_created_at);

        oos.writeObject(title);
        oos.writeObject(url);
        oos.writeObject(isClose);
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // Needed because deserialization of a Serializable class skips field initializers. Nothing
        // is emitted here, so the new subject stays empty until a setter runs.
        this._subject = BehaviorSubject.create();

        this._created_at = (Date) ois.readObject();

        this.title = (String) ois.readObject();
        this.url = (String) ois.readObject();
        this.isClose = (Boolean) ois.readObject();
    }


}
