/*
 * Holds a wish's detail together with whether the viewer has the same wish, the users who made it
 * and related topics, built from a JSON object and re-emitted to listeners on each change. The
 * constructor requires all four keys and builds the nested WishDetail and each list element from
 * its own JSON object. Public setters write through protected Impl methods and then emit on the
 * BehaviorSubject; updateFrom clones its source, applies every field through the Impl methods and
 * emits once. An existing wish detail is updated in place rather than replaced, so binders on that
 * nested object keep receiving its updates.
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

public class WishTopicDetail extends APIModelBase<WishTopicDetail> implements Serializable, Cloneable
{
    /**
     * Replays the latest emitted instance to each new subscriber. writeObject does not store it,
     * so readObject recreates it empty.
     */
    BehaviorSubject<WishTopicDetail> _subject = BehaviorSubject.create();

    
    protected WishDetail wishDetail;
    protected Boolean hasSameWish;
    protected List<WishUser> wishUsers;
    protected List<BriefTopic> topics;

    public WishTopicDetail()
    {

    }

    public WishTopicDetail(JSONObject obj) throws Exception
    {
        if (!obj.has("wish_detail")) {
            throw new ParameterCheckFailException("wishDetail is missing in model WishTopicDetail");
        }
        Object o = obj.get("wish_detail");

        // An empty JSON array is accepted in place of an object and treated as an empty object.
        // Any non-empty array fails the cast on the next line with ClassCastException.
        if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
            o = new JSONObject();
        }

        this.wishDetail = new WishDetail((JSONObject)o);

        if (!obj.has("has_same_wish")) {
            throw new ParameterCheckFailException("hasSameWish is missing in model WishTopicDetail");
        }
        this.hasSameWish = parseBoolean(obj, "has_same_wish");

        if (!obj.has("wish_users")) {
            throw new ParameterCheckFailException("wishUsers is missing in model WishTopicDetail");
        }
        // getJSONArray requires the value to be an array. Each element gets the same empty-array
        // substitution as wish_detail and is added in the order the JSON gives.
        JSONArray __wishUsers = obj.getJSONArray("wish_users");
        this.wishUsers = new ArrayList<>();
        for (int i0 = 0; i0 < __wishUsers.length(); i0++) {
            Object o0 = __wishUsers.get(i0);

            if (o0 instanceof JSONArray && ((JSONArray) o0).length() == 0) {
                o0 = new JSONObject();
            }

            WishUser __wishUsers_sub = new com.ralvilia.generatedAPI.API.model.WishUser((JSONObject)o0);
            this.wishUsers.add(__wishUsers_sub);
        }

        if (!obj.has("topics")) {
            throw new ParameterCheckFailException("topics is missing in model WishTopicDetail");
        }
        // Topics are built element by element in the same way as wish_users.
        JSONArray __topics = obj.getJSONArray("topics");
        this.topics = new ArrayList<>();
        for (int i0 = 0; i0 < __topics.length(); i0++) {
            Object o0 = __topics.get(i0);

            if (o0 instanceof JSONArray && ((JSONArray) o0).length() == 0) {
                o0 = new JSONObject();
            }

            BriefTopic __topics_sub = new com.ralvilia.generatedAPI.API.model.BriefTopic((JSONObject)o0);
            this.topics.add(__topics_sub);
        }

        // Emits once after all fields are set, so a binder registered afterwards is replayed this
        // fully built instance.
        triggerSubscription();


    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<WishTopicDetail> modelUpdateBinder)
    {
        return _subject.subscribe(new Subscriber<WishTopicDetail>() {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(WishTopicDetail value)
            {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * When the subject already holds a value, triggerNow true makes the binder run twice: once
     * from the replay on subscribe and once directly.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<WishTopicDetail> modelUpdateBinder, boolean triggerNow)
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

    
    public WishDetail getWishDetail()
    {
        return this.wishDetail;

    }
    
    public Boolean getHasSameWish()
    {
        return this.hasSameWish;

    }

    public Boolean isHasSameWish()
    {
        return this.getHasSameWish();

    }
    
    public List<WishUser> getWishUsers()
    {
        return this.wishUsers;

    }
    
    public List<BriefTopic> getTopics()
    {
        return this.topics;

    }
    

    /**
     * There are three cases. A null argument first pushes null to the current detail's subscribers
     * and then drops the detail. A non-null argument with an existing detail is copied into that
     * detail through updateFrom, so its binders stay attached and are notified. Otherwise the
     * argument itself is stored.
     */
    protected void setWishDetailImpl(WishDetail wishDetail)
    {
        if (wishDetail == null) {
            if (this.wishDetail != null) {
                this.wishDetail._subject.onNext(null);
            }
            this.wishDetail = null;
        }else if (this.wishDetail != null){
            this.wishDetail.updateFrom(wishDetail);
        }else{
            this.wishDetail = wishDetail;
        }
    }

    public void setWishDetail(WishDetail wishDetail)
    {
        setWishDetailImpl(wishDetail);
        triggerSubscription();
    }

    protected void setHasSameWishImpl(Boolean hasSameWish)
    {
        this.hasSameWish = hasSameWish;
    }

    public void setHasSameWish(Boolean hasSameWish)
    {
        setHasSameWishImpl(hasSameWish);
        triggerSubscription();
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show up here
     * without any emission.
     */
    protected void setWishUsersImpl(List<WishUser> wishUsers)
    {
        this.wishUsers = wishUsers;
    }

    public void setWishUsers(List<WishUser> wishUsers)
    {
        setWishUsersImpl(wishUsers);
        triggerSubscription();
    }

    protected void setTopicsImpl(List<BriefTopic> topics)
    {
        this.topics = topics;
    }

    public void setTopics(List<BriefTopic> topics)
    {
        setTopicsImpl(topics);
        triggerSubscription();
    }
    

    /**
     * Nested values go through their own getJsonMap and getJsonArrayMap with keepNull false, even
     * when keepNull is true here. hasSameWish becomes 1 or 0, so true with an empty wishUsers list
     * gives has_same_wish=1 and wish_users as an empty list.
     */
    public Map getJsonMap(boolean keepNull)
    {
        Map map = new HashMap();
        
        if (this.wishDetail != null) {
            map.put("wish_detail",this.wishDetail.getJsonMap());
        }else if (keepNull){
            map.put("wish_detail", null);
        }
        
        if (this.hasSameWish != null) {
            map.put("has_same_wish", this.hasSameWish?1:0);
        }else if (keepNull){
            map.put("has_same_wish", null);
        }
        
        if (this.wishUsers != null) {
            map.put("wish_users", WishUser.getJsonArrayMap(this.wishUsers));
        }else if (keepNull){
            map.put("wish_users", null);
        }
        
        if (this.topics != null) {
            map.put("topics", BriefTopic.getJsonArrayMap(this.topics));
        }else if (keepNull){
            map.put("topics", null);
        }
        
        return map;
    }

    public Map getJsonMap()
    {
        return this.getJsonMap(false);
    }
    
    public static List<Map> getJsonArrayMap(List<WishTopicDetail> array)
    {
        List<Map> ret = new ArrayList();
        
        for (WishTopicDetail e : array) {
            ret.add(e.getJsonMap());
        }
        
        return ret;
    }

    /**
     * Gives the element class of each list field, keyed by the Java field name rather than the
     * JSON key.
     */
    public static Map<String, Class> getComponentTypes()
    {
        Map<String, Class> ret = new HashMap<>();

        
        ret.put("wishUsers", WishUser.class);
        ret.put("topics", BriefTopic.class);
        

        return ret;
    }

    
    
@Override
public boolean equals(Object o)
{
    if (o == null || !(o instanceof WishTopicDetail)) {
        return false;
    }

    WishTopicDetail other = (WishTopicDetail) o;

    
    // Lists compare with List.equals, so elements must match pairwise, in the same order, by each
    // element's equals.
    return (this.wishDetail != null || other.wishDetail == null) && (this.wishDetail == null || this.wishDetail.equals(other.wishDetail)) &&
(this.hasSameWish != null || other.hasSameWish == null) && (this.hasSameWish == null || this.hasSameWish.equals(other.hasSameWish)) &&
(this.wishUsers != null || other.wishUsers == null) && (this.wishUsers == null || this.wishUsers.equals(other.wishUsers)) &&
(this.topics != null || other.topics == null) && (this.topics == null || this.topics.equals(other.topics));
}

    @Override
    public WishTopicDetail clone()
    {
        WishTopicDetail o = new WishTopicDetail();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o)
    {
        WishTopicDetail other = (WishTopicDetail)o;
        
        super.cloneTo(other);
        
        // Each list is rebuilt as a new ArrayList with every element passed through cloneField, so
        // the clone never holds the same list objects as this one.
        other.wishDetail = this.wishDetail != null ? cloneField(this.wishDetail) : null;
        other.hasSameWish = this.hasSameWish != null ? cloneField(this.hasSameWish) : null;
        if (this.wishUsers == null) {
            other.wishUsers = null;
        }else{
            other.wishUsers = new ArrayList<>();
            for (WishUser t : this.wishUsers) {
                other.wishUsers.add(cloneField(t));
            }
        }
        if (this.topics == null) {
            other.topics = null;
        }else{
            other.topics = new ArrayList<>();
            for (BriefTopic t : this.topics) {
                other.topics.add(cloneField(t));
            }
        }
        
    }

    /**
     * The wish detail goes through setWishDetailImpl, so an existing nested detail is updated in
     * place and emits to its own subscribers before this object emits once at the end. The lists
     * are replaced by the clone's newly built lists.
     */
    public void updateFrom(WishTopicDetail other)
    {
        WishTopicDetail o = other.clone();
        
        setWishDetailImpl(o.wishDetail);
        setHasSameWishImpl(o.hasSameWish);
        setWishUsersImpl(o.wishUsers);
        setTopicsImpl(o.topics);
        
        triggerSubscription();
    }

    /**
     * The four fields follow _created_at in a fixed order that readObject must mirror exactly.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeObject(_created_at);

        
        out.writeObject(wishDetail);
        out.writeObject(hasSameWish);
        out.writeObject(wishUsers);
        out.writeObject(topics);
        
    }
    /**
     * Fields are restored in writeObject's order, with unchecked casts on the two lists. The fresh
     * subject means no earlier subscriptions survive deserialization.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {

        _subject = BehaviorSubject.create();

        _created_at = (Date) in.readObject();

        
        wishDetail = (WishDetail) in.readObject();
        hasSameWish = (Boolean) in.readObject();
        wishUsers = (List<WishUser>) in.readObject();
        topics = (List<BriefTopic>) in.readObject();
        
    }
}
