/*
 * Holds one card's id, name, circle id, topic group id and selected flag read from JSON, and only
 * card_name is required. The constructor and each public setter push this instance into a
 * BehaviorSubject that backs registerUpdateBinder. The Impl setters change a field without
 * notifying, and updateFrom uses them to replace every field from a cloned source before notifying
 * once. getJsonMap converts back to snake_case keys and writes the flag as 1 or 0. writeObject and
 * readObject store the five fields after the inherited _created_at in a fixed order.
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

public class SquarePageCardDetail extends APIModelBase<SquarePageCardDetail> implements Serializable, Cloneable{
    public SquarePageCardDetail(){}

    public SquarePageCardDetail(JSONObject obj) throws Exception{

        // Every key except card_name is optional and stored as null when absent, so the getters
        // can return null. A key that is present but holds JSON null is different: org.json's
        // getLong rejects it with a JSONException.
        if(obj.has("card_id"))
            cardId = obj.getLong("card_id");
        else
            cardId = null;


        // This is the one required key, and its absence throws ParameterCheckFailException.
        // SquarePageCard relies on this to reject a card_detail that arrives as an empty array.
        if(!obj.has("card_name"))
            throw new ParameterCheckFailException("cardName is missing in model SquarePageCardDetail");

        cardName = obj.getString("card_name");

        if(obj.has("circle_id"))
            circleId = obj.getLong("circle_id");
        else
            circleId = null;


        if(obj.has("topic_group_id"))
            topicGroupId = obj.getLong("topic_group_id");
        else
            topicGroupId = null;


        // The flag is read through the inherited parseBoolean helper rather than getBoolean, and
        // stays null when the key is absent.
        if(obj.has("is_selected"))
            isSelected = parseBoolean(obj, "is_selected");
        else
            isSelected = null;


        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<SquarePageCardDetail> modelUpdateBinder){
        // The anonymous Subscriber holds the binder, so the binder stays referenced until the
        // returned Subscription is unsubscribed.
        return _subject.subscribe(new Subscriber<SquarePageCardDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(SquarePageCardDetail squarePageCardDetail) {
                modelUpdateBinder.bind(squarePageCardDetail);
            }
        });
    }

    public Subscription registerUpdateBinder(final ModelUpdateBinder<SquarePageCardDetail> modelUpdateBinder, boolean triggerNow){
        Subscription ret = registerUpdateBinder(modelUpdateBinder);

        if(triggerNow)
            modelUpdateBinder.bind(SquarePageCardDetail.this);

        return ret;
    }

    void triggerSubscription(){
        // SquarePageCard also pushes null into _subject directly when it drops this detail, so
        // binders on a detail must accept a null argument.
        _subject.onNext(SquarePageCardDetail.this);
    }
    BehaviorSubject<SquarePageCardDetail> _subject = BehaviorSubject.create();
    protected Long cardId;
    public Long getCardId(){
        return cardId;
    }

    protected String cardName;
    public String getCardName(){
        return cardName;
    }

    protected Long circleId;
    public Long getCircleId(){
        return circleId;
    }

    protected Long topicGroupId;
    public Long getTopicGroupId(){
        return topicGroupId;
    }

    protected Boolean isSelected;
    public Boolean getIsSelected(){
        return isSelected;
    }
    /**
     * This is an alias of getIsSelected. Both return the nullable Boolean, so unboxing it into a
     * boolean throws when the flag was never set.
     */
    public Boolean isIsSelected(){
        return getIsSelected();
    }

    //////////////////////////////////////////////
    //////////// Setters
    //////////////////////////////////////////////

    protected void setCardIdImpl(Long cardId) {
        this.cardId = cardId;
    }

    /**
     * Each public setter notifies after its single change. Setting all five fields this way emits
     * five updates, whereas updateFrom emits one.
     */
    public void setCardId(Long cardId) {
        setCardIdImpl(cardId);
        triggerSubscription();
    }

    protected void setCardNameImpl(String cardName) {
        this.cardName = cardName;
    }

    public void setCardName(String cardName) {
        setCardNameImpl(cardName);
        triggerSubscription();
    }

    protected void setCircleIdImpl(Long circleId) {
        this.circleId = circleId;
    }

    public void setCircleId(Long circleId) {
        setCircleIdImpl(circleId);
        triggerSubscription();
    }

    protected void setTopicGroupIdImpl(Long topicGroupId) {
        this.topicGroupId = topicGroupId;
    }

    public void setTopicGroupId(Long topicGroupId) {
        setTopicGroupIdImpl(topicGroupId);
        triggerSubscription();
    }

    protected void setIsSelectedImpl(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        setIsSelectedImpl(isSelected);
        triggerSubscription();
    }

    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
            if(cardId != null) map.put("card_id", cardId);
            else if(keepNull) map.put("card_id", null);


            if(cardName != null) map.put("card_name", cardName);
            else if(keepNull) map.put("card_name", null);


            if(circleId != null) map.put("circle_id", circleId);
            else if(keepNull) map.put("circle_id", null);


            if(topicGroupId != null) map.put("topic_group_id", topicGroupId);
            else if(keepNull) map.put("topic_group_id", null);


            // The flag is written as an integer, so true becomes 1 and false becomes 0, and the
            // map never carries a JSON boolean for is_selected.
            if(isSelected != null) map.put("is_selected", isSelected? 1 : 0);
            else if(keepNull) map.put("is_selected", null);

        return map;
}

    public Map getJsonMap(){
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<SquarePageCardDetail> array){
        List<Map>ret = new ArrayList<>();
        for(SquarePageCardDetail e: array) ret.add(e.getJsonMap());

        return ret;
    }

    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<>();

        return ret;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if(o != null && o instanceof SquarePageCardDetail){
            SquarePageCardDetail other = (SquarePageCardDetail)o;

            // The five checks are chained ifs, so result becomes true only when every field
            // passes. Two instances with all fields null therefore compare equal.
            if((this.cardId != null || other.cardId == null) && (this.cardId == null || this.cardId.equals(other.cardId)))
            if((this.cardName != null || other.cardName == null) && (this.cardName == null || this.cardName.equals(other.cardName)))
            if((this.circleId != null || other.circleId == null) && (this.circleId == null || this.circleId.equals(other.circleId)))
            if((this.topicGroupId != null || other.topicGroupId == null) && (this.topicGroupId == null || this.topicGroupId.equals(other.topicGroupId)))
            if((this.isSelected != null || other.isSelected == null) && (this.isSelected == null || this.isSelected.equals(other.isSelected)))

            result = true;
        }

        return result;
    }

    @Override
    public SquarePageCardDetail clone(){
        SquarePageCardDetail copy = new SquarePageCardDetail();
        this.cloneTo(copy);
        return copy;
    }

    @Override
    protected final void cloneTo(Object target) {
        SquarePageCardDetail t = (SquarePageCardDetail) target;
        // super.cloneTo runs first for the base class's part. Then each non-null field goes
        // through the inherited cloneField, while null stays null.
        super.cloneTo(t);

        t.cardId = this.cardId != null ? cloneField(this.cardId) : null;
        t.cardName = this.cardName != null ? cloneField(this.cardName) : null;
        t.circleId = this.circleId != null ? cloneField(this.circleId) : null;
        t.topicGroupId = this.topicGroupId != null ? cloneField(this.topicGroupId) : null;
        t.isSelected = this.isSelected != null ? cloneField(this.isSelected) : null;
    }

    public void updateFrom(SquarePageCardDetail source){
        // SquarePageCard calls this when it already holds a detail, so this instance stays the one
        // its binders watch while its values are replaced. A null source throws
        // NullPointerException at the clone call.
        source = source.clone();

        this.setCardIdImpl(source.cardId);
        this.setCardNameImpl(source.cardName);
        this.setCircleIdImpl(source.circleId);
        this.setTopicGroupIdImpl(source.topicGroupId);
        this.setIsSelectedImpl(source.isSelected);

        triggerSubscription();
    }


    private void writeObject(ObjectOutputStream out) throws IOException {
    // write the object (non-static and non-transient) fields
    out.writeObject(_created_at);
    // Five values follow the timestamp, and readObject must read them back in exactly this order
    // and with these types.
    out.writeObject(this.cardId);
    out.writeObject(this.cardName);
    out.writeObject(this.circleId);
    out.writeObject(this.topicGroupId);
    out.writeObject(this.isSelected);
}

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The restored object gets a fresh subject with no value and no binders. The subject is
        // neither written to the stream nor built by a field initializer during deserialization.
        _subject = BehaviorSubject.create();

          _created_at = (Date)in.readObject();
          this.cardId = (Long)in.readObject();
          this.cardName = (String)in.readObject();
          this.circleId = (Long)in.readObject();
          this.topicGroupId = (Long)in.readObject();
          this.isSelected = (Boolean)in.readObject();
    }

}
