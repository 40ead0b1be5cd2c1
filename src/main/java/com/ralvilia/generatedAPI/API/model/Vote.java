/*
 * Vote holds one poll as read from a JSON response: its id, title, list of VoteOption choices,
 * active and voted flags, and the option the caller picked. The JSON constructor checks each
 * required key, builds every option through the VoteOption constructor, then pushes the finished
 * object into its BehaviorSubject so binders added through registerUpdateBinder receive it. Public
 * setters and updateFrom change fields and emit again, while the Impl setters change a field
 * silently so updateFrom can emit once after copying everything. getJsonMap turns the object back
 * into a map keyed by the JSON names, and writeObject and readObject store the same fields in a
 * fixed order.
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

/**
 *投票数据模型类
 *
 **/


public class Vote extends APIModelBase<Vote> implements Serializable, Cloneable{

    // --------- fields start ---------



     

    /**
     *投票的id
     **/

    protected Long vote_id;
     

    /**
     *投票标题
     **/

    protected String title;
     

    /**
     *投票选项数组, 每一个元素为VoteOption类型
     **/

    protected List<com.ralvilia.generatedAPI.API.model.VoteOption> options;
     

    /**
     *是否在活跃时间内
     **/

    protected Boolean active;
     

    /**
     *调用方用户是否已投票
     **/

    protected Boolean voted;
     

    /**
     *如果用户参与过投票, 该字段表示用户选择的选项id, 如果用户未参与该字段为null.
     **/

    protected Integer optionIndex;
     

    // --------- fields end ---------


    // --------- methods start ---------

    public Vote () {
    }

    /**
     * Each required key is checked with has() before it is read, so an absent key fails with a
     * ParameterCheckFailException that names the field; a key that is present but cannot be read
     * as the requested type still throws from the org.json getter. Only option_index may be
     * absent.
     */
    public Vote (JSONObject __json) throws Exception {
         if (!__json.has("vote_id")) {
            throw new ParameterCheckFailException("vote_id is missing in model Vote");
        }
        vote_id = __json.getLong("vote_id");

         if (!__json.has("title")) {
            throw new ParameterCheckFailException("title is missing in model Vote");
        }
        title = __json.getString("title");

         if (!__json.has("options")) {
            throw new ParameterCheckFailException("options is missing in model Vote");
        }
        // Each array element becomes a VoteOption, and an exception from any one of them
        // propagates, so the whole Vote fails to build. An element that is neither a JSONObject
        // nor an empty JSONArray fails the cast below with a ClassCastException.
        JSONArray arrayTmp = __json.getJSONArray("options");
        options = new ArrayList<com.ralvilia.generatedAPI.API.model.VoteOption>();
        for (int i = 0; i < arrayTmp.length(); i++) {
            Object e = arrayTmp.get(i);
            // an empty array stands for an empty object
            if (e instanceof JSONArray && ((JSONArray)e).length() == 0) {
                e = new JSONObject();
            }
            // The element goes through the same required-key checks in the VoteOption constructor
            // as any other option.
            com.ralvilia.generatedAPI.API.model.VoteOption item = new com.ralvilia.generatedAPI.API.model.VoteOption((JSONObject)e);
            options.add(item);
        }
 
         if (!__json.has("active")) {
            throw new ParameterCheckFailException("active is missing in model Vote");
        }
        active = parseBoolean(__json, "active");

         if (!__json.has("voted")) {
            throw new ParameterCheckFailException("voted is missing in model Vote");
        }
        voted = parseBoolean(__json, "voted");

         // When option_index is absent the field is set to null explicitly, and getJsonMap then
         // leaves the key out unless it runs in safe mode.
         if (__json.has("option_index")) {
            optionIndex = __json.getInt("option_index");
        } else {
            optionIndex = null;
        }
 
        // subscription trigger
        triggerSubscription();
}

