/*
 * Holds one user's homepage profile, built from a JSON object, and pushes each change to listeners
 * through an RxJava BehaviorSubject. The JSON constructor checks the required keys, turns nested
 * objects and arrays into Company, HrExtraInfo and Badge models, and then emits itself once. Each
 * public setter stores the value through a protected Impl method and then calls
 * triggerSubscription, so binders added with registerUpdateBinder receive the updated instance.
 * getJsonMap writes the fields back under snake_case keys, while cloneTo, updateFrom, writeObject
 * and readObject copy or stream the same field set.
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

/**
 * The base class is parameterized with this type itself, so its binder and clone contracts are
 * typed to HomepageUserInfo.
 */
public class HomepageUserInfo extends APIModelBase<HomepageUserInfo> implements Serializable, Cloneable {

    /**
     * A BehaviorSubject keeps the last instance emitted and replays it to each new subscriber, so
     * a binder added after the JSON constructor has run is still handed the parsed state. The
     * field is package-private, and setCompanyImpl reaches into Company's own _subject in the same
     * way; it is rebuilt in readObject because writeObject never writes it.
     */
    BehaviorSubject<HomepageUserInfo> _subject = BehaviorSubject.create();
    
    /**
     * The JSON constructor throws when a required key is absent: user_id, user_name, avatar_file,
     * is_hr, organization, sex, favorite, the four counts and badges. The remaining fields are
     * left null when their key is missing.
     */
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
     * Null when badge_icons was absent; an empty JSON array gives an empty list instead.
     */
    protected List<String> badgeIcons;

    protected String homepagePicUrl;

    protected Boolean favorite;

    protected Integer favoriteCount;

    protected Integer fansCount;

    protected Integer topicCount;

    protected Integer clubCount;

    /**
     * Replaced in place by setCompanyImpl when both the old and new values are non-null, so
     * binders attached to this Company object stay attached.
     */
    protected Company company;

    protected List<HrExtraInfo> extraInfoList;

    protected List<Badge> badges;

    /**
     * Leaves every field null and emits nothing; clone relies on this before cloneTo fills the
     * fields.
     */
    public HomepageUserInfo() { }

