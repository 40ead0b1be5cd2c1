/*
 * Holds one red-package record as nullable boxed fields, reads it from a JSONObject, writes it
 * back out as a map, and tells subscribers when it changes. Each public setter stores its value
 * through the matching Impl setter and then pushes the whole object into a BehaviorSubject;
 * registered ModelUpdateBinders receive those pushes. The JSON constructor checks required keys in
 * turn and emits once at the end. updateFrom copies every field without per-field notifications
 * and then emits once. Custom serialization writes _created_at and the thirteen data fields in a
 * fixed order, and readObject must read them back in that same order.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.PackageType;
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
 * Every data field is a boxed type, so null means the value was not supplied; getJsonMap, cloneTo
 * and equals all handle null for each field.
 */
public class RedPackage extends APIModelBase<RedPackage> implements Serializable, Cloneable{
    
    /**
     * Each field has a protected Impl setter that only assigns and a public setter that assigns
     * and then notifies subscribers; updateFrom uses the Impl form so it can notify once for all
     * fields.
     */
    protected Long packageId;
    public Long getPackageId() { return packageId; }
    protected void setPackageIdImpl(final Long packageId) {this.packageId = packageId;}
    /**
     * Every call notifies, even when the new value equals the old one, so setting five fields in a
     * row sends five updates to each binder.
     */
    public void setPackageId(final Long packageId) { setPackageIdImpl(packageId);triggerSubscription(); }
    
    
    protected Long userId;
    public Long getUserId() { return userId; }
    protected void setUserIdImpl(final Long userId) {this.userId = userId;}
    public void setUserId(final Long userId) { setUserIdImpl(userId);triggerSubscription(); }
    
    
    protected String avatarUrl;
    public String getAvatarUrl() { return avatarUrl; }
    protected void setAvatarUrlImpl(final String avatarUrl) {this.avatarUrl = avatarUrl;}
    public void setAvatarUrl(final String avatarUrl) { setAvatarUrlImpl(avatarUrl);triggerSubscription(); }
    
    
    protected PackageType type;
    public PackageType getType() { return type; }
    protected void setTypeImpl(final PackageType type) {this.type = type;}
    public void setType(final PackageType type) { setTypeImpl(type);triggerSubscription(); }
    
    
    protected String typeDesc;
    public String getTypeDesc() { return typeDesc; }
    protected void setTypeDescImpl(final String typeDesc) {this.typeDesc = typeDesc;}
    public void setTypeDesc(final String typeDesc) { setTypeDescImpl(typeDesc);triggerSubscription(); }
    
    
    protected String title;
    public String getTitle() { return title; }
    protected void setTitleImpl(final String title) {this.title = title;}
    public void setTitle(final String title) { setTitleImpl(title);triggerSubscription(); }
    
    
    protected Integer number;
    public Integer getNumber() { return number; }
    protected void setNumberImpl(final Integer number) {this.number = number;}
    public void setNumber(final Integer number) { setNumberImpl(number);triggerSubscription(); }
    
    
    protected Double totalAmount;
    public Double getTotalAmount() { return totalAmount; }
    protected void setTotalAmountImpl(final Double totalAmount) {this.totalAmount = totalAmount;}
    public void setTotalAmount(final Double totalAmount) { setTotalAmountImpl(totalAmount);triggerSubscription(); }
    
    
    protected String fromInfo;
    public String getFromInfo() { return fromInfo; }
    protected void setFromInfoImpl(final String fromInfo) {this.fromInfo = fromInfo;}
    public void setFromInfo(final String fromInfo) { setFromInfoImpl(fromInfo);triggerSubscription(); }
    
    
    protected Long companyId;
    public Long getCompanyId() { return companyId; }
    protected void setCompanyIdImpl(final Long companyId) {this.companyId = companyId;}
    public void setCompanyId(final Long companyId) { setCompanyIdImpl(companyId);triggerSubscription(); }
    
    
    protected Integer receivedNumber;
    public Integer getReceivedNumber() { return receivedNumber; }
    protected void setReceivedNumberImpl(final Integer receivedNumber) {this.receivedNumber = receivedNumber;}
    public void setReceivedNumber(final Integer receivedNumber) { setReceivedNumberImpl(receivedNumber);triggerSubscription(); }
    
    
    protected Double receivedAmount;
    public Double getReceivedAmount() { return receivedAmount; }
    protected void setReceivedAmountImpl(final Double receivedAmount) {this.receivedAmount = receivedAmount;}
    public void setReceivedAmount(final Double receivedAmount) { setReceivedAmountImpl(receivedAmount);triggerSubscription(); }
    
    
    protected Boolean isReceived;
    public Boolean getIsReceived() { return isReceived; }
    /**
     * Alias of getIsReceived; it returns a Boolean, so callers that unbox it get a
     * NullPointerException when is_received was absent from the JSON.
     */
    public Boolean isIsReceived() { return getIsReceived(); }
    protected void setIsReceivedImpl(final Boolean isReceived) {this.isReceived = isReceived;}
    public void setIsReceived(final Boolean isReceived) { setIsReceivedImpl(isReceived);triggerSubscription(); }
    
    
    /**
     * BehaviorSubject replays its latest item to each new subscriber. After the JSON constructor
     * or any setter has run, a newly registered binder is called at once with this object; after
     * the no-arg constructor alone it is not called until the first change.
     */
    BehaviorSubject<RedPackage> _subject = BehaviorSubject.create();
    
