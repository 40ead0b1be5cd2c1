/*
 * Represents a community service entry with a title, an icon URL, an action type and a parameter
 * id. It can be built from JSON, turned back into a JSON-ready map, compared, cloned and
 * serialized. Changes reach listeners through a BehaviorSubject: the JSON constructor, each public
 * setter and updateFrom call triggerSubscription, which emits this instance to every binder
 * registered through registerUpdateBinder. The protected *Impl setters change a field without
 * emitting, so updateFrom can copy all four fields and then notify once. writeObject and
 * readObject handle the creation date and the four fields in a fixed order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.CommunityActionType;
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

public class CommunityService  extends APIModelBase<CommunityService> implements Serializable, Cloneable{

    /**
     * A BehaviorSubject replays the last emitted instance to each new subscriber, so a binder
     * registered after construction from JSON is bound at once. For an instance from the
     * no-argument constructor, nothing is replayed until a setter emits.
     */
    BehaviorSubject<CommunityService> _subject = BehaviorSubject.create();
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CommunityService> modelUpdateBinder) {
       // Only onNext reaches the binder; errors and completion are ignored. The returned
       // Subscription is the caller's handle to stop updates.
       return _subject.subscribe(new Subscriber<CommunityService>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CommunityService o) {
                modelUpdateBinder.bind(o);
            }
        });
    }

    /**
     * If the subject already holds a value, subscribing replays it and triggerNow then binds
     * again, so the binder can run twice here.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CommunityService> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        // Emits this same instance, not a copy, so binders read the live fields.
        _subject.onNext(this);
    }

    protected  String title;

    protected  String iconUrl;

    protected  CommunityActionType actionType;

    protected  Long parameterId;

    public CommunityService() {

    }

    /**
     * Build from json; every field is required
     * @param community_service_json A json
     *
     */
    public CommunityService(JSONObject community_service_json) throws Exception{
        // Keys are checked in the order title, icon_url, action_type, parameter_id. The first
        // missing key throws ParameterCheckFailException naming that field, and later keys are not
        // read.
        if( !community_service_json.has("title")) {
            throw new ParameterCheckFailException("title is missing in model CommunityService");
        }

        this.title = community_service_json.getString("title");
        if( !community_service_json.has("icon_url")) {
            throw new ParameterCheckFailException("iconUrl is missing in model CommunityService");
        }

        this.iconUrl = community_service_json.getString("icon_url");
        if( !community_service_json.has("action_type")) {
            throw new ParameterCheckFailException("actionType is missing in model CommunityService");
        }

        // action_type is read as an int and mapped to the enum through fromValue.
        this.actionType = community_service_json.has("action_type") ? CommunityActionType.fromValue(community_service_json.getInt("action_type")) : null;
        if( !community_service_json.has("parameter_id")) {
            throw new ParameterCheckFailException("parameterId is missing in model CommunityService");
        }

        this.parameterId = community_service_json.getLong("parameter_id");

        // No binder can be registered yet, but the subject keeps this instance and replays it to
        // later registrants.
        triggerSubscription();
    }

    /**
     * Get  title
     */
    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public CommunityActionType getActionType() {
        return actionType;
    }

    public Long getParameterId() {
        return parameterId;
    }

    /**
     * Set  title
     */

    protected void setTitleImpl(String title) {
        this.title = title;
    }

    /**
     * Set  title and notify subscribers
     */

    public void setTitle(String title) {
        setTitleImpl(title);
        triggerSubscription();
    }

    protected void setIconUrlImpl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        setIconUrlImpl(iconUrl);
        triggerSubscription();
    }

    protected void setActionTypeImpl(CommunityActionType actionType) {
        this.actionType = actionType;
    }

    public void setActionType(CommunityActionType actionType) {
        setActionTypeImpl(actionType);
        triggerSubscription();
    }

    protected void setParameterIdImpl(Long parameterId) {
        this.parameterId = parameterId;
    }

    public void setParameterId(Long parameterId) {
        setParameterIdImpl(parameterId);
        triggerSubscription();
    }


    /**
     * Get json Map
     * @param keepNull Whether keep item with value of null to json
     * @return json map
     */
    public Map getJsonMap(boolean keepNull) {
        // Keys use the same snake_case names the JSON constructor reads, and actionType is stored
        // as its int value, so the map can be parsed back. For example, with title "A" and the
        // other fields null, keepNull false gives {title=A}, while keepNull true gives all four
        // keys with null values.
        Map ret = new HashMap();
        if (this.title != null) {
            ret.put("title", this.title);
        } else if (keepNull) {
            ret.put("title", null);
        }
        if (this.iconUrl != null) {
            ret.put("icon_url", this.iconUrl);
        } else if (keepNull) {
            ret.put("icon_url", null);
        }
        if (this.actionType != null) {
            ret.put("action_type", this.actionType.value);
        } else if (keepNull) {
            ret.put("action_type", null);
        }
        if (this.parameterId != null) {
            ret.put("parameter_id", this.parameterId);
        } else if (keepNull) {
            ret.put("parameter_id", null);
        }

        return ret;
    }

    /**
     * Get json Map, item with null value will not be added
     * @return json map
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Get a json map list
     * @param array Array of object
     * @return json map list
     */
    public static List<Map> getJsonArrayMap(List<CommunityService> array) {
        // Each element is converted with getJsonMap(), so null fields are dropped from every map.
        List<Map> ret = new ArrayList<Map>();
        for (CommunityService e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns an empty map because none of the four fields is a collection or a nested model.
     */
    public static Map<String,Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if(o!=null && o instanceof CommunityService) {
            CommunityService other = (CommunityService)o;
            // Null-safe comparison of the four data fields: two nulls match, and a null never
            // matches a value. The creation date and subscribers are not compared.
            return ((  title == null && other.title == null ) || ( title != null && title.equals(other.title) ))&&
                    ((  iconUrl == null && other.iconUrl == null ) || ( iconUrl != null && iconUrl.equals(other.iconUrl) ))&&
                    ((  actionType == null && other.actionType == null ) || ( actionType != null && actionType.equals(other.actionType) ))&&
                    ((  parameterId == null && other.parameterId == null ) || ( parameterId != null && parameterId.equals(other.parameterId) ));
        }
        return false;
    }

    @Override
    public CommunityService clone(){
        // The copy gets its own fresh subject, so binders registered on this instance are not
        // carried over.
        CommunityService o = new CommunityService();
        cloneTo(o);
        return o;
    }

    @Override
    protected final void cloneTo(Object c) {
        CommunityService o = (CommunityService)c;
        // Base-class state is copied before the four fields.
        super.cloneTo(o);
        o.title = this.title!=null ? cloneField(this.title) : null;
        o.iconUrl = this.iconUrl!=null ? cloneField(this.iconUrl) : null;
        o.actionType = this.actionType!=null ? cloneField(this.actionType) : null;
        o.parameterId = this.parameterId!=null ? cloneField(this.parameterId) : null;
    }


    public void updateFrom(CommunityService rhs) {
        // rhs is cloned first, and its fields are then applied through the *Impl setters.
        // Subscribers are therefore notified once, after all four fields have changed, rather than
        // once per field.
        CommunityService o = rhs.clone();
        setTitleImpl(o.title);
        setIconUrlImpl(o.iconUrl);
        setActionTypeImpl(o.actionType);
        setParameterIdImpl(o.parameterId);

        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The write order must match readObject exactly, because values are read back by position.
        out.writeObject(this._created_at);
        out.writeObject(title);
        out.writeObject(iconUrl);
        out.writeObject(actionType);
        out.writeObject(parameterId);
    }
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The subject is not written by writeObject, so it is recreated here. Without it,
        // triggerSubscription would fail on a deserialized instance, which starts with no
        // subscribers.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date)in.readObject();
        this.title = (String) in.readObject();
        this.iconUrl = (String) in.readObject();
        this.actionType = (CommunityActionType) in.readObject();
        this.parameterId = (Long) in.readObject();
    }
}