    //Subject framework.
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Vote> modelUpdateBinder) {
        // The subscriber ignores completion and errors and passes each emitted Vote to the binder.
        // Because _subject is a BehaviorSubject, a new subscriber is handed the last emitted value
        // at once, so registering on an object built from JSON binds it immediately; an object
        // made with the no-arg constructor has emitted nothing and binds only on the next public
        // setter or updateFrom call.
        return _subject.subscribe(new Subscriber<Vote>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final Vote vote) {
                modelUpdateBinder.bind(vote);
            }
        });
    }

    public Subscription registerUpdateBinder(ModelUpdateBinder<Vote> modelUpdateBinder, boolean triggerNow) {
        // On an object that has already emitted, the BehaviorSubject has already bound the binder
        // once during subscribe, so triggerNow makes the binder run a second time.
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        // Called from the JSON constructor, every public setter and updateFrom; each call hands
        // this same instance, not a copy, to every registered binder.
        _subject.onNext(this);
    }

    // get methods.
    public Long getVote_id() {
        return vote_id;
    }
    public String getTitle() {
        return title;
    }
    public List<com.ralvilia.generatedAPI.API.model.VoteOption> getOptions() {
        return options;
    }
    public Boolean getActive() {
        return active;
    }
    public Boolean isActive() {
        // Returns the Boolean object, so it is null on an object made with the no-arg constructor
        // and callers that unbox it must handle that.
        return this.getActive();
    }
    public Boolean getVoted() {
        return voted;
    }
    public Boolean isVoted() {
        return this.getVoted();
    }
    public Integer getOptionIndex() {
        return optionIndex;
    }

    // set methods.
    protected void setVote_idImpl(Long vote_id) {
        this.vote_id = vote_id;
    }
    public void setVote_id(Long vote_id) {
        // Each public setter writes through its Impl method and then emits, so every call notifies
        // binders once, even when the new value equals the old one.
        this.setVote_idImpl(vote_id);
        this.triggerSubscription();
    }
    protected void setTitleImpl(String title) {
        this.title = title;
    }
    public void setTitle(String title) {
        this.setTitleImpl(title);
        this.triggerSubscription();
    }
    protected void setOptionsImpl(List<com.ralvilia.generatedAPI.API.model.VoteOption> options) {
        this.options = options;
    }
    public void setOptions(List<com.ralvilia.generatedAPI.API.model.VoteOption> options) {
        this.setOptionsImpl(options);
        this.triggerSubscription();
    }
    protected void setActiveImpl(Boolean active) {
        this.active = active;
    }
    public void setActive(Boolean active) {
        this.setActiveImpl(active);
        this.triggerSubscription();
    }
    protected void setVotedImpl(Boolean voted) {
        this.voted = voted;
    }
    public void setVoted(Boolean voted) {
        this.setVotedImpl(voted);
        this.triggerSubscription();
    }
    protected void setOptionIndexImpl(Integer optionIndex) {
        this.optionIndex = optionIndex;
    }
    public void setOptionIndex(Integer optionIndex) {
        this.setOptionIndexImpl(optionIndex);
        this.triggerSubscription();
    }

    public Map getJsonMap(boolean isSafeMode) {
        // A null field is left out of the map unless isSafeMode is true, in which case the key is
        // present with a null value. Example: active=true, voted=null and isSafeMode=false give
        // "active"->1 and no "voted" key; with isSafeMode=true the map also holds "voted"->null.
        Map __retMap = new HashMap();

         if (vote_id != null) {
            __retMap.put("vote_id", vote_id);
        }else if (isSafeMode){
            __retMap.put("vote_id", null);
        }
 
         if (title != null) {
            __retMap.put("title", title);
        }else if (isSafeMode){
            __retMap.put("title", null);
        }
 
         if (options != null) {
            // VoteOption.getJsonArrayMap calls the no-argument getJsonMap on each option, so null
            // fields inside options are dropped even when this call is in safe mode.
            __retMap.put("options", com.ralvilia.generatedAPI.API.model.VoteOption.getJsonArrayMap(options));
        }else if (isSafeMode){
            __retMap.put("options", null);
        }
 
         if (active != null) {
            // Booleans are written as 1 or 0, not as true or false.
            __retMap.put("active", active ? 1:0);
        }else if (isSafeMode){
            __retMap.put("active", null);
        }
 
         if (voted != null) {
            __retMap.put("voted", voted ? 1:0);
        }else if (isSafeMode){
            __retMap.put("voted", null);
        }
 
         if (optionIndex != null) {
            __retMap.put("option_index", optionIndex);
        }else if (isSafeMode){
            __retMap.put("option_index", null);
        }
 

        return __retMap;
    }

    public Map getJsonMap() {
        return this.getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<Vote> array) {
        List<Map> ret = new ArrayList<Map>();
        // The list and each element must be non-null, since getJsonMap is called on every element;
        // the result keeps the input order.
        for (Vote e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
         
        // Maps the JSON key of each list field to the class of its elements; options is the only
        // list field here.
        ret.put("options", com.ralvilia.generatedAPI.API.model.VoteOption.class);
         
        return ret;
    }

    // override equals.
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            if (obj instanceof Vote) {
                Vote other = (Vote)obj;

                // Each field pair matches when both are null or when equals holds, and the first
                // mismatch leaves result false. The options lists are compared with List.equals,
                // which walks both lists in order using VoteOption.equals, so the same options in
                // a different order are unequal; _created_at is not compared.
                if ((vote_id != null || other.vote_id == null) 
                    && (vote_id == null || vote_id.equals(other.vote_id))) {
                    
                    if ((title != null || other.title == null) 
                        && (title == null || title.equals(other.title))) {
                        
                        if ((options != null || other.options == null) 
                            && (options == null || options.equals(other.options))) {
                            
                            if ((active != null || other.active == null) 
                                && (active == null || active.equals(other.active))) {
                                
                                if ((voted != null || other.voted == null) 
                                    && (voted == null || voted.equals(other.voted))) {
                                    
                                    if ((optionIndex != null || other.optionIndex == null) 
                                        && (optionIndex == null || optionIndex.equals(other.optionIndex))) {
                                        
                                        result = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    // override clone.
    @Override
    public Vote clone() {
        // The no-arg constructor does not emit, and the copy gets its own new subject, so binders
        // registered on this object are not carried over.
        Vote o = new Vote();
        this.cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        Vote obj = (Vote) o;
        super.cloneTo(obj);
         
        obj.vote_id = (vote_id != null) ? cloneField(vote_id) : null ;
         
        obj.title = (title != null) ? cloneField(title) : null ;
         
        if (options == null) {
            obj.options = null;
        } else {
            // A new ArrayList is built, so adding or removing options on the copy leaves this
            // object's list unchanged.
            obj.options = new ArrayList<com.ralvilia.generatedAPI.API.model.VoteOption>();
            for (com.ralvilia.generatedAPI.API.model.VoteOption __item : options) {
                obj.options.add(cloneField(__item));
            }
        }
         
        obj.active = (active != null) ? cloneField(active) : null ;
         
        obj.voted = (voted != null) ? cloneField(voted) : null ;
         
        obj.optionIndex = (optionIndex != null) ? cloneField(optionIndex) : null ;
         
    }

    public void updateFrom(Vote other) {

        // Cloning other first gives this object its own options list, so later changes to other's
        // list do not reach it. The Impl setters fire no binder per field, and the single trigger
        // at the end reports the finished state; a null field in other overwrites the value here
        // with null.
        Vote newObject = other.clone();

 
        this.setVote_idImpl(newObject.vote_id);

 
        this.setTitleImpl(newObject.title);

 
        this.setOptionsImpl(newObject.options);

 
        this.setActiveImpl(newObject.active);

 
        this.setVotedImpl(newObject.voted);

 
        this.setOptionIndexImpl(newObject.optionIndex);

        // triggerSubscription
        this.triggerSubscription();

    }

    /**
     * The initializer runs before any constructor body, so the JSON constructor's
     * triggerSubscription finds the subject already created.
     */
    BehaviorSubject<Vote> _subject = BehaviorSubject.create();
    
    private void writeObject(ObjectOutputStream out) throws IOException {
        // the subject is not serialized; readObject creates a new one.
         out.writeObject(_created_at);
         // Fields are read back by position with no names, so this order must match readObject
         // exactly; a new field has to be added at the same place in both.
         out.writeObject(vote_id);
         out.writeObject(title);
         out.writeObject(options);
         out.writeObject(active);
         out.writeObject(voted);
         out.writeObject(optionIndex);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization does not run this class's constructors or field initializers, so without
        // this line _subject would be null and the next setter would throw a NullPointerException.
        // The new subject holds no value, so a binder registered after reading gets nothing until
        // the next emission.
        _subject = BehaviorSubject.create();

         _created_at = (Date)in.readObject();
         vote_id = (Long)in.readObject();
         title = (String)in.readObject();
         options = (List<com.ralvilia.generatedAPI.API.model.VoteOption>)in.readObject();
         active = (Boolean)in.readObject();
         voted = (Boolean)in.readObject();
         optionIndex = (Integer)in.readObject();
    }

    // --------- methods end ---------

     
}
