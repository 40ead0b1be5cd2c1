/*
 * WebViewShareCxt carries what a web view page shares: a share URL, a logo, a title, content text,
 * a numeric type and an optional id that goes with that type. It is parsed from JSON with five
 * required keys plus an optional parameter_id, and it emits itself through a BehaviorSubject on
 * construction, on every public setter and on updateFrom. getJsonMap turns it back into a map
 * keyed by the names the constructor reads. clone and updateFrom copy all six fields, and
 * writeObject and readObject store them with _created_at in one fixed order.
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

/**
 *webview分享内容数据类
 *
 **/


public class WebViewShareCxt extends APIModelBase<WebViewShareCxt> implements Serializable, Cloneable{

    // --------- fields start ---------



     

    /**
     *分享url
     **/

    protected String shareUrl;
     

    /**
     *分享图标logo
     **/

    protected String logo;
     

    /**
     *分享title
     **/

    protected String title;
     

    /**
     *分享content
     **/

    protected String content;
     

    /**
     *分享类型
     **/

    protected Integer type;
     

    /**
     *与type对应的id, 可为空
     **/

    protected Long parameterId;
     

    // --------- fields end ---------


    // --------- methods start ---------

    public WebViewShareCxt () {
    }

    /**
     * share_url, logo, title, content and type must all be present or a
     * ParameterCheckFailException is thrown; the first message names the Java field shareUrl
     * rather than the key share_url. A present value that getString or getInt cannot convert
     * throws from org.json instead.
     */
    public WebViewShareCxt (JSONObject __json) throws Exception {
         if (!__json.has("share_url")) {
            throw new ParameterCheckFailException("shareUrl is missing in model WebViewShareCxt");
        }
        shareUrl = __json.getString("share_url");

         if (!__json.has("logo")) {
            throw new ParameterCheckFailException("logo is missing in model WebViewShareCxt");
        }
        logo = __json.getString("logo");

         if (!__json.has("title")) {
            throw new ParameterCheckFailException("title is missing in model WebViewShareCxt");
        }
        title = __json.getString("title");

         if (!__json.has("content")) {
            throw new ParameterCheckFailException("content is missing in model WebViewShareCxt");
        }
        content = __json.getString("content");

         if (!__json.has("type")) {
            throw new ParameterCheckFailException("type is missing in model WebViewShareCxt");
        }
        type = __json.getInt("type");

         // parameter_id is the only optional key; when it is absent the field is set to null, and
         // getJsonMap then omits it unless in safe mode.
         if (__json.has("parameter_id")) {
            parameterId = __json.getLong("parameter_id");
        } else {
            parameterId = null;
        }
 
        // subscription trigger
        triggerSubscription();
}

