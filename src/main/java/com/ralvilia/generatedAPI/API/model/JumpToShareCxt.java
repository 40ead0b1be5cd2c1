/*
 * Holds a share type and a nested ShareInfo read from a JSON object, and lets observers follow
 * changes to it. The JSON constructor requires both "share_type" and "share_info". That
 * constructor, the public setters and updateFrom each push the whole instance through a
 * BehaviorSubject to binders registered with registerUpdateBinder, while the Impl setters change
 * fields without notifying. getJsonMap writes the same keys back, and custom serialization writes
 * the fields in a fixed order and rebuilds the subject on read.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.ShareType;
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

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class JumpToShareCxt extends APIModelBase<JumpToShareCxt> implements Serializable,Cloneable {
      /**
       * Keeps the latest emitted instance, so a binder that subscribes after an emission receives
       * this model at once.
       */
      BehaviorSubject<JumpToShareCxt> _subject = BehaviorSubject.create();
      public JumpToShareCxt(){}
      public JumpToShareCxt(JSONObject obj) throws Exception {
        if (!obj.has("share_type")) {
      throw new ParameterCheckFailException("shareType is missing in model JumpToShareCxt");
    }
        shareType = obj.has("share_type") ? ShareType.fromValue(obj.getInt("share_type")) :null;
        if (!obj.has("share_info")) {
      throw new ParameterCheckFailException("shareInfo is missing in model JumpToShareCxt");
    }
        Object o = obj.get("share_info");
// An empty JSON array under "share_info" is treated as an empty object so ShareInfo can still be
// built; any other non-object value fails the cast.
if(o instanceof JSONArray && (((JSONArray) o).length() == 0)) o = new JSONObject();
        shareInfo = new ShareInfo((JSONObject) o);
        // trigger updates;
        triggerSubscription();
      }
      /**
       * Errors and completion are ignored; each emitted instance is handed straight to the binder.
       */
      public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToShareCxt> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<JumpToShareCxt>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(JumpToShareCxt value) {
            modelUpdateBinder.bind(value);
          }
        });
      }
      public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToShareCxt> modelUpdateBinder,boolean triggerNow) {
        Subscription ret =  registerUpdateBinder(modelUpdateBinder);
        // Binds the current instance directly; if the subject already holds a value, the
        // subscription above has replayed it too, so the binder runs twice.
        if(triggerNow) {
          modelUpdateBinder.bind(this);
        }
        return ret;
      }
      void triggerSubscription() {
        _subject.onNext(this);
      }
      // getters ;
      public com.ralvilia.generatedAPI.API.enums.ShareType getShareType() {
        return shareType;
      }
      public com.ralvilia.generatedAPI.API.model.ShareInfo getShareInfo() {
        return shareInfo;
      }
      protected void setShareTypeImpl(final com.ralvilia.generatedAPI.API.enums.ShareType shareType) {
        this.shareType = shareType;
      }
      public void setShareType(final com.ralvilia.generatedAPI.API.enums.ShareType shareType) {
        setShareTypeImpl(shareType);
        triggerSubscription();
      }
      protected void setShareInfoImpl(final com.ralvilia.generatedAPI.API.model.ShareInfo shareInfo) {
        // A null clears the field, first pushing null to the nested object's own subscribers so
        // they see the removal.
        if(shareInfo == null) {
          if(this.shareInfo != null) {
            this.shareInfo._subject.onNext(null);
          }
          this.shareInfo = null;
        } else  if(this.shareInfo != null) {
          // An existing nested object is updated in place rather than replaced, so binders
          // registered on it stay attached.
          this.shareInfo.updateFrom(shareInfo);
        } else {
          this.shareInfo = shareInfo;
        }
      }
      public void setShareInfo(final com.ralvilia.generatedAPI.API.model.ShareInfo shareInfo) {
        setShareInfoImpl(shareInfo);
        triggerSubscription();
      }
      // inner json interface;
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
                if (shareType != null) {
          // The enum is stored by its value field, the same number the JSON constructor reads back
          // through fromValue.
          map.put("share_type", shareType.value);
        } else if(keepNull) {
          // With keepNull the key is present with a null value; without it a null field is left
          // out, so two null fields give an empty map.
          map.put("share_type",null);
        }
        if (shareInfo != null) {
          map.put("share_info", shareInfo.getJsonMap());
        } else if(keepNull) {
          map.put("share_info",null);
        }
           return map;
    }
    public Map getJsonMap() {
          return getJsonMap(false);
   }
   public static List<Map> getJsonArrayMap(List<JumpToShareCxt> array) {
      List<Map> ret = new ArrayList<>();
      for (JumpToShareCxt e : array) {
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
       // Two instances are equal when each field is either null on both sides or equal by its own
       // equals.
       return o != null && (o instanceof JumpToShareCxt)
&& ((JumpToShareCxt)o).shareType == null == (shareType == null) && (shareType == null || this.shareType.equals(((JumpToShareCxt)o).shareType))&& ((JumpToShareCxt)o).shareInfo == null == (shareInfo == null) && (shareInfo == null || this.shareInfo.equals(((JumpToShareCxt)o).shareInfo))
       ;
    }
    public com.ralvilia.generatedAPI.API.model.JumpToShareCxt clone() {
      JumpToShareCxt o = new JumpToShareCxt();
      cloneTo(o);
      return o;
    }
    protected final void cloneTo(Object o) {
      JumpToShareCxt other = (JumpToShareCxt)o;
      super.cloneTo(other);
            other.shareType = shareType != null ? cloneField(this.shareType) : null;
            other.shareInfo = shareInfo != null ? cloneField(this.shareInfo) : null;
          }
          public void updateFrom(JumpToShareCxt other) {
            // Works from a clone of other, applies both fields without notifying, then emits once,
            // so binders see a single update with both fields set.
            JumpToShareCxt cxt = other.clone();
            setShareTypeImpl(cxt.shareType);
            setShareInfoImpl(cxt.shareInfo);
            triggerSubscription();
          }
    // fields for serialize and deserialize;
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
      // Fields are written in a fixed order that readObject must read back identically; the
      // subject is not written.
      out.writeObject(_created_at);
                          out.writeObject(shareType);
                          out.writeObject(shareInfo);
                        }
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
      // Deserialization runs no field initializers here, so the subject is recreated; binders
      // registered before serialization are not carried over.
      this._subject = BehaviorSubject.create();
      _created_at = (Date) in.readObject();
            shareType = (com.ralvilia.generatedAPI.API.enums.ShareType) in.readObject();
            shareInfo = (com.ralvilia.generatedAPI.API.model.ShareInfo) in.readObject();
          }
        // instance fields for model;
                        
               protected 
               com.ralvilia.generatedAPI.API.enums.ShareType shareType ;
      
                  
               protected 
               com.ralvilia.generatedAPI.API.model.ShareInfo shareInfo ;
      
        
}
