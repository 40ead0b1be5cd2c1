/*
 * Holds one exam question: an id, a title, optional images and required answer options. The JSON
 * constructor fills it, and getJsonMap turns it back into a map with the same snake_case keys. The
 * JSON constructor, each public setter and updateFrom push the instance into a BehaviorSubject, so
 * binders added through registerUpdateBinder are called with the current object after each change.
 * clone copies both lists element by element, and writeObject/readObject store the creation date
 * and the four fields in a fixed order.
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

public class OnlineExamQuestion extends APIModelBase<OnlineExamQuestion> implements Serializable, Cloneable {

    /**
     * As a BehaviorSubject it replays its latest emission to each new subscriber. It is not
     * serialized and is rebuilt in readObject.
     */
    BehaviorSubject<OnlineExamQuestion> _subject = BehaviorSubject.create();


    protected Long questionId;

    protected String title;

    protected List<Image> images;

    protected List<OnlineQuestionOption> options;

    public OnlineExamQuestion() {}

    /**
     * question_id, title and options are required, and a missing one throws
     * ParameterCheckFailException naming the field. images may be absent and then stays null. A
     * wrong value type fails in the org.json getters.
     */
    public OnlineExamQuestion(JSONObject obj) throws Exception {
        
        if (!obj.has("question_id")) {
            throw new ParameterCheckFailException("questionId is missing in model OnlineExamQuestion");
        }
        this.questionId = obj.getLong("question_id");
        
        if (!obj.has("title")) {
            throw new ParameterCheckFailException("title is missing in model OnlineExamQuestion");
        }
        this.title = obj.getString("title");
        if (obj.has("images")) {
            JSONArray __images = obj.getJSONArray("images");
            this.images = new ArrayList<Image>();
            for (int i0 = 0 ;i0 < __images.length();i0 ++ ) {
                Object o = __images.get(i0);
                // An empty JSON array in an element slot is read as an empty object, so [[]]
                // yields one Image built from {}. Any other non-object element fails the cast
                // below with ClassCastException.
                if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                    o = new JSONObject();
                }
                Image __images_sub = new Image((JSONObject) o);
                images.add(__images_sub);
            }
        } else {
            this.images = null;
        }
        
        if (!obj.has("options")) {
            throw new ParameterCheckFailException("options is missing in model OnlineExamQuestion");
        }
        JSONArray __options = obj.getJSONArray("options");
        this.options = new ArrayList<OnlineQuestionOption>();
        for (int i0 = 0 ;i0 < __options.length();i0 ++ ) {
            Object o = __options.get(i0);
            // This uses the same substitution as images, but an option built from {} throws
            // ParameterCheckFailException because option_id is missing.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            OnlineQuestionOption __options_sub = new OnlineQuestionOption((JSONObject) o);
            options.add(__options_sub);
        }
        // This seeds the subject with the finished object, so binders registered afterwards
        // receive it at once.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<OnlineExamQuestion> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<OnlineExamQuestion>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OnlineExamQuestion value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * After the JSON constructor or any setter, the subject replays a value during subscribe, so
     * triggerNow=true calls bind a second time. After the no-arg constructor with no setter, only
     * this direct call happens.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<OnlineExamQuestion> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }



    public Long getQuestionId() { return this.questionId; }

    public String getTitle() { return this.title; }

    public List<Image> getImages() { return this.images; }

    public List<OnlineQuestionOption> getOptions() { return this.options; }

    /**
     * The Impl setters change a field without notifying, which lets updateFrom batch several
     * changes into one emission.
     */
    protected void setQuestionIdImpl(Long questionId) { this.questionId = questionId; }

    public void setQuestionId(Long questionId) {
        setQuestionIdImpl(questionId);
        triggerSubscription();
    }

    protected void setTitleImpl(String title) { this.title = title; }

    public void setTitle(String title) {
        setTitleImpl(title);
        triggerSubscription();
    }

    protected void setImagesImpl(List<Image> images) { this.images = images; }

    public void setImages(List<Image> images) {
        setImagesImpl(images);
        triggerSubscription();
    }

    protected void setOptionsImpl(List<OnlineQuestionOption> options) { this.options = options; }

    public void setOptions(List<OnlineQuestionOption> options) {
        setOptionsImpl(options);
        triggerSubscription();
    }

    /**
     * Only non-null fields are written unless keepNull is set. With title null, false omits the
     * key and true maps title to null. Lists go through each element type's getJsonArrayMap.
     */
    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap();
        if (this.questionId != null) {
            map.put("question_id", this.questionId);
        } else if (keepNull) {
            map.put("question_id", null);
        }

        if (this.title != null) {
            map.put("title", this.title);
        } else if (keepNull) {
            map.put("title", null);
        }

        if (this.images != null) {
            map.put("images", Image.getJsonArrayMap(this.images));
        } else if (keepNull) {
            map.put("images", null);
        }

        if (this.options != null) {
            map.put("options", OnlineQuestionOption.getJsonArrayMap(this.options));
        } else if (keepNull) {
            map.put("options", null);
        }
        return map;

    }

    public Map getJsonMap(){
        return getJsonMap(false);
    }


        /**
         * Each element uses the null-dropping getJsonMap(). A null list or null element throws
         * NullPointerException.
         */
        public static List<Map> getJsonArrayMap(List<OnlineExamQuestion> array) {
            List<Map> ret = new ArrayList<Map>();
            for (OnlineExamQuestion e : array) {
                ret.add(e.getJsonMap());
            }
            return ret;
        }
    

    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap();

        ret.put("images", Image.class);

        ret.put("options", OnlineQuestionOption.class);
        return ret;
    }

    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof OnlineExamQuestion)) {
            return false;
        }
        OnlineExamQuestion other = (OnlineExamQuestion) o;
        // Fields are compared one by one, and two nulls count as equal. Lists match only when
        // List.equals holds, which relies on the elements' equals.
        return  (this.questionId == null && other.questionId == null || this.questionId != null && this.questionId.equals(other.questionId)) &&