    //Subject framework.
    public Subscription registerUpdateBinder(final ModelUpdateBinder<WebViewShareCxt> modelUpdateBinder) {
        // Errors and completion are ignored. Since the subject is a BehaviorSubject, an object
        // built from JSON has already emitted, so a new binder is called as soon as it subscribes;
        // one made with the no-arg constructor binds only on the next public setter or updateFrom.
        return _subject.subscribe(new Subscriber<WebViewShareCxt>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final WebViewShareCxt webViewShareCxt) {
                modelUpdateBinder.bind(webViewShareCxt);
            }
        });
    }

    public Subscription registerUpdateBinder(ModelUpdateBinder<WebViewShareCxt> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            // When the object has already emitted, subscribe has already called the binder once,
            // so triggerNow calls it a second time.
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        // Each call passes this same instance, not a copy, to every registered binder.
        _subject.onNext(this);
    }

    // get methods.
    public String getShareUrl() {
        return shareUrl;
    }
    public String getLogo() {
        return logo;
    }
    public String getTitle() {
        return title;
    }
    public String getContent() {
        return content;
    }
    public Integer getType() {
        // type is returned as stored; no set of allowed values is checked here, and parameterId is
        // not checked against it.
        return type;
    }
    public Long getParameterId() {
        return parameterId;
    }

    // set methods.
    protected void setShareUrlImpl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    public void setShareUrl(String shareUrl) {
        // Each public setter stores through its Impl method and then emits, so every call notifies
        // binders once even if the value did not change.
        this.setShareUrlImpl(shareUrl);
        this.triggerSubscription();
    }
    protected void setLogoImpl(String logo) {
        this.logo = logo;
    }
    public void setLogo(String logo) {
        this.setLogoImpl(logo);
        this.triggerSubscription();
    }
    protected void setTitleImpl(String title) {
        this.title = title;
    }
    public void setTitle(String title) {
        this.setTitleImpl(title);
        this.triggerSubscription();
    }
    protected void setContentImpl(String content) {
        this.content = content;
    }
    public void setContent(String content) {
        this.setContentImpl(content);
        this.triggerSubscription();
    }
    protected void setTypeImpl(Integer type) {
        this.type = type;
    }
    public void setType(Integer type) {
        this.setTypeImpl(type);
        this.triggerSubscription();
    }
    protected void setParameterIdImpl(Long parameterId) {
        this.parameterId = parameterId;
    }
    public void setParameterId(Long parameterId) {
        this.setParameterIdImpl(parameterId);
        this.triggerSubscription();
    }

    public Map getJsonMap(boolean isSafeMode) {
        // A null field is left out unless isSafeMode is true, when the key maps to null. Example:
        // shareUrl set and parameterId null give a share_url entry and no parameter_id key in
        // non-safe mode, and "parameter_id"->null in safe mode. Keys are the snake_case names the
        // constructor reads.
        Map __retMap = new HashMap();

         if (shareUrl != null) {
            __retMap.put("share_url", shareUrl);
        }else if (isSafeMode){
            __retMap.put("share_url", null);
        }
 
         if (logo != null) {
            __retMap.put("logo", logo);
        }else if (isSafeMode){
            __retMap.put("logo", null);
        }
 
         if (title != null) {
            __retMap.put("title", title);
        }else if (isSafeMode){
            __retMap.put("title", null);
        }
 
         if (content != null) {
            __retMap.put("content", content);
        }else if (isSafeMode){
            __retMap.put("content", null);
        }
 
         if (type != null) {
            __retMap.put("type", type);
        }else if (isSafeMode){
            __retMap.put("type", null);
        }
 
         if (parameterId != null) {
            __retMap.put("parameter_id", parameterId);
        }else if (isSafeMode){
            __retMap.put("parameter_id", null);
        }
 

        return __retMap;
    }

    public Map getJsonMap() {
        // The no-argument form uses non-safe mode, so null fields are dropped.
        return this.getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<WebViewShareCxt> array) {
        List<Map> ret = new ArrayList<Map>();
        // The list and each element must be non-null; the output keeps the input order.
        for (WebViewShareCxt e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {
        // Empty because this type has no list fields.
        Map<String, Class> ret = new HashMap<String, Class>();
         
        return ret;
    }

    // override equals.
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            if (obj instanceof WebViewShareCxt) {
                WebViewShareCxt other = (WebViewShareCxt)obj;

                // Every field pair must match, both null or equal by equals, for result to become
                // true; two objects that both lack parameterId are equal on that field.
                // _created_at is not compared.
                if ((shareUrl != null || other.shareUrl == null) 
                    && (shareUrl == null || shareUrl.equals(other.shareUrl))) {
                    
                    if ((logo != null || other.logo == null) 
                        && (logo == null || logo.equals(other.logo))) {
                        
                        if ((title != null || other.title == null) 
                            && (title == null || title.equals(other.title))) {
                            
                            if ((content != null || other.content == null) 
                                && (content == null || content.equals(other.content))) {
                                
                                if ((type != null || other.type == null) 
                                    && (type == null || type.equals(other.type))) {
                                    
                                    if ((parameterId != null || other.parameterId == null) 
                                        && (parameterId == null || parameterId.equals(other.parameterId))) {
                                        
                                        result = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    // override clone.
    @Override
    public WebViewShareCxt clone() {
        // The copy gets its own new subject with no subscribers, and the no-arg constructor emits
        // nothing.
        WebViewShareCxt o = new WebViewShareCxt();
        this.cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        WebViewShareCxt obj = (WebViewShareCxt) o;
        super.cloneTo(obj);
         
        obj.shareUrl = (shareUrl != null) ? cloneField(shareUrl) : null ;
         
        obj.logo = (logo != null) ? cloneField(logo) : null ;
         
        obj.title = (title != null) ? cloneField(title) : null ;
         
        obj.content = (content != null) ? cloneField(content) : null ;
         
        obj.type = (type != null) ? cloneField(type) : null ;
         
        obj.parameterId = (parameterId != null) ? cloneField(parameterId) : null ;
         
    }

    public void updateFrom(WebViewShareCxt other) {

        // Fields are taken from a clone through the Impl setters, so no binder fires per field;
        // the single trigger at the end reports all six changes together, and a null field in
        // other overwrites the value here with null.
        WebViewShareCxt newObject = other.clone();

 
        this.setShareUrlImpl(newObject.shareUrl);

 
        this.setLogoImpl(newObject.logo);

 
        this.setTitleImpl(newObject.title);

 
        this.setContentImpl(newObject.content);

 
        this.setTypeImpl(newObject.type);

 
        this.setParameterIdImpl(newObject.parameterId);

        // triggerSubscription
        this.triggerSubscription();

    }

    BehaviorSubject<WebViewShareCxt> _subject = BehaviorSubject.create();
    
    private void writeObject(ObjectOutputStream out) throws IOException {
        // the subject is not serialized; readObject creates a new one.
         out.writeObject(_created_at);
         // Fields are read back by position, so this order must match readObject exactly; a new
         // field has to be added at the same place in both.
         out.writeObject(shareUrl);
         out.writeObject(logo);
         out.writeObject(title);
         out.writeObject(content);
         out.writeObject(type);
         out.writeObject(parameterId);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization does not run field initializers, so without this line _subject would be
        // null and the next setter would throw a NullPointerException; the new subject replays
        // nothing until the next emission.
        _subject = BehaviorSubject.create();

         _created_at = (Date)in.readObject();
         shareUrl = (String)in.readObject();
         logo = (String)in.readObject();
         title = (String)in.readObject();
         content = (String)in.readObject();
         type = (Integer)in.readObject();
         parameterId = (Long)in.readObject();
    }

    // --------- methods end ---------

     
}
