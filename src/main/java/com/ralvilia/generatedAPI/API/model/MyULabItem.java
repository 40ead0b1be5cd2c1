/*
 * Holds a lab item that links a class id to a type name, and follows the same pattern as the class
 * model. The object is built from a JSON object whose two keys are both required and can be
 * exported back to a map. Its BehaviorSubject notifies registered binders after construction from
 * JSON, after each public setter and after updateFrom. Clone, equals and the custom serialization
 * all walk the same two fields, so they must be kept in step when fields change.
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

public class MyULabItem extends APIModelBase<MyULabItem> implements Serializable, Cloneable {
  /**
   * Not serialized. readObject recreates it, and a new subscriber receives the most recently
   * pushed instance, if there is one.
   */
  BehaviorSubject<MyULabItem> _subject = BehaviorSubject.create();
  //--------constructor--------
  public MyULabItem() {
  }

  /**
   * A missing class_id is reported before type_name is checked. A value that org.json cannot
   * convert to long or string throws from the getter instead.
   */
  public MyULabItem(JSONObject obj) throws Exception {

    if (!obj.has("class_id")) {
      throw new ParameterCheckFailException("classId is missing in model MyULabItem");
    }
    this.classId = obj.getLong("class_id");
    if (!obj.has("type_name")) {
      throw new ParameterCheckFailException("typeName is missing in model MyULabItem");
    }
    this.typeName = obj.getString("type_name");
    triggerSubscription();
  }

  //-------binder----------
  @Override
  public Subscription registerUpdateBinder(final ModelUpdateBinder<MyULabItem> modelUpdateBinder) {
    return _subject.subscribe(new Subscriber<MyULabItem>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(MyULabItem value) {
        modelUpdateBinder.bind(value);
      }
    });
  }

  /**
   * A binder that subscribes after an emit also gets the replayed value, so with triggerNow it can
   * be called twice for the same state.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<MyULabItem> modelUpdateBinder, boolean triggerNow) {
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
  protected Long classId;
  protected String typeName;

  //---------getters---------
  public Long getClassId() {
    return this.classId;
  }

  public String getTypeName() {
    return this.typeName;
  }

  //---------setters---------
  protected void setClassIdImpl(Long classId) {
    this.classId = classId;
  }

  /**
   * Notifies subscribers after every call, even when the new value equals the old one.
   */
  public void setClassId(Long classId) {
    setClassIdImpl(classId);
    triggerSubscription();
  }

  protected void setTypeNameImpl(String typeName) {
    this.typeName = typeName;
  }

  public void setTypeName(String typeName) {
    setTypeNameImpl(typeName);
    triggerSubscription();
  }

  //----------JSON exporter---------
  public Map getJsonMap(boolean keepNull) {
    // For classId 3 and a null typeName, the result is {class_id=3} by default, or {class_id=3,
    // type_name=null} when keepNull is true.
    Map map = new HashMap();
    if (classId != null) {
      map.put("class_id", classId);
    } else if (keepNull) {
      map.put("class_id", null);
    }
    if (typeName != null) {
      map.put("type_name", typeName);
    } else if (keepNull) {
      map.put("type_name", null);
    }
    return map;
  }

  public Map getJsonMap() {
    return getJsonMap(false);
  }

  /**
   * A null list throws NullPointerException when the for-each loop starts.
   */
  public static List<Map> getJsonArrayMap(List<MyULabItem> array) {
    List<Map> ret = new ArrayList<Map>();
    for (MyULabItem e : array) {
      ret.add(e.getJsonMap());
    }
    return ret;
  }

  public static Map<String,Class> getComponentTypes() {
    Map<String,Class> ret = new HashMap<String, Class>();
    return ret;
  }

  //-----------object methods-------
  public boolean equals(Object o) {
    // Null-safe comparison of both fields; the subject and base-class state do not take part.
    if (o == null || !(o instanceof MyULabItem)) {
      return false;
    }
    MyULabItem other = (MyULabItem) o;
    if ((this.classId == null && other.classId != null)
        || (this.classId != null && !this.classId.equals(other.classId))) {
      return false;
    }
    if ((this.typeName == null && other.typeName != null)
        || (this.typeName != null && !this.typeName.equals(other.typeName))) {
      return false;
    }
    return true;
  }

  public MyULabItem clone() {
    MyULabItem o = new MyULabItem();
    this.cloneTo(o);
    return o;
  }

  protected final void cloneTo(Object o) {
    MyULabItem other = (MyULabItem) o;
    // Base-class state is copied first, then each non-null field goes through cloneField, and null
    // stays null.
    super.cloneTo(other);
    other.classId = (this.classId != null ? cloneField(this.classId) : null);
    other.typeName = (this.typeName != null ? cloneField(this.typeName) : null);
  }

  /**
   * The fields are taken from a clone of other, and one notification is sent only after both are
   * set.
   */
  public void updateFrom(MyULabItem other) {
    MyULabItem item = other.clone();
    this.setClassIdImpl(item.classId);
    this.setTypeNameImpl(item.typeName);
    this.triggerSubscription();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    // The inherited creation date is written first; readObject reads it first as a Date.
    out.writeObject(this._created_at);
    
    out.writeObject(this.classId);
    out.writeObject(this.typeName);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Required because field initializers are skipped when an object is deserialized.
    this._subject = BehaviorSubject.create();
    this._created_at = (Date) in.readObject();

    this.classId = (Long) in.readObject();
    this.typeName = (String) in.readObject();
  }
}
