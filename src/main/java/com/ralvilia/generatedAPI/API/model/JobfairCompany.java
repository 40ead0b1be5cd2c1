/*
 * JobfairCompany is an observable data record with eight nullable fields, built from a JSON object
 * and able to turn itself back into a plain map. Each change made through a public setter,
 * updateFrom, or the JSON constructor pushes the whole instance into a BehaviorSubject, and every
 * registered ModelUpdateBinder is called with it. Setters come in pairs: the Impl form only stores
 * the value, and the public form stores it and then notifies, which lets updateFrom copy many
 * fields and notify once. The nested poster Image is updated in place when one already exists, so
 * anything bound to that Image keeps receiving its changes. Serialization writes the fields in a
 * fixed order and rebuilds the subject on read.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class JobfairCompany extends APIModelBase<JobfairCompany> implements Serializable, Cloneable {

    public JobfairCompany(){}
    /**
     * Every key is required and checked in the order written, so the first absent key ends
     * construction with a ParameterCheckFailException naming the Java field. A key whose value is
     * JSON null still passes the has() check and is left to the typed getter or cast that follows.
     */
    public JobfairCompany(JSONObject obj) throws Exception {

        if (!obj.has ("favorite"))
            throw new ParameterCheckFailException ("favorite is missing in model JobfairCompany");
        this.favorite = APIModelBase.parseBoolean (obj, "favorite");

        if (!obj.has ("company_id"))
            throw new ParameterCheckFailException ("companyId is missing in model JobfairCompany");
        this.companyId = obj.getLong ("company_id");

        if (!obj.has ("exhibition_order"))
            throw new ParameterCheckFailException ("exhibitionOrder is missing in model JobfairCompany");
        this.exhibitionOrder = obj.getInt ("exhibition_order");

        if (!obj.has ("poster"))
            throw new ParameterCheckFailException ("poster is missing in model JobfairCompany");
        // An empty JSON array is accepted in place of an object and read as an empty object. Any
        // other non-object value, including JSON null, fails the cast on the next line with a
        // ClassCastException.
        Object poster_jsonObj = obj.get ("poster");
        if (poster_jsonObj instanceof JSONArray && ((JSONArray)poster_jsonObj).length() == 0)
            poster_jsonObj = new JSONObject();
        this.poster = new Image ((JSONObject)poster_jsonObj);

        if (!obj.has ("logo"))
            throw new ParameterCheckFailException ("logo is missing in model JobfairCompany");
        this.logo = obj.getString ("logo");

        if (!obj.has ("company_name"))
            throw new ParameterCheckFailException ("companyName is missing in model JobfairCompany");
        this.companyName = obj.getString ("company_name");

        if (!obj.has ("company_popular"))
            throw new ParameterCheckFailException ("companyPopular is missing in model JobfairCompany");
        this.companyPopular = obj.getInt ("company_popular");

        if (!obj.has ("sub_industry"))
            throw new ParameterCheckFailException ("subIndustry is missing in model JobfairCompany");
        this.subIndustry = obj.getString ("sub_industry");

        // Notification comes last so subscribers never see a partly filled instance; the subject
        // keeps this value and replays it to binders that register later.
        triggerSubscription();
    }

    /**
     * Holds the latest emitted instance and is the only link between setters and registered
     * binders; it is not written by writeObject and is recreated in readObject.
     */
    rx.subjects.BehaviorSubject<JobfairCompany> _subject;
    {
        _subject = rx.subjects.BehaviorSubject.create ();
    };

    @Override
    public Subscription registerUpdateBinder (final com.ralvilia.generatedAPI.template.ModelUpdateBinder<JobfairCompany> modelUpdateBinder) {
        // Because the subject is a BehaviorSubject, a binder registered after the constructor or
        // any setter has run is called once at once with the current instance, then again on each
        // later notification. Completion and errors are ignored.
        return _subject.subscribe (new Subscriber<JobfairCompany>()
                   {
                       @Override
                       public void onCompleted() {
                       }
                       @Override
                       public void onError(Throwable e) {
                       }
                       @Override
                       public void onNext(JobfairCompany v) {
                           modelUpdateBinder.bind (v);
                       }
                   }
                                  );
    }

    /**
     * With triggerNow set, bind is also called directly with this; if the subject already holds a
     * value, the binder therefore runs twice, once from the replay and once here. The returned
     * Subscription is the one used to stop updates.
     */
    public Subscription registerUpdateBinder (final com.ralvilia.generatedAPI.template.ModelUpdateBinder<JobfairCompany> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder (modelUpdateBinder);
        if (triggerNow)
            modelUpdateBinder.bind (this);
        return ret;
    }

    /**
     * Emits this same mutable instance rather than a copy, so binders read whatever the fields
     * hold when they run.
     */
    void triggerSubscription() {
        _subject.onNext (this);
    }

    /**
     * All fields are boxed and may be null; null means absent, and getJsonMap and equals both
     * handle it.
     */
    protected Boolean favorite;
    protected Long companyId;
    protected Integer exhibitionOrder;
    protected Image poster;
    protected String logo;
    protected String companyName;
    protected Integer companyPopular;
    protected String subIndustry;

    public Boolean getFavorite() {
        return favorite;
    }

    /**
     * Returns the boxed value, so a null favorite stays null rather than becoming false.
     */
    public Boolean isFavorite() {
        return getFavorite();
    }

    public Long getCompanyId() {
        return companyId;
    }

    public Integer getExhibitionOrder() {
        return exhibitionOrder;
    }

    public Image getPoster() {
        return poster;
    }

    public String getLogo() {
        return logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Integer getCompanyPopular() {
        return companyPopular;
    }

    public String getSubIndustry() {
        return subIndustry;
    }

    /**
     * Impl setters store without notifying; the public setter beneath each one adds the
     * notification.
     */
    protected void setFavoriteImpl (Boolean _favorite) {
        favorite = _favorite;
    }

    public void setFavorite (Boolean _favorite) {
        setFavoriteImpl (_favorite);
        triggerSubscription();
    }
    protected void setCompanyIdImpl (Long _companyId) {
        companyId = _companyId;
    }

    public void setCompanyId (Long _companyId) {
        setCompanyIdImpl (_companyId);
        triggerSubscription();
    }
    protected void setExhibitionOrderImpl (Integer _exhibitionOrder) {
        exhibitionOrder = _exhibitionOrder;
    }

    public void setExhibitionOrder (Integer _exhibitionOrder) {
        setExhibitionOrderImpl (_exhibitionOrder);
        triggerSubscription();
    }
    /**
     * Keeps one Image object alive where it can: an existing poster takes on the new values
     * through its own updateFrom instead of being replaced, so its own subscribers stay attached.
     * With no current poster, the given Image itself is stored, not a copy.
     */
    protected void setPosterImpl (Image _poster) {
        if (_poster == null) {
            if (poster != null)
                poster._subject.onNext (null);
            poster = null;
        }
        else {
            if (poster != null)
                poster.updateFrom (_poster);
            else
                poster = _poster;
        }
    }

    public void setPoster (Image _poster) {
        setPosterImpl (_poster);
        triggerSubscription();
    }
    protected void setLogoImpl (String _logo) {
        logo = _logo;
    }

    public void setLogo (String _logo) {
        setLogoImpl (_logo);
        triggerSubscription();
    }
    protected void setCompanyNameImpl (String _companyName) {
        companyName = _companyName;
    }

    public void setCompanyName (String _companyName) {
        setCompanyNameImpl (_companyName);
        triggerSubscription();
    }
    protected void setCompanyPopularImpl (Integer _companyPopular) {
        companyPopular = _companyPopular;
    }

    public void setCompanyPopular (Integer _companyPopular) {
        setCompanyPopularImpl (_companyPopular);
        triggerSubscription();
    }
    protected void setSubIndustryImpl (String _subIndustry) {
        subIndustry = _subIndustry;
    }

    public void setSubIndustry (String _subIndustry) {
        setSubIndustryImpl (_subIndustry);
        triggerSubscription();
    }


    /**
     * Builds a map keyed by the JSON names the constructor reads. A null field is omitted unless
     * keepNull is true, in which case the key is present with a null value.
     */
    public Map getJsonMap (boolean keepNull) {
        Map map = new HashMap<>();

        // favorite is written as a number, not a boolean: true becomes 1 and false becomes 0.
        if (favorite != null)
            map.put ("favorite", favorite ? 1 : 0);
        else if (keepNull)
            map.put ("favorite", null);

        if (companyId != null)
            map.put ("company_id", companyId);
        else if (keepNull)
            map.put ("company_id", null);

        if (exhibitionOrder != null)
            map.put ("exhibition_order", exhibitionOrder);
        else if (keepNull)
            map.put ("exhibition_order", null);

        // The nested Image is written as its own map, without nulls, whatever keepNull says.
        if (poster != null)
            map.put ("poster", poster.getJsonMap());
        else if (keepNull)
            map.put ("poster", null);

        if (logo != null)
            map.put ("logo", logo);
        else if (keepNull)
            map.put ("logo", null);

        if (companyName != null)
            map.put ("company_name", companyName);
        else if (keepNull)
            map.put ("company_name", null);

        if (companyPopular != null)
            map.put ("company_popular", companyPopular);
        else if (keepNull)
            map.put ("company_popular", null);

        if (subIndustry != null)
            map.put ("sub_industry", subIndustry);
        else if (keepNull)
            map.put ("sub_industry", null);

        return map;
    }

    public Map getJsonMap() {
        return getJsonMap (false);
    }

    /**
     * Each element uses the no-argument getJsonMap, so null fields are left out; a null element
     * throws NullPointerException.
     */
    public static List<Map> getJsonArrayMap (List<JobfairCompany> array) {
        List<Map> ret = new ArrayList<>();
        for (JobfairCompany e : array)
            ret.add (e.getJsonMap());
        return ret;
    }

    /**
     * Returns an empty map because this model has no list fields whose element type must be
     * recorded.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();

        return ret;
    }

    /**
     * Field-by-field comparison with null-safe handling: two nulls match, and null against a value
     * does not.
     */
    public boolean equals (Object o) {
        if (o == null || !(o instanceof JobfairCompany))
            return false;
        JobfairCompany other = (JobfairCompany)o;
        // Each clause is false when this field is null and the other's is not, or when this field
        // is set and equals() fails. For example, this.logo set and other.logo null gives
        // logo.equals(null) as false, so the objects differ.
        return ! ((this.favorite == null && other.favorite != null) ||
                  (!(this.favorite == null ||
                     this.favorite.equals (other.favorite)))) &&
               ! ((this.companyId == null && other.companyId != null) ||
                  (!(this.companyId == null ||
                     this.companyId.equals (other.companyId)))) &&
               ! ((this.exhibitionOrder == null && other.exhibitionOrder != null) ||
                  (!(this.exhibitionOrder == null ||
                     this.exhibitionOrder.equals (other.exhibitionOrder)))) &&
               ! ((this.poster == null && other.poster != null) ||
                  (!(this.poster == null ||
                     this.poster.equals (other.poster)))) &&
               ! ((this.logo == null && other.logo != null) ||
                  (!(this.logo == null ||
                     this.logo.equals (other.logo)))) &&
               ! ((this.companyName == null && other.companyName != null) ||
                  (!(this.companyName == null ||
                     this.companyName.equals (other.companyName)))) &&
               ! ((this.companyPopular == null && other.companyPopular != null) ||
                  (!(this.companyPopular == null ||
                     this.companyPopular.equals (other.companyPopular)))) &&
               ! ((this.subIndustry == null && other.subIndustry != null) ||
                  (!(this.subIndustry == null ||
                     this.subIndustry.equals (other.subIndustry))));
    }

    /**
     * Builds a fresh instance through the no-argument constructor, so the copy has its own subject
     * with no value and no binders.
     */
    public JobfairCompany clone() {
        JobfairCompany o = new JobfairCompany();
        cloneTo (o);
        return o;
    }

    @Override
    final protected void cloneTo (Object o) {
        JobfairCompany other = (JobfairCompany)o;
        // The base class copies its own state first, then each non-null field is passed through
        // cloneField.
        super.cloneTo (other);

        other.favorite = favorite != null ? cloneField (favorite) : null;
        other.companyId = companyId != null ? cloneField (companyId) : null;
        other.exhibitionOrder = exhibitionOrder != null ? cloneField (exhibitionOrder) : null;
        other.poster = poster != null ? cloneField (poster) : null;
        other.logo = logo != null ? cloneField (logo) : null;
        other.companyName = companyName != null ? cloneField (companyName) : null;
        other.companyPopular = companyPopular != null ? cloneField (companyPopular) : null;
        other.subIndustry = subIndustry != null ? cloneField (subIndustry) : null;
    }

    /**
     * Takes every field from the other instance, including nulls, and notifies subscribers once at
     * the end instead of once per field. A null argument throws NullPointerException.
     */
    public void updateFrom (JobfairCompany _other) {
        // Working from a clone means this instance never ends up holding the other instance's
        // poster object.
        JobfairCompany other = _other.clone();
        setFavoriteImpl (other.favorite);
        setCompanyIdImpl (other.companyId);
        setExhibitionOrderImpl (other.exhibitionOrder);
        setPosterImpl (other.poster);
        setLogoImpl (other.logo);
        setCompanyNameImpl (other.companyName);
        setCompanyPopularImpl (other.companyPopular);
        setSubIndustryImpl (other.subIndustry);
        triggerSubscription();
    }

    /**
     * Writes _created_at first and then each field in declaration order; readObject must read them
     * back in exactly this order and with the same types.
     */
    private void writeObject (java.io.ObjectOutputStream out) throws IOException {
        out.writeObject (_created_at);
        out.writeObject (favorite);
        out.writeObject (companyId);
        out.writeObject (exhibitionOrder);
        out.writeObject (poster);
        out.writeObject (logo);
        out.writeObject (companyName);
        out.writeObject (companyPopular);
        out.writeObject (subIndustry);
    }
    private void readObject (java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // During deserialization, instance initializers do not run for this serializable class, so
        // the subject has to be created here or every setter would throw.
        _subject = BehaviorSubject.create();
        _created_at = (java.util.Date)in.readObject();
        favorite = (Boolean)in.readObject();
        companyId = (Long)in.readObject();
        exhibitionOrder = (Integer)in.readObject();
        poster = (Image)in.readObject();
        logo = (String)in.readObject();
        companyName = (String)in.readObject();
        companyPopular = (Integer)in.readObject();
        subIndustry = (String)in.readObject();
    }
}