    /**
     * Wraps the binder in a Subscriber that forwards only onNext; the returned Subscription is
     * what callers unsubscribe to stop further bind calls.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<RedPackage> modelUpdateBinder) {
        return _subject.subscribe(
            new Subscriber<RedPackage>(){
                @Override
                public void onCompleted() {

                }
                // Error and completion signals are dropped; the subject in this class only ever
                // receives onNext.
                @Override
                public void onError(Throwable e) {

                }
                @Override
                public void onNext(RedPackage value) {
                    modelUpdateBinder.bind(value);
                }
            }
        );
    }

    /**
     * When triggerNow is true and the subject already holds a value, the binder can run twice:
     * once from the BehaviorSubject replay during subscribe and once from the direct bind below.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<RedPackage> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Pushes this instance, not a copy, so binders see the live object and any later changes to
     * it.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }
    
    
/**
 * Emits nothing and leaves all fields null, which is what clone relies on before cloneTo fills it
 * in.
 */
public RedPackage() {
                                                                                }

    
/**
 * The keys package_id, user_id, avatar_url, type, title, number, total_amount and from_info are
 * required; the first one missing throws ParameterCheckFailException. Fields read before that
 * point have already been assigned. org.json getters such as getLong throw a JSONException when a
 * present value cannot be converted.
 */
public RedPackage(JSONObject obj) throws Exception {
    if (!obj.has("package_id")) {
        throw new ParameterCheckFailException("packageId is missing in model RedPackage");
    }
    packageId = obj.getLong("package_id");
    if (!obj.has("user_id")) {
        throw new ParameterCheckFailException("userId is missing in model RedPackage");
    }
    userId = obj.getLong("user_id");
    if (!obj.has("avatar_url")) {
        throw new ParameterCheckFailException("avatarUrl is missing in model RedPackage");
    }
    avatarUrl = obj.getString("avatar_url");
    if (!obj.has("type")) {
        throw new ParameterCheckFailException("type is missing in model RedPackage");
    }
// The integer under "type" is turned into the enum by PackageType.fromValue; the presence check
// above has already ensured the key exists.
type = obj.has("type") ? PackageType.fromValue(obj.getInt("type")) : null;
    // type_desc, company_id, received_number, received_amount and is_received are optional and are
    // set to null when absent, rather than left as they were.
    if (obj.has("type_desc")) {
        typeDesc = obj.getString("type_desc");
    } else {
        typeDesc = null;
    }
    if (!obj.has("title")) {
        throw new ParameterCheckFailException("title is missing in model RedPackage");
    }
    title = obj.getString("title");
    if (!obj.has("number")) {
        throw new ParameterCheckFailException("number is missing in model RedPackage");
    }
    number = obj.getInt("number");
    if (!obj.has("total_amount")) {
        throw new ParameterCheckFailException("totalAmount is missing in model RedPackage");
    }
    totalAmount = obj.getDouble("total_amount");
    if (!obj.has("from_info")) {
        throw new ParameterCheckFailException("fromInfo is missing in model RedPackage");
    }
    fromInfo = obj.getString("from_info");
    if (obj.has("company_id")) {
        companyId = obj.getLong("company_id");
    } else {
        companyId = null;
    }
    if (obj.has("received_number")) {
        receivedNumber = obj.getInt("received_number");
    } else {
        receivedNumber = null;
    }
    if (obj.has("received_amount")) {
        receivedAmount = obj.getDouble("received_amount");
    } else {
        receivedAmount = null;
    }
    // parseBoolean comes from the base class and receives the whole object plus the key.
    if (obj.has("is_received")) {
        isReceived = parseBoolean(obj, "is_received");
    } else {
        isReceived = null;
    }
// Emitted only after every field is read, so a subscriber never sees a partly parsed object; if a
// check throws, no update is sent.
triggerSubscription();
                                                }

