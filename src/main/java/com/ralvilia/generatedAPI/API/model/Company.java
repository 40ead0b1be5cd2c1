/*
 * Holds one company record parsed from a JSONObject and pushes itself to registered binders
 * whenever its state changes. The JSON constructor checks the required keys, builds the nested
 * CompanyBanner and Post lists, and then emits once through the BehaviorSubject. Each public
 * setter, and updateFrom, assigns through the protected Impl setters and then emits again.
 * getJsonMap turns the fields back into a map using the same JSON key names, while clone/cloneTo
 * and updateFrom copy state into fresh list instances. Java serialization writes and reads the
 * fields in one fixed order and rebuilds the subject, which is not part of the stream.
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

// CODE GENERATED AUTOMATICALLY, DO NOT MODIFY!

public class Company extends APIModelBase<Company> implements Serializable, Cloneable {
    /**
     * Shared channel between the setters and the binders. BehaviorSubject keeps the latest emitted
     * value and replays it to each new subscriber, so a binder registered after construction from
     * JSON receives the current object at once. An instance made with the no-arg constructor has
     * emitted nothing until a setter or updateFrom runs.
     */
    BehaviorSubject<Company> _subject = BehaviorSubject.create();
    protected Long company_id;
    protected String name;
    protected String slogan;
    protected String short_name;
    protected String summary;
    protected String logo;
    protected String site;
    protected String city;
    protected String phone;
    protected String address;
    /**
     * Read from and written to the JSON key map_address_url, not the field name.
     */
    protected String mapAddressUrl;
    /**
     * Converted by the inherited parseBoolean on input and written back out as 1 or 0 by
     * getJsonMap.
     */
    protected Boolean status;
    protected Boolean can_edit;
    /**
     * Each list field stays null when its key is absent from the JSON, and equals, clone and
     * getJsonMap all keep null apart from an empty list.
     */
    protected List<String> certify_hrs;
    /**
     * Read from and written to the JSON key banner_urls.
     */
    protected List<String> bannerUrls;
    protected List<CompanyBanner> banners;
    protected List<Post> posts;
    protected List<String> benefits;
    protected String industry_name;

    /**
     * Leaves every field null and emits nothing to the subject; clone relies on this before
     * copying fields in.
     */
    public Company() {
    }

    /**
     * Requires company_id, name, summary, logo, site, city, address and status, throwing
     * ParameterCheckFailException that names the first one missing. Every other key is optional
     * and leaves its field null when absent. The checks run in field order, so a JSON lacking both
     * name and city reports name.
     */
    public Company(JSONObject obj) throws Exception
    {

        if (!obj.has("company_id")) throw new ParameterCheckFailException("company_id is missing in model Company");
        company_id = obj.getLong("company_id");
        if (!obj.has("name")) throw new ParameterCheckFailException("name is missing in model Company");
        name = obj.getString("name");
        if (obj.has("slogan")) slogan = obj.getString("slogan"); else slogan = null;
        if (obj.has("short_name")) short_name = obj.getString("short_name"); else short_name = null;
        if (!obj.has("summary")) throw new ParameterCheckFailException("summary is missing in model Company");
        summary = obj.getString("summary");
        if (!obj.has("logo")) throw new ParameterCheckFailException("logo is missing in model Company");
        logo = obj.getString("logo");
        if (!obj.has("site")) throw new ParameterCheckFailException("site is missing in model Company");
        site = obj.getString("site");
        if (!obj.has("city")) throw new ParameterCheckFailException("city is missing in model Company");
        city = obj.getString("city");
        if (obj.has("phone")) phone = obj.getString("phone"); else phone = null;
        if (!obj.has("address")) throw new ParameterCheckFailException("address is missing in model Company");
        address = obj.getString("address");
        if (obj.has("map_address_url")) mapAddressUrl = obj.getString("map_address_url"); else mapAddressUrl = null;
        if (!obj.has("status")) throw new ParameterCheckFailException("status is missing in model Company");
        // status is known to be present here, so parseBoolean only has to convert the value;
        // can_edit below is converted only when its key exists.
        status = parseBoolean(obj, "status");
        if (obj.has("can_edit")) can_edit = parseBoolean(obj, "can_edit"); else can_edit = null;

        // Copies each string element into a new ArrayList; an empty JSON array gives an empty
        // list, while a missing key gives null.
        if (obj.has("certify_hrs")) {
            JSONArray __certify_hrs = obj.getJSONArray("certify_hrs");
            certify_hrs = new ArrayList<>();
            for(int i = 0; i < __certify_hrs.length(); i++) {
                String __certify_hrs_sub = __certify_hrs.getString(i);
                certify_hrs.add(__certify_hrs_sub);
            }
        } else {
            certify_hrs = null;
        }

        if (obj.has("banner_urls")) {
            JSONArray __bannerUrls = obj.getJSONArray("banner_urls");
            bannerUrls = new ArrayList<>();
            for(int i = 0; i < __bannerUrls.length(); i++) {
                String __bannerUrls_sub = __bannerUrls.getString(i);
                bannerUrls.add(__bannerUrls_sub);
            }
        } else {
            bannerUrls = null;
        }

        if (obj.has("banners")) {
            JSONArray __banners = obj.getJSONArray("banners");
            banners = new ArrayList<>();
            for(int i = 0; i < __banners.length(); i++) {
                // Elements are fetched untyped so that an empty JSON array standing where an
                // object belongs can be swapped for an empty JSONObject before the cast. For
                // example, [[], {...}] yields two CompanyBanner instances, the first built from
                // {}. Any other non-object element fails the cast with ClassCastException.
                Object o = __banners.get(i);
                if (o instanceof JSONArray && ((JSONArray)o).length() == 0) o = new JSONObject();
                CompanyBanner __banners_sub = new CompanyBanner((JSONObject)o);
                banners.add(__banners_sub);
            }
        } else {
            banners = null;
        }

        if (obj.has("posts")) {
            JSONArray __posts = obj.getJSONArray("posts");
            posts = new ArrayList<>();
            for(int i = 0; i < __posts.length(); i++) {
                // Same empty-array substitution as for banners, here feeding the Post constructor.
                Object o = __posts.get(i);
                if (o instanceof JSONArray && ((JSONArray)o).length() == 0) o = new JSONObject();
                Post __posts_sub = new Post((JSONObject)o);
                posts.add(__posts_sub);
            }
        } else {
            posts = null;
        }

        if (obj.has("benefits")) {
            JSONArray __benefits = obj.getJSONArray("benefits");
            benefits = new ArrayList<>();
            for(int i = 0; i < __benefits.length(); i++) {
                String __benefits_sub = __benefits.getString(i);
                benefits.add(__benefits_sub);
            }
        } else {
            benefits = null;
        }

        if (obj.has("industry_name")) industry_name = obj.getString("industry_name"); else industry_name = null;

        // Emits only after every field is assigned, so the BehaviorSubject holds a fully built
        // object for later subscribers to replay.
        triggerSubscription();
    }

    /**
     * Subscribes the binder to the subject and returns the Subscription, which the caller
     * unsubscribes to stop updates. Because of the BehaviorSubject replay, bind runs immediately
     * if this object has already emitted. Errors and completion are ignored, and nothing in this
     * class completes or errors the subject.
     */
    @Override
    public Subscription registerUpdateBinder(ModelUpdateBinder<Company> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<Company>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Company value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * Adds a direct bind(this) after subscribing when triggerNow is true. For an instance that has
     * already emitted, the replay has already called bind once, and this adds a second call. For a
     * no-arg instance it is the only initial call.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<Company> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) modelUpdateBinder.bind(this);
        return ret;
    }

    /**
     * Pushes this same instance rather than a copy, so binders see later changes made through it.
     * The JSON constructor, every public setter and updateFrom end here.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Long getCompany_id() {
        return company_id;
    }

    public String getName() {
        return name;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getSummary() {
        return summary;
    }

    public String getLogo() {
        return logo;
    }

    public String getSite() {
        return site;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getMapAddressUrl() {
        return mapAddressUrl;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * Alias that returns the Boolean itself, null when status was never set or was set to null, so
     * unboxing it into a boolean needs a null check.
     */
    public Boolean isStatus() {
        return getStatus();
    }
    public Boolean getCan_edit() {
        return can_edit;
    }

    /**
     * Alias with the same null case as isStatus.
     */
    public Boolean isCan_edit() {
        return getCan_edit();
    }

    /**
     * Returns the stored list itself; changing its contents alters this model without going
     * through a setter, so no binder is notified.
     */
    public List<String> getCertify_hrs() {
        return certify_hrs;
    }

    public List<String> getBannerUrls() {
        return bannerUrls;
    }

    public List<CompanyBanner> getBanners() {
        return banners;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public List<String> getBenefits() {
        return benefits;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    /**
     * The Impl setters only assign, which lets updateFrom copy many fields and notify once; each
     * public setter pairs its Impl call with triggerSubscription.
     */
    protected void setCompany_idImpl(Long company_id) {
        this.company_id = company_id;
    }

    /**
     * Emits even when the new value equals the old one, so binders receive one bind per setter
     * call.
     */
    public void setCompany_id(Long company_id){
        setCompany_idImpl(company_id);
        triggerSubscription();
    }

    protected void setNameImpl(String name) {
        this.name = name;
    }

    public void setName(String name){
        setNameImpl(name);
        triggerSubscription();
    }

    protected void setSloganImpl(String slogan) {
        this.slogan = slogan;
    }

    public void setSlogan(String slogan){
        setSloganImpl(slogan);
        triggerSubscription();
    }

    protected void setShort_nameImpl(String short_name) {
        this.short_name = short_name;
    }

    public void setShort_name(String short_name){
        setShort_nameImpl(short_name);
        triggerSubscription();
    }

    protected void setSummaryImpl(String summary) {
        this.summary = summary;
    }

    public void setSummary(String summary){
        setSummaryImpl(summary);
        triggerSubscription();
    }

    protected void setLogoImpl(String logo) {
        this.logo = logo;
    }

    public void setLogo(String logo){
        setLogoImpl(logo);
        triggerSubscription();
    }

    protected void setSiteImpl(String site) {
        this.site = site;
    }

    public void setSite(String site){
        setSiteImpl(site);
        triggerSubscription();
    }

    protected void setCityImpl(String city) {
        this.city = city;
    }

    public void setCity(String city){
        setCityImpl(city);
        triggerSubscription();
    }

    protected void setPhoneImpl(String phone) {
        this.phone = phone;
    }

    public void setPhone(String phone){
        setPhoneImpl(phone);
        triggerSubscription();
    }

    protected void setAddressImpl(String address) {
        this.address = address;
    }

    public void setAddress(String address){
        setAddressImpl(address);
        triggerSubscription();
    }

    protected void setMapAddressUrlImpl(String mapAddressUrl) {
        this.mapAddressUrl = mapAddressUrl;
    }

    public void setMapAddressUrl(String mapAddressUrl){
        setMapAddressUrlImpl(mapAddressUrl);
        triggerSubscription();
    }

    protected void setStatusImpl(Boolean status) {
        this.status = status;
    }

    public void setStatus(Boolean status){
        setStatusImpl(status);
        triggerSubscription();
    }

    protected void setCan_editImpl(Boolean can_edit) {
        this.can_edit = can_edit;
    }

    public void setCan_edit(Boolean can_edit){
        setCan_editImpl(can_edit);
        triggerSubscription();
    }

    protected void setCertify_hrsImpl(List<String> certify_hrs) {
        this.certify_hrs = certify_hrs;
    }

    public void setCertify_hrs(List<String> certify_hrs){
        setCertify_hrsImpl(certify_hrs);
        triggerSubscription();
    }

    protected void setBannerUrlsImpl(List<String> bannerUrls) {
        this.bannerUrls = bannerUrls;
    }

    public void setBannerUrls(List<String> bannerUrls){
        setBannerUrlsImpl(bannerUrls);
        triggerSubscription();
    }

    /**
     * Stores the caller's list as is, without copying, so later edits to that list show up in this
     * model.
     */
    protected void setBannersImpl(List<CompanyBanner> banners) {
        this.banners = banners;
    }

    public void setBanners(List<CompanyBanner> banners){
        setBannersImpl(banners);
        triggerSubscription();
    }

    protected void setPostsImpl(List<Post> posts) {
        this.posts = posts;
    }

    public void setPosts(List<Post> posts){
        setPostsImpl(posts);
        triggerSubscription();
    }

    protected void setBenefitsImpl(List<String> benefits) {
        this.benefits = benefits;
    }

    public void setBenefits(List<String> benefits){
        setBenefitsImpl(benefits);
        triggerSubscription();
    }

    protected void setIndustry_nameImpl(String industry_name) {
        this.industry_name = industry_name;
    }

    public void setIndustry_name(String industry_name){
        setIndustry_nameImpl(industry_name);
        triggerSubscription();
    }

    /**
     * Builds a map keyed by the JSON names the constructor reads, such as map_address_url and
     * banner_urls. A null field is skipped unless keepNull is true, in which case the key maps to
     * null. Booleans become 1 or 0, so status true appears as 1. Nested banners and posts become
     * lists of maps through their own getJsonArrayMap, while the string lists are put in as the
     * same list objects.
     */
    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap();
        if (company_id != null) map.put("company_id", company_id); else if (keepNull) map.put("company_id", null);
        if (name != null) map.put("name", name); else if (keepNull) map.put("name", null);
        if (slogan != null) map.put("slogan", slogan); else if (keepNull) map.put("slogan", null);
        if (short_name != null) map.put("short_name", short_name); else if (keepNull) map.put("short_name", null);
        if (summary != null) map.put("summary", summary); else if (keepNull) map.put("summary", null);
        if (logo != null) map.put("logo", logo); else if (keepNull) map.put("logo", null);
        if (site != null) map.put("site", site); else if (keepNull) map.put("site", null);
        if (city != null) map.put("city", city); else if (keepNull) map.put("city", null);
        if (phone != null) map.put("phone", phone); else if (keepNull) map.put("phone", null);
        if (address != null) map.put("address", address); else if (keepNull) map.put("address", null);
        if (mapAddressUrl != null) map.put("map_address_url", mapAddressUrl); else if (keepNull) map.put("map_address_url", null);
        if (status != null) map.put("status", status ? 1 : 0); else if (keepNull) map.put("status", null);
        if (can_edit != null) map.put("can_edit", can_edit ? 1 : 0); else if (keepNull) map.put("can_edit", null);
        if (certify_hrs != null) map.put("certify_hrs", certify_hrs); else if (keepNull) map.put("certify_hrs", null);
        if (bannerUrls != null) map.put("banner_urls", bannerUrls); else if (keepNull) map.put("banner_urls", null);
        if (banners != null) map.put("banners", CompanyBanner.getJsonArrayMap(banners)); else if (keepNull) map.put("banners", null);
        if (posts != null) map.put("posts", Post.getJsonArrayMap(posts)); else if (keepNull) map.put("posts", null);
        if (benefits != null) map.put("benefits", benefits); else if (keepNull) map.put("benefits", null);
        if (industry_name != null) map.put("industry_name", industry_name); else if (keepNull) map.put("industry_name", null);
        return map;
    }

    /**
     * Drops null fields, so a company whose slogan is null has no slogan key at all.
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }
    /**
     * Converts each company with the null-dropping getJsonMap and keeps the list order. An empty
     * input gives an empty list, and the input itself must not be null.
     */
    public static List<Map> getJsonArrayMap(List<Company> array) {
        List<Map> ret = new ArrayList<>();
        for(Company e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Maps each list-valued field to its element type, keyed by the Java field name rather than
     * the JSON key, so bannerUrls appears here while getJsonMap uses banner_urls. Non-list fields
     * are not included.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap();
        ret.put("certify_hrs", String.class);
        ret.put("bannerUrls", String.class);
        ret.put("banners", CompanyBanner.class);
        ret.put("posts", Post.class);
        ret.put("benefits", String.class);
        return ret;
    }

    /**
     * Compares every field with a two-clause null-safe test. The first clause requires the other
     * field to be null when this one is; the second compares with equals when this one is not. For
     * example, slogan null here and "x" on other fails the first clause. Lists compare element by
     * element through List.equals, and the subject takes no part.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Company) {
            Company other = (Company)o;
            return  (company_id != null || other.company_id == null) &&
                    (company_id == null || company_id.equals(other.company_id)) &&
                    (name != null || other.name == null) &&
                    (name == null || name.equals(other.name)) &&
                    (slogan != null || other.slogan == null) &&
                    (slogan == null || slogan.equals(other.slogan)) &&
                    (short_name != null || other.short_name == null) &&
                    (short_name == null || short_name.equals(other.short_name)) &&
                    (summary != null || other.summary == null) &&
                    (summary == null || summary.equals(other.summary)) &&
                    (logo != null || other.logo == null) &&
                    (logo == null || logo.equals(other.logo)) &&
                    (site != null || other.site == null) &&
                    (site == null || site.equals(other.site)) &&
                    (city != null || other.city == null) &&
                    (city == null || city.equals(other.city)) &&
                    (phone != null || other.phone == null) &&
                    (phone == null || phone.equals(other.phone)) &&
                    (address != null || other.address == null) &&
                    (address == null || address.equals(other.address)) &&
                    (mapAddressUrl != null || other.mapAddressUrl == null) &&
                    (mapAddressUrl == null || mapAddressUrl.equals(other.mapAddressUrl)) &&
                    (status != null || other.status == null) &&
                    (status == null || status.equals(other.status)) &&
                    (can_edit != null || other.can_edit == null) &&
                    (can_edit == null || can_edit.equals(other.can_edit)) &&
                    (certify_hrs != null || other.certify_hrs == null) &&
                    (certify_hrs == null || certify_hrs.equals(other.certify_hrs)) &&
                    (bannerUrls != null || other.bannerUrls == null) &&
                    (bannerUrls == null || bannerUrls.equals(other.bannerUrls)) &&
                    (banners != null || other.banners == null) &&
                    (banners == null || banners.equals(other.banners)) &&
                    (posts != null || other.posts == null) &&
                    (posts == null || posts.equals(other.posts)) &&
                    (benefits != null || other.benefits == null) &&
                    (benefits == null || benefits.equals(other.benefits)) &&
                    (industry_name != null || other.industry_name == null) &&
                    (industry_name == null || industry_name.equals(other.industry_name));
        }
        // Reached for null or for any object that is not a Company.
        return false;
    }

    /**
     * Fills a fresh no-arg instance, so the copy starts with its own empty subject, none of the
     * original's binders carry over, and nothing is emitted.
     */
    @Override
    public Company clone() {
        Company o = new Company();
        cloneTo(o);
        return o;
    }

    /**
     * Calls super.cloneTo first, so base-class state is copied before the fields here. Scalar
     * fields go through the inherited cloneField. Each list is rebuilt as a new ArrayList holding
     * cloneField of every element, so adding to or removing from a copied list leaves the source
     * unchanged. A null list stays null, and an empty one becomes a new empty list.
     */
    final protected void cloneTo(Object o) {
        Company other = (Company)o;
        super.cloneTo(other);
        other.company_id = company_id == null ? null : cloneField(company_id);
        other.name = name == null ? null : cloneField(name);
        other.slogan = slogan == null ? null : cloneField(slogan);
        other.short_name = short_name == null ? null : cloneField(short_name);
        other.summary = summary == null ? null : cloneField(summary);
        other.logo = logo == null ? null : cloneField(logo);
        other.site = site == null ? null : cloneField(site);
        other.city = city == null ? null : cloneField(city);
        other.phone = phone == null ? null : cloneField(phone);
        other.address = address == null ? null : cloneField(address);
        other.mapAddressUrl = mapAddressUrl == null ? null : cloneField(mapAddressUrl);
        other.status = status == null ? null : cloneField(status);
        other.can_edit = can_edit == null ? null : cloneField(can_edit);
        if (certify_hrs == null) other.certify_hrs = null; else {
            other.certify_hrs = new ArrayList<>();
            for(String item : certify_hrs) {
                other.certify_hrs.add(cloneField(item));
            }
        }
        if (bannerUrls == null) other.bannerUrls = null; else {
            other.bannerUrls = new ArrayList<>();
            for(String item : bannerUrls) {
                other.bannerUrls.add(cloneField(item));
            }
        }
        if (banners == null) other.banners = null; else {
            other.banners = new ArrayList<>();
            for(CompanyBanner item : banners) {
                other.banners.add(cloneField(item));
            }
        }
        if (posts == null) other.posts = null; else {
            other.posts = new ArrayList<>();
            for(Post item : posts) {
                other.posts.add(cloneField(item));
            }
        }
        if (benefits == null) other.benefits = null; else {
            other.benefits = new ArrayList<>();
            for(String item : benefits) {
                other.benefits.add(cloneField(item));
            }
        }
        other.industry_name = industry_name == null ? null : cloneField(industry_name);
    }

    /**
     * Works from a clone of other, so this object never shares list instances with it. Fields are
     * assigned through the Impl setters, which emit nothing, and triggerSubscription runs once at
     * the end. Binders are therefore called a single time with the fully updated state rather than
     * once per field. Base-class state is not assigned by these calls.
     */
    public void updateFrom(Company other) {
        Company company = other.clone();
        setCompany_idImpl(company.company_id);
        setNameImpl(company.name);
        setSloganImpl(company.slogan);
        setShort_nameImpl(company.short_name);
        setSummaryImpl(company.summary);
        setLogoImpl(company.logo);
        setSiteImpl(company.site);
        setCityImpl(company.city);
        setPhoneImpl(company.phone);
        setAddressImpl(company.address);
        setMapAddressUrlImpl(company.mapAddressUrl);
        setStatusImpl(company.status);
        setCan_editImpl(company.can_edit);
        setCertify_hrsImpl(company.certify_hrs);
        setBannerUrlsImpl(company.bannerUrls);
        setBannersImpl(company.banners);
        setPostsImpl(company.posts);
        setBenefitsImpl(company.benefits);
        setIndustry_nameImpl(company.industry_name);
        triggerSubscription();
    }

    /**
     * Writes _created_at and then each field in declaration order, without defaultWriteObject, so
     * the subject is never written. readObject must read the same values in exactly this order.
     * Adding or moving a field needs the same change in both methods, or every later read gets the
     * wrong value.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);
        out.writeObject(company_id);
        out.writeObject(name);
        out.writeObject(slogan);
        out.writeObject(short_name);
        out.writeObject(summary);
        out.writeObject(logo);
        out.writeObject(site);
        out.writeObject(city);
        out.writeObject(phone);
        out.writeObject(address);
        out.writeObject(mapAddressUrl);
        out.writeObject(status);
        out.writeObject(can_edit);
        out.writeObject(certify_hrs);
        out.writeObject(bannerUrls);
        out.writeObject(banners);
        out.writeObject(posts);
        out.writeObject(benefits);
        out.writeObject(industry_name);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers do not run for a deserialized Serializable class. Without this line
        // _subject would stay null, and registerUpdateBinder and every setter would throw
        // NullPointerException. The new subject has emitted nothing, so binders registered now get
        // no replay until a change.
        _subject = BehaviorSubject.create();
        // Reads values back in the order writeObject wrote them; a stream written with another
        // order fails these casts with ClassCastException.
        _created_at = (Date)in.readObject();
        company_id = (Long)in.readObject();
        name = (String)in.readObject();
        slogan = (String)in.readObject();
        short_name = (String)in.readObject();
        summary = (String)in.readObject();
        logo = (String)in.readObject();
        site = (String)in.readObject();
        city = (String)in.readObject();
        phone = (String)in.readObject();
        address = (String)in.readObject();
        mapAddressUrl = (String)in.readObject();
        status = (Boolean)in.readObject();
        can_edit = (Boolean)in.readObject();
        // These casts are unchecked, so element types are not verified here, and a wrong element
        // type surfaces only when an element is used.
        certify_hrs = (List<String>)in.readObject();
        bannerUrls = (List<String>)in.readObject();
        banners = (List<CompanyBanner>)in.readObject();
        posts = (List<Post>)in.readObject();
        benefits = (List<String>)in.readObject();
        industry_name = (String)in.readObject();
    }
}
