/*
 * VoteOption holds one choice of a poll: its text, how many users picked it and its index. It is
 * built from one element of a Vote's options array, requires all three keys, and emits itself
 * through its own BehaviorSubject on construction, on each public setter and on updateFrom. Its
 * map output, equals, clone and serialization follow the same null, ordering and subject rules as
 * Vote, with no boolean or list fields.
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
 *投票选项
 *
 **/


public class VoteOption extends APIModelBase<VoteOption> implements Serializable, Cloneable{

    // --------- fields start ---------



     

    /**
     *选项描述
     **/

    protected String content;
     

    /**
     *选择选项用户数量
     **/

    protected Integer optionCount;
     

    /**
     *选项id
     **/

    protected Integer optionIndex;
     

    // --------- fields end ---------


    // --------- methods start ---------

    public VoteOption () {
    }

    /**
     * All three keys are required; a missing one throws ParameterCheckFailException. The messages
     * use the Java names optionCount and optionIndex, while the keys actually read are
     * option_count and option_index, and a present value that getInt cannot read as an int throws
     * from org.json instead.
     */
    public VoteOption (JSONObject __json) throws Exception {
         if (!__json.has("content")) {
            throw new ParameterCheckFailException("content is missing in model VoteOption");
        }
        content = __json.getString("content");

         if (!__json.has("option_count")) {
            throw new ParameterCheckFailException("optionCount is missing in model VoteOption");
        }
        optionCount = __json.getInt("option_count");

         if (!__json.has("option_index")) {
            throw new ParameterCheckFailException("optionIndex is missing in model VoteOption");
        }
        optionIndex = __json.getInt("option_index");
 
        // subscription trigger
        triggerSubscription();
}

    //Subject framework.
    public Subscription registerUpdateBinder(final ModelUpdateBinder<VoteOption> modelUpdateBinder) {
        // Completion and errors are ignored. The BehaviorSubject hands a new subscriber the last
        // emitted value, so an option built from JSON is bound as soon as the binder registers.
        return _subject.subscribe(new Subscriber<VoteOption>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final VoteOption voteOption) {
                modelUpdateBinder.bind(voteOption);
            }
        });
    }

    public Subscription registerUpdateBinder(ModelUpdateBinder<VoteOption> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            // If the object has already emitted, the binder was already called once during
            // subscribe, so triggerNow makes it run twice.
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        // Emits this instance itself; binders registered on a Vote that holds this option are not
        // notified by it.
        _subject.onNext(this);
    }

    // get methods.
    public String getContent() {
        return content;
    }
    public Integer getOptionCount() {
        return optionCount;
    }
    public Integer getOptionIndex() {
        return optionIndex;
    }

    // set methods.
    protected void setContentImpl(String content) {
        this.content = content;
    }
    public void setContent(String content) {
        this.setContentImpl(content);
        this.triggerSubscription();
    }
    protected void setOptionCountImpl(Integer optionCount) {
        this.optionCount = optionCount;
    }
    public void setOptionCount(Integer optionCount) {
        // The count is stored as given; no range check is made, so a negative number is kept.
        this.setOptionCountImpl(optionCount);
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
        // A null field is omitted unless isSafeMode is true. Example: content "A", optionCount 3
        // and optionIndex null in non-safe mode give only the content and option_count keys. Vote
        // builds each option's map with the non-safe call.
        Map __retMap = new HashMap();

         if (content != null) {
            __retMap.put("content", content);
        }else if (isSafeMode){
            __retMap.put("content", null);
        }
 
         if (optionCount != null) {
            __retMap.put("option_count", optionCount);
        }else if (isSafeMode){
            __retMap.put("option_count", null);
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

    public static List<Map> getJsonArrayMap(List<VoteOption> array) {
        List<Map> ret = new ArrayList<Map>();
        // Neither the list nor any element may be null; the output keeps the input order.
        for (VoteOption e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {
        // Empty because this type has no list fields whose element class would need recording.
        Map<String, Class> ret = new HashMap<String, Class>();
         
        return ret;
    }

    // override equals.
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            if (obj instanceof VoteOption) {
                VoteOption other = (VoteOption)obj;

                // A field pair matches when both are null or equals holds; Vote.equals relies on
                // this when it compares option lists element by element. _created_at is not
                // compared.
                if ((content != null || other.content == null) 
                    && (content == null || content.equals(other.content))) {
                    
                    if ((optionCount != null || other.optionCount == null) 
                        && (optionCount == null || optionCount.equals(other.optionCount))) {
                        
                        if ((optionIndex != null || other.optionIndex == null) 
                            && (optionIndex == null || optionIndex.equals(other.optionIndex))) {
                            
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    // override clone.
    @Override
    public VoteOption clone() {
        // The copy starts with a new subject and no subscribers, and the no-arg constructor emits
        // nothing.
        VoteOption o = new VoteOption();
        this.cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        VoteOption obj = (VoteOption) o;
        super.cloneTo(obj);
         
        obj.content = (content != null) ? cloneField(content) : null ;
         
        obj.optionCount = (optionCount != null) ? cloneField(optionCount) : null ;
         
        obj.optionIndex = (optionIndex != null) ? cloneField(optionIndex) : null ;
         
    }

    public void updateFrom(VoteOption other) {

        // Fields are copied from a clone through the Impl setters, and then one emission reports
        // all three changes together.
        VoteOption newObject = other.clone();

 
        this.setContentImpl(newObject.content);

 
        this.setOptionCountImpl(newObject.optionCount);

 
        this.setOptionIndexImpl(newObject.optionIndex);

        // triggerSubscription
        this.triggerSubscription();

    }

    BehaviorSubject<VoteOption> _subject = BehaviorSubject.create();
    
    private void writeObject(ObjectOutputStream out) throws IOException {
        // the subject is not serialized; readObject creates a new one.
         out.writeObject(_created_at);
         // Read back by position in readObject, so both methods must keep the same order.
         out.writeObject(content);
         out.writeObject(optionCount);
         out.writeObject(optionIndex);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization skips field initializers, so the subject is created here; it starts
        // empty and replays nothing until the next emission.
        _subject = BehaviorSubject.create();

         _created_at = (Date)in.readObject();
         content = (String)in.readObject();
         optionCount = (Integer)in.readObject();
         optionIndex = (Integer)in.readObject();
    }

    // --------- methods end ---------

     
}