    /**
     * With keepNull false, null fields are left out of the map; with true, they appear with a null
     * value. For example, when companyId is null, "company_id" is absent from getJsonMap(false)
     * and maps to null in getJsonMap(true). Keys use the same snake_case names the constructor
     * reads.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
                            if (packageId != null) {
                map.put("package_id", packageId);
            } else if (keepNull) {
                map.put("package_id", null);
            }
                            if (userId != null) {
                map.put("user_id", userId);
            } else if (keepNull) {
                map.put("user_id", null);
            }
                            if (avatarUrl != null) {
                map.put("avatar_url", avatarUrl);
            } else if (keepNull) {
                map.put("avatar_url", null);
            }
                            // The enum is written as its value field, the same kind of integer the
                            // constructor passes to PackageType.fromValue.
                            if (type != null) {
                map.put("type", type.value);
            } else if (keepNull) {
                map.put("type", null);
            }
                            if (typeDesc != null) {
                map.put("type_desc", typeDesc);
            } else if (keepNull) {
                map.put("type_desc", null);
            }
                            if (title != null) {
                map.put("title", title);
            } else if (keepNull) {
                map.put("title", null);
            }
                            if (number != null) {
                map.put("number", number);
            } else if (keepNull) {
                map.put("number", null);
            }
                            if (totalAmount != null) {
                map.put("total_amount", totalAmount);
            } else if (keepNull) {
                map.put("total_amount", null);
            }
                            if (fromInfo != null) {
                map.put("from_info", fromInfo);
            } else if (keepNull) {
                map.put("from_info", null);
            }
                            if (companyId != null) {
                map.put("company_id", companyId);
            } else if (keepNull) {
                map.put("company_id", null);
            }
                            if (receivedNumber != null) {
                map.put("received_number", receivedNumber);
            } else if (keepNull) {
                map.put("received_number", null);
            }
                            if (receivedAmount != null) {
                map.put("received_amount", receivedAmount);
            } else if (keepNull) {
                map.put("received_amount", null);
            }
                            // The Boolean is written as 1 or 0 rather than true or false, so this
                            // key comes out numeric, unlike the other fields.
                            if (isReceived != null) {
                map.put("is_received", isReceived ? 1 : 0);
            } else if (keepNull) {
                map.put("is_received", null);
            }
                    // The map is a new HashMap, so key order is not defined and callers may modify
                    // it freely.
                    return map;
    }

    /**
     * The default drops null fields, which is the form getJsonArrayMap uses for each element.
     */
    public Map getJsonMap() { return getJsonMap(false); }

