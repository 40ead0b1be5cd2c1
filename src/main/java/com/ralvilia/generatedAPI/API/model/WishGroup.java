/*
 * Holds one wish group record parsed from a JSON object, including its label title and a wish
 * count, and lets observers bind to it through an RxJava BehaviorSubject. The JSON constructor,
 * each public setter and updateFrom end by pushing the instance into the subject; updateFrom
 * writes all six fields through the non-notifying Impl setters first, so binders get one call.
 * getJsonMap maps the fields back to snake_case keys with isHot as 1 or 0, and writeObject and
 * readObject stream the inherited _created_at and then each field in one fixed order.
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

public class WishGroup extends APIModelBase<WishGroup> implements java.io.Serializable, Cloneable {
   /**
    * Keeps the latest pushed instance and replays it to each new subscriber, so registering after
    * a change binds immediately.
    */
   BehaviorSubject<WishGroup> _subject = BehaviorSubject.create();
 
   public WishGroup() {
      	}
   /**
    * Five keys are required and checked in order, throwing ParameterCheckFailException at the
    * first one missing; "is_hot" is the only optional key.
    */
   public WishGroup(JSONObject head) throws Exception {
      		if (!head.has("wish_group_id" )) {
        throw new ParameterCheckFailException("wishGroupId is missing in model WishGroup");
      }
      wishGroupId = head.getLong("wish_group_id" );
      		if (!head.has("content" )) {
        throw new ParameterCheckFailException("content is missing in model WishGroup");
      }
      content = head.getString("content" );
      		if (!head.has("wish_label_id" )) {
        throw new ParameterCheckFailException("wishLabelId is missing in model WishGroup");
      }
      wishLabelId = head.getLong("wish_label_id" );
      		if (!head.has("wish_label_title" )) {
        throw new ParameterCheckFailException("wishLabelTitle is missing in model WishGroup");
      }
      wishLabelTitle = head.getString("wish_label_title" );
      		if (!head.has("wish_count" )) {
        throw new ParameterCheckFailException("wishCount is missing in model WishGroup");
      }
      wishCount = head.getInt("wish_count" );
      // A missing "is_hot" leaves isHot null, which getJsonMap then drops unless keepNull is set,
      // so the key is not sent back as 0.
      isHot = head.has("is_hot" )? parseBoolean(head,"is_hot" ) : null;
      this.triggerSubscription();
   }

  /**
   * Each emitted value is passed to the binder; onCompleted and onError do nothing. The returned
   * Subscription is what stops the updates.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<WishGroup> modelUpdateBinder) {
    return _subject.subscribe(new Subscriber<WishGroup>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onNext(WishGroup wishGroup) {
        modelUpdateBinder.bind(wishGroup);
      }
    });
  }

  /**
   * If the subject already holds a value, subscribing binds once and triggerNow binds again; it
   * gives the only immediate bind on a default-constructed instance that has not been set yet.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<WishGroup> modelUpdateBinder,boolean triggerNow) {
    Subscription ret = this.registerUpdateBinder(modelUpdateBinder);
    if (triggerNow) {
      modelUpdateBinder.bind(this);
    }
    return ret;
  }

  /**
   * Runs after the field writes in the constructor, setters and updateFrom, so binders always read
   * the updated fields.
   */
  void triggerSubscription() {
    _subject.onNext(this);
  }


  protected   Long wishGroupId;
  protected   String content;
  protected   Long wishLabelId;
  protected   String wishLabelTitle;
  protected   Integer wishCount;
  protected   Boolean isHot;

    public   Long getWishGroupId() {
    return this.wishGroupId;
  }
    public   String getContent() {
    return this.content;
  }
    public   Long getWishLabelId() {
    return this.wishLabelId;
  }
    public   String getWishLabelTitle() {
    return this.wishLabelTitle;
  }
    public   Integer getWishCount() {
    return this.wishCount;
  }
    public   Boolean getIsHot() {
    return this.isHot;
  }
    /**
     * Returns the nullable Boolean unchanged, so a caller unboxing it gets a NullPointerException
     * when "is_hot" was absent.
     */
    public   Boolean isIsHot() {
    return getIsHot();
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

  protected void setWishLabelIdImpl(Long wishLabelId) {
    this.wishLabelId = wishLabelId;
  }
  public void setWishLabelId(Long wishLabelId) {
    setWishLabelIdImpl(wishLabelId);
    triggerSubscription();
  }

  protected void setWishLabelTitleImpl(String wishLabelTitle) {
    this.wishLabelTitle = wishLabelTitle;
  }
  public void setWishLabelTitle(String wishLabelTitle) {
    setWishLabelTitleImpl(wishLabelTitle);
    triggerSubscription();
  }

  protected void setWishCountImpl(Integer wishCount) {
    this.wishCount = wishCount;
  }
  public void setWishCount(Integer wishCount) {
    setWishCountImpl(wishCount);
    triggerSubscription();
  }

  /**
   * Protected and silent; updateFrom relies on these Impl setters to change every field before
   * notifying once.
   */
  protected void setIsHotImpl(Boolean isHot) {
    this.isHot = isHot;
  }
  public void setIsHot(Boolean isHot) {
    setIsHotImpl(isHot);
    triggerSubscription();
  }


  /**
   * keepNull decides whether null fields appear as null entries or are left out. With wishCount 3,
   * isHot false and wishLabelTitle null, keepNull false yields "wish_count" 3 and "is_hot" 0 and
   * no "wish_label_title" key.
   */
  public Map getJsonMap(boolean keepNull) {
    Map map = new HashMap();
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
        if (wishLabelId != null){
      map.put("wish_label_id" ,wishLabelId);
    } else if(keepNull) {
      map.put("wish_label_id" ,null);
    }
        if (wishLabelTitle != null){
      map.put("wish_label_title" ,wishLabelTitle);
    } else if(keepNull) {
      map.put("wish_label_title" ,null);
    }
        if (wishCount != null){
      map.put("wish_count" ,wishCount);
    } else if(keepNull) {
      map.put("wish_count" ,null);
    }
        if (isHot != null){
      map.put("is_hot" ,isHot ? 1 : 0);
    } else if(keepNull) {
      map.put("is_hot" ,null);
    }
        return map;
  }
  public Map getJsonMap() {
    return getJsonMap(false);
  }

  /**
   * Serializes each element with keepNull false; a null list or element throws
   * NullPointerException.
   */
  public static List<Map> getJsonArrayMap(List<WishGroup> array) {
    List<Map> ret = new ArrayList();
    for (WishGroup e : array) {
      ret.add(e.getJsonMap());
    }
    return ret;
  }

  public static Map<String,Class>getComponentTypes(){
    Map<String,Class> ret = new HashMap();
        return ret;
  }

  /**
   * Null-safe comparison over all six fields; the inherited _created_at and the subject play no
   * part.
   */
  public boolean equals(Object obj) {
    if (obj == null || (obj instanceof WishGroup) == false) {
      return false;
    }
    WishGroup other = (WishGroup) obj;
     
    return (
            ((this.wishGroupId == null && other.wishGroupId == null) || (this.wishGroupId != null && this.wishGroupId.equals(other.wishGroupId)))  &&
            ((this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content)))  &&
            ((this.wishLabelId == null && other.wishLabelId == null) || (this.wishLabelId != null && this.wishLabelId.equals(other.wishLabelId)))  &&
            ((this.wishLabelTitle == null && other.wishLabelTitle == null) || (this.wishLabelTitle != null && this.wishLabelTitle.equals(other.wishLabelTitle)))  &&
            ((this.wishCount == null && other.wishCount == null) || (this.wishCount != null && this.wishCount.equals(other.wishCount)))  &&
            ((this.isHot == null && other.isHot == null) || (this.isHot != null && this.isHot.equals(other.isHot)))  &&
      true);
  }

  public WishGroup clone() {
    // The no-argument constructor gives the copy its own empty subject, so binders of this
    // instance do not follow the clone.
    WishGroup o = new WishGroup();
    this.cloneTo(o);
    return o;
  }
 
  final protected void cloneTo(Object obj) {
 
    WishGroup other = (WishGroup) obj;
    super.cloneTo(other);
            other.wishGroupId = this.wishGroupId != null ? cloneField(this.wishGroupId) : null;
            other.content = this.content != null ? cloneField(this.content) : null;
            other.wishLabelId = this.wishLabelId != null ? cloneField(this.wishLabelId) : null;
            other.wishLabelTitle = this.wishLabelTitle != null ? cloneField(this.wishLabelTitle) : null;
            other.wishCount = this.wishCount != null ? cloneField(this.wishCount) : null;
            other.isHot = this.isHot != null ? cloneField(this.isHot) : null;
  }


  public void updateFrom(WishGroup update) {
    // The cloned peer supplies values made by cloneField rather than the other instance's own
    // references.
    WishGroup peer = update.clone();
    setWishGroupIdImpl(peer.wishGroupId);
    setContentImpl(peer.content);
    setWishLabelIdImpl(peer.wishLabelId);
    setWishLabelTitleImpl(peer.wishLabelTitle);
    setWishCountImpl(peer.wishCount);
    setIsHotImpl(peer.isHot);
    // One notification for the whole update rather than one per field.
    triggerSubscription();
  }

  // 为了支持序列化， 添加了一下两函数（以及 一个无参数的构造函数）
  private void writeObject(ObjectOutputStream o) throws IOException {
    // The field order here must match readObject; any new field goes in the same position in both.
    o.writeObject(this._created_at);
          o.writeObject(wishGroupId);
    o.writeObject(content);
    o.writeObject(wishLabelId);
    o.writeObject(wishLabelTitle);
    o.writeObject(wishCount);
    o.writeObject(isHot);
      }
  private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
    // Binders are not serialized; a read instance gets a fresh subject and must be registered with
    // again.
    this._subject = BehaviorSubject.create();
    this._created_at = (java.util.Date) o.readObject();
     
          wishGroupId = (Long)o.readObject();
    content = (String)o.readObject();
    wishLabelId = (Long)o.readObject();
    wishLabelTitle = (String)o.readObject();
    wishCount = (Integer)o.readObject();
    isHot = (Boolean)o.readObject();
      }
}
