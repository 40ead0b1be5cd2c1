/*
 * Holds a banner entry parsed from a JSON object and pushes itself to registered binders whenever
 * its data changes. Values enter through the JSON constructor, the public setters or updateFrom,
 * and each of these ends by emitting the object on the shared BehaviorSubject. That subject
 * delivers the object to every subscriber made by registerUpdateBinder. The two nested context
 * objects are kept in place on update, so their own subscribers stay attached. The same fields
 * flow back out through getJsonMap, equals, clone and the custom serialization hooks, which all
 * walk them in one fixed order.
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

public class BannerActivity extends APIModelBase<BannerActivity> implements Serializable, Cloneable {
  public BannerActivity() {
    super();
  }

  /**
   * Only action_type and banner_url are required; a missing one throws ParameterCheckFailException
   * before any later key is read. Optional keys leave their field null when absent. The
   * constructor ends with one emission, so the subject already holds this object when binders
   * register.
   */
  public BannerActivity(JSONObject jsonObject) throws Exception {
    if (!jsonObject.has("action_type"))
      throw new ParameterCheckFailException("actionType is missing in model BannerActivity");
    actionType = jsonObject.getInt("action_type");
    if (!jsonObject.has("banner_url"))
      throw new ParameterCheckFailException("bannerUrl is missing in model BannerActivity");
    bannerUrl = jsonObject.getString("banner_url");
    // An empty JSON array is treated as an empty object: [] becomes {} before the nested
    // constructor runs, while any other non-object value fails the cast with ClassCastException.
    if (jsonObject.has("create_web_view_cxt")) {
      Object o = jsonObject.get("create_web_view_cxt");
      if (o instanceof JSONArray && ((JSONArray) o).length() == 0)
        o = new JSONObject();
      JSONObject _o = (JSONObject) o;
      createWebViewCxt = new CreateWebViewCxt(_o);
    }
    else
      createWebViewCxt = null;
    if (jsonObject.has("circle_id"))
      circleId = jsonObject.getLong("circle_id");
    else
      circleId = null;
    // Same [] to {} rule as for create_web_view_cxt.
    if (jsonObject.has("jump_to_circle_topic_detail_cxt")) {
      Object o = jsonObject.get("jump_to_circle_topic_detail_cxt");
      if (o instanceof JSONArray && ((JSONArray) o).length() == 0)
        o = new JSONObject();
      JSONObject _o = (JSONObject) o;
      jumpToCircleTopicDetailCxt = new JumpToCircleTopicDetailCxt(_o);
    }
    else
      jumpToCircleTopicDetailCxt = null;
    if (jsonObject.has("circle_topic_group_id"))
      circleTopicGroupId = jsonObject.getLong("circle_topic_group_id");
    else
      circleTopicGroupId = null;
    this.triggerSubscription();
  }

  @Override
  public Subscription registerUpdateBinder(final ModelUpdateBinder<BannerActivity> modelUpdateBinder) {
    // BehaviorSubject replays its latest value to a new subscriber, so a binder registered after
    // any emission is bound at once; onError and onCompleted do nothing.
    return _subject.subscribe(new Subscriber<BannerActivity>() {
      @Override
      public void onCompleted() {}
      @Override
      public void onError(Throwable throwable) {}
      @Override
      public void onNext(BannerActivity bannerActivity) {
        modelUpdateBinder.bind(bannerActivity);
      }
    });
  }

  /**
   * triggerNow binds the current object directly. When an emission has already happened, the
   * replay above plus this call bind the binder twice.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<BannerActivity> modelUpdateBinder, boolean triggerNow) {
    Subscription ret = registerUpdateBinder(modelUpdateBinder);
    if(triggerNow) modelUpdateBinder.bind(this);
    return ret;
  }


  /**
   * Per-instance stream of this object; it holds no value until the first triggerSubscription, so
   * a default-constructed object gives new binders nothing until a setter runs.
   */
  BehaviorSubject<BannerActivity> _subject = BehaviorSubject.create();

  /**
   * Emits the object itself, not a copy, so binders read the live fields.
   */
  void triggerSubscription() {
    _subject.onNext(this);
  }

  
    // begin of actionType
    protected Integer actionType;
    public Integer getActionType(){ return actionType;}
    protected void setActionTypeImpl(Integer actionType) {this.actionType = actionType;}
    /**
     * Public setters store through the Impl method and then notify; the Impl methods alone are
     * used where several fields change together and a single notification should follow.
     */
    public void setActionType(Integer actionType) { this.setActionTypeImpl(actionType); this.triggerSubscription();}
    // end of actionType
  
    // begin of bannerUrl
    protected String bannerUrl;
    public String getBannerUrl(){ return bannerUrl;}
    protected void setBannerUrlImpl(String bannerUrl) {this.bannerUrl = bannerUrl;}
    public void setBannerUrl(String bannerUrl) { this.setBannerUrlImpl(bannerUrl); this.triggerSubscription();}
    // end of bannerUrl
  
    // begin of createWebViewCxt
    protected CreateWebViewCxt createWebViewCxt;
    public CreateWebViewCxt getCreateWebViewCxt(){ return createWebViewCxt;}
    /**
     * A null argument first sends null through the current child's subject, so that child's
     * binders learn it is gone, and then drops the child. A non-null argument is merged into an
     * existing child through that child's updateFrom, so the same instance and its subscriptions
     * survive. The given object is adopted only when no child exists yet.
     */
    protected void setCreateWebViewCxtImpl(CreateWebViewCxt createWebViewCxt) {
      if(createWebViewCxt == null) {
        if(this.createWebViewCxt != null) {
          this.createWebViewCxt._subject.onNext(null);
        }
        this.createWebViewCxt = null;
      }
      else {
        if (this.createWebViewCxt != null) {
          this.createWebViewCxt.updateFrom(createWebViewCxt);
        } else this.createWebViewCxt = createWebViewCxt;
      }
    }
    public void setCreateWebViewCxt(CreateWebViewCxt createWebViewCxt) { this.setCreateWebViewCxtImpl(createWebViewCxt); this.triggerSubscription();}
    // end of createWebViewCxt
  
    // begin of circleId
    protected Long circleId;
    public Long getCircleId(){ return circleId;}
    protected void setCircleIdImpl(Long circleId) {this.circleId = circleId;}
    public void setCircleId(Long circleId) { this.setCircleIdImpl(circleId); this.triggerSubscription();}
    // end of circleId
  
    // begin of jumpToCircleTopicDetailCxt
    protected JumpToCircleTopicDetailCxt jumpToCircleTopicDetailCxt;
    public JumpToCircleTopicDetailCxt getJumpToCircleTopicDetailCxt(){ return jumpToCircleTopicDetailCxt;}
    /**
     * Follows the same null, merge and adopt rules as setCreateWebViewCxtImpl.
     */
    protected void setJumpToCircleTopicDetailCxtImpl(JumpToCircleTopicDetailCxt jumpToCircleTopicDetailCxt) {
      if(jumpToCircleTopicDetailCxt == null) {
        if(this.jumpToCircleTopicDetailCxt != null) {
          this.jumpToCircleTopicDetailCxt._subject.onNext(null);
        }
        this.jumpToCircleTopicDetailCxt = null;
      }
      else {
        if (this.jumpToCircleTopicDetailCxt != null) {
          this.jumpToCircleTopicDetailCxt.updateFrom(jumpToCircleTopicDetailCxt);
        } else this.jumpToCircleTopicDetailCxt = jumpToCircleTopicDetailCxt;
      }
    }
    public void setJumpToCircleTopicDetailCxt(JumpToCircleTopicDetailCxt jumpToCircleTopicDetailCxt) { this.setJumpToCircleTopicDetailCxtImpl(jumpToCircleTopicDetailCxt); this.triggerSubscription();}
    // end of jumpToCircleTopicDetailCxt
  
    // begin of circleTopicGroupId
    protected Long circleTopicGroupId;
    public Long getCircleTopicGroupId(){ return circleTopicGroupId;}
    protected void setCircleTopicGroupIdImpl(Long circleTopicGroupId) {this.circleTopicGroupId = circleTopicGroupId;}
    public void setCircleTopicGroupId(Long circleTopicGroupId) { this.setCircleTopicGroupIdImpl(circleTopicGroupId); this.triggerSubscription();}
    // end of circleTopicGroupId
  
  
  public Map getJsonMap(boolean keepNull) {
    Map map = new HashMap();
      //begin of actionType
    if(actionType != null)
      map.put("action_type", actionType);
    else if(keepNull)
      map.put("action_type", null);
    //end of actionType

      //begin of bannerUrl
    if(bannerUrl != null)
      map.put("banner_url", bannerUrl);
    else if(keepNull)
      map.put("banner_url", null);
    //end of bannerUrl

      //begin of createWebViewCxt
    if(createWebViewCxt != null)
      map.put("create_web_view_cxt", createWebViewCxt.getJsonMap());
    else if(keepNull)
      map.put("create_web_view_cxt", null);
    //end of createWebViewCxt

      //begin of circleId
    if(circleId != null)
      map.put("circle_id", circleId);
    else if(keepNull)
      map.put("circle_id", null);
    //end of circleId

      //begin of jumpToCircleTopicDetailCxt
    if(jumpToCircleTopicDetailCxt != null)
      map.put("jump_to_circle_topic_detail_cxt", jumpToCircleTopicDetailCxt.getJsonMap());
    else if(keepNull)
      map.put("jump_to_circle_topic_detail_cxt", null);
    //end of jumpToCircleTopicDetailCxt

      //begin of circleTopicGroupId
    if(circleTopicGroupId != null)
      map.put("circle_topic_group_id", circleTopicGroupId);
    else if(keepNull)
      map.put("circle_topic_group_id", null);
    //end of circleTopicGroupId

    return map;
  }

  public Map getJsonMap() {return getJsonMap(false);}
  /**
   * Each element uses the no-argument getJsonMap, so null fields are omitted; a null list or
   * element throws NullPointerException.
   */
  public static List<Map> getJsonArrayMap(List<BannerActivity> array) {
    List<Map> ret = new ArrayList<Map>();
    for(BannerActivity e : array) {
      ret.add(e.getJsonMap());
    }
    return ret;
  }

  /**
   * Returns a new, empty map on every call.
   */
  public static Map<String, Class> getComponentTypes() {
    Map<String, Class> ret = new HashMap<String, Class>();
    return ret;
  }

  
  @Override
  public boolean equals(Object o) {
    // Each field is compared null-safely: two nulls match, one null does not, and otherwise the
    // field's equals decides. For example actionType 1 vs 1 passes, null vs null passes, and 1 vs
    // null returns false.
    if(o == null || !(o instanceof BannerActivity)) return false;
    BannerActivity other = (BannerActivity) o;
      if((this.actionType != null || other.actionType != null) &&
          (this.actionType == null || !this.actionType.equals(other.actionType)))
        return false;
      if((this.bannerUrl != null || other.bannerUrl != null) &&
          (this.bannerUrl == null || !this.bannerUrl.equals(other.bannerUrl)))
        return false;
      if((this.createWebViewCxt != null || other.createWebViewCxt != null) &&
          (this.createWebViewCxt == null || !this.createWebViewCxt.equals(other.createWebViewCxt)))
        return false;
      if((this.circleId != null || other.circleId != null) &&
          (this.circleId == null || !this.circleId.equals(other.circleId)))
        return false;
      if((this.jumpToCircleTopicDetailCxt != null || other.jumpToCircleTopicDetailCxt != null) &&
          (this.jumpToCircleTopicDetailCxt == null || !this.jumpToCircleTopicDetailCxt.equals(other.jumpToCircleTopicDetailCxt)))
        return false;
      if((this.circleTopicGroupId != null || other.circleTopicGroupId != null) &&
          (this.circleTopicGroupId == null || !this.circleTopicGroupId.equals(other.circleTopicGroupId)))
        return false;
    return true;
  }
  
  @Override
  public BannerActivity clone() {
    // Copies through the default constructor and cloneTo rather than Object.clone, so the copy
    // gets its own fresh subject with no subscribers.
    BannerActivity o = new BannerActivity();
    this.cloneTo(o);
    return o;
  }

  @Override
  final protected void cloneTo(Object object) {
    BannerActivity o = (BannerActivity) object;
    // The base class copies its own state first; null fields stay null without calling cloneField.
    super.cloneTo(o);
      o.actionType = actionType != null ? cloneField(actionType) : null;
      o.bannerUrl = bannerUrl != null ? cloneField(bannerUrl) : null;
      o.createWebViewCxt = createWebViewCxt != null ? cloneField(createWebViewCxt) : null;
      o.circleId = circleId != null ? cloneField(circleId) : null;
      o.jumpToCircleTopicDetailCxt = jumpToCircleTopicDetailCxt != null ? cloneField(jumpToCircleTopicDetailCxt) : null;
      o.circleTopicGroupId = circleTopicGroupId != null ? cloneField(circleTopicGroupId) : null;
  }
  
  public void updateFrom(BannerActivity from) {
    // Reads from a clone of from, so the values and nested objects taken here come from the clone,
    // not from the caller's instance. The Impl setters skip per-field notifications, and one
    // triggerSubscription follows after all six fields are set. A null from throws
    // NullPointerException.
    from = from.clone();
      this.setActionTypeImpl(from.actionType);
      this.setBannerUrlImpl(from.bannerUrl);
      this.setCreateWebViewCxtImpl(from.createWebViewCxt);
      this.setCircleIdImpl(from.circleId);
      this.setJumpToCircleTopicDetailCxtImpl(from.jumpToCircleTopicDetailCxt);
      this.setCircleTopicGroupIdImpl(from.circleTopicGroupId);
    triggerSubscription();
  }
  
  // Serializable support

  private void writeObject(ObjectOutputStream out) throws IOException {
    // Writes the inherited _created_at and then each field, without defaultWriteObject; readObject
    // must read the same seven values in the same order and types.
    out.writeObject(_created_at);
      out.writeObject(actionType);
      out.writeObject(bannerUrl);
      out.writeObject(createWebViewCxt);
      out.writeObject(circleId);
      out.writeObject(jumpToCircleTopicDetailCxt);
      out.writeObject(circleTopicGroupId);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Field initializers do not run when a Serializable class is deserialized, so the subject is
    // rebuilt here; a restored object has no subscribers and no current value.
    _subject = BehaviorSubject.create();
    this._created_at = (Date) in.readObject();
      actionType = (Integer) in.readObject();
      bannerUrl = (String) in.readObject();
      createWebViewCxt = (CreateWebViewCxt) in.readObject();
      circleId = (Long) in.readObject();
      jumpToCircleTopicDetailCxt = (JumpToCircleTopicDetailCxt) in.readObject();
      circleTopicGroupId = (Long) in.readObject();
  }
}
