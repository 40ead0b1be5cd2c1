/*
 * Holds an image url, a thumbnail url with its width and height, and an optional isFromHtml flag,
 * and pushes itself to registered binders whenever it changes. The JSON constructor requires the
 * first four keys and reads is_from_html only when it is present. Both the JSON constructor and
 * the public setters end in triggerSubscription, which emits this instance through a
 * BehaviorSubject to each ModelUpdateBinder. The protected *Impl setters assign without emitting,
 * which updateFrom uses to copy a cloned object and emit once. getJsonMap writes the fields back
 * under the same snake_case keys, and writeObject and readObject move them through Java
 * serialization in one fixed order.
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

public class Image extends APIModelBase<Image> implements Serializable, Cloneable{

    /**
     * Each instance has its own subject, which keeps the latest emitted value for binders that
     * subscribe later. readObject recreates it because it is not serialized.
     */
    BehaviorSubject<Image> _subject = BehaviorSubject.create();

    //region SimpleClass Members
    protected String url;
    protected String thumbnail_url;
    protected Integer thumbnail_width;
    protected Integer thumbnail_height;
    protected Boolean isFromHtml;
    //endregion

    //region Object Methods
    public Image() {
    }



    /**
     * Required keys are checked in order, so the first missing one aborts with
     * ParameterCheckFailException and nothing is emitted. thumbnail_width and thumbnail_height are
     * read with getInt, which throws JSONException for a value that is present but not numeric.
     */
    public Image(JSONObject obj) throws Exception {
        
        if(!obj.has("url")){
            throw new ParameterCheckFailException("url is missing in model Image");
        }
        url = obj.getString("url");
    

        if(!obj.has("thumbnail_url")){
            throw new ParameterCheckFailException("thumbnail_url is missing in model Image");
        }
        thumbnail_url = obj.getString("thumbnail_url");
    

        if(!obj.has("thumbnail_width")){
            throw new ParameterCheckFailException("thumbnail_width is missing in model Image");
        }
        thumbnail_width = obj.getInt("thumbnail_width");
    

        if(!obj.has("thumbnail_height")){
            throw new ParameterCheckFailException("thumbnail_height is missing in model Image");
        }
        thumbnail_height = obj.getInt("thumbnail_height");
    
        
        // is_from_html is the only optional key, and its parsing is left to the base-class
        // parseBoolean. When the key is absent the field stays null, not false.
        if(obj.has("is_from_html")) {
            isFromHtml = parseBoolean(obj, "is_from_html");
        }
        else {
            isFromHtml = null;
        }

        triggerSubscription();
    }



    @Override
    public Subscription registerUpdateBinder( final ModelUpdateBinder<Image> modelUpdateBinder) {
        // Only onNext reaches the binder; completion and errors are ignored. A binder that
        // subscribes after an emission gets the latest instance at once.
        return _subject.subscribe(new Subscriber<Image>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Image value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * triggerNow adds a direct bind with this. It matters for an instance from the no-argument
     * constructor, which has not emitted yet.
     */
    public Subscription registerUpdateBinder( final ModelUpdateBinder<Image> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if ( triggerNow )
            modelUpdateBinder.bind(this);
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    //endregion

    //region Parameter Getters
    
    public String getUrl() {
        return url;
    }
    
    
    
    public String getThumbnail_url() {
        return thumbnail_url;
    }
    
    
    
    public Integer getThumbnail_width() {
        return thumbnail_width;
    }
    
    
    
    public Integer getThumbnail_height() {
        return thumbnail_height;
    }
    
    
    
    public Boolean getIsFromHtml() {
        return isFromHtml;
    }
    /**
     * This returns the same Boolean, which is null when is_from_html was absent. Unboxing that
     * null into a boolean throws NullPointerException.
     */
    public Boolean isIsFromHtml() {
        return getIsFromHtml();
    }
    
    //endregion

    //region Parameter Setters
    
    protected void setUrlImpl( String url) {
        
        this.url = url;
        
    }
    /**
     * Each public setter assigns through its Impl method and then emits once.
     */
    public void setUrl( String url) {
        setUrlImpl(url);
        triggerSubscription();
    }
    
    
    protected void setThumbnail_urlImpl( String thumbnail_url) {
        
        this.thumbnail_url = thumbnail_url;
        
    }
    public void setThumbnail_url( String thumbnail_url) {
        setThumbnail_urlImpl(thumbnail_url);
        triggerSubscription();
    }
    
    
    protected void setThumbnail_widthImpl( Integer thumbnail_width) {
        
        this.thumbnail_width = thumbnail_width;
        
    }
    public void setThumbnail_width( Integer thumbnail_width) {
        setThumbnail_widthImpl(thumbnail_width);
        triggerSubscription();
    }
    
    
    protected void setThumbnail_heightImpl( Integer thumbnail_height) {
        
        this.thumbnail_height = thumbnail_height;
        
    }
    public void setThumbnail_height( Integer thumbnail_height) {
        setThumbnail_heightImpl(thumbnail_height);
        triggerSubscription();
    }
    
    
    protected void setIsFromHtmlImpl( Boolean isFromHtml) {
        
        this.isFromHtml = isFromHtml;
        
    }
    public void setIsFromHtml( Boolean isFromHtml) {
        setIsFromHtmlImpl(isFromHtml);
        triggerSubscription();
    }
    
    
    //endregion

    //region Json support
    public Map getJsonMap(boolean keepNull) {
        // For example, url "a" and isFromHtml true with the other fields null give {url=a,
        // is_from_html=1} from getJsonMap(false); getJsonMap(true) adds the three null keys as
        // well. The flag is written as the integer 1 or 0, not as a JSON boolean.
        Map map = new HashMap();
         
        
        if(url != null) {
            map.put("url", url);
        }
        else if(keepNull){
            map.put("url", null);
        }
         
        
        if(thumbnail_url != null) {
            map.put("thumbnail_url", thumbnail_url);
        }
        else if(keepNull){
            map.put("thumbnail_url", null);
        }
         
        
        if(thumbnail_width != null) {
            map.put("thumbnail_width", thumbnail_width);
        }
        else if(keepNull){
            map.put("thumbnail_width", null);
        }
         
        
        if(thumbnail_height != null) {
            map.put("thumbnail_height", thumbnail_height);
        }
        else if(keepNull){
            map.put("thumbnail_height", null);
        }
         
        
        if(isFromHtml != null) {
            map.put("is_from_html", isFromHtml ? 1 : 0);
        }
        else if(keepNull){
            map.put("is_from_html", null);
        }
         
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * The maps are built without null keys. A null list or a null element throws
     * NullPointerException.
     */
    static public List<Map> getJsonArrayMap(List<Image> array) {
        List<Map> ret = new ArrayList<Map>();
        for(Image e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * The map is empty because Image has no list fields that need an element type.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
         
        return ret;
    }
    //endregion

    @Override
    public boolean equals(Object o) {
        // All five fields are compared, and null matches only null. Subclasses also pass the
        // instanceof check.
        if(o == null || !(o instanceof Image)) {
            return false;
        }
        Image other = (Image)o;

        return
            (this.url == null && other.url == null || this.url != null && this.url.equals(other.url)) &&
                    (this.thumbnail_url == null && other.thumbnail_url == null || this.thumbnail_url != null && this.thumbnail_url.equals(other.thumbnail_url)) &&
                    (this.thumbnail_width == null && other.thumbnail_width == null || this.thumbnail_width != null && this.thumbnail_width.equals(other.thumbnail_width)) &&
                    (this.thumbnail_height == null && other.thumbnail_height == null || this.thumbnail_height != null && this.thumbnail_height.equals(other.thumbnail_height)) &&
                    (this.isFromHtml == null && other.isFromHtml == null || this.isFromHtml != null && this.isFromHtml.equals(other.isFromHtml));
    }

    //region CloneToSupport
    public Image clone() {
        // The copy gets its own new subject, so this instance's binders are not carried over.
        Image o = new Image();
        cloneTo(o);
        return o;
    }
    final protected void cloneTo(Object o) {

        Image other = (Image)o;

        // Base-class state is copied first. Each field then goes through cloneField, and null
        // fields stay null instead of being passed to it.
        super.cloneTo(other);
        
        
        other.url = (url != null ? cloneField(url) : null);
        
        
        other.thumbnail_url = (thumbnail_url != null ? cloneField(thumbnail_url) : null);
        
        
        other.thumbnail_width = (thumbnail_width != null ? cloneField(thumbnail_width) : null);
        
        
        other.thumbnail_height = (thumbnail_height != null ? cloneField(thumbnail_height) : null);
        
        
        other.isFromHtml = (isFromHtml != null ? cloneField(isFromHtml) : null);
        
    }
    //endregion

    public void updateFrom(Image other) {
        // Cloning first and then using the Impl setters gives binders a single emission after all
        // five fields are replaced. A null other throws NullPointerException before any field
        // changes.
        Image o = other.clone();
        
        
        setUrlImpl(o.url);
        
        
        setThumbnail_urlImpl(o.thumbnail_url);
        
        
        setThumbnail_widthImpl(o.thumbnail_width);
        
        
        setThumbnail_heightImpl(o.thumbnail_height);
        
        
        setIsFromHtmlImpl(o.isFromHtml);
        
        triggerSubscription();
    }

    //region Serialize support
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The order here must match readObject exactly, because values are written without names.
        // The subject is skipped.
        out.writeObject(_created_at);
        
        out.writeObject(url);
        
        out.writeObject(thumbnail_url);
        
        out.writeObject(thumbnail_width);
        
        out.writeObject(thumbnail_height);
        
        out.writeObject(isFromHtml);
        
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers do not run on deserialization, so the subject must be rebuilt here or
        // the next public setter would throw NullPointerException. Nothing is emitted on restore.
        _subject = BehaviorSubject.create();
        
        _created_at = (Date)in.readObject();
        
        url = (String)in.readObject();
        
        thumbnail_url = (String)in.readObject();
        
        thumbnail_width = (Integer)in.readObject();
        
        thumbnail_height = (Integer)in.readObject();
        
        isFromHtml = (Boolean)in.readObject();
        
    }
    //endregion
}
