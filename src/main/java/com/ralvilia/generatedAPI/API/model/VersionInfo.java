/*
 * Holds one version record built from a JSON object and notifies observers when its fields change.
 * The JSON constructor requires seven keys, treats only version_size as optional, and then emits
 * the built instance through a BehaviorSubject that replays the latest value to late subscribers.
 * Public setters and updateFrom emit after writing. The ...Impl setters write without emitting, so
 * updateFrom can copy every field and emit once. getJsonMap writes the fields back under the same
 * snake_case keys, and equals, cloneTo and the writeObject/readObject pair handle the eight fields
 * in declaration order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class VersionInfo extends APIModelBase<VersionInfo> implements Serializable, Cloneable {
    /**
     * Holds the last pushed instance for late subscribers. It stays empty after the no-argument
     * constructor, and readObject creates a fresh one because it is never serialized.
     */
    BehaviorSubject<VersionInfo> _subject = BehaviorSubject.create();

    /**
     * The three numeric fields are read with getInt and the five text fields with getString. All
     * are boxed, so null can mean "not set", which only versionSize can be after parsing.
     */
    protected java.lang.Integer   appType;
    protected java.lang.Integer   platformType;
    protected java.lang.Integer   versionCode;
    protected java.lang.String    versionNo;
    protected java.lang.String    minCompatible;
    protected java.lang.String    versionText;
    protected java.lang.String    versionUrl;
    protected java.lang.String    versionSize;

    /**
     * Creates an instance with all fields null and no emission; clone uses it as the blank target
     * for cloneTo.
     */
    public VersionInfo() {
    }
    /**
     * Each key is checked in declaration order, and the first one missing throws
     * ParameterCheckFailException, so an object lacking both "app_type" and "version_url" reports
     * only appType. A key present with JSON null still passes has() and then makes getInt or
     * getString throw a JSONException.
     */
    public VersionInfo(JSONObject obj) throws Exception {
        // extract appType
        if (obj.has("app_type")) {
            appType = obj.getInt("app_type");
        } else {
            throw new ParameterCheckFailException("appType is missing in model VersionInfo");
        }

        // extract platformType
        if (obj.has("platform_type")) {
            platformType = obj.getInt("platform_type");
        } else {
            throw new ParameterCheckFailException("platformType is missing in model VersionInfo");
        }

        // extract versionCode
        if (obj.has("version_code")) {
            versionCode = obj.getInt("version_code");
        } else {
            throw new ParameterCheckFailException("versionCode is missing in model VersionInfo");
        }

        // extract versionNo
        if (obj.has("version_no")) {
            versionNo = obj.getString("version_no");
        } else {
            throw new ParameterCheckFailException("versionNo is missing in model VersionInfo");
        }

        // extract minCompatible
        if (obj.has("min_compatible")) {
            minCompatible = obj.getString("min_compatible");
        } else {
            throw new ParameterCheckFailException("minCompatible is missing in model VersionInfo");
        }

        // extract versionText
        if (obj.has("version_text")) {
            versionText = obj.getString("version_text");
        } else {
            throw new ParameterCheckFailException("versionText is missing in model VersionInfo");
        }

        // extract versionUrl
        if (obj.has("version_url")) {
            versionUrl = obj.getString("version_url");
        } else {
            throw new ParameterCheckFailException("versionUrl is missing in model VersionInfo");
        }

        // extract versionSize
        if (obj.has("version_size")) {
            versionSize = obj.getString("version_size");
        } else {
            // The only optional key: when it is absent the field is null, and getJsonMap() omits
            // "version_size".
            versionSize = null;
        }

        // Reached only when all seven required keys were found, so the first value subscribers see
        // is fully populated.
        triggerSubscription();
    }


    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<VersionInfo> modelUpdateBinder) {
        // Only onNext forwards to the binder; completion and errors are ignored. If the subject
        // already holds a value, bind runs once during this subscribe call, on the caller's
        // thread.
        return _subject.subscribe(new Subscriber<VersionInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(VersionInfo value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * The direct bind(this) follows subscription. When the subject already holds a value, the
     * binder therefore gets this instance twice. When the subject is still empty, as after the
     * no-argument constructor with no setter call, this direct call is the only immediate bind.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<VersionInfo> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Emits this same object, so a binder holding the reference sees later writes as well; all
     * subscribers run before this returns.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public java.lang.Integer getAppType() {
        return appType;
    }

    public java.lang.Integer getPlatformType() {
        return platformType;
    }

    public java.lang.Integer getVersionCode() {
        return versionCode;
    }

    public java.lang.String getVersionNo() {
        return versionNo;
    }

    public java.lang.String getMinCompatible() {
        return minCompatible;
    }

    public java.lang.String getVersionText() {
        return versionText;
    }

    public java.lang.String getVersionUrl() {
        return versionUrl;
    }

    public java.lang.String getVersionSize() {
        return versionSize;
    }

    /** Impl to avoid multiple trigger subs @param appType **/
    protected void setAppTypeImpl(java.lang.Integer appType) {
        // Plain write with no emission, used by updateFrom to stage all eight fields before one
        // notification.
        this.appType = appType;
    }
    /** Set appType field and trigger subscription **/
    public void setAppType(java.lang.Integer appType) {
        // One emission per call: updating versionNo and versionUrl through their public setters
        // notifies binders twice, while updateFrom notifies once.
        setAppTypeImpl(appType);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param platformType **/
    protected void setPlatformTypeImpl(java.lang.Integer platformType) {
        this.platformType = platformType;
    }
    /** Set platformType field and trigger subscription **/
    public void setPlatformType(java.lang.Integer platformType) {
        setPlatformTypeImpl(platformType);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param versionCode **/
    protected void setVersionCodeImpl(java.lang.Integer versionCode) {
        this.versionCode = versionCode;
    }
    /** Set versionCode field and trigger subscription **/
    public void setVersionCode(java.lang.Integer versionCode) {
        setVersionCodeImpl(versionCode);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param versionNo **/
    protected void setVersionNoImpl(java.lang.String versionNo) {
        this.versionNo = versionNo;
    }
    /** Set versionNo field and trigger subscription **/
    public void setVersionNo(java.lang.String versionNo) {
        setVersionNoImpl(versionNo);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param minCompatible **/
    protected void setMinCompatibleImpl(java.lang.String minCompatible) {
        this.minCompatible = minCompatible;
    }
    /** Set minCompatible field and trigger subscription **/
    public void setMinCompatible(java.lang.String minCompatible) {
        setMinCompatibleImpl(minCompatible);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param versionText **/
    protected void setVersionTextImpl(java.lang.String versionText) {
        this.versionText = versionText;
    }
    /** Set versionText field and trigger subscription **/
    public void setVersionText(java.lang.String versionText) {
        setVersionTextImpl(versionText);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param versionUrl **/
    protected void setVersionUrlImpl(java.lang.String versionUrl) {
        this.versionUrl = versionUrl;
    }
    /** Set versionUrl field and trigger subscription **/
    public void setVersionUrl(java.lang.String versionUrl) {
        setVersionUrlImpl(versionUrl);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param versionSize **/
    protected void setVersionSizeImpl(java.lang.String versionSize) {
        this.versionSize = versionSize;
    }
    /** Set versionSize field and trigger subscription **/
    public void setVersionSize(java.lang.String versionSize) {
        setVersionSizeImpl(versionSize);
        triggerSubscription();
    }

    /**
     * With keepNull false, null fields are skipped, so a parsed instance without version_size
     * yields seven keys; with keepNull true it yields eight, with "version_size" mapped to null.
     * The key names are those the JSON constructor reads.
     */
    public java.util.Map getJsonMap(boolean keepNull) {
        java.util.Map map = new java.util.HashMap();
        if (appType != null) {
            map.put("app_type", appType);
        } else if (keepNull) {
            map.put("app_type", null);
        }
        if (platformType != null) {
            map.put("platform_type", platformType);
        } else if (keepNull) {
            map.put("platform_type", null);
        }
        if (versionCode != null) {
            map.put("version_code", versionCode);
        } else if (keepNull) {
            map.put("version_code", null);
        }
        if (versionNo != null) {
            map.put("version_no", versionNo);
        } else if (keepNull) {
            map.put("version_no", null);
        }
        if (minCompatible != null) {
            map.put("min_compatible", minCompatible);
        } else if (keepNull) {
            map.put("min_compatible", null);
        }
        if (versionText != null) {
            map.put("version_text", versionText);
        } else if (keepNull) {
            map.put("version_text", null);
        }
        if (versionUrl != null) {
            map.put("version_url", versionUrl);
        } else if (keepNull) {
            map.put("version_url", null);
        }
        if (versionSize != null) {
            map.put("version_size", versionSize);
        } else if (keepNull) {
            map.put("version_size", null);
        }
        return map;
    }

    /**
     * Null fields are left out of the map.
     */
    public java.util.Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Builds one null-free map per element in list order. An empty list yields an empty list, and
     * a null list or element throws NullPointerException.
     */
    public static java.util.List<java.util.Map> getJsonArrayMap(java.util.List<VersionInfo> array) {
        java.util.List<java.util.Map> ret = new java.util.ArrayList<java.util.Map>();
        for (VersionInfo e:array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns a freshly built empty map each time; none of the fields here are entered in it.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        // The cast yields null for non-VersionInfo input, but the instanceof check short-circuits
        // before any field comparison reaches other. Fields match when both are null or equal by
        // value, and base-class state and _subject take no part.
        VersionInfo other = (o instanceof VersionInfo) ? (VersionInfo) o : null;
        return o != null
                && (o instanceof VersionInfo)
                && ((appType==null&&((VersionInfo) o).appType==null) || (appType!=null&&appType.equals(other.appType)))  // match appType
                && ((platformType==null&&((VersionInfo) o).platformType==null) || (platformType!=null&&platformType.equals(other.platformType)))  // match platformType
                && ((versionCode==null&&((VersionInfo) o).versionCode==null) || (versionCode!=null&&versionCode.equals(other.versionCode)))  // match versionCode
                && ((versionNo==null&&((VersionInfo) o).versionNo==null) || (versionNo!=null&&versionNo.equals(other.versionNo)))  // match versionNo
                && ((minCompatible==null&&((VersionInfo) o).minCompatible==null) || (minCompatible!=null&&minCompatible.equals(other.minCompatible)))  // match minCompatible
                && ((versionText==null&&((VersionInfo) o).versionText==null) || (versionText!=null&&versionText.equals(other.versionText)))  // match versionText
                && ((versionUrl==null&&((VersionInfo) o).versionUrl==null) || (versionUrl!=null&&versionUrl.equals(other.versionUrl)))  // match versionUrl
                && ((versionSize==null&&((VersionInfo) o).versionSize==null) || (versionSize!=null&&versionSize.equals(other.versionSize)));  // match versionSize
    }

    @Override
    public VersionInfo clone() {
        // Built through the no-argument constructor, so the copy has its own empty subject,
        // inherits no binders and emits nothing.
        VersionInfo o = new VersionInfo();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        VersionInfo other = (VersionInfo) o;
        // Copies base-class state before the fields; null fields are copied as null without
        // calling cloneField.
        super.cloneTo(other);
        other.appType = appType==null?null:cloneField(appType);
        other.platformType = platformType==null?null:cloneField(platformType);
        other.versionCode = versionCode==null?null:cloneField(versionCode);
        other.versionNo = versionNo==null?null:cloneField(versionNo);
        other.minCompatible = minCompatible==null?null:cloneField(minCompatible);
        other.versionText = versionText==null?null:cloneField(versionText);
        other.versionUrl = versionUrl==null?null:cloneField(versionUrl);
        other.versionSize = versionSize==null?null:cloneField(versionSize);
    }

    public void updateFrom(VersionInfo other) {
        // Takes a clone of other and copies from it; a null other throws NullPointerException
        // before this instance changes.
        VersionInfo otherClone = other.clone();
        setAppTypeImpl(otherClone.appType);
        setPlatformTypeImpl(otherClone.platformType);
        setVersionCodeImpl(otherClone.versionCode);
        setVersionNoImpl(otherClone.versionNo);
        setMinCompatibleImpl(otherClone.minCompatible);
        setVersionTextImpl(otherClone.versionText);
        setVersionUrlImpl(otherClone.versionUrl);
        setVersionSizeImpl(otherClone.versionSize);
        // One notification after every field is replaced.
        triggerSubscription();
    }

    /**
     * Custom format: _created_at, then the eight fields in declaration order, with _subject left
     * out. readObject mirrors this order and these types exactly, so a field added here must be
     * added there at the same position.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);
        out.writeObject(appType);
        out.writeObject(platformType);
        out.writeObject(versionCode);
        out.writeObject(versionNo);
        out.writeObject(minCompatible);
        out.writeObject(versionText);
        out.writeObject(versionUrl);
        out.writeObject(versionSize);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Java deserialization skips this class's field initializers, so the subject is rebuilt
        // here; without it any later registerUpdateBinder or setter would find it null. No
        // emission happens on load.
        _subject = BehaviorSubject.create();
        _created_at = (Date)in.readObject();
        appType = (java.lang.Integer)in.readObject();
        platformType = (java.lang.Integer)in.readObject();
        versionCode = (java.lang.Integer)in.readObject();
        versionNo = (java.lang.String)in.readObject();
        minCompatible = (java.lang.String)in.readObject();
        versionText = (java.lang.String)in.readObject();
        versionUrl = (java.lang.String)in.readObject();
        versionSize = (java.lang.String)in.readObject();
    }

}
