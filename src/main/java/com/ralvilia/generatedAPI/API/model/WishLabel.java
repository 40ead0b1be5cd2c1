/*
 * Holds one wish label built from a JSON object and re-emits itself to listeners whenever its data
 * changes. The JSON constructor checks the required keys, fills the fields and emits once. Each
 * public setter writes through its protected Impl counterpart and then emits, while updateFrom
 * copies all fields through the Impl methods and emits a single time. Listeners attach through
 * registerUpdateBinder on a BehaviorSubject, so they see the latest emitted instance. getJsonMap
 * turns the fields back into snake_case keys, and custom Java serialization writes and reads the
 * same fields in a fixed order.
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

public class WishLabel extends APIModelBase<WishLabel> implements Serializable, Cloneable
{
    /**
     * Emits this instance on every change, and as a BehaviorSubject it replays the last emission
     * to each new subscriber. writeObject does not store it, so readObject recreates it empty.
     */
    BehaviorSubject<WishLabel> _subject = BehaviorSubject.create();

    
    protected Long labelId;
    protected String title;
    protected String bannerUrl;
    protected Integer wishCount;
    protected Boolean isMine;
    protected Boolean hasUnreadMsg;

    public WishLabel()
    {

    }

    /**
     * label_id, title, wish_count and is_mine are required, and a missing key throws
     * ParameterCheckFailException; banner_url and has_unread_msg are optional and are left null
     * when absent. The checks run in field order, so the first missing required key is the one
     * reported.
     */
    public WishLabel(JSONObject obj) throws Exception
    {
        if (!obj.has("label_id")) {
            throw new ParameterCheckFailException("labelId is missing in model WishLabel");
        }
        this.labelId = obj.getLong("label_id");

        if (!obj.has("title")) {
            throw new ParameterCheckFailException("title is missing in model WishLabel");
        }
        this.title = obj.getString("title");

        if (obj.has("banner_url")) {
            this.bannerUrl = obj.getString("banner_url");
        }else
        {
            this.bannerUrl = null;

        }

        if (!obj.has("wish_count")) {
            throw new ParameterCheckFailException("wishCount is missing in model WishLabel");
        }
        this.wishCount = obj.getInt("wish_count");

        if (!obj.has("is_mine")) {
            throw new ParameterCheckFailException("isMine is missing in model WishLabel");
        }
        this.isMine = parseBoolean(obj, "is_mine");

        if (obj.has("has_unread_msg")) {
            this.hasUnreadMsg = parseBoolean(obj, "has_unread_msg");
        }else
        {
            this.hasUnreadMsg = null;

        }

        // Emitting here gives the subject a value, so any binder registered later is called at
        // once with this instance. An object built with the no-argument constructor has nothing to
        // replay until a setter or updateFrom runs.
        triggerSubscription();


    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<WishLabel> modelUpdateBinder)
    {
        // onCompleted and onError are empty, so only onNext reaches the binder; disposing the
        // returned Subscription is the way to stop updates.
        return _subject.subscribe(new Subscriber<WishLabel>() {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(WishLabel value)
            {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * If the subject already holds a value, subscribing alone replays it, so with triggerNow true
     * the binder is called twice: once from the replay and once directly.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<WishLabel> modelUpdateBinder, boolean triggerNow)
    {
        Subscription ret =  registerUpdateBinder(modelUpdateBinder);

        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }

        return ret;
    }

    void triggerSubscription()
    {
        this._subject.onNext(this);
    }

    
    public Long getLabelId()
    {
        return this.labelId;

    }
    
    public String getTitle()
    {
        return this.title;

    }
    
    public String getBannerUrl()
    {
        return this.bannerUrl;

    }
    
    public Integer getWishCount()
    {
        return this.wishCount;

    }
    
    public Boolean getIsMine()
    {
        return this.isMine;

    }

    public Boolean isIsMine()
    {
        return this.getIsMine();

    }
    
    public Boolean getHasUnreadMsg()
    {
        return this.hasUnreadMsg;

    }

    public Boolean isHasUnreadMsg()
    {
        return this.getHasUnreadMsg();

    }
    

    /**
     * Impl setters change the field without emitting, which lets updateFrom apply several fields
     * and notify once. Each public setter pairs its Impl with triggerSubscription, so every call
     * notifies even if the value is unchanged.
     */
    protected void setLabelIdImpl(Long labelId)
    {
        this.labelId = labelId;
    }

    public void setLabelId(Long labelId)
    {
        setLabelIdImpl(labelId);
        triggerSubscription();
    }

    protected void setTitleImpl(String title)
    {
        this.title = title;
    }

    public void setTitle(String title)
    {
        setTitleImpl(title);
        triggerSubscription();
    }

    protected void setBannerUrlImpl(String bannerUrl)
    {
        this.bannerUrl = bannerUrl;
    }

    public void setBannerUrl(String bannerUrl)
    {
        setBannerUrlImpl(bannerUrl);
        triggerSubscription();
    }

    protected void setWishCountImpl(Integer wishCount)
    {
        this.wishCount = wishCount;
    }

    public void setWishCount(Integer wishCount)
    {
        setWishCountImpl(wishCount);
        triggerSubscription();
    }

    protected void setIsMineImpl(Boolean isMine)
    {
        this.isMine = isMine;
    }

    public void setIsMine(Boolean isMine)
    {
        setIsMineImpl(isMine);
        triggerSubscription();
    }

    protected void setHasUnreadMsgImpl(Boolean hasUnreadMsg)
    {
        this.hasUnreadMsg = hasUnreadMsg;
    }

    public void setHasUnreadMsg(Boolean hasUnreadMsg)
    {
        setHasUnreadMsgImpl(hasUnreadMsg);
        triggerSubscription();
    }
    

    /**
     * Only non-null fields are written unless keepNull is true, in which case null fields appear
     * as keys with null values. Booleans become 1 or 0: with isMine true, hasUnreadMsg null and
     * keepNull false, the map holds is_mine=1 and has no has_unread_msg key.
     */
    public Map getJsonMap(boolean keepNull)
    {
        Map map = new HashMap();
        
        if (this.labelId != null) {
            map.put("label_id", this.labelId);
        }else if (keepNull){
            map.put("label_id", null);
        }
        
        if (this.title != null) {
            map.put("title", this.title);
        }else if (keepNull){
            map.put("title", null);
        }
        
        if (this.bannerUrl != null) {
            map.put("banner_url", this.bannerUrl);
        }else if (keepNull){
            map.put("banner_url", null);
        }
        
        if (this.wishCount != null) {
            map.put("wish_count", this.wishCount);
        }else if (keepNull){
            map.put("wish_count", null);
        }
        
        if (this.isMine != null) {
            map.put("is_mine", this.isMine?1:0);
        }else if (keepNull){
            map.put("is_mine", null);
        }
        
        if (this.hasUnreadMsg != null) {
            map.put("has_unread_msg", this.hasUnreadMsg?1:0);
        }else if (keepNull){
            map.put("has_unread_msg", null);
        }
        
        return map;
    }

    public Map getJsonMap()
    {
        return this.getJsonMap(false);
    }
    
    /**
     * Serializes each element with keepNull false; the list itself must be non-null, since the
     * for-each loop dereferences it.
     */
    public static List<Map> getJsonArrayMap(List<WishLabel> array)
    {
        List<Map> ret = new ArrayList();
        
        for (WishLabel e : array) {
            ret.add(e.getJsonMap());
        }
        
        return ret;
    }

    /**
     * Maps list-valued field names to their element class; this model has no list fields, so the
     * map is empty.
     */
    public static Map<String, Class> getComponentTypes()
    {
        Map<String, Class> ret = new HashMap<>();

        

        return ret;
    }

    
    
@Override
public boolean equals(Object o)
{
    if (o == null || !(o instanceof WishLabel)) {
        return false;
    }

    WishLabel other = (WishLabel) o;

    
    // Each field pair passes only when both sides are null or this side's value equals the
    // other's. For example, labelId null against 5 fails the first clause, while 5 against 5
    // passes both.
    return (this.labelId != null || other.labelId == null) && (this.labelId == null || this.labelId.equals(other.labelId)) &&
(this.title != null || other.title == null) && (this.title == null || this.title.equals(other.title)) &&
(this.bannerUrl != null || other.bannerUrl == null) && (this.bannerUrl == null || this.bannerUrl.equals(other.bannerUrl)) &&
(this.wishCount != null || other.wishCount == null) && (this.wishCount == null || this.wishCount.equals(other.wishCount)) &&
(this.isMine != null || other.isMine == null) && (this.isMine == null || this.isMine.equals(other.isMine)) &&
(this.hasUnreadMsg != null || other.hasUnreadMsg == null) && (this.hasUnreadMsg == null || this.hasUnreadMsg.equals(other.hasUnreadMsg));
}

    @Override
    public WishLabel clone()
    {
        WishLabel o = new WishLabel();
        cloneTo(o);
        return o;
    }

    /**
     * super.cloneTo runs first to copy the base state it handles, then each field goes through
     * cloneField, with null kept as null.
     */
    @Override
    final protected void cloneTo(Object o)
    {
        WishLabel other = (WishLabel)o;
        
        super.cloneTo(other);
        
        other.labelId = this.labelId != null ? cloneField(this.labelId) : null;
        other.title = this.title != null ? cloneField(this.title) : null;
        other.bannerUrl = this.bannerUrl != null ? cloneField(this.bannerUrl) : null;
        other.wishCount = this.wishCount != null ? cloneField(this.wishCount) : null;
        other.isMine = this.isMine != null ? cloneField(this.isMine) : null;
        other.hasUnreadMsg = this.hasUnreadMsg != null ? cloneField(this.hasUnreadMsg) : null;
        
    }

    /**
     * Cloning other first keeps this object from sharing field references with it. Fields are set
     * through the Impl methods, so subscribers are notified once at the end rather than once per
     * field.
     */
    public void updateFrom(WishLabel other)
    {
        WishLabel o = other.clone();
        
        setLabelIdImpl(o.labelId);
        setTitleImpl(o.title);
        setBannerUrlImpl(o.bannerUrl);
        setWishCountImpl(o.wishCount);
        setIsMineImpl(o.isMine);
        setHasUnreadMsgImpl(o.hasUnreadMsg);
        
        triggerSubscription();
    }

    /**
     * _created_at and the six fields are written in a fixed order, and readObject must read them
     * back in the same order and types.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeObject(_created_at);

        
        out.writeObject(labelId);
        out.writeObject(title);
        out.writeObject(bannerUrl);
        out.writeObject(wishCount);
        out.writeObject(isMine);
        out.writeObject(hasUnreadMsg);
        
    }
    /**
     * Recreating the subject means no subscription from before serialization carries over to the
     * restored object.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {

        _subject = BehaviorSubject.create();

        _created_at = (Date) in.readObject();

        
        labelId = (Long) in.readObject();
        title = (String) in.readObject();
        bannerUrl = (String) in.readObject();
        wishCount = (Integer) in.readObject();
        isMine = (Boolean) in.readObject();
        hasUnreadMsg = (Boolean) in.readObject();
        
    }
}
