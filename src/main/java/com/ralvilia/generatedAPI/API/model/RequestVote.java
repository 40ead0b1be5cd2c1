/*
 * Holds a vote request's title and its list of option strings, and notifies registered binders
 * whenever they change. The JSON constructor requires "title" and an "options" array and copies
 * the array's strings into a new ArrayList; getJsonMap returns the fields under the same keys.
 * Public setters, updateFrom and the JSON constructor emit the instance through _subject to
 * binders added with registerUpdateBinder. clone builds a separate options list, so a copy's list
 * can be changed without touching the source list.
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

public class RequestVote extends APIModelBase<RequestVote> implements Serializable, Cloneable {
    /**
     * Replays the latest emission to each new subscriber, and emits nothing until the JSON
     * constructor, a setter or updateFrom runs.
     */
    BehaviorSubject<RequestVote> _subject = BehaviorSubject.create();

    /**
     * 投票标题
     */
    protected String title;

    /**
     * 候选选项
     */
    protected List<String> options;


    public RequestVote() {

    }
    public RequestVote(JSONObject obj) throws Exception {

        if (!obj.has("title")) {
            throw new ParameterCheckFailException("title is missing in model RequestVote");
        }
        this.title = obj.getString("title");

        if (!obj.has("options")) {
            throw new ParameterCheckFailException("options is missing in model RequestVote");
        }
        JSONArray optionsArray = obj.getJSONArray("options");
        this.options = new ArrayList<String>();
        // Example: "options": ["Yes", "No"] gives options [Yes, No] in array order; an empty array
        // gives an empty list, never null.
        for (int i = 0; i < optionsArray.length(); i++) {
            String option = optionsArray.getString(i);
            this.options.add(option);
        }

        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<RequestVote> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<RequestVote>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(RequestVote value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * register callback binder that will be called once immediately if triggerNow is true
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<RequestVote> modelUpdateBinder, boolean triggerNow){
        Subscription ret;
        ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * 投票标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 候选选项
     */
    public List<String> getOptions() {
        // Returns the stored list itself, so changes made through it are visible to this model but
        // emit nothing to binders.
        return options;
    }

    protected void setTitleImpl(String title) {
        this.title = title;
    }

    /**
     * 投票标题
     */
    public void setTitle(String title) {
        setTitleImpl(title);
        triggerSubscription();
    }

    protected void setOptionsImpl(List<String> options) {
        // Keeps the caller's list reference as it is; setOptions then emits once, but later edits
        // the caller makes to that list are not announced.
        this.options = options;
    }

    /**
     * 候选选项
     */
    public void setOptions(List<String> options) {
        setOptionsImpl(options);
        triggerSubscription();
    }

    /**
     * transfer model to json map. keepNull decides whether null field will be kept
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (title != null) {
            map.put("title", title);
        } else if (keepNull) {
            map.put("title", null);
        }

        if (options != null) {
            map.put("options", options);
        } else if (keepNull) {
            map.put("options", null);
        }

        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<RequestVote> array) {
        List<Map> ret = new ArrayList<Map>();
        for (RequestVote e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * returns a map of <field, type> for use in model deserialization
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        // The only entry pairs the list field options with its element class, String.
        ret.put("options", String.class);
        return ret;
    }

    /**
     * compares two model objects
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o != null && o instanceof RequestVote) {
            RequestVote other = (RequestVote) o;

            if ((title != null || other.title == null) &&
                (title == null || title.equals(other.title)) &&
                (options != null || other.options == null) &&
                (options == null || options.equals(other.options))) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public RequestVote clone() {
        RequestVote o = new RequestVote();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        RequestVote other = (RequestVote) o;
        super.cloneTo(other);
        other.title = title != null ? cloneField(title) : null;
        if (options == null) {
            other.options = null;
        } else {
            // A new list is built and each element is passed through cloneField, so adding to or
            // removing from the copy's list leaves this one unchanged.
            other.options = new ArrayList<String>();
            for (String item : options) {
                other.options.add(cloneField(item));
            }
        }
    }



    public void updateFrom(RequestVote other) {
        RequestVote vote = other.clone();
        setTitleImpl(vote.title);
        // The list taken here is the one the clone just built, so this model does not share a list
        // object with other; both fields are set before the single emission.
        setOptionsImpl(vote.options);

        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);

        out.writeObject(title);
        // The list is written as one object after title, and readObject reads it back from the
        // same position.
        out.writeObject(options);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        _subject = BehaviorSubject.create();

        _created_at = (Date)in.readObject();

        title = (String)in.readObject();
        // The raw List cast is unchecked: whatever list was written comes back as it is, with no
        // check on element type.
        options = (java.util.List)in.readObject();
    }
}
