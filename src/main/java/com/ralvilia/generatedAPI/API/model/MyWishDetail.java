/*
 * Holds one wish entry: ids for the detail, label, group and topic, the text, a WishStatus, a
 * public flag, a time description and an unread count. The JSON constructor requires all nine
 * keys. It converts status through WishStatus.fromValue and reads the flag through parseBoolean.
 * getJsonMap turns these back into the enum's value field and 1 or 0. Every public setter, the
 * JSON constructor and updateFrom push the object into a BehaviorSubject, and binders attached
 * with registerUpdateBinder receive each push. equals, clone, updateFrom and the two serialization
 * hooks list all nine fields, and each list has to change whenever a field is added or removed.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.WishStatus;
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

public class MyWishDetail extends APIModelBase<MyWishDetail> implements Serializable, Cloneable {
  /**
   * Replays the last pushed instance to late subscribers. It is not written to the stream and is
   * rebuilt in readObject.
   */
  BehaviorSubject<MyWishDetail> _subject = BehaviorSubject.create();
  //--------constructor--------
  public MyWishDetail() {
  }

  /**
   * Each key is checked in declaration order before it is read, so the first missing key ends
   * construction with ParameterCheckFailException. A present value of the wrong type fails in the
   * org.json getter instead. The emit at the end means any binder registered afterwards is handed
   * this fully filled object on subscribe.
   */
  public MyWishDetail(JSONObject obj) throws Exception {

    if (!obj.has("wish_detail_id")) {
      throw new ParameterCheckFailException("wishDetailId is missing in model MyWishDetail");
    }
    this.wishDetailId = obj.getLong("wish_detail_id");
    if (!obj.has("wish_label_id")) {
      throw new ParameterCheckFailException("wishLabelId is missing in model MyWishDetail");
    }
    this.wishLabelId = obj.getLong("wish_label_id");
    if (!obj.has("wish_group_id")) {
      throw new ParameterCheckFailException("wishGroupId is missing in model MyWishDetail");
    }
    this.wishGroupId = obj.getLong("wish_group_id");
    if (!obj.has("content")) {
      throw new ParameterCheckFailException("content is missing in model MyWishDetail");
    }
    this.content = obj.getString("content");
    if (!obj.has("topic_id")) {
      throw new ParameterCheckFailException("topicId is missing in model MyWishDetail");
    }
    this.topicId = obj.getLong("topic_id");
    if (!obj.has("status")) {
      throw new ParameterCheckFailException("status is missing in model MyWishDetail");
    }
    // The raw integer is mapped to the enum by WishStatus.fromValue, and getJsonMap writes the
    // enum's value field back under the same key.
    this.status = (obj.has("status") ? WishStatus.fromValue(obj.getInt("status")) : null);
    if (!obj.has("is_public")) {
      throw new ParameterCheckFailException("isPublic is missing in model MyWishDetail");
    }
    // Read through the inherited parseBoolean helper rather than getBoolean; the exporter writes
    // the flag as 1 or 0.
    this.isPublic = parseBoolean(obj, "is_public");
    if (!obj.has("time_desc")) {
      throw new ParameterCheckFailException("timeDesc is missing in model MyWishDetail");
    }
    this.timeDesc = obj.getString("time_desc");
    if (!obj.has("unread_count")) {
      throw new ParameterCheckFailException("unreadCount is missing in model MyWishDetail");
    }
    // getInt from org.json throws if the value cannot be read as an int.
    this.unreadCount = obj.getInt("unread_count");
    triggerSubscription();
  }

  //-------binder----------
  @Override
  public Subscription registerUpdateBinder(final ModelUpdateBinder<MyWishDetail> modelUpdateBinder) {
    // Only onNext reaches the binder; the empty onCompleted and onError handlers do nothing.
    return _subject.subscribe(new Subscriber<MyWishDetail>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(MyWishDetail value) {
        modelUpdateBinder.bind(value);
      }
    });
  }

  /**
   * Subscribing can already deliver a replayed value, and triggerNow adds a direct bind with the
   * current instance on top of that.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<MyWishDetail> modelUpdateBinder, boolean triggerNow) {
    Subscription ret = registerUpdateBinder(modelUpdateBinder);
    if (triggerNow) {
      modelUpdateBinder.bind(this);
    }
    return ret;
  }

  void triggerSubscription() {
    _subject.onNext(this);
  }

  //-------class declarations-------
  protected Long wishDetailId;
  protected Long wishLabelId;
  protected Long wishGroupId;
  protected String content;
  protected Long topicId;
  protected WishStatus status;
  protected Boolean isPublic;
  protected String timeDesc;
  protected Integer unreadCount;

  //---------getters---------
  public Long getWishDetailId() {
    return this.wishDetailId;
  }

  public Long getWishLabelId() {
    return this.wishLabelId;
  }

  public Long getWishGroupId() {
    return this.wishGroupId;
  }

  public String getContent() {
    return this.content;
  }

  public Long getTopicId() {
    return this.topicId;
  }

  public WishStatus getStatus() {
    return this.status;
  }

  public Boolean getIsPublic() {
    return this.isPublic;
  }

  /**
   * Second accessor name for the same flag; it returns the Boolean as is, which can be null.
   */
  public Boolean isIsPublic() {
    return getIsPublic();
  }

  public String getTimeDesc() {
    return this.timeDesc;
  }

  public Integer getUnreadCount() {
    return this.unreadCount;
  }

  //---------setters---------
  protected void setWishDetailIdImpl(Long wishDetailId) {
    this.wishDetailId = wishDetailId;
  }

  /**
   * Each public setter stores the value through its Impl method and then emits, so changing
   * several fields this way sends one notification per field.
   */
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

  protected void setStatusImpl(WishStatus status) {
    this.status = status;
  }

  /**
   * Replaces the enum directly; no integer conversion happens here.
   */
  public void setStatus(WishStatus status) {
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

  protected void setTimeDescImpl(String timeDesc) {
    this.timeDesc = timeDesc;
  }

  public void setTimeDesc(String timeDesc) {
    setTimeDescImpl(timeDesc);
    triggerSubscription();
  }

  protected void setUnreadCountImpl(Integer unreadCount) {
    this.unreadCount = unreadCount;
  }

  public void setUnreadCount(Integer unreadCount) {
    setUnreadCountImpl(unreadCount);
    triggerSubscription();
  }

  //----------JSON exporter---------
  public Map getJsonMap(boolean keepNull) {
    // Fields are written in declaration order under their JSON keys. A null field is skipped
    // unless keepNull is true, in which case it is written with a null value.
    Map map = new HashMap();
    if (wishDetailId != null) {
      map.put("wish_detail_id", wishDetailId);
    } else if (keepNull) {
      map.put("wish_detail_id", null);
    }
    if (wishLabelId != null) {
      map.put("wish_label_id", wishLabelId);
    } else if (keepNull) {
      map.put("wish_label_id", null);
    }
    if (wishGroupId != null) {
      map.put("wish_group_id", wishGroupId);
    } else if (keepNull) {
      map.put("wish_group_id", null);
    }
    if (content != null) {
      map.put("content", content);
    } else if (keepNull) {
      map.put("content", null);
    }
    if (topicId != null) {
      map.put("topic_id", topicId);
    } else if (keepNull) {
      map.put("topic_id", null);
    }
    if (status != null) {
      // Exports the enum's value field, the integer form the JSON constructor passes to fromValue.
      map.put("status", status.value);
    } else if (keepNull) {
      map.put("status", null);
    }
    if (isPublic != null) {
      // Encodes the flag as 1 or 0, so a true isPublic exports as is_public=1 and a false one as
      // 0.
      map.put("is_public", isPublic ? 1 : 0);
    } else if (keepNull) {
      map.put("is_public", null);
    }
    if (timeDesc != null) {
      map.put("time_desc", timeDesc);
    } else if (keepNull) {
      map.put("time_desc", null);
    }
    if (unreadCount != null) {
      map.put("unread_count", unreadCount);
    } else if (keepNull) {
      map.put("unread_count", null);
    }
    return map;
  }

  public Map getJsonMap() {
    return getJsonMap(false);
  }

  /**
   * Builds one map per element with keepNull false, keeping the list order.
   */
  public static List<Map> getJsonArrayMap(List<MyWishDetail> array) {
    List<Map> ret = new ArrayList<Map>();
    for (MyWishDetail e : array) {
      ret.add(e.getJsonMap());
    }
    return ret;
  }

  /**
   * All nine fields are scalars, strings or an enum, so there are no nested model types to report.
   */
  public static Map<String,Class> getComponentTypes() {
    Map<String,Class> ret = new HashMap<String, Class>();
    return ret;
  }

  //-----------object methods-------
  public boolean equals(Object o) {
    // Each field is compared null-safely in turn, and the first mismatch returns false. Two
    // objects whose fields are all null compare equal.
    if (o == null || !(o instanceof MyWishDetail)) {
      return false;
    }
    MyWishDetail other = (MyWishDetail) o;
    if ((this.wishDetailId == null && other.wishDetailId != null)
        || (this.wishDetailId != null && !this.wishDetailId.equals(other.wishDetailId))) {
      return false;
    }
    if ((this.wishLabelId == null && other.wishLabelId != null)
        || (this.wishLabelId != null && !this.wishLabelId.equals(other.wishLabelId))) {
      return false;
    }
    if ((this.wishGroupId == null && other.wishGroupId != null)
        || (this.wishGroupId != null && !this.wishGroupId.equals(other.wishGroupId))) {
      return false;
    }
    if ((this.content == null && other.content != null)
        || (this.content != null && !this.content.equals(other.content))) {
      return false;
    }
    if ((this.topicId == null && other.topicId != null)
        || (this.topicId != null && !this.topicId.equals(other.topicId))) {
      return false;
    }
    if ((this.status == null && other.status != null)
        || (this.status != null && !this.status.equals(other.status))) {
      return false;
    }
    if ((this.isPublic == null && other.isPublic != null)
        || (this.isPublic != null && !this.isPublic.equals(other.isPublic))) {
      return false;
    }
    if ((this.timeDesc == null && other.timeDesc != null)
        || (this.timeDesc != null && !this.timeDesc.equals(other.timeDesc))) {
      return false;
    }
    if ((this.unreadCount == null && other.unreadCount != null)
        || (this.unreadCount != null && !this.unreadCount.equals(other.unreadCount))) {
      return false;
    }
    return true;
  }

  public MyWishDetail clone() {
    // The no-argument constructor gives the copy a fresh subject, so the source's binders are not
    // carried over.
    MyWishDetail o = new MyWishDetail();
    this.cloneTo(o);
    return o;
  }

  protected final void cloneTo(Object o) {
    MyWishDetail other = (MyWishDetail) o;
    // Base-class state is copied first, then every non-null field is passed through cloneField.
    super.cloneTo(other);
    other.wishDetailId = (this.wishDetailId != null ? cloneField(this.wishDetailId) : null);
    other.wishLabelId = (this.wishLabelId != null ? cloneField(this.wishLabelId) : null);
    other.wishGroupId = (this.wishGroupId != null ? cloneField(this.wishGroupId) : null);
    other.content = (this.content != null ? cloneField(this.content) : null);
    other.topicId = (this.topicId != null ? cloneField(this.topicId) : null);
    other.status = (this.status != null ? cloneField(this.status) : null);
    other.isPublic = (this.isPublic != null ? cloneField(this.isPublic) : null);
    other.timeDesc = (this.timeDesc != null ? cloneField(this.timeDesc) : null);
    other.unreadCount = (this.unreadCount != null ? cloneField(this.unreadCount) : null);
  }

  /**
   * Applies a clone of other field by field through the silent Impl setters, then sends one
   * notification for the whole update. A public setter for each field would send nine.
   */
  public void updateFrom(MyWishDetail other) {
    MyWishDetail detail = other.clone();
    this.setWishDetailIdImpl(detail.wishDetailId);
    this.setWishLabelIdImpl(detail.wishLabelId);
    this.setWishGroupIdImpl(detail.wishGroupId);
    this.setContentImpl(detail.content);
    this.setTopicIdImpl(detail.topicId);
    this.setStatusImpl(detail.status);
    this.setIsPublicImpl(detail.isPublic);
    this.setTimeDescImpl(detail.timeDesc);
    this.setUnreadCountImpl(detail.unreadCount);
    this.triggerSubscription();
  }

  /**
   * Without defaultWriteObject, the stream holds only the creation date and these nine fields, in
   * this order. Any change here must be mirrored in readObject.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(this._created_at);
    
    out.writeObject(this.wishDetailId);
    out.writeObject(this.wishLabelId);
    out.writeObject(this.wishGroupId);
    out.writeObject(this.content);
    out.writeObject(this.topicId);
    out.writeObject(this.status);
    out.writeObject(this.isPublic);
    out.writeObject(this.timeDesc);
    out.writeObject(this.unreadCount);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Deserialization skips field initializers, so the subject is created again before anything
    // can emit through it.
    this._subject = BehaviorSubject.create();
    this._created_at = (Date) in.readObject();

    // Reads the values in the exact order writeObject wrote them. A mismatch would cast one
    // field's value to another field's type and throw ClassCastException.
    this.wishDetailId = (Long) in.readObject();
    this.wishLabelId = (Long) in.readObject();
    this.wishGroupId = (Long) in.readObject();
    this.content = (String) in.readObject();
    this.topicId = (Long) in.readObject();
    this.status = (WishStatus) in.readObject();
    this.isPublic = (Boolean) in.readObject();
    this.timeDesc = (String) in.readObject();
    this.unreadCount = (Integer) in.readObject();
  }
}
