/*
 * Holds a user profile record (id, name, avatar file, two flags, organization, signature, sex, a
 * label and a list of badge icon strings) read from a snake_case JSON object, and notifies binders
 * when it changes. The JSON constructor, each public setter and updateFrom push this instance into
 * a BehaviorSubject that calls every registered ModelUpdateBinder, while the *Impl setters write
 * silently. getJsonMap writes the fields back under the same snake_case keys, encoding the flags
 * as 1 or 0 and sex by its value. clone, equals and the serialization pair cover all ten fields in
 * one fixed order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.Sex;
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

public class CommonUserInfo extends APIModelBase<CommonUserInfo> implements Serializable, Cloneable {
  /**
   * Replays the last emitted instance to each new subscriber; not serialized, so readObject builds
   * a fresh one.
   */
  BehaviorSubject<CommonUserInfo> _subject = BehaviorSubject.create();

  /**
   * Only onNext reaches the binder; errors and completion are ignored. The binder is called until
   * the returned Subscription is unsubscribed.
   */
  @Override public Subscription registerUpdateBinder(final ModelUpdateBinder<CommonUserInfo> modelUpdateBinder) {
    return _subject.subscribe(new Subscriber<CommonUserInfo>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(CommonUserInfo value) {
        modelUpdateBinder.bind(value);
      }
    });
  }

  /**
   * The subject's replay may already have called the binder during registration, so triggerNow can
   * deliver the same object twice.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<CommonUserInfo> modelUpdateBinder, boolean triggerNow) {
    Subscription ret = registerUpdateBinder(modelUpdateBinder);

    if (triggerNow)
      modelUpdateBinder.bind(this);

    return ret;
  }

  void triggerSubscription() {
    _subject.onNext(this);
  }
  
  protected Long userId;
  
  protected String userName;
  
  protected String avatarFile;
  
  protected Boolean isHr;
  
  protected Boolean hasCertified;
  
  protected String organization;
  
  protected String signature;
  
  protected Sex sex;
  
  protected String clubLabel;
  
  /**
   * Null when the JSON had no badge_icons key; an empty list when the key held an empty array.
   */
  protected List<String> badgeIcons;

  public CommonUserInfo() {
  }

  /**
   * user_id, user_name, avatar_file, is_hr, organization and sex are required and checked in that
   * order, so the first missing one throws ParameterCheckFailException. has_certified, signature,
   * club_label and badge_icons are optional and become null when absent.
   */
  public CommonUserInfo(JSONObject obj) throws Exception {

    if (!obj.has("user_id"))
      throw new ParameterCheckFailException("userId is missing in model CommonUserInfo");
    
    this.userId = obj.getLong("user_id");
    if (!obj.has("user_name"))
      throw new ParameterCheckFailException("userName is missing in model CommonUserInfo");
    
    this.userName = obj.getString("user_name");
    if (!obj.has("avatar_file"))
      throw new ParameterCheckFailException("avatarFile is missing in model CommonUserInfo");
    
    this.avatarFile = obj.getString("avatar_file");
    if (!obj.has("is_hr"))
      throw new ParameterCheckFailException("isHr is missing in model CommonUserInfo");
    
    // Flags go through the inherited parseBoolean helper, not an org.json getter.
    this.isHr = parseBoolean(obj, "is_hr");
    this.hasCertified = obj.has("has_certified") ? parseBoolean(obj, "has_certified"): null;
    if (!obj.has("organization"))
      throw new ParameterCheckFailException("organization is missing in model CommonUserInfo");
    
    this.organization = obj.getString("organization");
    this.signature = obj.has("signature") ? obj.getString("signature") : null;
    if (!obj.has("sex"))
      throw new ParameterCheckFailException("sex is missing in model CommonUserInfo");
    
    // sex arrives as an integer and is mapped through Sex.fromValue; getJsonMap writes sex.value
    // back.
    this.sex = obj.has("sex") ? Sex.fromValue(obj.getInt("sex")): null;
    this.clubLabel = obj.has("club_label") ? obj.getString("club_label") : null;
    // Elements are copied one by one into a new ArrayList, so the model keeps no reference to the
    // JSONArray.
    if (obj.has("badge_icons")) {
      JSONArray __badgeIcons = obj.getJSONArray("badge_icons");
      this.badgeIcons = new ArrayList<String>();
      for(int i0 = 0; i0 < __badgeIcons.length(); i0 ++) {
        String __badgeIcons_sub = __badgeIcons.getString(i0);
        this.badgeIcons.add(__badgeIcons_sub);
      }
    } else
      this.badgeIcons = null;
    // Seeds the subject so binders registered later get the parsed instance.
    triggerSubscription();
  }

  public Long getUserId() {
    return userId;
  }
  
  public String getUserName() {
    return userName;
  }
  
  public String getAvatarFile() {
    return avatarFile;
  }
  
  public Boolean getIsHr() {
    return isHr;
  }
  
  /**
   * Returns the same boxed value as getIsHr, so it can be null, and unboxing it in a condition
   * would then throw.
   */
  public Boolean isIsHr() {
    return this.getIsHr();
  }
  
  public Boolean getHasCertified() {
    return hasCertified;
  }
  
  public Boolean isHasCertified() {
    return this.getHasCertified();
  }
  
  public String getOrganization() {
    return organization;
  }
  
  public String getSignature() {
    return signature;
  }
  
  public Sex getSex() {
    return sex;
  }
  
  public String getClubLabel() {
    return clubLabel;
  }
  
  public List<String> getBadgeIcons() {
    return badgeIcons;
  }
  

  /**
   * Each public setter writes through its Impl method and then notifies binders once; the Impl
   * forms alone change a field silently.
   */
  protected void setUserIdImpl(Long userId) {
    this.userId = userId;
  }

  public void setUserId(Long userId) {
    setUserIdImpl(userId);
    triggerSubscription();
  }
  protected void setUserNameImpl(String userName) {
    this.userName = userName;
  }

  public void setUserName(String userName) {
    setUserNameImpl(userName);
    triggerSubscription();
  }
  protected void setAvatarFileImpl(String avatarFile) {
    this.avatarFile = avatarFile;
  }

  public void setAvatarFile(String avatarFile) {
    setAvatarFileImpl(avatarFile);
    triggerSubscription();
  }
  protected void setIsHrImpl(Boolean isHr) {
    this.isHr = isHr;
  }

  public void setIsHr(Boolean isHr) {
    setIsHrImpl(isHr);
    triggerSubscription();
  }
  protected void setHasCertifiedImpl(Boolean hasCertified) {
    this.hasCertified = hasCertified;
  }

  public void setHasCertified(Boolean hasCertified) {
    setHasCertifiedImpl(hasCertified);
    triggerSubscription();
  }
  protected void setOrganizationImpl(String organization) {
    this.organization = organization;
  }

  public void setOrganization(String organization) {
    setOrganizationImpl(organization);
    triggerSubscription();
  }
  protected void setSignatureImpl(String signature) {
    this.signature = signature;
  }

  public void setSignature(String signature) {
    setSignatureImpl(signature);
    triggerSubscription();
  }
  protected void setSexImpl(Sex sex) {
    this.sex = sex;
  }

  public void setSex(Sex sex) {
    setSexImpl(sex);
    triggerSubscription();
  }
  protected void setClubLabelImpl(String clubLabel) {
    this.clubLabel = clubLabel;
  }

  public void setClubLabel(String clubLabel) {
    setClubLabelImpl(clubLabel);
    triggerSubscription();
  }
  protected void setBadgeIconsImpl(List<String> badgeIcons) {
    this.badgeIcons = badgeIcons;
  }

  public void setBadgeIcons(List<String> badgeIcons) {
    setBadgeIconsImpl(badgeIcons);
    triggerSubscription();
  }

  /**
   * A null field is dropped unless keepNull is true, when its key maps to null; e.g. with only
   * signature null, false gives nine keys and true gives ten.
   */
  public Map getJsonMap(boolean keepNull) {
    Map map = new HashMap();

    if (this.userId != null) 
      map.put("user_id", this.userId);
    else if (keepNull)
      map.put("user_id", null);
    if (this.userName != null) 
      map.put("user_name", this.userName);
    else if (keepNull)
      map.put("user_name", null);
    if (this.avatarFile != null) 
      map.put("avatar_file", this.avatarFile);
    else if (keepNull)
      map.put("avatar_file", null);
    // Flags are written as 1 or 0, not as JSON booleans.
    if (this.isHr != null) 
      map.put("is_hr", this.isHr? 1: 0);
    else if (keepNull)
      map.put("is_hr", null);
    if (this.hasCertified != null) 
      map.put("has_certified", this.hasCertified? 1: 0);
    else if (keepNull)
      map.put("has_certified", null);
    if (this.organization != null) 
      map.put("organization", this.organization);
    else if (keepNull)
      map.put("organization", null);
    if (this.signature != null) 
      map.put("signature", this.signature);
    else if (keepNull)
      map.put("signature", null);
    if (this.sex != null) 
      map.put("sex", this.sex.value);
    else if (keepNull)
      map.put("sex", null);
    if (this.clubLabel != null) 
      map.put("club_label", this.clubLabel);
    else if (keepNull)
      map.put("club_label", null);
    // The field's own list goes into the map, so changing the map's list also changes this model.
    if (this.badgeIcons != null) 
      map.put("badge_icons", this.badgeIcons);
    else if (keepNull)
      map.put("badge_icons", null);
    return map;
  }

  public Map getJsonMap() {
    return getJsonMap(false);
  }

  public static List<Map> getJsonArrayMap(List<CommonUserInfo> array) {
    List<Map> ret = new ArrayList<>();
    for (CommonUserInfo e: array)
      ret.add(e.getJsonMap());

    return ret;
  }

  /**
   * Maps the field name badgeIcons to String.class, the element type of the only list field.
   */
  public static Map<String, Class> getComponentTypes() {
    Map<String, Class> ret = new HashMap<>();
    ret.put("badgeIcons", String.class);
    return ret;
  }

  /**
   * Two nulls count as equal; badgeIcons uses List.equals, which compares elements in order.
   */
  @Override public boolean equals(Object o) {
    boolean result = false;
    if (o != null && o instanceof CommonUserInfo) {
      CommonUserInfo other = (CommonUserInfo) o;
      result = ((this.userId == null && other.userId == null) || (this.userId != null && this.userId.equals(other.userId))) && ((this.userName == null && other.userName == null) || (this.userName != null && this.userName.equals(other.userName))) && ((this.avatarFile == null && other.avatarFile == null) || (this.avatarFile != null && this.avatarFile.equals(other.avatarFile))) && ((this.isHr == null && other.isHr == null) || (this.isHr != null && this.isHr.equals(other.isHr))) && ((this.hasCertified == null && other.hasCertified == null) || (this.hasCertified != null && this.hasCertified.equals(other.hasCertified))) && ((this.organization == null && other.organization == null) || (this.organization != null && this.organization.equals(other.organization))) && ((this.signature == null && other.signature == null) || (this.signature != null && this.signature.equals(other.signature))) && ((this.sex == null && other.sex == null) || (this.sex != null && this.sex.equals(other.sex))) && ((this.clubLabel == null && other.clubLabel == null) || (this.clubLabel != null && this.clubLabel.equals(other.clubLabel))) && ((this.badgeIcons == null && other.badgeIcons == null) || (this.badgeIcons != null && this.badgeIcons.equals(other.badgeIcons)));
    }

    return result;
  }

  @Override public CommonUserInfo clone() {
    CommonUserInfo o = new CommonUserInfo();
    cloneTo(o);
    return o;
  }

  /**
   * Base-class state is copied first. badgeIcons is rebuilt as a new ArrayList with each item
   * passed through cloneField, so the copy and the original never share the list.
   */
  @Override final protected void cloneTo(Object o) {
    CommonUserInfo other = (CommonUserInfo) o;
    super.cloneTo(other);
    other.userId = this.userId != null? cloneField(this.userId): null;
    other.userName = this.userName != null? cloneField(this.userName): null;
    other.avatarFile = this.avatarFile != null? cloneField(this.avatarFile): null;
    other.isHr = this.isHr != null? cloneField(this.isHr): null;
    other.hasCertified = this.hasCertified != null? cloneField(this.hasCertified): null;
    other.organization = this.organization != null? cloneField(this.organization): null;
    other.signature = this.signature != null? cloneField(this.signature): null;
    other.sex = this.sex != null? cloneField(this.sex): null;
    other.clubLabel = this.clubLabel != null? cloneField(this.clubLabel): null;
    if (this.badgeIcons == null)
      other.badgeIcons = null;
    else {
      other.badgeIcons = new ArrayList<>();      
      for(String item: this.badgeIcons)
        other.badgeIcons.add(cloneField(item));    }
  }

  /**
   * Takes values from a clone, so this model does not share other's badgeIcons list. The silent
   * Impl setters mean binders hear one notification after all ten fields change.
   */
  public void updateFrom(CommonUserInfo other) {
    CommonUserInfo _other = other.clone();
    setUserIdImpl(_other.userId);
    setUserNameImpl(_other.userName);
    setAvatarFileImpl(_other.avatarFile);
    setIsHrImpl(_other.isHr);
    setHasCertifiedImpl(_other.hasCertified);
    setOrganizationImpl(_other.organization);
    setSignatureImpl(_other.signature);
    setSexImpl(_other.sex);
    setClubLabelImpl(_other.clubLabel);
    setBadgeIconsImpl(_other.badgeIcons);
    triggerSubscription();
  }

  /**
   * Values are read back by position, so this order must match readObject exactly.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(this._created_at);

    out.writeObject(this.userId);
    out.writeObject(this.userName);
    out.writeObject(this.avatarFile);
    out.writeObject(this.isHr);
    out.writeObject(this.hasCertified);
    out.writeObject(this.organization);
    out.writeObject(this.signature);
    out.writeObject(this.sex);
    out.writeObject(this.clubLabel);
    out.writeObject(this.badgeIcons);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Field initializers of this class do not run on deserialization, so _subject must be
    // recreated here or setters would throw; no earlier subscribers carry over.
    this._subject = BehaviorSubject.create();
    this._created_at = (Date) in.readObject();

    this.userId = (Long) in.readObject();
    this.userName = (String) in.readObject();
    this.avatarFile = (String) in.readObject();
    this.isHr = (Boolean) in.readObject();
    this.hasCertified = (Boolean) in.readObject();
    this.organization = (String) in.readObject();
    this.signature = (String) in.readObject();
    this.sex = (Sex) in.readObject();
    this.clubLabel = (String) in.readObject();
    // Unchecked cast: element types are not checked here, so a wrong element fails only when it is
    // later used as a String.
    this.badgeIcons = (List<String>) in.readObject();
  }
}
