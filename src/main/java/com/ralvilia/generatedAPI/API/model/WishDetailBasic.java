/*
 * Holds one wish detail record parsed from a JSON object, with each field nullable, and lets
 * observers bind to it through an RxJava BehaviorSubject. The JSON constructor and every public
 * setter end by pushing the instance into the subject, so registered binders run after each
 * change; updateFrom copies all fields from another instance and pushes only once. getJsonMap
 * turns the fields back into snake_case keys, with the status enum written as its value and the
 * boolean as 1 or 0. Custom writeObject and readObject stream the inherited _created_at and then
 * each field in a fixed order, and rebuild the subject on read.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class WishDetailBasic extends APIModelBase<WishDetailBasic> implements java.io.Serializable, Cloneable {
   /**
    * A BehaviorSubject keeps the last pushed instance and replays it to each new subscriber, so a
    * binder registered after a change is called right away with this object.
    */
   BehaviorSubject<WishDetailBasic> _subject = BehaviorSubject.create();
 
   public WishDetailBasic() {
      	}
   /**
    * Every key is required and checked in order: a missing one throws ParameterCheckFailException
    * at the first gap, so for JSON lacking "content" the three id fields are already set but the
    * constructor never returns. A present key whose value has the wrong type makes org.json throw
    * instead.
    */
   public WishDetailBasic(JSONObject head) throws Exception {
      		if (!head.has("wish_detail_id" )) {
        throw new ParameterCheckFailException("wishDetailId is missing in model WishDetailBasic");
      }
      wishDetailId = head.getLong("wish_detail_id" );
      		if (!head.has("wish_label_id" )) {
        throw new ParameterCheckFailException("wishLabelId is missing in model WishDetailBasic");
      }
      wishLabelId = head.getLong("wish_label_id" );
      		if (!head.has("wish_group_id" )) {
        throw new ParameterCheckFailException("wishGroupId is missing in model WishDetailBasic");
      }
      wishGroupId = head.getLong("wish_group_id" );
      		if (!head.has("content" )) {
        throw new ParameterCheckFailException("content is missing in model WishDetailBasic");
      }
      content = head.getString("content" );
      		if (!head.has("topic_id" )) {
        throw new ParameterCheckFailException("topicId is missing in model WishDetailBasic");
      }
      topicId = head.getLong("topic_id" );
      		if (!head.has("status" )) {
        throw new ParameterCheckFailException("status is missing in model WishDetailBasic");
      }
      status = head.has("status" )?com.ralvilia.generatedAPI.API.enums.WishStatus.fromValue(head.getInt("status" )) : null;
      		if (!head.has("is_public" )) {
        throw new ParameterCheckFailException("isPublic is missing in model WishDetailBasic");
      }
      isPublic = parseBoolean(head,"is_public" );
      // Pushes the fully parsed instance, so the subject already holds a value before any binder
      // registers.
      this.triggerSubscription();
   }

  /**
   * Binds on every value the subject emits; completion and errors are ignored. Unsubscribe the
   * returned Subscription to stop updates.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<WishDetailBasic> modelUpdateBinder) {
    return _subject.subscribe(new Subscriber<WishDetailBasic>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onNext(WishDetailBasic wishDetailBasic) {
        modelUpdateBinder.bind(wishDetailBasic);
      }
    });
  }

  /**
   * When the subject already holds a value, the subscribe call itself binds once, so triggerNow
   * adds a second bind; on a default-constructed instance with no setter called yet, triggerNow
   * gives the only immediate bind.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<WishDetailBasic> modelUpdateBinder,boolean triggerNow) {
    Subscription ret = this.registerUpdateBinder(modelUpdateBinder);
    if (triggerNow) {
      modelUpdateBinder.bind(this);
    }
    return ret;
  }

  /**
   * Package-private; called by the constructor, each public setter and updateFrom, always after
   * the fields are written, so binders see the new state.
   */
  void triggerSubscription() {
    _subject.onNext(this);
  }


  protected   Long wishDetailId;
  protected   Long wishLabelId;
  protected   Long wishGroupId;
  protected   String content;
  protected   Long topicId;
  protected   com.ralvilia.generatedAPI.API.enums.WishStatus status;
  protected   Boolean isPublic;

    public   Long getWishDetailId() {
    return this.wishDetailId;
  }
    public   Long getWishLabelId() {
    return this.wishLabelId;
  }
    public   Long getWishGroupId() {
    return this.wishGroupId;
  }
    public   String getContent() {
    return this.content;
  }
    public   Long getTopicId() {
    return this.topicId;
  }
    public   com.ralvilia.generatedAPI.API.enums.WishStatus getStatus() {
    return this.status;
  }
    public   Boolean getIsPublic() {
    return this.isPublic;
  }
    public   Boolean isIsPublic() {
    return getIsPublic();
  }


  /**
   * The Impl setters write the field without notifying, which lets updateFrom change all fields
   * and notify once.
   */
  protected void setWishDetailIdImpl(Long wishDetailId) {
    this.wishDetailId = wishDetailId;
  }
  public void setWishDetailId(Long wishDetailId) {
    setWishDetailIdImpl(wishDetailId);
    triggerSubscription();
  }

  protected void setWishLabelIdImpl(Long wishLabelId) {
    this.wishLabelId = wishLabelId;
  }
  public void setWishLabelId(Long wishLabelId) {
    setWishLabelIdImpl(wishLabelId);
    triggerSubscription();
  }

  protected void setWishGroupIdImpl(Long wishGroupId) {
    this.wishGroupId = wishGroupId;
  }
  public void setWishGroupId(Long wishGroupId) {
    setWishGroupIdImpl(wishGroupId);
    triggerSubscription();
  }

  protected void setContentImpl(String content) {
    this.content = content;
  }
  public void setContent(String content) {
    setContentImpl(content);
    triggerSubscription();
  }

  protected void setTopicIdImpl(Long topicId) {
    this.topicId = topicId;
  }
  public void setTopicId(Long topicId) {
    setTopicIdImpl(topicId);
    triggerSubscription();
  }

  protected void setStatusImpl(com.ralvilia.generatedAPI.API.enums.WishStatus status) {
    this.status = status;
  }

  public void setStatus(com.ralvilia.generatedAPI.API.enums.WishStatus status) {
    setStatusImpl(status);
    triggerSubscription();
  }

  protected void setIsPublicImpl(Boolean isPublic) {
    this.isPublic = isPublic;
  }
  public void setIsPublic(Boolean isPublic) {
    setIsPublicImpl(isPublic);
    triggerSubscription();
  }


  /**
   * With keepNull false null fields are left out; with true they appear mapped to null. For
   * example, status null and isPublic true give no "status" key and "is_public" mapped to 1, or
   * with keepNull also "status" mapped to null.
   */
  public Map getJsonMap(boolean keepNull) {
    Map map = new HashMap();
        if (wishDetailId != null){
      map.put("wish_detail_id" ,wishDetailId);
    } else if(keepNull) {
      map.put("wish_detail_id" ,null);
    }
        if (wishLabelId != null){
      map.put("wish_label_id" ,wishLabelId);
    } else if(keepNull) {
      map.put("wish_label_id" ,null);
    }
        if (wishGroupId != null){
      map.put("wish_group_id" ,wishGroupId);
    } else if(keepNull) {
      map.put("wish_group_id" ,null);
    }
        if (content != null){
      map.put("content" ,content);
    } else if(keepNull) {
      map.put("content" ,null);
    }
        if (topicId != null){
      map.put("topic_id" ,topicId);
    } else if(keepNull) {
      map.put("topic_id" ,null);
    }
        if (status != null){
      // Writes the enum's value field, the same integer form the constructor turns back into a
      // WishStatus with fromValue.
      map.put("status" , status.value);
    } else if(keepNull) {
      map.put("status" ,null);
    }
        if (isPublic != null){
      map.put("is_public" ,isPublic ? 1 : 0);
    } else if(keepNull) {
      map.put("is_public" ,null);
    }
        return map;
  }
  public Map getJsonMap() {
    return getJsonMap(false);
  }

  /**
   * Maps each element with keepNull false; a null list or element throws NullPointerException in
   * the loop.
   */
  public static List<Map> getJsonArrayMap(List<WishDetailBasic> array) {
    List<Map> ret = new ArrayList();
    for (WishDetailBasic e : array) {
      ret.add(e.getJsonMap());
    }
    return ret;
  }

  public static Map<String,Class>getComponentTypes(){
    Map<String,Class> ret = new HashMap();
        return ret;
  }

  /**
   * Compares all seven fields null-safely: two nulls match, a null against a value does not. The
   * inherited _created_at and the subject play no part.
   */
  public boolean equals(Object obj) {
    if (obj == null || (obj instanceof WishDetailBasic) == false) {
      return false;
    }
    WishDetailBasic other = (WishDetailBasic) obj;
     
    return (
            ((this.wishDetailId == null && other.wishDetailId == null) || (this.wishDetailId != null && this.wishDetailId.equals(other.wishDetailId)))  &&
            ((this.wishLabelId == null && other.wishLabelId == null) || (this.wishLabelId != null && this.wishLabelId.equals(other.wishLabelId)))  &&
            ((this.wishGroupId == null && other.wishGroupId == null) || (this.wishGroupId != null && this.wishGroupId.equals(other.wishGroupId)))  &&
            ((this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content)))  &&
            ((this.topicId == null && other.topicId == null) || (this.topicId != null && this.topicId.equals(other.topicId)))  &&
            ((this.status == null && other.status == null) || (this.status != null && this.status.equals(other.status)))  &&
            ((this.isPublic == null && other.isPublic == null) || (this.isPublic != null && this.isPublic.equals(other.isPublic)))  &&
      true);
  }

  /**
   * Starts from the no-argument constructor, so the copy has its own fresh subject with no binders
   * and no value, and takes only data through cloneTo.
   */
  public WishDetailBasic clone() {
    WishDetailBasic o = new WishDetailBasic();
    this.cloneTo(o);
    return o;
  }
 
  final protected void cloneTo(Object obj) {
 
    WishDetailBasic other = (WishDetailBasic) obj;
    super.cloneTo(other);
            other.wishDetailId = this.wishDetailId != null ? cloneField(this.wishDetailId) : null;
            other.wishLabelId = this.wishLabelId != null ? cloneField(this.wishLabelId) : null;
            other.wishGroupId = this.wishGroupId != null ? cloneField(this.wishGroupId) : null;
            other.content = this.content != null ? cloneField(this.content) : null;
            other.topicId = this.topicId != null ? cloneField(this.topicId) : null;
            other.status = this.status != null ? cloneField(this.status) : null;
            other.isPublic = this.isPublic != null ? cloneField(this.isPublic) : null;
  }


  public void updateFrom(WishDetailBasic update) {
    // Copies through a clone so the values taken here come from cloneField rather than straight
    // from the other instance.
    WishDetailBasic peer = update.clone();
    setWishDetailIdImpl(peer.wishDetailId);
    setWishLabelIdImpl(peer.wishLabelId);
    setWishGroupIdImpl(peer.wishGroupId);
    setContentImpl(peer.content);
    setTopicIdImpl(peer.topicId);
    setStatusImpl(peer.status);
    setIsPublicImpl(peer.isPublic);
    // A single notification after all seven fields change, so binders never see a half-updated
    // model.
    triggerSubscription();
  }

  // 为了支持序列化， 添加了一下两函数（以及 一个无参数的构造函数）
  private void writeObject(ObjectOutputStream o) throws IOException {
    // readObject must read in exactly this order, starting with _created_at; a new field has to go
    // in the same position in both methods.
    o.writeObject(this._created_at);
          o.writeObject(wishDetailId);
    o.writeObject(wishLabelId);
    o.writeObject(wishGroupId);
    o.writeObject(content);
    o.writeObject(topicId);
    o.writeObject(status);
    o.writeObject(isPublic);
      }
  private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
    // The subject is not written out, so a deserialized instance starts with a new empty subject
    // and none of the earlier binders.
    this._subject = BehaviorSubject.create();
    this._created_at = (java.util.Date) o.readObject();
     
          wishDetailId = (Long)o.readObject();
    wishLabelId = (Long)o.readObject();
    wishGroupId = (Long)o.readObject();
    content = (String)o.readObject();
    topicId = (Long)o.readObject();
    status = (com.ralvilia.generatedAPI.API.enums.WishStatus)o.readObject();
    isPublic = (Boolean)o.readObject();
      }
}