    /**
     * Keeps the list order, one map per element; a null list throws a NullPointerException from
     * the for-each, and a null element throws one when getJsonMap is called on it.
     */
    public static List<Map> getJsonArrayMap(List<RedPackage> array) {
        List<Map> ret = new ArrayList<>();
        for (RedPackage e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    
    /**
     * Built with the no-arg constructor, so the copy gets its own new subject with no subscribers,
     * and no update is emitted while it is filled.
     */
    public RedPackage clone() { RedPackage o = new RedPackage(); cloneTo(o); return o; }

    /**
     * The argument is cast to RedPackage, so passing any other type throws ClassCastException.
     */
    protected final void cloneTo(Object _o) {
        RedPackage o = (RedPackage) _o;
                // Base-class state is copied first, then each field is copied through cloneField
                // only when it is non-null, with null copied as null.
                super.cloneTo(o);
                        o.packageId = packageId != null ? cloneField(packageId) : null;
                        o.userId = userId != null ? cloneField(userId) : null;
                        o.avatarUrl = avatarUrl != null ? cloneField(avatarUrl) : null;
                        o.type = type != null ? cloneField(type) : null;
                        o.typeDesc = typeDesc != null ? cloneField(typeDesc) : null;
                        o.title = title != null ? cloneField(title) : null;
                        o.number = number != null ? cloneField(number) : null;
                        o.totalAmount = totalAmount != null ? cloneField(totalAmount) : null;
                        o.fromInfo = fromInfo != null ? cloneField(fromInfo) : null;
                        o.companyId = companyId != null ? cloneField(companyId) : null;
                        o.receivedNumber = receivedNumber != null ? cloneField(receivedNumber) : null;
                        o.receivedAmount = receivedAmount != null ? cloneField(receivedAmount) : null;
                        o.isReceived = isReceived != null ? cloneField(isReceived) : null;
                    }

    /**
     * Returns a new empty map on each call; none of this model's fields is registered as a
     * component type.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
            return ret;
    }

    /**
     * Two objects are equal when every one of the thirteen data fields is either null on both
     * sides or equal by equals. _created_at and the subject are not compared. Doubles use
     * Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
     */
    public boolean equals(Object o) {
        return
            o != null && o instanceof RedPackage &&
        (
            (
                packageId == null &&
                ((RedPackage)o).packageId == null
            ) ||
            (
                packageId != null &&
                packageId.equals(((RedPackage)o).packageId)
            )
        )
        &&
        (
            (
                userId == null &&
                ((RedPackage)o).userId == null
            ) ||
            (
                userId != null &&
                userId.equals(((RedPackage)o).userId)
            )
        )
        &&
        (
            (
                avatarUrl == null &&
                ((RedPackage)o).avatarUrl == null
            ) ||
            (
                avatarUrl != null &&
                avatarUrl.equals(((RedPackage)o).avatarUrl)
            )
        )
        &&
        (
            (
                type == null &&
                ((RedPackage)o).type == null
            ) ||
            (
                type != null &&
                type.equals(((RedPackage)o).type)
            )
        )
        &&
        (
            (
                typeDesc == null &&
                ((RedPackage)o).typeDesc == null
            ) ||
            (
                typeDesc != null &&
                typeDesc.equals(((RedPackage)o).typeDesc)
            )
        )
        &&
        (
            (
                title == null &&
                ((RedPackage)o).title == null
            ) ||
            (
                title != null &&
                title.equals(((RedPackage)o).title)
            )
        )
        &&
        (
            (
                number == null &&
                ((RedPackage)o).number == null
            ) ||
            (
                number != null &&
                number.equals(((RedPackage)o).number)
            )
        )
        &&
        (
            (
                totalAmount == null &&
                ((RedPackage)o).totalAmount == null
            ) ||
            (
                totalAmount != null &&
                totalAmount.equals(((RedPackage)o).totalAmount)
            )
        )
        &&
        (
            (
                fromInfo == null &&
                ((RedPackage)o).fromInfo == null
            ) ||
            (
                fromInfo != null &&
                fromInfo.equals(((RedPackage)o).fromInfo)
            )
        )
        &&
        (
            (
                companyId == null &&
                ((RedPackage)o).companyId == null
            ) ||
            (
                companyId != null &&
                companyId.equals(((RedPackage)o).companyId)
            )
        )
        &&
        (
            (
                receivedNumber == null &&
                ((RedPackage)o).receivedNumber == null
            ) ||
            (
                receivedNumber != null &&
                receivedNumber.equals(((RedPackage)o).receivedNumber)
            )
        )
        &&
        (
            (
                receivedAmount == null &&
                ((RedPackage)o).receivedAmount == null
            ) ||
            (
                receivedAmount != null &&
                receivedAmount.equals(((RedPackage)o).receivedAmount)
            )
        )
        &&
        (
            (
                isReceived == null &&
                ((RedPackage)o).isReceived == null
            ) ||
            (
                isReceived != null &&
                isReceived.equals(((RedPackage)o).isReceived)
            )
        );
    }

    /**
     * A null argument throws a NullPointerException at the clone call before any field changes.
     */
    public void updateFrom(RedPackage other) {
        // Fields are taken from a clone of other rather than from other itself, so this object
        // receives the values cloneField produced.
        RedPackage rp = other.clone();
                // The Impl setters assign without notifying; optional fields that are null in
                // other overwrite this object's values with null.
                setPackageIdImpl(rp.packageId);
                        setUserIdImpl(rp.userId);
                        setAvatarUrlImpl(rp.avatarUrl);
                        setTypeImpl(rp.type);
                        setTypeDescImpl(rp.typeDesc);
                        setTitleImpl(rp.title);
                        setNumberImpl(rp.number);
                        setTotalAmountImpl(rp.totalAmount);
                        setFromInfoImpl(rp.fromInfo);
                        setCompanyIdImpl(rp.companyId);
                        setReceivedNumberImpl(rp.receivedNumber);
                        setReceivedAmountImpl(rp.receivedAmount);
                        setIsReceivedImpl(rp.isReceived);
                    // A single notification after all thirteen fields are set, so binders see the
                    // complete new state once instead of thirteen partial updates.
                    triggerSubscription();
    }

    /**
     * Writes _created_at and then the thirteen fields as separate objects; the subject and its
     * subscribers are not written. Adding, removing or reordering a field here must be mirrored in
     * readObject, or reading will fail with a ClassCastException or assign values to the wrong
     * fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);        out.writeObject(packageId);        out.writeObject(userId);        out.writeObject(avatarUrl);        out.writeObject(type);        out.writeObject(typeDesc);        out.writeObject(title);        out.writeObject(number);        out.writeObject(totalAmount);        out.writeObject(fromInfo);        out.writeObject(companyId);        out.writeObject(receivedNumber);        out.writeObject(receivedAmount);        out.writeObject(isReceived);    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The subject is rebuilt because it was not serialized; a deserialized object starts with
        // no subscribers and no stored value, so later binders are not replayed anything until a
        // setter runs.
        _subject = BehaviorSubject.create();
                // Reads back in exactly the order writeObject used, casting each value to its
                // field's type.
                _created_at = (Date) in.readObject();        packageId = (Long) in.readObject();        userId = (Long) in.readObject();        avatarUrl = (String) in.readObject();        type = (PackageType) in.readObject();        typeDesc = (String) in.readObject();        title = (String) in.readObject();        number = (Integer) in.readObject();        totalAmount = (Double) in.readObject();        fromInfo = (String) in.readObject();        companyId = (Long) in.readObject();        receivedNumber = (Integer) in.readObject();        receivedAmount = (Double) in.readObject();        isReceived = (Boolean) in.readObject();    }
}
