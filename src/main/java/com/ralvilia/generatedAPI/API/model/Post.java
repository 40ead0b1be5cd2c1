/*
 * Holds one post record parsed from a JSONObject and pushes the whole object to RxJava subscribers
 * whenever it changes. The JSON constructor checks six required keys, fills the remaining fields
 * or sets them to null, and then emits once. Each field has a protected *Impl setter that only
 * assigns and a public setter that assigns and then emits, so updateFrom can copy every field and
 * notify just once at the end. getJsonMap turns the fields back into snake_case keys. writeObject
 * and readObject must handle the same fields in the same order.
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

public class Post extends APIModelBase<Post> implements Serializable, Cloneable {
    /**
     * BehaviorSubject keeps the last value it was given and replays it to each new subscriber, so
     * a binder registered after the JSON constructor gets this object at once. An object from the
     * no-arg constructor has emitted nothing yet. The field is not final because readObject must
     * recreate it; it is never written to the stream.
     */
    BehaviorSubject<Post> _subject = BehaviorSubject.create();

    /**
     * Leaves every field null and emits nothing; clone() builds on this before it copies the
     * fields over.
     */
    public Post() { }

    /**
     * If post_id, company_id, city, monthly_salary_range, recruiting_numbers or createtime is
     * absent, this throws ParameterCheckFailException. Any other absent key leaves its field null.
     * The org.json getters throw if a value that is present cannot be converted to the requested
     * type.
     */
    public Post(JSONObject obj) throws Exception {
        
        // The checks run in field order, so the first missing required key is the one reported;
        // for example, input that has only "company_id" fails here on post_id.
        if (!obj.has("post_id")) throw new ParameterCheckFailException("post_id is missing in model Post");
        post_id = obj.getLong("post_id");
        
        if (obj.has("post_type_id")) {
            post_type_id = obj.getLong("post_type_id");
        } else {
            post_type_id = null;
        }
        
        if (!obj.has("company_id")) throw new ParameterCheckFailException("company_id is missing in model Post");
        company_id = obj.getLong("company_id");
        
        if (obj.has("company_name")) {
            company_name = obj.getString("company_name");
        } else {
            company_name = null;
        }
        
        if (obj.has("title")) {
            title = obj.getString("title");
        } else {
            title = null;
        }
        
        if (obj.has("post_icon")) {
            postIcon = obj.getString("post_icon");
        } else {
            postIcon = null;
        }
        
        if (obj.has("sketch")) {
            sketch = obj.getString("sketch");
        } else {
            sketch = null;
        }
        
        if (obj.has("province")) {
            province = obj.getString("province");
        } else {
            province = null;
        }
        
        if (!obj.has("city")) throw new ParameterCheckFailException("city is missing in model Post");
        city = obj.getString("city");
        
        if (!obj.has("monthly_salary_range")) throw new ParameterCheckFailException("monthlySalaryRange is missing in model Post");
        monthlySalaryRange = obj.getString("monthly_salary_range");
        
        if (!obj.has("recruiting_numbers")) throw new ParameterCheckFailException("recruitingNumbers is missing in model Post");
        recruitingNumbers = obj.getInt("recruiting_numbers");
        
        if (obj.has("hr")) {
            Object o = obj.get("hr");
            // An empty JSON array under "hr" is treated as an empty object, so HR is built from
            // {}. A non-empty array or any other non-object value fails the cast with
            // ClassCastException.
            if ((o instanceof JSONArray) && (((JSONArray)o).length() == 0)) o = new JSONObject();
            hr = new HR((JSONObject) o);
        } else {
            hr = null;
        }
        
        if (!obj.has("createtime")) throw new ParameterCheckFailException("createtime is missing in model Post");
        createtime = obj.getString("createtime");
        
        if (obj.has("sign_up_time")) {
            signUpTime = obj.getString("sign_up_time");
        } else {
            signUpTime = null;
        }
        
        if (obj.has("checked")) {
            // "checked" is read through the inherited parseBoolean rather than getBoolean.
            // getJsonMap writes this key as 1 or 0.
            checked = parseBoolean(obj,"checked");
        } else {
            checked = null;
        }
        
        if (obj.has("work_type")) {
            work_type = obj.getString("work_type");
        } else {
            work_type = null;
        }
        
        // Emits only after every field is assigned, so subscribers never see a half-parsed Post.
        triggerSubscription();
    }

    /**
     * Every value passed to triggerSubscription reaches the binder, and onError and onCompleted
     * are ignored. Because of the BehaviorSubject replay, the binder may run during this call. The
     * caller must keep the returned Subscription and unsubscribe to stop updates.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<Post> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<Post>(){
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Post value) {
                modelUpdateBinder.bind(value);
            }
        });
    }
    
    /**
     * With triggerNow true, the binder gets this object directly after subscribing. If a value was
     * already emitted, for example by the JSON constructor, the binder therefore runs twice: once
     * from the replay and once here.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<Post> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }
    
    /**
     * onNext runs the subscribers on the calling thread before it returns, so each public setter
     * finishes only after every binder has run.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * Some fields keep their JSON key spelling and others are camelCase. getJsonMap and the
     * constructor map the camelCase ones to keys such as "post_icon" and "monthly_salary_range".
     */
    protected Long post_id;
    protected Long post_type_id;
    protected Long company_id;
    protected String company_name;
    protected String title;
    protected String postIcon;
    protected String sketch;
    protected String province;
    protected String city;
    protected String monthlySalaryRange;
    protected Integer recruitingNumbers;
    protected HR hr;
    protected String createtime;
    protected String signUpTime;
    protected Boolean checked;
    protected String work_type;

    public Long getPost_id() {
        return post_id;
    }
    
    public Long getPost_type_id() {
        return post_type_id;
    }
    
    public Long getCompany_id() {
        return company_id;
    }
    
    public String getCompany_name() {
        return company_name;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getPostIcon() {
        return postIcon;
    }
    
    public String getSketch() {
        return sketch;
    }
    
    public String getProvince() {
        return province;
    }
    
    public String getCity() {
        return city;
    }
    
    public String getMonthlySalaryRange() {
        return monthlySalaryRange;
    }
    
    public Integer getRecruitingNumbers() {
        return recruitingNumbers;
    }
    
    public HR getHr() {
        return hr;
    }
    
    public String getCreatetime() {
        return createtime;
    }
    
    public String getSignUpTime() {
        return signUpTime;
    }
    
    public Boolean getChecked() {
        return checked;
    }
    
    /**
     * Returns the boxed value, which can be null; using it directly in a condition unboxes it and
     * then throws NullPointerException.
     */
    public Boolean isChecked() {
        return getChecked();
    }
    
    public String getWork_type() {
        return work_type;
    }
    
    /**
     * Each *Impl setter only assigns. Its public counterpart calls the *Impl setter and then
     * triggerSubscription, so callers that batch changes, like updateFrom, use the *Impl form to
     * avoid one notification per field.
     */
    protected void setPost_idImpl(Long post_id) {
        this.post_id = post_id;
    }
    
    public void setPost_id(Long post_id){
        setPost_idImpl(post_id);
        triggerSubscription();
    }
    
    protected void setPost_type_idImpl(Long post_type_id) {
        this.post_type_id = post_type_id;
    }
    
    public void setPost_type_id(Long post_type_id){
        setPost_type_idImpl(post_type_id);
        triggerSubscription();
    }
    
    protected void setCompany_idImpl(Long company_id) {
        this.company_id = company_id;
    }
    
    public void setCompany_id(Long company_id){
        setCompany_idImpl(company_id);
        triggerSubscription();
    }
    
    protected void setCompany_nameImpl(String company_name) {
        this.company_name = company_name;
    }
    
    public void setCompany_name(String company_name){
        setCompany_nameImpl(company_name);
        triggerSubscription();
    }
    
    protected void setTitleImpl(String title) {
        this.title = title;
    }
    
    public void setTitle(String title){
        setTitleImpl(title);
        triggerSubscription();
    }
    
    protected void setPostIconImpl(String postIcon) {
        this.postIcon = postIcon;
    }
    
    public void setPostIcon(String postIcon){
        setPostIconImpl(postIcon);
        triggerSubscription();
    }
    
    protected void setSketchImpl(String sketch) {
        this.sketch = sketch;
    }
    
    public void setSketch(String sketch){
        setSketchImpl(sketch);
        triggerSubscription();
    }
    
    protected void setProvinceImpl(String province) {
        this.province = province;
    }
    
    public void setProvince(String province){
        setProvinceImpl(province);
        triggerSubscription();
    }
    
    protected void setCityImpl(String city) {
        this.city = city;
    }
    
    public void setCity(String city){
        setCityImpl(city);
        triggerSubscription();
    }
    
    protected void setMonthlySalaryRangeImpl(String monthlySalaryRange) {
        this.monthlySalaryRange = monthlySalaryRange;
    }
    
    public void setMonthlySalaryRange(String monthlySalaryRange){
        setMonthlySalaryRangeImpl(monthlySalaryRange);
        triggerSubscription();
    }
    
    protected void setRecruitingNumbersImpl(Integer recruitingNumbers) {
        this.recruitingNumbers = recruitingNumbers;
    }
    
    public void setRecruitingNumbers(Integer recruitingNumbers){
        setRecruitingNumbersImpl(recruitingNumbers);
        triggerSubscription();
    }
    
    /**
     * Passing null sends null through the current HR's own subject so its binders learn it is
     * gone, and then drops the reference. If an HR is already held, it is updated in place, so
     * binders registered on that instance stay attached. Otherwise the argument itself becomes the
     * held HR.
     */
    protected void setHrImpl(HR hr) {
        if (hr == null) {
            if (this.hr != null) {
                this.hr._subject.onNext(null);
            }
            this.hr = null;
        } else if (this.hr != null) {
            this.hr.updateFrom(hr);
        } else {
            this.hr = hr;
        }
    }
    
    public void setHr(HR hr){
        setHrImpl(hr);
        triggerSubscription();
    }
    
    protected void setCreatetimeImpl(String createtime) {
        this.createtime = createtime;
    }
    
    public void setCreatetime(String createtime){
        setCreatetimeImpl(createtime);
        triggerSubscription();
    }
    
    protected void setSignUpTimeImpl(String signUpTime) {
        this.signUpTime = signUpTime;
    }
    
    public void setSignUpTime(String signUpTime){
        setSignUpTimeImpl(signUpTime);
        triggerSubscription();
    }
    
    protected void setCheckedImpl(Boolean checked) {
        this.checked = checked;
    }
    
    public void setChecked(Boolean checked){
        setCheckedImpl(checked);
        triggerSubscription();
    }
    
    protected void setWork_typeImpl(String work_type) {
        this.work_type = work_type;
    }
    
    public void setWork_type(String work_type){
        setWork_typeImpl(work_type);
        triggerSubscription();
    }
    

    /**
     * With keepNull false, null fields are left out; with it true, all 16 keys appear. For
     * example, a Post with only post_id = 5 gives {"post_id":5} or a 16-key map whose other values
     * are null. The nested hr map always uses HR's no-argument getJsonMap, whatever keepNull is.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (post_id != null) map.put("post_id", post_id);
        else if (keepNull) map.put("post_id", null);
        if (post_type_id != null) map.put("post_type_id", post_type_id);
        else if (keepNull) map.put("post_type_id", null);
        if (company_id != null) map.put("company_id", company_id);
        else if (keepNull) map.put("company_id", null);
        if (company_name != null) map.put("company_name", company_name);
        else if (keepNull) map.put("company_name", null);
        if (title != null) map.put("title", title);
        else if (keepNull) map.put("title", null);
        if (postIcon != null) map.put("post_icon", postIcon);
        else if (keepNull) map.put("post_icon", null);
        if (sketch != null) map.put("sketch", sketch);
        else if (keepNull) map.put("sketch", null);
        if (province != null) map.put("province", province);
        else if (keepNull) map.put("province", null);
        if (city != null) map.put("city", city);
        else if (keepNull) map.put("city", null);
        if (monthlySalaryRange != null) map.put("monthly_salary_range", monthlySalaryRange);
        else if (keepNull) map.put("monthly_salary_range", null);
        if (recruitingNumbers != null) map.put("recruiting_numbers", recruitingNumbers);
        else if (keepNull) map.put("recruiting_numbers", null);
        if (hr != null) map.put("hr", hr.getJsonMap());
        else if (keepNull) map.put("hr", null);
        if (createtime != null) map.put("createtime", createtime);
        else if (keepNull) map.put("createtime", null);
        if (signUpTime != null) map.put("sign_up_time", signUpTime);
        else if (keepNull) map.put("sign_up_time", null);
        // A Boolean is written as the integer 1 or 0, not as a JSON boolean.
        if (checked != null) map.put("checked", checked ? 1 : 0);
        else if (keepNull) map.put("checked", null);
        if (work_type != null) map.put("work_type", work_type);
        else if (keepNull) map.put("work_type", null);
        
        return map;
    }

    /**
     * Drops null fields, which is the same as getJsonMap(false).
     */
    public Map getJsonMap() {
        return getJsonMap(false);
    }
    
    /**
     * Keeps the list order and uses the null-dropping form for each element; a null element in the
     * list throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap(List<Post> array) {
        List<Map> ret = new ArrayList<Map>();
        for (Post e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }
    
    /**
     * Builds and returns a new empty map on each call, so Post reports no component types.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        
        return ret;
    }
    

    /**
     * Compares all 16 fields with null-safe equality; two nulls count as equal. The subject and
     * _created_at are not compared, and hr is compared with HR's own equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof Post) {
            Post other = (Post) o;
            return (post_id == null && other.post_id == null || post_id != null && post_id.equals(other.post_id)) &&
(post_type_id == null && other.post_type_id == null || post_type_id != null && post_type_id.equals(other.post_type_id)) &&
(company_id == null && other.company_id == null || company_id != null && company_id.equals(other.company_id)) &&
(company_name == null && other.company_name == null || company_name != null && company_name.equals(other.company_name)) &&
(title == null && other.title == null || title != null && title.equals(other.title)) &&
(postIcon == null && other.postIcon == null || postIcon != null && postIcon.equals(other.postIcon)) &&
(sketch == null && other.sketch == null || sketch != null && sketch.equals(other.sketch)) &&
(province == null && other.province == null || province != null && province.equals(other.province)) &&
(city == null && other.city == null || city != null && city.equals(other.city)) &&
(monthlySalaryRange == null && other.monthlySalaryRange == null || monthlySalaryRange != null && monthlySalaryRange.equals(other.monthlySalaryRange)) &&
(recruitingNumbers == null && other.recruitingNumbers == null || recruitingNumbers != null && recruitingNumbers.equals(other.recruitingNumbers)) &&
(hr == null && other.hr == null || hr != null && hr.equals(other.hr)) &&
(createtime == null && other.createtime == null || createtime != null && createtime.equals(other.createtime)) &&
(signUpTime == null && other.signUpTime == null || signUpTime != null && signUpTime.equals(other.signUpTime)) &&
(checked == null && other.checked == null || checked != null && checked.equals(other.checked)) &&
(work_type == null && other.work_type == null || work_type != null && work_type.equals(other.work_type));
        } else {
            return false;
        }
    }

    /**
     * The copy gets its own new subject, with no subscribers and no value emitted, so cloning
     * notifies nobody.
     */
    @Override
    public Post clone() {
        Post o = new Post();
        cloneTo(o);
        return o;
    }

    /**
     * Calls the base cloneTo before copying the fields. Each field is passed to cloneField only
     * when it is non-null; otherwise the copy gets null.
     */
    @Override
    protected final void cloneTo(Object o) {
        Post other = (Post) o;
        super.cloneTo(other);
        other.post_id = post_id != null ? cloneField(post_id) : null;
        other.post_type_id = post_type_id != null ? cloneField(post_type_id) : null;
        other.company_id = company_id != null ? cloneField(company_id) : null;
        other.company_name = company_name != null ? cloneField(company_name) : null;
        other.title = title != null ? cloneField(title) : null;
        other.postIcon = postIcon != null ? cloneField(postIcon) : null;
        other.sketch = sketch != null ? cloneField(sketch) : null;
        other.province = province != null ? cloneField(province) : null;
        other.city = city != null ? cloneField(city) : null;
        other.monthlySalaryRange = monthlySalaryRange != null ? cloneField(monthlySalaryRange) : null;
        other.recruitingNumbers = recruitingNumbers != null ? cloneField(recruitingNumbers) : null;
        other.hr = hr != null ? cloneField(hr) : null;
        other.createtime = createtime != null ? cloneField(createtime) : null;
        other.signUpTime = signUpTime != null ? cloneField(signUpTime) : null;
        other.checked = checked != null ? cloneField(checked) : null;
        other.work_type = work_type != null ? cloneField(work_type) : null;
    }
    
    /**
     * Works from a clone of other, so no field of this object is taken straight from other. hr
     * goes through setHrImpl, so an HR already held is updated in place. Subscribers are notified
     * once, after all 16 fields are set. A null other throws at the clone call.
     */
    public void updateFrom(Post other) {
        Post post = other.clone();
        
            setPost_idImpl(post.post_id);
            setPost_type_idImpl(post.post_type_id);
            setCompany_idImpl(post.company_id);
            setCompany_nameImpl(post.company_name);
            setTitleImpl(post.title);
            setPostIconImpl(post.postIcon);
            setSketchImpl(post.sketch);
            setProvinceImpl(post.province);
            setCityImpl(post.city);
            setMonthlySalaryRangeImpl(post.monthlySalaryRange);
            setRecruitingNumbersImpl(post.recruitingNumbers);
            setHrImpl(post.hr);
            setCreatetimeImpl(post.createtime);
            setSignUpTimeImpl(post.signUpTime);
            setCheckedImpl(post.checked);
            setWork_typeImpl(post.work_type);
        
        triggerSubscription();
    }

    
    /**
     * Writes the base _created_at and then the 16 fields in a fixed order without calling
     * defaultWriteObject; the subject is not written. Adding or reordering a field means changing
     * readObject to match, or older streams will fail their casts.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);
        out.writeObject(post_id);
        out.writeObject(post_type_id);
        out.writeObject(company_id);
        out.writeObject(company_name);
        out.writeObject(title);
        out.writeObject(postIcon);
        out.writeObject(sketch);
        out.writeObject(province);
        out.writeObject(city);
        out.writeObject(monthlySalaryRange);
        out.writeObject(recruitingNumbers);
        out.writeObject(hr);
        out.writeObject(createtime);
        out.writeObject(signUpTime);
        out.writeObject(checked);
        out.writeObject(work_type);
    }

    /**
     * Java serialization does not run Post's field initializers for a deserialized object, so the
     * subject must be recreated here before anything subscribes. Nothing is emitted, so binders
     * registered after reading get no replayed value until a setter or updateFrom runs.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        _subject = BehaviorSubject.create();
        // The reads must follow writeObject's order exactly, starting with _created_at; each cast
        // assumes the value at that position has the type written there.
        _created_at = (Date) in.readObject();
        post_id = (Long) in.readObject();
        post_type_id = (Long) in.readObject();
        company_id = (Long) in.readObject();
        company_name = (String) in.readObject();
        title = (String) in.readObject();
        postIcon = (String) in.readObject();
        sketch = (String) in.readObject();
        province = (String) in.readObject();
        city = (String) in.readObject();
        monthlySalaryRange = (String) in.readObject();
        recruitingNumbers = (Integer) in.readObject();
        hr = (HR) in.readObject();
        createtime = (String) in.readObject();
        signUpTime = (String) in.readObject();
        checked = (Boolean) in.readObject();
        work_type = (String) in.readObject();
    }
}
