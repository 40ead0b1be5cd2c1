/*
 * Holds a card detail model and an optional list of topic models read from JSON, and notifies
 * binders on change through a BehaviorSubject. Unlike a flat model, it owns a nested
 * SquarePageCardDetail. Setting or updating the detail copies values into the existing child
 * instance, so binders registered on that child keep receiving updates. getJsonMap nests the maps
 * of the child and the topics, and getComponentTypes reports CircleTopic as the element class of
 * topics.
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

public class SquarePageCard extends APIModelBase<SquarePageCard> implements Serializable, Cloneable{
    public SquarePageCard(){}

    public SquarePageCard(JSONObject obj) throws Exception{

        if(!obj.has("card_detail"))
            throw new ParameterCheckFailException("cardDetail is missing in model SquarePageCard");

        // An empty JSON array is accepted in place of an object and replaced by an empty object.
        // For example, card_detail: [] reaches SquarePageCardDetail with no keys, which then
        // throws because card_name is missing. Any other non-object value fails the cast.
        Object cardDetailValue = obj.get("card_detail");
        if(cardDetailValue instanceof JSONArray){
            if(((JSONArray) cardDetailValue).length() == 0)
                cardDetailValue = new JSONObject();
        }
        cardDetail = new SquarePageCardDetail((JSONObject)cardDetailValue);

        if(obj.has("topics")){
            JSONArray topicsArray = obj.getJSONArray("topics");

            topics = new ArrayList<>();

            for(int index = 0 ; index < topicsArray.length(); index ++){
                // Each topic element gets the same substitution of an empty object for an empty
                // array before it is built as a CircleTopic.
                Object element = topicsArray.get(index);
                if(element instanceof JSONArray){
                    if(((JSONArray) element).length() == 0)
                        element = new JSONObject();
                }

                CircleTopic topicsTemp = new CircleTopic((JSONObject)element);
                    topics.add(topicsTemp);
            }
        }
        else
            topics = null;

        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<SquarePageCard> modelUpdateBinder){
        return _subject.subscribe(new Subscriber<SquarePageCard>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(SquarePageCard squarePageCard) {
                modelUpdateBinder.bind(squarePageCard);
            }
        });
    }

    public Subscription registerUpdateBinder(final ModelUpdateBinder<SquarePageCard> modelUpdateBinder, boolean triggerNow){
        Subscription ret = registerUpdateBinder(modelUpdateBinder);

        if(triggerNow)
            modelUpdateBinder.bind(SquarePageCard.this);

        return ret;
    }

    void triggerSubscription(){
        _subject.onNext(SquarePageCard.this);
    }
    BehaviorSubject<SquarePageCard> _subject = BehaviorSubject.create();
    protected SquarePageCardDetail cardDetail;
    public SquarePageCardDetail getCardDetail(){
        return cardDetail;
    }

    protected List<CircleTopic> topics;
    public List<CircleTopic> getTopics(){
        return topics;
    }

    //////////////////////////////////////////////
    //////////// Setters
    //////////////////////////////////////////////

    protected void setCardDetailImpl(SquarePageCardDetail cardDetail) {
        // Clearing first sends null to the old child's subject, so binders on the child see the
        // removal before the reference is dropped.
        if(cardDetail == null){
            if(this.cardDetail != null) this.cardDetail._subject.onNext(null);
            this.cardDetail = null;
        }
        else{
            // When a child is already present, the argument itself is not stored. Its values are
            // copied into the existing child, which notifies the child's binders and keeps callers
            // pointing at the same child object.
            if(this.cardDetail != null) this.cardDetail.updateFrom(cardDetail);
            else this.cardDetail = cardDetail;
        }
    }

    public void setCardDetail(SquarePageCardDetail cardDetail) {
        setCardDetailImpl(cardDetail);
        triggerSubscription();
    }

    /**
     * Stores the caller's list itself, so later changes made to that list show up here without any
     * notification.
     */
    protected void setTopicsImpl(List<CircleTopic> topics) {
        this.topics = topics;
    }

    public void setTopics(List<CircleTopic> topics) {
        setTopicsImpl(topics);
        triggerSubscription();
    }

    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
            // The child's map is always built with keepNull false, so keepNull here affects only
            // the card_detail and topics keys themselves.
            if(cardDetail != null) map.put("card_detail", cardDetail.getJsonMap());
            else if(keepNull) map.put("card_detail", null);


            if(topics != null) map.put("topics", CircleTopic.getJsonArrayMap(topics));
            else if(keepNull) map.put("topics", null);

        return map;
}

    public Map getJsonMap(){
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<SquarePageCard> array){
        List<Map>ret = new ArrayList<>();
        for(SquarePageCard e: array) ret.add(e.getJsonMap());

        return ret;
    }

    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<>();
        // Keys are the names of fields holding lists of models, each mapped to the class of its
        // elements.
        ret.put("topics", CircleTopic.class);

        return ret;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if(o != null && o instanceof SquarePageCard){
            SquarePageCard other = (SquarePageCard)o;

            // Topics are compared with List.equals, which compares elements in order using
            // CircleTopic's equals.
            if((this.cardDetail != null || other.cardDetail == null) && (this.cardDetail == null || this.cardDetail.equals(other.cardDetail)))
            if((this.topics != null || other.topics == null) && (this.topics == null || this.topics.equals(other.topics)))

            result = true;
        }

        return result;
    }

    @Override
    public SquarePageCard clone(){
        SquarePageCard copy = new SquarePageCard();
        this.cloneTo(copy);
        return copy;
    }

    @Override
    protected final void cloneTo(Object target) {
        SquarePageCard t = (SquarePageCard) target;
        super.cloneTo(t);

        t.cardDetail = this.cardDetail != null ? cloneField(this.cardDetail) : null;
        // The topics list is rebuilt as a new ArrayList with each element passed through
        // cloneField, so the copy never shares the list object with this model.
        if(this.topics == null)
            t.topics = null;
        else {
            t.topics = new ArrayList<>();
            for(CircleTopic e:this.topics)
            t.topics.add(cloneField(e));
        }
    }

    public void updateFrom(SquarePageCard source){
        // Cloning here means the stored topics list is a fresh list rather than the source's own.
        // The detail is cloned once more inside the child's updateFrom when a child already
        // exists.
        source = source.clone();

        this.setCardDetailImpl(source.cardDetail);
        this.setTopicsImpl(source.topics);

        triggerSubscription();
    }


    private void writeObject(ObjectOutputStream out) throws IOException {
    // write the object (non-static and non-transient) fields
    out.writeObject(_created_at);
    // The nested detail and the topics list are written as whole objects, so each goes through its
    // own serialization. SquarePageCardDetail rebuilds its own subject in its readObject.
    out.writeObject(this.cardDetail);
    out.writeObject(this.topics);
}

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        _subject = BehaviorSubject.create();

          _created_at = (Date)in.readObject();
          this.cardDetail = (SquarePageCardDetail)in.readObject();
          // The cast to List<CircleTopic> is unchecked, so element types are not verified at this
          // point. As with the other fields, nothing is emitted after reading.
          this.topics = (List<CircleTopic>)in.readObject();
    }

}
