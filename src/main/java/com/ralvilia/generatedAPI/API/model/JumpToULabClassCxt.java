/*
 * Holds a single class id parsed from a JSON object and lets observers follow its changes. The
 * JSON constructor requires "class_id" and, like setClassId and updateFrom, emits the instance
 * through a BehaviorSubject to binders registered via registerUpdateBinder; setClassIdImpl changes
 * the field without notifying. getJsonMap writes the id back under the same key, and custom
 * serialization stores the creation date and id and rebuilds the subject on read.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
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

public class JumpToULabClassCxt extends APIModelBase<JumpToULabClassCxt> implements Serializable,Cloneable {
      BehaviorSubject<JumpToULabClassCxt> _subject = BehaviorSubject.create();
      public JumpToULabClassCxt(){}
      public JumpToULabClassCxt(JSONObject obj) throws Exception {
        if (!obj.has("class_id")) {
      throw new ParameterCheckFailException("classId is missing in model JumpToULabClassCxt");
    }
        // getLong throws a JSONException when the value cannot be read as a number; the result is
        // boxed into the Long field.
        classId = obj.getLong("class_id");
        // trigger updates;
        triggerSubscription();
      }
      public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToULabClassCxt> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<JumpToULabClassCxt>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(JumpToULabClassCxt value) {
            modelUpdateBinder.bind(value);
          }
        });
      }
      public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToULabClassCxt> modelUpdateBinder,boolean triggerNow) {
        Subscription ret =  registerUpdateBinder(modelUpdateBinder);
        // If the subject already holds a value, as after the JSON constructor, the subscription
        // replays it as well, so the binder is called twice.
        if(triggerNow) {
          modelUpdateBinder.bind(this);
        }
        return ret;
      }
      void triggerSubscription() {
        _subject.onNext(this);
      }
      // getters ;
      public Long getClassId() {
        return classId;
      }
      protected void setClassIdImpl(final Long classId) {
        this.classId = classId;
      }
      public void setClassId(final Long classId) {
        setClassIdImpl(classId);
        triggerSubscription();
      }
      // inner json interface;
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
                // A null id is left out unless keepNull is set; an id of 42 gives {"class_id": 42}
                // either way.
                if (classId != null) {
          map.put("class_id", classId);
        } else if(keepNull) {
          map.put("class_id",null);
        }
           return map;
    }
    public Map getJsonMap() {
          return getJsonMap(false);
   }
   public static List<Map> getJsonArrayMap(List<JumpToULabClassCxt> array) {
      List<Map> ret = new ArrayList<>();
      for (JumpToULabClassCxt e : array) {
        ret.add(e.getJsonMap());
      }
     return ret;
   }

   public static Map<String,Class> getComponentTypes() {
      Map<String,Class> ret = new HashMap<>();
                                       return ret;
   }

   @Override
    public boolean equals(Object o){
       // Equal only when both ids are null or both are equal Long values.
       return o != null && (o instanceof JumpToULabClassCxt)
&& ((JumpToULabClassCxt)o).classId == null == (classId == null) && (classId == null || this.classId.equals(((JumpToULabClassCxt)o).classId))
       ;
    }
    public com.ralvilia.generatedAPI.API.model.JumpToULabClassCxt clone() {
      JumpToULabClassCxt o = new JumpToULabClassCxt();
      cloneTo(o);
      return o;
    }
    protected final void cloneTo(Object o) {
      JumpToULabClassCxt other = (JumpToULabClassCxt)o;
      super.cloneTo(other);
            other.classId = classId != null ? cloneField(this.classId) : null;
          }
          public void updateFrom(JumpToULabClassCxt other) {
            // The id is taken from a clone of other and set without notifying, followed by one
            // emission of this instance.
            JumpToULabClassCxt cxt = other.clone();
            setClassIdImpl(cxt.classId);
            triggerSubscription();
          }
    // fields for serialize and deserialize;
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
      out.writeObject(_created_at);
                          out.writeObject(classId);
                        }
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
      // Recreated because deserialization skips the field initializer; the read order must match
      // writeObject: creation date, then id.
      this._subject = BehaviorSubject.create();
      _created_at = (Date) in.readObject();
            classId = (Long) in.readObject();
          }
        // instance fields for model;
                        
               protected 
               Long classId ;
      
        
}