(this.title == null && other.title == null || this.title != null && this.title.equals(other.title)) &&
(this.images == null && other.images == null || this.images != null && this.images.equals(other.images)) &&
(this.options == null && other.options == null || this.options != null && this.options.equals(other.options));

    }



    @Override
    public OnlineExamQuestion clone(){
        // The no-arg constructor gives the clone a fresh subject with no subscribers and no stored
        // value.
        OnlineExamQuestion o = new OnlineExamQuestion();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        OnlineExamQuestion other = (OnlineExamQuestion) o;
        super.cloneTo(other);
        other.questionId = this.questionId != null ? cloneField(this.questionId) : null;

        other.title = this.title != null ? cloneField(this.title) : null;

        if (this.images == null) {
            other.images = null;
        } else {
            // A new list means adding to or removing from the clone's list leaves this one
            // unchanged. Each element goes through cloneField.
            other.images = new ArrayList<Image>();
            for (Image item : this.images) {
                other.images.add(cloneField(item));
            }
        }

        if (this.options == null) {
            other.options = null;
        } else {
            other.options = new ArrayList<OnlineQuestionOption>();
            for (OnlineQuestionOption item : this.options) {
                other.options.add(cloneField(item));
            }
        }

    }

    public void updateFrom(OnlineExamQuestion other) {
        // Cloning first keeps this object from sharing other's lists. The Impl setters defer
        // notification, so binders see one emission instead of four.
        OnlineExamQuestion tmp = other.clone();

        setQuestionIdImpl(tmp.questionId);

        setTitleImpl(tmp.title);

        setImagesImpl(tmp.images);

        setOptionsImpl(tmp.options);

        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // readObject must read back exactly this order: date, id, title, images, options.
        out.writeObject(this._created_at);
        out.writeObject(this.questionId);
        out.writeObject(this.title);
        out.writeObject(this.images);
        out.writeObject(this.options);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers do not run on deserialization, so without this the subject would be
        // null and registerUpdateBinder would throw. The new subject starts empty.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.questionId = (Long) in.readObject();
        this.title = (String) in.readObject();
        this.images = (List) in.readObject();
        this.options = (List) in.readObject();
    }
}
