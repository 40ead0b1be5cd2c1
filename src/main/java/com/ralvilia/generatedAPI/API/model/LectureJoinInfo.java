/*
 * Holds one user's profile entry parsed from a JSON object with snake_case keys, and turns it back
 * into a map for JSON output. Every public setter, the JSON constructor and updateFrom push the
 * object itself into a BehaviorSubject, so binders registered through registerUpdateBinder are
 * called with the current object after each change. Copies made by clone and updateFrom give the
 * list field its own ArrayList. Custom writeObject and readObject methods serialize the fields in
 * a fixed order and rebuild the subject when reading.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.Sex;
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

public class LectureJoinInfo extends APIModelBase<LectureJoinInfo> implements Serializable, Cloneable {
    /**
     * Holds this object and emits it again on each change. As a BehaviorSubject it hands the
     * latest emitted value to each new subscriber at once, and it holds nothing until the first
     * triggerSubscription call. It is not written by writeObject and is recreated in readObject.
     */
    BehaviorSubject<LectureJoinInfo> _subject = BehaviorSubject.create();
    protected Long userId;
    protected String userName;
    protected String avatarFile;
    protected Boolean isHr;
    protected Boolean hasCertified;
    protected String organization;
    protected String signature;
    protected Sex sex;
    protected String clubLabel;
    /**
     * Null when the JSON had no badge_icons key, and getJsonMap then leaves the key out; an empty
     * JSON array gives an empty list instead.
     */
    protected List<String> badgeIcons;
    protected Integer age;
    protected String position;
    protected String phone;

    /**
     * Leaves every field null and emits nothing, so binders registered on a fresh instance are not
     * called until a setter or updateFrom runs; clone builds its copy through this constructor.
     */
    public LectureJoinInfo() {
    }

    /**
     * The required keys user_id, user_name, avatar_file, is_hr, organization, sex, position and
     * phone raise ParameterCheckFailException when absent, checked in that order, so only the
     * first missing one is reported. has_certified, signature, club_label, badge_icons and age
     * become null when absent. Any failure ends construction before the final emit.
     */
    public LectureJoinInfo(JSONObject obj) throws Exception {
        if (!obj.has("user_id")) throw new ParameterCheckFailException("userId is missing in model LectureJoinInfo");
        this.userId = obj.getLong("user_id");
        ;
        if (!obj.has("user_name")) throw new ParameterCheckFailException("userName is missing in model LectureJoinInfo");
        this.userName = obj.getString("user_name");
        ;
        if (!obj.has("avatar_file")) throw new ParameterCheckFailException("avatarFile is missing in model LectureJoinInfo");
        this.avatarFile = obj.getString("avatar_file");
        ;
        if (!obj.has("is_hr")) throw new ParameterCheckFailException("isHr is missing in model LectureJoinInfo");
        // is_hr is read through the inherited parseBoolean rather than obj.getBoolean, and
        // getJsonMap writes it back as 1 or 0.
        this.isHr = parseBoolean(obj, "is_hr");
        ;
        if (obj.has("has_certified")) this.hasCertified = parseBoolean(obj, "has_certified");
        else this.hasCertified = null;
        ;
        if (!obj.has("organization")) throw new ParameterCheckFailException("organization is missing in model LectureJoinInfo");
        this.organization = obj.getString("organization");
        ;
        if (obj.has("signature")) this.signature = obj.getString("signature");
        else this.signature = null;
        ;
        if (!obj.has("sex")) throw new ParameterCheckFailException("sex is missing in model LectureJoinInfo");
        // sex arrives as an integer code that Sex.fromValue maps to the enum; getJsonMap turns it
        // back through sex.value.
        this.sex = obj.has("sex") ? Sex.fromValue(obj.getInt("sex")) : null;
        ;
        if (obj.has("club_label")) this.clubLabel = obj.getString("club_label");
        else this.clubLabel = null;
        ;
        // Each element is read with getString into a new ArrayList, keeping the JSON order.
        if (obj.has("badge_icons")) {
            JSONArray badgeIconsJson;
            {
                badgeIconsJson = obj.getJSONArray("badge_icons");
                this.badgeIcons = new ArrayList<>();
                for (int i = 0; i < badgeIconsJson.length(); i++) {
                    String badgeIcon;
                    {
                        badgeIcon = badgeIconsJson.getString(i);
                    }
                    badgeIcons.add(badgeIcon);
                }
            }
        } else
            this.badgeIcons = null;
        ;
        if (obj.has("age")) this.age = obj.getInt("age");
        else this.age = null;
        ;
        if (!obj.has("position")) throw new ParameterCheckFailException("position is missing in model LectureJoinInfo");
        this.position = obj.getString("position");
        ;
        if (!obj.has("phone")) throw new ParameterCheckFailException("phone is missing in model LectureJoinInfo");
        this.phone = obj.getString("phone");
        ;

        // Emitting here stores the parsed object in the subject, so a binder registered later is
        // called with it straight away.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<LectureJoinInfo> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<LectureJoinInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LectureJoinInfo value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow the binder is also called directly with this object after subscribing. When
     * the subject already holds a value, for example after the JSON constructor, the binder is
     * therefore called twice: once by the subscription and once here.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<LectureJoinInfo> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow)
            modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * Pushes this same instance, not a copy, so binders see later field changes through the
     * reference they received.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarFile() {
        return avatarFile;
    }

    public Boolean getIsHr() {
        return isHr;
    }

    /**
     * Returns the same nullable Boolean as getIsHr, so callers must handle null.
     */
    public Boolean isIsHr() {
        return getIsHr();
    }

    public Boolean getHasCertified() {
        return hasCertified;
    }

    public Boolean isHasCertified() {
        return getHasCertified();
    }

    public String getOrganization() {
        return organization;
    }

    public String getSignature() {
        return signature;
    }

    public Sex getSex() {
        return sex;
    }

    public String getClubLabel() {
        return clubLabel;
    }

    public List<String> getBadgeIcons() {
        return badgeIcons;
    }

    public Integer getAge() {
        return age;
    }

    public String getPosition() {
        return position;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Impl setters only assign the field and emit nothing; updateFrom uses them to change many
     * fields and then emit once.
     */
    protected void setUserIdImpl(Long userId) {
        this.userId = userId;
    }

    /**
     * Assigns through the Impl setter and then notifies every registered binder. Each public
     * setter below follows this two-step pattern, so setting three fields produces three bind
     * calls.
     */
    public void setUserId(Long userId) {
        setUserIdImpl(userId);
        triggerSubscription();
    }

    protected void setUserNameImpl(String userName) {
        this.userName = userName;
    }

    public void setUserName(String userName) {
        setUserNameImpl(userName);
        triggerSubscription();
    }

    protected void setAvatarFileImpl(String avatarFile) {
        this.avatarFile = avatarFile;
    }

    public void setAvatarFile(String avatarFile) {
        setAvatarFileImpl(avatarFile);
        triggerSubscription();
    }

    protected void setIsHrImpl(Boolean isHr) {
        this.isHr = isHr;
    }

    public void setIsHr(Boolean isHr) {
        setIsHrImpl(isHr);
        triggerSubscription();
    }

    protected void setHasCertifiedImpl(Boolean hasCertified) {
        this.hasCertified = hasCertified;
    }

    public void setHasCertified(Boolean hasCertified) {
        setHasCertifiedImpl(hasCertified);
        triggerSubscription();
    }

    protected void setOrganizationImpl(String organization) {
        this.organization = organization;
    }

    public void setOrganization(String organization) {
        setOrganizationImpl(organization);
        triggerSubscription();
    }

    protected void setSignatureImpl(String signature) {
        this.signature = signature;
    }

    public void setSignature(String signature) {
        setSignatureImpl(signature);
        triggerSubscription();
    }

    protected void setSexImpl(Sex sex) {
        this.sex = sex;
    }

    public void setSex(Sex sex) {
        setSexImpl(sex);
        triggerSubscription();
    }

    protected void setClubLabelImpl(String clubLabel) {
        this.clubLabel = clubLabel;
    }

    public void setClubLabel(String clubLabel) {
        setClubLabelImpl(clubLabel);
        triggerSubscription();
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show through
     * getBadgeIcons without any emit.
     */
    protected void setBadgeIconsImpl(List<String> badgeIcons) {
        this.badgeIcons = badgeIcons;
    }

    public void setBadgeIcons(List<String> badgeIcons) {
        setBadgeIconsImpl(badgeIcons);
        triggerSubscription();
    }

    protected void setAgeImpl(Integer age) {
        this.age = age;
    }

    public void setAge(Integer age) {
        setAgeImpl(age);
        triggerSubscription();
    }

    protected void setPositionImpl(String position) {
        this.position = position;
    }

    public void setPosition(String position) {
        setPositionImpl(position);
        triggerSubscription();
    }

    protected void setPhoneImpl(String phone) {
        this.phone = phone;
    }

    public void setPhone(String phone) {
        setPhoneImpl(phone);
        triggerSubscription();
    }

    /**
     * Builds a map keyed by the same JSON names the constructor reads. Null fields are left out
     * unless keepNull is true, in which case the key maps to null. Booleans become 1 or 0, and sex
     * becomes its value field. For example, isHr true, signature null and keepNull false give
     * is_hr mapped to 1 and no signature key. badgeIcons is put in as the same List object, not a
     * copy.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (null != this.userId)
            map.put("user_id", this.userId);
        else if (keepNull) {
            map.put("user_id", null);
        }
        if (null != this.userName)
            map.put("user_name", this.userName);
        else if (keepNull) {
            map.put("user_name", null);
        }
        if (null != this.avatarFile)
            map.put("avatar_file", this.avatarFile);
        else if (keepNull) {
            map.put("avatar_file", null);
        }
        if (null != this.isHr)
            map.put("is_hr", this.isHr ? 1 : 0);
        else if (keepNull) {
            map.put("is_hr", null);
        }
        if (null != this.hasCertified)
            map.put("has_certified", this.hasCertified ? 1 : 0);
        else if (keepNull) {
            map.put("has_certified", null);
        }
        if (null != this.organization)
            map.put("organization", this.organization);
        else if (keepNull) {
            map.put("organization", null);
        }
        if (null != this.signature)
            map.put("signature", this.signature);
        else if (keepNull) {
            map.put("signature", null);
        }
        if (null != this.sex)
            map.put("sex", this.sex.value);
        else if (keepNull) {
            map.put("sex", null);
        }
        if (null != this.clubLabel)
            map.put("club_label", this.clubLabel);
        else if (keepNull) {
            map.put("club_label", null);
        }
        if (null != this.badgeIcons)
            map.put("badge_icons", this.badgeIcons);
        else if (keepNull) {
            map.put("badge_icons", null);
        }
        if (null != this.age)
            map.put("age", this.age);
        else if (keepNull) {
            map.put("age", null);
        }
        if (null != this.position)
            map.put("position", this.position);
        else if (keepNull) {
            map.put("position", null);
        }
        if (null != this.phone)
            map.put("phone", this.phone);
        else if (keepNull) {
            map.put("phone", null);
        }
        return map;
    }

    /**
     * Same as getJsonMap(false), so null fields are left out.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Maps each element with getJsonMap(), keeping the order and dropping null fields; a null list
     * or a null element throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<LectureJoinInfo> array) {
        List<Map> ret = new ArrayList<>();
        for (LectureJoinInfo e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Records the element type of the list field badgeIcons, which the List<String> declaration
     * loses at runtime through erasure. The map is keyed by the Java field name, not the JSON key.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        ret.put("badgeIcons", String.class);
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || (!(o instanceof LectureJoinInfo))) return false;
        LectureJoinInfo other = (LectureJoinInfo) o;
        return (this.userId == null && other.userId == null || this.userId != null && this.userId.equals(other.userId)) &&
                (this.userName == null && other.userName == null || this.userName != null && this.userName.equals(other.userName)) &&
                (this.avatarFile == null && other.avatarFile == null || this.avatarFile != null && this.avatarFile.equals(other.avatarFile)) &&
                (this.isHr == null && other.isHr == null || this.isHr != null && this.isHr.equals(other.isHr)) &&
                (this.hasCertified == null && other.hasCertified == null || this.hasCertified != null && this.hasCertified.equals(other.hasCertified)) &&
                (this.organization == null && other.organization == null || this.organization != null && this.organization.equals(other.organization)) &&
                (this.signature == null && other.signature == null || this.signature != null && this.signature.equals(other.signature)) &&
                (this.sex == null && other.sex == null || this.sex != null && this.sex.equals(other.sex)) &&
                (this.clubLabel == null && other.clubLabel == null || this.clubLabel != null && this.clubLabel.equals(other.clubLabel)) &&
                (this.badgeIcons == null && other.badgeIcons == null || this.badgeIcons != null && this.badgeIcons.equals(other.badgeIcons)) &&
                (this.age == null && other.age == null || this.age != null && this.age.equals(other.age)) &&
                (this.position == null && other.position == null || this.position != null && this.position.equals(other.position)) &&
                (this.phone == null && other.phone == null || this.phone != null && this.phone.equals(other.phone));
    }

    @Override
    public LectureJoinInfo clone() {
        LectureJoinInfo o = new LectureJoinInfo();
        cloneTo(o);
        return o;
    }

    @Override
    protected final void cloneTo(Object o) {
        LectureJoinInfo other = (LectureJoinInfo) o;
        super.cloneTo(other);
        other.userId = userId != null ? cloneField(userId) : null;
        other.userName = userName != null ? cloneField(userName) : null;
        other.avatarFile = avatarFile != null ? cloneField(avatarFile) : null;
        other.isHr = isHr != null ? cloneField(isHr) : null;
        other.hasCertified = hasCertified != null ? cloneField(hasCertified) : null;
        other.organization = organization != null ? cloneField(organization) : null;
        other.signature = signature != null ? cloneField(signature) : null;
        other.sex = sex != null ? cloneField(sex) : null;
        other.clubLabel = clubLabel != null ? cloneField(clubLabel) : null;
        // badgeIcons gets a new ArrayList with each element passed through cloneField, so adding
        // to or removing from the copy's list leaves this object's list untouched.
        if (badgeIcons == null) other.badgeIcons = null;
        else {
            other.badgeIcons = new ArrayList<>();
            for (String badgeIcon : badgeIcons) {
                other.badgeIcons.add(cloneField(badgeIcon));
            }
        }
        other.age = age != null ? cloneField(age) : null;
        other.position = position != null ? cloneField(position) : null;
        other.phone = phone != null ? cloneField(phone) : null;
    }

    /**
     * The argument is cloned first so this object never shares the badgeIcons list with it. Fields
     * are then copied through the Impl setters, null values included, and a single emit follows
     * instead of thirteen. other must not be null, since clone is called on it.
     */
    public void updateFrom(LectureJoinInfo other) {
        other = other.clone();
        setUserIdImpl(other.userId);
        setUserNameImpl(other.userName);
        setAvatarFileImpl(other.avatarFile);
        setIsHrImpl(other.isHr);
        setHasCertifiedImpl(other.hasCertified);
        setOrganizationImpl(other.organization);
        setSignatureImpl(other.signature);
        setSexImpl(other.sex);
        setClubLabelImpl(other.clubLabel);
        setBadgeIconsImpl(other.badgeIcons);
        setAgeImpl(other.age);
        setPositionImpl(other.position);
        setPhoneImpl(other.phone);
        triggerSubscription();
    }

    /**
     * Writes _created_at and the thirteen fields in a fixed order, and readObject must read them
     * back in exactly that order. The subject is not written, and without a defaultWriteObject
     * call only these values are in the stream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.userId);
        out.writeObject(this.userName);
        out.writeObject(this.avatarFile);
        out.writeObject(this.isHr);
        out.writeObject(this.hasCertified);
        out.writeObject(this.organization);
        out.writeObject(this.signature);
        out.writeObject(this.sex);
        out.writeObject(this.clubLabel);
        out.writeObject(this.badgeIcons);
        out.writeObject(this.age);
        out.writeObject(this.position);
        out.writeObject(this.phone);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization runs none of this class's field initializers, so without this line
        // _subject would stay null and registerUpdateBinder and every public setter would throw
        // NullPointerException.
        this._subject = BehaviorSubject.create();
        // The casts follow the write order, so a stream written in another field order fails with
        // ClassCastException or puts values into the wrong fields.
        this._created_at = (Date) in.readObject();
        this.userId = (Long) in.readObject();
        this.userName = (String) in.readObject();
        this.avatarFile = (String) in.readObject();
        this.isHr = (Boolean) in.readObject();
        this.hasCertified = (Boolean) in.readObject();
        this.organization = (String) in.readObject();
        this.signature = (String) in.readObject();
        this.sex = (Sex) in.readObject();
        this.clubLabel = (String) in.readObject();
        this.badgeIcons = (List<String>) in.readObject();
        this.age = (Integer) in.readObject();
        this.position = (String) in.readObject();
        this.phone = (String) in.readObject();

    }
}