    /**
     * Each key is checked with has before it is read, so a missing required key fails with
     * ParameterCheckFailException naming the Java field. A key that is present but holds the wrong
     * type instead fails inside the org.json getter, and that exception passes straight out
     * through the throws clause. The checks run in declaration order, so only the first missing
     * required key is reported.
     */
    public HomepageUserInfo(JSONObject obj) throws Exception {
        if(!obj.has("user_id")) throw new ParameterCheckFailException("userId is missing in model HomepageUserInfo");
        this.userId = obj.getLong("user_id");
        if(!obj.has("user_name")) throw new ParameterCheckFailException("userName is missing in model HomepageUserInfo");
        this.userName = obj.getString("user_name");
        if(!obj.has("avatar_file")) throw new ParameterCheckFailException("avatarFile is missing in model HomepageUserInfo");
        this.avatarFile = obj.getString("avatar_file");
        if(!obj.has("is_hr")) throw new ParameterCheckFailException("isHr is missing in model HomepageUserInfo");
        // The flag is read through the base class's parseBoolean rather than getBoolean;
        // getJsonMap later writes it back as 1 or 0.
        this.isHr = parseBoolean(obj, "is_hr");
        // Optional key: its absence leaves the field null rather than throwing.
        if(obj.has("has_certified")) {
            this.hasCertified = parseBoolean(obj, "has_certified");
        } else this.hasCertified = null;
        if(!obj.has("organization")) throw new ParameterCheckFailException("organization is missing in model HomepageUserInfo");
        this.organization = obj.getString("organization");
        if(obj.has("signature")) {
            this.signature = obj.getString("signature");
        } else this.signature = null;
        if(!obj.has("sex")) throw new ParameterCheckFailException("sex is missing in model HomepageUserInfo");
        // The sex is stored as whatever Sex.fromValue returns for the integer, and getJsonMap
        // writes back that enum's value field.
        this.sex = obj.has("sex") ? Sex.fromValue(obj.getInt("sex")) : null;
        if(obj.has("club_label")) {
            this.clubLabel = obj.getString("club_label");
        } else this.clubLabel = null;
        // The JSON array is copied element by element into a new ArrayList, so the list does not
        // share storage with the JSONObject.
        if(obj.has("badge_icons")) {
            JSONArray __badgeIcons = obj.getJSONArray("badge_icons");
            this.badgeIcons = new ArrayList<String>();
            for(int i0=0; i0<__badgeIcons.length(); ++i0) {
                String __badgeIcons_sub = __badgeIcons.getString(i0);
                this.badgeIcons.add(__badgeIcons_sub);
            }
        } else this.badgeIcons = null;
        if(obj.has("homepage_pic_url")) {
            this.homepagePicUrl = obj.getString("homepage_pic_url");
        } else this.homepagePicUrl = null;
        if(!obj.has("favorite")) throw new ParameterCheckFailException("favorite is missing in model HomepageUserInfo");
        this.favorite = parseBoolean(obj, "favorite");
        if(!obj.has("favorite_count")) throw new ParameterCheckFailException("favoriteCount is missing in model HomepageUserInfo");
        this.favoriteCount = obj.getInt("favorite_count");
        if(!obj.has("fans_count")) throw new ParameterCheckFailException("fansCount is missing in model HomepageUserInfo");
        this.fansCount = obj.getInt("fans_count");
        if(!obj.has("topic_count")) throw new ParameterCheckFailException("topicCount is missing in model HomepageUserInfo");
        this.topicCount = obj.getInt("topic_count");
        if(!obj.has("club_count")) throw new ParameterCheckFailException("clubCount is missing in model HomepageUserInfo");
        this.clubCount = obj.getInt("club_count");
        if(obj.has("company")) {
            {
            Object o = obj.get("company");
            // An empty array in place of the object is swapped for an empty JSONObject. For
            // example, "company": [] builds a Company from {} rather than failing the cast on the
            // next line; a non-empty array still fails that cast with ClassCastException.
            if(o instanceof JSONArray && ((JSONArray)o).length() == 0) o = new JSONObject();
            this.company = new Company((JSONObject)o);
            }
        } else this.company = null;
        if(obj.has("extra_info_list")) {
            JSONArray __extraInfoList = obj.getJSONArray("extra_info_list");
            this.extraInfoList = new ArrayList<HrExtraInfo>();
            for(int i0=0; i0<__extraInfoList.length(); ++i0) {
                Object o = __extraInfoList.get(i0);
                // The same empty-array-to-empty-object substitution is applied to each element, so
                // [[], {...}] yields two HrExtraInfo entries, the first built from {}.
                if(o instanceof JSONArray && ((JSONArray)o).length() == 0) o = new JSONObject();
                HrExtraInfo __extraInfoList_sub = new HrExtraInfo((JSONObject)o);
                this.extraInfoList.add(__extraInfoList_sub);
            }
        } else this.extraInfoList = null;
        // Unlike the other lists, badges is required, but an empty array is accepted and gives an
        // empty list.
        if(!obj.has("badges")) throw new ParameterCheckFailException("badges is missing in model HomepageUserInfo");
        JSONArray __badges = obj.getJSONArray("badges");
        this.badges = new ArrayList<Badge>();
        for(int i0=0; i0<__badges.length(); ++i0) {
            Object o = __badges.get(i0);
            if(o instanceof JSONArray && ((JSONArray)o).length() == 0) o = new JSONObject();
            Badge __badges_sub = new Badge((JSONObject)o);
            this.badges.add(__badges_sub);
        }
        // Runs only after every field is set, so the value cached in the subject is the fully
        // parsed object. No binder can exist yet, so this emission is seen only through the replay
        // to later subscribers.
        triggerSubscription();
    }

