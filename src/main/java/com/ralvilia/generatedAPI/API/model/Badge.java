/*
 * Holds one badge: its numeric id, grade, name, description, icon URL and an optional worn flag.
 * The JSON constructor requires every key except is_wear and emits the finished object through a
 * BehaviorSubject. Public setters and updateFrom emit through the same subject, so registered
 * binders follow each change. getJsonMap turns the badge back into a map with the JSON key names
 * and encodes the worn flag as 1 or 0. Java serialization writes the creation date and the six
 * fields in a fixed order that readObject reads back, creating a new subject as it does.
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
 * Model class of Badge
 */

public class Badge extends APIModelBase<Badge> implements Serializable, Cloneable {
    /**
     * Any value emitted before a binder registers is replayed to it on subscription, so one
     * registered after construction still receives the badge.
     */
    BehaviorSubject<Badge> _subject = BehaviorSubject.create();

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Badge> modelUpdateBinder) {
        // Completion and error signals are swallowed by the empty handlers, so only onNext reaches
        // the binder.
        return _subject.subscribe(new Subscriber<Badge>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Badge value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * triggerNow makes the binder run right away with this object, whether or not the subject has
     * emitted yet.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Badge> modelUpdateBinder, boolean triggerNow){
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription(){
        _subject.onNext(this);
    }

    public Badge() {
        super();
    }

    /**
     * Keys are checked in the order badge_id, grade, name, desc, icon_url, and the first one
     * missing aborts construction with ParameterCheckFailException. badge_id is read as a long.
     */
    public Badge(JSONObject obj) throws Exception {
        super();
        if (!obj.has("badge_id")) {
            throw new ParameterCheckFailException("badgeId is missing in model Badge");
        } else {
            this.badgeId = obj.getLong("badge_id");
        }
        if (!obj.has("grade")) {
            throw new ParameterCheckFailException("grade is missing in model Badge");
        } else {
            this.grade = obj.getString("grade");
        }
        if (!obj.has("name")) {
            throw new ParameterCheckFailException("name is missing in model Badge");
        } else {
            this.name = obj.getString("name");
        }
        if (!obj.has("desc")) {
            throw new ParameterCheckFailException("desc is missing in model Badge");
        } else {
            this.desc = obj.getString("desc");
        }
        if (!obj.has("icon_url")) {
            throw new ParameterCheckFailException("iconUrl is missing in model Badge");
        } else {
            this.iconUrl = obj.getString("icon_url");
        }
        // is_wear is the only optional key. When it is absent, isWear stays null rather than
        // false, so callers must handle three states.
        if (obj.has("is_wear")) {
            this.isWear = parseBoolean(obj, "is_wear");
        } else {
            this.isWear = null;
        }

        // The single emission comes after all fields are filled, so no binder sees a partly built
        // badge.
        triggerSubscription();
    }

    protected Long badgeId;
    protected String grade;
    protected String name;
    protected String desc;
    protected String iconUrl;
    /**
     * Boxed Boolean, so null means the flag was not supplied.
     */
    protected Boolean isWear;

    public Long getBadgeId(){
        return this.badgeId;
    }

    public String getGrade(){
        return this.grade;
    }

    public String getName(){
        return this.name;
    }

    public String getDesc(){
        return this.desc;
    }

    public String getIconUrl(){
        return this.iconUrl;
    }

    public Boolean getIsWear(){
        return this.isWear;
    }

    /**
     * Another name for getIsWear, and it can return null as well.
     */
    public Boolean isIsWear(){
        return getIsWear();
    }


    protected void setBadgeIdImpl(Long badgeId){
        this.badgeId = badgeId;
    }

    public void setBadgeId(Long badgeId){
        setBadgeIdImpl(badgeId);
        triggerSubscription();
    }

    protected void setGradeImpl(String grade){
        this.grade = grade;
    }

    public void setGrade(String grade){
        setGradeImpl(grade);
        triggerSubscription();
    }

    protected void setNameImpl(String name){
        this.name = name;
    }

    public void setName(String name){
        setNameImpl(name);
        triggerSubscription();
    }

    protected void setDescImpl(String desc){
        this.desc = desc;
    }

    public void setDesc(String desc){
        setDescImpl(desc);
        triggerSubscription();
    }

    protected void setIconUrlImpl(String iconUrl){
        this.iconUrl = iconUrl;
    }

    public void setIconUrl(String iconUrl){
        setIconUrlImpl(iconUrl);
        triggerSubscription();
    }

    protected void setIsWearImpl(Boolean isWear){
        this.isWear = isWear;
    }

    /**
     * Every public setter here stores through its Impl method and then emits; the Impl methods
     * alone never notify binders.
     */
    public void setIsWear(Boolean isWear){
        setIsWearImpl(isWear);
        triggerSubscription();
    }


    /**
     * Keys follow the JSON names, and null fields are dropped unless keepNull is true. For
     * example, isWear = true gives is_wear=1 and false gives is_wear=0, while null is omitted, or
     * kept as null when keepNull is true.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (this.badgeId != null) {
            map.put("badge_id", badgeId);
        } else if (keepNull) {
            map.put("badge_id", null);
        }
        if (this.grade != null) {
            map.put("grade", grade);
        } else if (keepNull) {
            map.put("grade", null);
        }
        if (this.name != null) {
            map.put("name", name);
        } else if (keepNull) {
            map.put("name", null);
        }
        if (this.desc != null) {
            map.put("desc", desc);
        } else if (keepNull) {
            map.put("desc", null);
        }
        if (this.iconUrl != null) {
            map.put("icon_url", iconUrl);
        } else if (keepNull) {
            map.put("icon_url", null);
        }
        if (this.isWear != null) {
            map.put("is_wear", isWear ? 1 : 0);
        } else if (keepNull) {
            map.put("is_wear", null);
        }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Uses the default getJsonMap() for each badge, so null fields are omitted. BadgeGroup calls
     * this to build its badges entry.
     */
    public static List<Map> getJsonArrayMap(List<Badge> array) {
        List<Map> ret = new ArrayList<>();
        for (Badge e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Empty because Badge has no list fields of other models.
     */
    public static Map<String,Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();

        return ret;
    }

    /**
     * Fields are compared one by one, with both-null pairs counted as equal. isWear uses
     * Boolean.equals, so null and false differ.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null) {
            // Null object is not equal
            result = false;
        } else if (obj instanceof Badge) {
            Badge other = (Badge) obj;
            result = true;
            result = result && ((this.badgeId == null && other.badgeId == null) || (badgeId != null && badgeId.equals(other.badgeId)));
            result = result && ((this.grade == null && other.grade == null) || (grade != null && grade.equals(other.grade)));
            result = result && ((this.name == null && other.name == null) || (name != null && name.equals(other.name)));
            result = result && ((this.desc == null && other.desc == null) || (desc != null && desc.equals(other.desc)));
            result = result && ((this.iconUrl == null && other.iconUrl == null) || (iconUrl != null && iconUrl.equals(other.iconUrl)));
            result = result && ((this.isWear == null && other.isWear == null) || (isWear != null && isWear.equals(other.isWear)));
        }
        return result;
    }

    @Override
    public Badge clone() {
        // The new instance has its own subject, so binders on this badge are not attached to the
        // copy.
        Badge copy = new Badge();
        cloneTo(copy);
        return copy;
    }

    @Override
    protected final void cloneTo(Object target) {
        Badge other = (Badge) target;
        super.cloneTo(other);
        other.badgeId = badgeId == null ? null : cloneField(badgeId);
        other.grade = grade == null ? null : cloneField(grade);
        other.name = name == null ? null : cloneField(name);
        other.desc = desc == null ? null : cloneField(desc);
        other.iconUrl = iconUrl == null ? null : cloneField(iconUrl);
        other.isWear = isWear == null ? null : cloneField(isWear);
    }

    /**
     * Working from a clone keeps this badge from sharing field objects with other. The six Impl
     * calls stay quiet, and the one trigger afterwards gives binders a single update with every
     * field already changed.
     */
    public void updateFrom(Badge other) {
        final Badge badge = other.clone();
        setBadgeIdImpl(badge.badgeId);
        setGradeImpl(badge.grade);
        setNameImpl(badge.name);
        setDescImpl(badge.desc);
        setIconUrlImpl(badge.iconUrl);
        setIsWearImpl(badge.isWear);
        triggerSubscription();
    }
    /**
     * The subject is not written, and readObject must read the values back in exactly this order.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.badgeId);
        out.writeObject(this.grade);
        out.writeObject(this.name);
        out.writeObject(this.desc);
        out.writeObject(this.iconUrl);
        out.writeObject(this.isWear);
    }

    private void readObject(java.io.ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // Deserialization skips field initializers, so without this the subject would be null and
        // every setter would throw.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.badgeId = (Long) in.readObject();
        this.grade = (String) in.readObject();
        this.name = (String) in.readObject();
        this.desc = (String) in.readObject();
        this.iconUrl = (String) in.readObject();
        this.isWear = (Boolean) in.readObject();
    }
}
