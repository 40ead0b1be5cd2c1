/*
 * Holds one lab class record (id, name and report URL), parsed from a JSON object with snake_case
 * keys and exported back to a map with the same keys. The JSON constructor, each public setter and
 * updateFrom push the instance into an Rx BehaviorSubject, so binders added through
 * registerUpdateBinder run again on every change. Clone, equality and serialization each list the
 * fields one by one, so a new field must be added to all of them and to both JSON paths.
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

public class MyULabClass extends APIModelBase<MyULabClass> implements Serializable, Cloneable {
  /**
   * Update stream for this instance. A BehaviorSubject replays its last pushed value to each new
   * subscriber, and it stays empty on a no-argument instance until a setter runs.
   */
  BehaviorSubject<MyULabClass> _subject = BehaviorSubject.create();
  //--------constructor--------
  public MyULabClass() {
  }

  /**
   * Keys are checked in order, so the first missing key is the one reported. The org.json getters
   * throw if a present value cannot be read as the requested type. The final emit lets binders
   * registered later receive this object straight away.
   */
  public MyULabClass(JSONObject obj) throws Exception {

    if (!obj.has("class_id")) {
      throw new ParameterCheckFailException("classId is missing in model MyULabClass");
    }
    this.classId = obj.getLong("class_id");
    if (!obj.has("class_name")) {
      throw new ParameterCheckFailException("className is missing in model MyULabClass");
    }
    this.className = obj.getString("class_name");
    if (!obj.has("report_url")) {
      throw new ParameterCheckFailException("reportUrl is missing in model MyULabClass");
    }
    this.reportUrl = obj.getString("report_url");
    triggerSubscription();
  }

  //-------binder----------
  @Override
  public Subscription registerUpdateBinder(final ModelUpdateBinder<MyULabClass> modelUpdateBinder) {
    return _subject.subscribe(new Subscriber<MyULabClass>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(MyULabClass value) {
        modelUpdateBinder.bind(value);
      }
    });
  }

  /**
   * With triggerNow set, the binder is also called directly with this instance, in addition to any
   * value the subject replays on subscribe.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<MyULabClass> modelUpdateBinder, boolean triggerNow) {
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
  protected String className;
  protected String reportUrl;

  //---------getters---------
  public Long getClassId() {
    return this.classId;
  }

  public String getClassName() {
    return this.className;
  }

  public String getReportUrl() {
    return this.reportUrl;
  }

  //---------setters---------
  protected void setClassIdImpl(Long classId) {
    this.classId = classId;
  }

  /**
   * Public setters write through the Impl method and then notify subscribers. The Impl variants
   * change the field without notifying, and updateFrom relies on that.
   */
  public void setClassId(Long classId) {
    setClassIdImpl(classId);
    triggerSubscription();
  }

  protected void setClassNameImpl(String className) {
    this.className = className;
  }

  public void setClassName(String className) {
    setClassNameImpl(className);
    triggerSubscription();
  }

  protected void setReportUrlImpl(String reportUrl) {
    this.reportUrl = reportUrl;
  }

  public void setReportUrl(String reportUrl) {
    setReportUrlImpl(reportUrl);
    triggerSubscription();
  }

  //----------JSON exporter---------
  public Map getJsonMap(boolean keepNull) {
    // With keepNull false a null field is omitted; with true it is written as a null entry. For
    // classId 5, className "Lab" and a null reportUrl, false gives two entries and true gives
    // three.
    Map map = new HashMap();
    if (classId != null) {
      map.put("class_id", classId);
    } else if (keepNull) {
      map.put("class_id", null);
    }
    if (className != null) {
      map.put("class_name", className);
    } else if (keepNull) {
      map.put("class_name", null);
    }
    if (reportUrl != null) {
      map.put("report_url", reportUrl);
    } else if (keepNull) {
      map.put("report_url", null);
    }
    return map;
  }

  public Map getJsonMap() {
    return getJsonMap(false);
  }

  /**
   * Uses the no-argument getJsonMap, so null fields are dropped from each element.
   */
  public static List<Map> getJsonArrayMap(List<MyULabClass> array) {
    List<Map> ret = new ArrayList<Map>();
    for (MyULabClass e : array) {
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
    if (o == null || !(o instanceof MyULabClass)) {
      return false;
    }
    MyULabClass other = (MyULabClass) o;
    if ((this.classId == null && other.classId != null)
        || (this.classId != null && !this.classId.equals(other.classId))) {
      return false;
    }
    if ((this.className == null && other.className != null)
        || (this.className != null && !this.className.equals(other.className))) {
      return false;
    }
    if ((this.reportUrl == null && other.reportUrl != null)
        || (this.reportUrl != null && !this.reportUrl.equals(other.reportUrl))) {
      return false;
    }
    return true;
  }

  public MyULabClass clone() {
    // Built with the no-argument constructor, so the copy has its own empty subject and none of
    // the source's subscribers.
    MyULabClass o = new MyULabClass();
    this.cloneTo(o);
    return o;
  }

  protected final void cloneTo(Object o) {
    MyULabClass other = (MyULabClass) o;
    super.cloneTo(other);
    other.classId = (this.classId != null ? cloneField(this.classId) : null);
    other.className = (this.className != null ? cloneField(this.className) : null);
    other.reportUrl = (this.reportUrl != null ? cloneField(this.reportUrl) : null);
  }

  public void updateFrom(MyULabClass other) {
    // Copies from a clone of other through the Impl setters, so this object's subscribers get one
    // notification after all three fields change, not three.
    MyULabClass mulc = other.clone();
    this.setClassIdImpl(mulc.classId);
    this.setClassNameImpl(mulc.className);
    this.setReportUrlImpl(mulc.reportUrl);
    this.triggerSubscription();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    // There is no defaultWriteObject call, so the stream holds exactly these four objects, and
    // readObject must read them in the same order.
    out.writeObject(this._created_at);
    
    out.writeObject(this.classId);
    out.writeObject(this.className);
    out.writeObject(this.reportUrl);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Field initializers do not run during deserialization, so the subject is created here.
    // Without it, the first setter call would throw NullPointerException.
    this._subject = BehaviorSubject.create();
    this._created_at = (Date) in.readObject();

    this.classId = (Long) in.readObject();
    this.className = (String) in.readObject();
    this.reportUrl = (String) in.readObject();
  }
}
