/*
 * Holds a banner's numeric id and URL and tells registered binders whenever they change. The JSON
 * constructor, each public setter and updateFrom all push the instance into a per-instance
 * BehaviorSubject, and binders registered through registerUpdateBinder receive those pushes.
 * getJsonMap turns the fields back into a map under the same JSON keys. clone and the custom
 * writeObject/readObject pair carry the field values into a new instance.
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

public class CompanyBanner extends APIModelBase<CompanyBanner> implements Serializable, Cloneable {

    /**
     * Per-instance change stream. A BehaviorSubject hands its latest value to each new subscriber,
     * so a binder registered after the JSON constructor or any setter has run receives this
     * instance at once.
     */
    BehaviorSubject<CompanyBanner> _subject = BehaviorSubject.create();

    protected Long banner_id;
    protected String banner_url;

    public CompanyBanner() {
    }

    /**
     * Both keys are required and are checked in order, so banner_id is the one reported when both
     * are absent. has only tests that the key is present; converting the value is left to the
     * org.json getter, which throws on a value it cannot convert.
     */
    public CompanyBanner(JSONObject obj) throws Exception {
        {
            // Check if banner_id is included in json object
            if (!obj.has("banner_id")) {
                throw new ParameterCheckFailException("banner_id is missing in model CompanyBanner");
            }

            // Fetch banner_id from json and cast to expected type
            banner_id = obj.getLong("banner_id");
        }

        {
            // Check if banner_url is included in json object
            if (!obj.has("banner_url")) {
                throw new ParameterCheckFailException("banner_url is missing in model CompanyBanner");
            }

            // Fetch banner_url from json and cast to expected type
            banner_url = obj.getString("banner_url");
        }

        // Runs only after both fields are set, so the subject's first value is complete. The
        // no-argument constructor skips this step, leaving the subject empty until the first
        // setter call.
        triggerSubscription();
    }

    /**
     * Completion and error signals are ignored, and every emitted value goes to bind.
     * triggerSubscription emits only this instance. Unsubscribing the returned Subscription stops
     * further calls.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CompanyBanner> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<CompanyBanner>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CompanyBanner updatedModel) {
                modelUpdateBinder.bind(updatedModel);
            }
        });
    }

    /**
     * Registers the binder and, if triggerNow is set, binds the current state right away.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CompanyBanner> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        // When the subject already holds a value, as it does after the JSON constructor, the
        // binder is called twice: once by the subscription's replay and once here.
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * 横幅ID
     */
    public Long getBanner_id() {
        return banner_id;
    }

    /**
     * 横幅URL
     */
    public String getBanner_url() {
        return banner_url;
    }

    /**
     * 横幅ID
     */

    protected void setBanner_idImpl(Long banner_id) {
        // Impl setters change the field without notifying anyone. updateFrom relies on this to
        // assign every field and then notify once.
        this.banner_id = banner_id;
    }

    /**
     * 横幅ID
     */
    public void setBanner_id(Long banner_id) {
        this.setBanner_idImpl(banner_id);

        triggerSubscription();
    }

    /**
     * 横幅URL
     */

    protected void setBanner_urlImpl(String banner_url) {
        this.banner_url = banner_url;
    }

    /**
     * 横幅URL
     */
    public void setBanner_url(String banner_url) {
        this.setBanner_urlImpl(banner_url);

        triggerSubscription();
    }

    /**
     * With keepNull false, a null field is left out. With keepNull true, it appears with a null
     * value. For example, a null banner_id and a banner_url of "x" give {banner_url=x} or
     * {banner_id=null, banner_url=x}.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

        if (banner_id != null) {
            map.put("banner_id", banner_id);
        } else if(keepNull) {
            map.put("banner_id", null);
        }
        if (banner_url != null) {
            map.put("banner_url", banner_url);
        } else if(keepNull) {
            map.put("banner_url", null);
        }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<CompanyBanner> list) {
        List<Map> ret = new ArrayList<>();
        for (CompanyBanner e : list) {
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
        if (other == null || !(other instanceof CompanyBanner)) {
            return false;
        }
        CompanyBanner o = (CompanyBanner) other;
        boolean ret = true;

        ret = ret && ((banner_id == null && o.banner_id == null) || (banner_id != null && banner_id.equals(o.banner_id)));
        ret = ret && ((banner_url == null && o.banner_url == null) || (banner_url != null && banner_url.equals(o.banner_url)));

        return ret;
    }

    @Override
    public CompanyBanner clone() {
        // Built through the no-argument constructor, so the copy starts with an empty subject and
        // none of this instance's binders.
        CompanyBanner copyObj = new CompanyBanner();
        cloneTo(copyObj);
        return copyObj;
    }

    @Override
    protected final void cloneTo(Object copyObj) {
        CompanyBanner copy = (CompanyBanner) copyObj;
        super.cloneTo(copy);

        copy.banner_id = banner_id != null ? cloneField(banner_id) : null;
        copy.banner_url = banner_url != null ? cloneField(banner_url) : null;
    }

    public void updateFrom(CompanyBanner other) {
        CompanyBanner copy = other.clone();

        // Values are read from a clone of other and assigned silently, so subscribers get one
        // notification rather than one per field.
        this.setBanner_idImpl(copy.banner_id);
        this.setBanner_urlImpl(copy.banner_url);
        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // readObject must read in exactly this order: the creation date first, then the fields as
        // declared.
        oos.writeObject(_created_at);

        oos.writeObject(banner_id);
        oos.writeObject(banner_url);
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // Field initializers do not run for a Serializable class during deserialization, so
        // without this line _subject would be null.
        this._subject = BehaviorSubject.create();

        this._created_at = (Date) ois.readObject();

        this.banner_id = (Long) ois.readObject();
        this.banner_url = (String) ois.readObject();
    }


}