    /**
     * Each instance the subject emits is forwarded to the binder's bind method, while completion
     * and error signals do nothing. Because of the BehaviorSubject replay, bind is called at once
     * during subscribe if anything has been emitted before. The returned Subscription is the
     * caller's handle for stopping updates.
     */
    @Override
    public Subscription registerUpdateBinder(ModelUpdateBinder<HomepageUserInfo> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<HomepageUserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HomepageUserInfo homepageUserInfo) {
                modelUpdateBinder.bind(homepageUserInfo);
            }
        });
    }

    /**
     * When trigger is true, the binder is also handed this instance directly, without emitting to
     * other subscribers. On an object built from JSON, the replay has already called bind once
     * during subscribe, so bind runs twice; on a no-arg instance with no setter called yet, it
     * runs only once.
     */
    public Subscription registerUpdateBinder(
            ModelUpdateBinder<HomepageUserInfo> modelUpdateBinder, boolean trigger) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(trigger) modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * Emits this instance to every current subscriber and makes it the value replayed to later
     * ones. Each setter calls it after storing its value, so binders see the new state before the
     * setter returns.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getAvatarFile() {
        return this.avatarFile;
    }

    public Boolean getIsHr() {
        return this.isHr;
    }

    /**
     * Returns the boxed value, so callers unboxing it in a condition get a NullPointerException
     * when the field is null.
     */
    public Boolean isIsHr() {
        return getIsHr();
    }

    public Boolean getHasCertified() {
        return this.hasCertified;
    }

    public Boolean isHasCertified() {
        return getHasCertified();
    }

    public String getOrganization() {
        return this.organization;
    }

    public String getSignature() {
        return this.signature;
    }

    public Sex getSex() {
        return this.sex;
    }

    public String getClubLabel() {
        return this.clubLabel;
    }

    public List<String> getBadgeIcons() {
        return this.badgeIcons;
    }

    public String getHomepagePicUrl() {
        return this.homepagePicUrl;
    }

    public Boolean getFavorite() {
        return this.favorite;
    }

    public Boolean isFavorite() {
        return getFavorite();
    }

    public Integer getFavoriteCount() {
        return this.favoriteCount;
    }

    public Integer getFansCount() {
        return this.fansCount;
    }

    public Integer getTopicCount() {
        return this.topicCount;
    }

    public Integer getClubCount() {
        return this.clubCount;
    }

    public Company getCompany() {
        return this.company;
    }

    public List<HrExtraInfo> getExtraInfoList() {
        return this.extraInfoList;
    }

    public List<Badge> getBadges() {
        return this.badges;
    }

    /**
     * Each protected Impl setter only stores its value and emits nothing. updateFrom calls the
     * whole set of them and then notifies once, while the public setter pairs an Impl call with
     * one emission.
     */
    protected void setUserIdImpl(Long userId) {
        this.userId = userId;
    }

    /**
     * Every public setter emits the whole object after its single change, so setting three fields
     * in a row reaches each binder three times.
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
     * The caller's list is stored by reference, not copied, so later changes to that list show up
     * here without any emission.
     */
    protected void setBadgeIconsImpl(List<String> badgeIcons) {
        this.badgeIcons = badgeIcons;
    }

    public void setBadgeIcons(List<String> badgeIcons) {
        setBadgeIconsImpl(badgeIcons);
        triggerSubscription();
    }

    protected void setHomepagePicUrlImpl(String homepagePicUrl) {
        this.homepagePicUrl = homepagePicUrl;
    }

    public void setHomepagePicUrl(String homepagePicUrl) {
        setHomepagePicUrlImpl(homepagePicUrl);
        triggerSubscription();
    }

    protected void setFavoriteImpl(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setFavorite(Boolean favorite) {
        setFavoriteImpl(favorite);
        triggerSubscription();
    }

    protected void setFavoriteCountImpl(Integer favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setFavoriteCount(Integer favoriteCount) {
        setFavoriteCountImpl(favoriteCount);
        triggerSubscription();
    }

    protected void setFansCountImpl(Integer fansCount) {
        this.fansCount = fansCount;
    }

    public void setFansCount(Integer fansCount) {
        setFansCountImpl(fansCount);
        triggerSubscription();
    }

    protected void setTopicCountImpl(Integer topicCount) {
        this.topicCount = topicCount;
    }

    public void setTopicCount(Integer topicCount) {
        setTopicCountImpl(topicCount);
        triggerSubscription();
    }

    protected void setClubCountImpl(Integer clubCount) {
        this.clubCount = clubCount;
    }

    public void setClubCount(Integer clubCount) {
        setClubCountImpl(clubCount);
        triggerSubscription();
    }

    /**
     * Three cases apply. A null argument first sends null to the current Company's own subject, so
     * its binders learn it is gone, and then clears the field. A non-null argument with an
     * existing Company copies into that same object through updateFrom, so references and binders
     * held on it remain valid. Otherwise the argument itself is adopted by reference. No other
     * field in this class gets in-place treatment.
     */
    protected void setCompanyImpl(Company company) {
        if (company == null) {
            if (this.company != null) this.company._subject.onNext(null);
            this.company = null;
        } else if (this.company != null) {
            this.company.updateFrom(company);
        } else {
            this.company = company;
        }
    }

    public void setCompany(Company company) {
        setCompanyImpl(company);
        triggerSubscription();
    }

    /**
     * The list is replaced by reference, so HrExtraInfo binders on elements of the old list are
     * not told of the change.
     */
    protected void setExtraInfoListImpl(List<HrExtraInfo> extraInfoList) {
        this.extraInfoList = extraInfoList;
    }

    public void setExtraInfoList(List<HrExtraInfo> extraInfoList) {
        setExtraInfoListImpl(extraInfoList);
        triggerSubscription();
    }

    protected void setBadgesImpl(List<Badge> badges) {
        this.badges = badges;
    }

    public void setBadges(List<Badge> badges) {
        setBadgesImpl(badges);
        triggerSubscription();
    }

    /**
     * Keys mirror the JSON constructor, but values are converted back: Booleans become the
     * integers 1 or 0, sex becomes its value, company becomes its own map, and the model lists
     * become lists of maps. badgeIcons is put in as the live list. For example, with
     * favorite=true, signature=null and includeNullKeys=false, the map holds "favorite"→1 and no
     * signature key; with true it also holds "signature"→null.
     */
    public Map getJsonMap(boolean includeNullKeys) {
        Map map = new HashMap();
        if (this.userId != null) {
            map.put("user_id", this.userId);
        } else if (includeNullKeys) {
            map.put("user_id", null);
        }
        if (this.userName != null) {
            map.put("user_name", this.userName);
        } else if (includeNullKeys) {
            map.put("user_name", null);
        }
        if (this.avatarFile != null) {
            map.put("avatar_file", this.avatarFile);
        } else if (includeNullKeys) {
            map.put("avatar_file", null);
        }
        if (this.isHr != null) {
            // Booleans become 1 or 0, not true or false, so the output keeps the integer form.
            map.put("is_hr", this.isHr ? 1 : 0);
        } else if (includeNullKeys) {
            map.put("is_hr", null);
        }
        if (this.hasCertified != null) {
            map.put("has_certified", this.hasCertified ? 1 : 0);
        } else if (includeNullKeys) {
            map.put("has_certified", null);
        }
        if (this.organization != null) {
            map.put("organization", this.organization);
        } else if (includeNullKeys) {
            map.put("organization", null);
        }
        if (this.signature != null) {
            map.put("signature", this.signature);
        } else if (includeNullKeys) {
            map.put("signature", null);
        }
        if (this.sex != null) {
            map.put("sex", this.sex.value);
        } else if (includeNullKeys) {
            map.put("sex", null);
        }
        if (this.clubLabel != null) {
            map.put("club_label", this.clubLabel);
        } else if (includeNullKeys) {
            map.put("club_label", null);
        }
        if (this.badgeIcons != null) {
            map.put("badge_icons", this.badgeIcons);
        } else if (includeNullKeys) {
            map.put("badge_icons", null);
        }
        if (this.homepagePicUrl != null) {
            map.put("homepage_pic_url", this.homepagePicUrl);
        } else if (includeNullKeys) {
            map.put("homepage_pic_url", null);
        }
        if (this.favorite != null) {
            map.put("favorite", this.favorite ? 1 : 0);
        } else if (includeNullKeys) {
            map.put("favorite", null);
        }
        if (this.favoriteCount != null) {
            map.put("favorite_count", this.favoriteCount);
        } else if (includeNullKeys) {
            map.put("favorite_count", null);
        }
        if (this.fansCount != null) {
            map.put("fans_count", this.fansCount);
        } else if (includeNullKeys) {
            map.put("fans_count", null);
        }
        if (this.topicCount != null) {
            map.put("topic_count", this.topicCount);
        } else if (includeNullKeys) {
            map.put("topic_count", null);
        }
        if (this.clubCount != null) {
            map.put("club_count", this.clubCount);
        } else if (includeNullKeys) {
            map.put("club_count", null);
        }
        if (this.company != null) {
            // The nested map is built with Company's no-argument getJsonMap, so includeNullKeys is
            // not passed down to the company's own fields.
            map.put("company", this.company.getJsonMap());
        } else if (includeNullKeys) {
            map.put("company", null);
        }
        if (this.extraInfoList != null) {
            // Each HrExtraInfo in the list is turned into its own map through that class's static
            // getJsonArrayMap.
            map.put("extra_info_list", HrExtraInfo.getJsonArrayMap(this.extraInfoList));
        } else if (includeNullKeys) {
            map.put("extra_info_list", null);
        }
        if (this.badges != null) {
            map.put("badges", Badge.getJsonArrayMap(this.badges));
        } else if (includeNullKeys) {
            map.put("badges", null);
        }
        return map;
    }
    
    public Map getJsonMap() {
        return getJsonMap(false);
    }
    
    /**
     * Converts each element with getJsonMap(false) and keeps the list order. A null list, or a
     * null element, throws a NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<HomepageUserInfo> array) {
        List<Map> ret = new ArrayList<Map>();
        for(HomepageUserInfo e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Gives the element type of each list field, keyed by the Java field name (badgeIcons), not
     * the JSON key (badge_icons).
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        ret.put("badgeIcons", String.class);
        ret.put("extraInfoList", HrExtraInfo.class);
        ret.put("badges", Badge.class);
        return ret;
    }

    /**
     * For each field, the first clause requires other's field to be null whenever this one is
     * null, and the second compares non-null values with equals; together they give null-safe
     * equality. Lists compare element by element in order, so the same badges in a different order
     * are unequal. _subject and the base-class state are not compared.
     */
    public boolean equals(Object o) {
        if(o == null || !(o instanceof HomepageUserInfo)) return false;
        HomepageUserInfo other = (HomepageUserInfo)o;
        return (this.userId != null || other.userId == null) && (this.userId == null || this.userId.equals(other.userId))
                && (this.userName != null || other.userName == null) && (this.userName == null || this.userName.equals(other.userName))
                && (this.avatarFile != null || other.avatarFile == null) && (this.avatarFile == null || this.avatarFile.equals(other.avatarFile))
                && (this.isHr != null || other.isHr == null) && (this.isHr == null || this.isHr.equals(other.isHr))
                && (this.hasCertified != null || other.hasCertified == null) && (this.hasCertified == null || this.hasCertified.equals(other.hasCertified))
                && (this.organization != null || other.organization == null) && (this.organization == null || this.organization.equals(other.organization))
                && (this.signature != null || other.signature == null) && (this.signature == null || this.signature.equals(other.signature))
                && (this.sex != null || other.sex == null) && (this.sex == null || this.sex.equals(other.sex))
                && (this.clubLabel != null || other.clubLabel == null) && (this.clubLabel == null || this.clubLabel.equals(other.clubLabel))
                && (this.badgeIcons != null || other.badgeIcons == null) && (this.badgeIcons == null || this.badgeIcons.equals(other.badgeIcons))
                && (this.homepagePicUrl != null || other.homepagePicUrl == null) && (this.homepagePicUrl == null || this.homepagePicUrl.equals(other.homepagePicUrl))
                && (this.favorite != null || other.favorite == null) && (this.favorite == null || this.favorite.equals(other.favorite))
                && (this.favoriteCount != null || other.favoriteCount == null) && (this.favoriteCount == null || this.favoriteCount.equals(other.favoriteCount))
                && (this.fansCount != null || other.fansCount == null) && (this.fansCount == null || this.fansCount.equals(other.fansCount))
                && (this.topicCount != null || other.topicCount == null) && (this.topicCount == null || this.topicCount.equals(other.topicCount))
                && (this.clubCount != null || other.clubCount == null) && (this.clubCount == null || this.clubCount.equals(other.clubCount))
                && (this.company != null || other.company == null) && (this.company == null || this.company.equals(other.company))
                && (this.extraInfoList != null || other.extraInfoList == null) && (this.extraInfoList == null || this.extraInfoList.equals(other.extraInfoList))
                && (this.badges != null || other.badges == null) && (this.badges == null || this.badges.equals(other.badges));
    }

    /**
     * The copy is built with the no-arg constructor, so it has a fresh subject with no subscribers
     * and no replay value; binders on the original are not carried over.
     */
    @Override
    public HomepageUserInfo clone() {
        HomepageUserInfo o = new HomepageUserInfo();
        cloneTo(o);
        return o;
    }

    /**
     * Base-class state is copied first through super.cloneTo. Each list is rebuilt as a new
     * ArrayList filled through cloneField, so adding to or removing from the copy's lists leaves
     * the original's lists unchanged; a null list stays null.
     */
    protected final void cloneTo(Object oth) {
        HomepageUserInfo other = (HomepageUserInfo)oth;
        super.cloneTo(other);
        other.userId = this.userId != null ? cloneField(this.userId) : null;
        other.userName = this.userName != null ? cloneField(this.userName) : null;
        other.avatarFile = this.avatarFile != null ? cloneField(this.avatarFile) : null;
        other.isHr = this.isHr != null ? cloneField(this.isHr) : null;
        other.hasCertified = this.hasCertified != null ? cloneField(this.hasCertified) : null;
        other.organization = this.organization != null ? cloneField(this.organization) : null;
        other.signature = this.signature != null ? cloneField(this.signature) : null;
        other.sex = this.sex != null ? cloneField(this.sex) : null;
        other.clubLabel = this.clubLabel != null ? cloneField(this.clubLabel) : null;
        if(this.badgeIcons == null) {
            other.badgeIcons = null;
        } else {
            other.badgeIcons = new ArrayList<String>();
            for(String item : this.badgeIcons) other.badgeIcons.add(cloneField(item));
        }
        other.homepagePicUrl = this.homepagePicUrl != null ? cloneField(this.homepagePicUrl) : null;
        other.favorite = this.favorite != null ? cloneField(this.favorite) : null;
        other.favoriteCount = this.favoriteCount != null ? cloneField(this.favoriteCount) : null;
        other.fansCount = this.fansCount != null ? cloneField(this.fansCount) : null;
        other.topicCount = this.topicCount != null ? cloneField(this.topicCount) : null;
        other.clubCount = this.clubCount != null ? cloneField(this.clubCount) : null;
        other.company = this.company != null ? cloneField(this.company) : null;
        if(this.extraInfoList == null) {
            other.extraInfoList = null;
        } else {
            other.extraInfoList = new ArrayList<HrExtraInfo>();
            for(HrExtraInfo item : this.extraInfoList) other.extraInfoList.add(cloneField(item));
        }
        if(this.badges == null) {
            other.badges = null;
        } else {
            other.badges = new ArrayList<Badge>();
            for(Badge item : this.badges) other.badges.add(cloneField(item));
        }
    }

    /**
     * Cloning other first means this object takes new list containers rather than other's, so
     * later structural changes to other's lists do not leak in. The Impl setters emit nothing, so
     * binders get exactly one notification after all nineteen fields are replaced. company goes
     * through setCompanyImpl, which updates an existing Company in place. A null argument throws a
     * NullPointerException at the clone call.
     */
    public void updateFrom(HomepageUserInfo other) {
        HomepageUserInfo o = other.clone();
        setUserIdImpl(o.userId);
        setUserNameImpl(o.userName);
        setAvatarFileImpl(o.avatarFile);
        setIsHrImpl(o.isHr);
        setHasCertifiedImpl(o.hasCertified);
        setOrganizationImpl(o.organization);
        setSignatureImpl(o.signature);
        setSexImpl(o.sex);
        setClubLabelImpl(o.clubLabel);
        setBadgeIconsImpl(o.badgeIcons);
        setHomepagePicUrlImpl(o.homepagePicUrl);
        setFavoriteImpl(o.favorite);
        setFavoriteCountImpl(o.favoriteCount);
        setFansCountImpl(o.fansCount);
        setTopicCountImpl(o.topicCount);
        setClubCountImpl(o.clubCount);
        setCompanyImpl(o.company);
        setExtraInfoListImpl(o.extraInfoList);
        setBadgesImpl(o.badges);
        triggerSubscription();
    }

    /**
     * Writes _created_at and then each field in a fixed order, with no defaultWriteObject;
     * readObject must read the same values in the same order and with matching casts. A new field
     * has to be added at the same position in both methods. _subject is not written.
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
        out.writeObject(this.homepagePicUrl);
        out.writeObject(this.favorite);
        out.writeObject(this.favoriteCount);
        out.writeObject(this.fansCount);
        out.writeObject(this.topicCount);
        out.writeObject(this.clubCount);
        out.writeObject(this.company);
        out.writeObject(this.extraInfoList);
        out.writeObject(this.badges);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The subject must be created here, because deserialization skips field initializers and
        // writeObject never stored it. The restored object has no subscribers and nothing to
        // replay until a setter or updateFrom emits.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date)in.readObject();
        this.userId = (Long)in.readObject();
        this.userName = (String)in.readObject();
        this.avatarFile = (String)in.readObject();
        this.isHr = (Boolean)in.readObject();
        this.hasCertified = (Boolean)in.readObject();
        this.organization = (String)in.readObject();
        this.signature = (String)in.readObject();
        this.sex = (Sex)in.readObject();
        this.clubLabel = (String)in.readObject();
        this.badgeIcons = (List<String>)in.readObject();
        this.homepagePicUrl = (String)in.readObject();
        this.favorite = (Boolean)in.readObject();
        this.favoriteCount = (Integer)in.readObject();
        this.fansCount = (Integer)in.readObject();
        this.topicCount = (Integer)in.readObject();
        this.clubCount = (Integer)in.readObject();
        // The read order mirrors writeObject exactly; reading out of order would cast a value to
        // the wrong type and throw ClassCastException.
        this.company = (Company)in.readObject();
        this.extraInfoList = (List<HrExtraInfo>)in.readObject();
        this.badges = (List<Badge>)in.readObject();
    }

}
