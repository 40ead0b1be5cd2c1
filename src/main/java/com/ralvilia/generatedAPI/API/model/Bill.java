/*
 * Holds a bill record built from a JSON object and notifies registered binders each time its
 * values change. The JSON constructor requires all seven keys and fills the matching fields, then
 * emits the object on a BehaviorSubject that registerUpdateBinder subscribes to. Setters and
 * updateFrom emit again after storing. getJsonMap, equals, clone and the serialization hooks all
 * walk the same seven fields, and writeObject and readObject must keep one order for the stream to
 * round-trip.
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

public class Bill extends APIModelBase<Bill> implements Serializable, Cloneable {
  public Bill() {
    super();
  }

  /**
   * Every key is required and checked with has before its typed getter; the first missing key
   * throws ParameterCheckFailException and no emission happens. JSON keys match the field names
   * exactly. amount and balance are read as strings, and id and created_at as longs.
   */
  public Bill(JSONObject jsonObject) throws Exception {
    if (!jsonObject.has("id"))
      throw new ParameterCheckFailException("id is missing in model Bill");
    id = jsonObject.getLong("id");
    if (!jsonObject.has("start_year_month"))
      throw new ParameterCheckFailException("start_year_month is missing in model Bill");
    start_year_month = jsonObject.getInt("start_year_month");
    if (!jsonObject.has("title"))
      throw new ParameterCheckFailException("title is missing in model Bill");
    title = jsonObject.getString("title");
    if (!jsonObject.has("status"))
      throw new ParameterCheckFailException("status is missing in model Bill");
    status = jsonObject.getInt("status");
    if (!jsonObject.has("amount"))
      throw new ParameterCheckFailException("amount is missing in model Bill");
    amount = jsonObject.getString("amount");
    if (!jsonObject.has("balance"))
      throw new ParameterCheckFailException("balance is missing in model Bill");
    balance = jsonObject.getString("balance");
    if (!jsonObject.has("created_at"))
      throw new ParameterCheckFailException("created_at is missing in model Bill");
    // This created_at comes from the JSON and is separate from the inherited _created_at that the
    // serialization hooks also write.
    created_at = jsonObject.getLong("created_at");
    this.triggerSubscription();
  }

  @Override
  public Subscription registerUpdateBinder(final ModelUpdateBinder<Bill> modelUpdateBinder) {
    // The subject replays its latest value to a new subscriber, so for a Bill built from JSON the
    // binder is called immediately; onError and onCompleted do nothing.
    return _subject.subscribe(new Subscriber<Bill>() {
      @Override
      public void onCompleted() {}
      @Override
      public void onError(Throwable throwable) {}
      @Override
      public void onNext(Bill bill) {
        modelUpdateBinder.bind(bill);
      }
    });
  }

  /**
   * With triggerNow the binder is also called directly with this object, in addition to any
   * replayed value.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<Bill> modelUpdateBinder, boolean triggerNow) {
    Subscription ret = registerUpdateBinder(modelUpdateBinder);
    if(triggerNow) modelUpdateBinder.bind(this);
    return ret;
  }


  /**
   * Holds the most recent emission of this instance; a default-constructed bill has none until a
   * setter or updateFrom runs.
   */
  BehaviorSubject<Bill> _subject = BehaviorSubject.create();

  void triggerSubscription() {
    _subject.onNext(this);
  }

  
    // begin of id
    protected Long id;
    public Long getId(){ return id;}
    protected void setIdImpl(Long id) {this.id = id;}
    /**
     * Every public setter stores through its Impl method and then emits; calling the Impl method
     * directly skips the emission.
     */
    public void setId(Long id) { this.setIdImpl(id); this.triggerSubscription();}
    // end of id
  
    // begin of start_year_month
    protected Integer start_year_month;
    public Integer getStart_year_month(){ return start_year_month;}
    protected void setStart_year_monthImpl(Integer start_year_month) {this.start_year_month = start_year_month;}
    public void setStart_year_month(Integer start_year_month) { this.setStart_year_monthImpl(start_year_month); this.triggerSubscription();}
    // end of start_year_month
  
    // begin of title
    protected String title;
    public String getTitle(){ return title;}
    protected void setTitleImpl(String title) {this.title = title;}
    public void setTitle(String title) { this.setTitleImpl(title); this.triggerSubscription();}
    // end of title
  
    // begin of status
    protected Integer status;
    public Integer getStatus(){ return status;}
    protected void setStatusImpl(Integer status) {this.status = status;}
    public void setStatus(Integer status) { this.setStatusImpl(status); this.triggerSubscription();}
    // end of status
  
    // begin of amount
    protected String amount;
    public String getAmount(){ return amount;}
    protected void setAmountImpl(String amount) {this.amount = amount;}
    public void setAmount(String amount) { this.setAmountImpl(amount); this.triggerSubscription();}
    // end of amount
  
    // begin of balance
    protected String balance;
    public String getBalance(){ return balance;}
    protected void setBalanceImpl(String balance) {this.balance = balance;}
    public void setBalance(String balance) { this.setBalanceImpl(balance); this.triggerSubscription();}
    // end of balance
  
    // begin of created_at
    protected Long created_at;
    public Long getCreated_at(){ return created_at;}
    protected void setCreated_atImpl(Long created_at) {this.created_at = created_at;}
    public void setCreated_at(Long created_at) { this.setCreated_atImpl(created_at); this.triggerSubscription();}
    // end of created_at
  
  
  public Map getJsonMap(boolean keepNull) {
    Map map = new HashMap();
      //begin of id
    if(id != null)
      map.put("id", id);
    else if(keepNull)
      map.put("id", null);
    //end of id

      //begin of start_year_month
    if(start_year_month != null)
      map.put("start_year_month", start_year_month);
    else if(keepNull)
      map.put("start_year_month", null);
    //end of start_year_month

      //begin of title
    if(title != null)
      map.put("title", title);
    else if(keepNull)
      map.put("title", null);
    //end of title

      //begin of status
    if(status != null)
      map.put("status", status);
    else if(keepNull)
      map.put("status", null);
    //end of status

      //begin of amount
    if(amount != null)
      map.put("amount", amount);
    else if(keepNull)
      map.put("amount", null);
    //end of amount

      //begin of balance
    if(balance != null)
      map.put("balance", balance);
    else if(keepNull)
      map.put("balance", null);
    //end of balance

      //begin of created_at
    if(created_at != null)
      map.put("created_at", created_at);
    else if(keepNull)
      map.put("created_at", null);
    //end of created_at

    return map;
  }

  public Map getJsonMap() {return getJsonMap(false);}
  /**
   * Uses keepNull false for each element and keeps list order; a null list or element throws
   * NullPointerException.
   */
  public static List<Map> getJsonArrayMap(List<Bill> array) {
    List<Map> ret = new ArrayList<Map>();
    for(Bill e : array) {
      ret.add(e.getJsonMap());
    }
    return ret;
  }

  /**
   * Returns a new, empty map on every call.
   */
  public static Map<String, Class> getComponentTypes() {
    Map<String, Class> ret = new HashMap<String, Class>();
    return ret;
  }

  
  @Override
  public boolean equals(Object o) {
    // Fields are compared in declaration order, and the first mismatch ends the check; for example
    // id 7 vs 7 passes, while title null vs "x" returns false. Two nulls count as equal.
    if(o == null || !(o instanceof Bill)) return false;
    Bill other = (Bill) o;
      if((this.id != null || other.id != null) &&
          (this.id == null || !this.id.equals(other.id)))
        return false;
      if((this.start_year_month != null || other.start_year_month != null) &&
          (this.start_year_month == null || !this.start_year_month.equals(other.start_year_month)))
        return false;
      if((this.title != null || other.title != null) &&
          (this.title == null || !this.title.equals(other.title)))
        return false;
      if((this.status != null || other.status != null) &&
          (this.status == null || !this.status.equals(other.status)))
        return false;
      if((this.amount != null || other.amount != null) &&
          (this.amount == null || !this.amount.equals(other.amount)))
        return false;
      if((this.balance != null || other.balance != null) &&
          (this.balance == null || !this.balance.equals(other.balance)))
        return false;
      if((this.created_at != null || other.created_at != null) &&
          (this.created_at == null || !this.created_at.equals(other.created_at)))
        return false;
    return true;
  }
  
  @Override
  public Bill clone() {
    // Builds the copy from the default constructor plus cloneTo, so it has a fresh subject with no
    // subscribers and no current value.
    Bill o = new Bill();
    this.cloneTo(o);
    return o;
  }

  @Override
  final protected void cloneTo(Object object) {
    Bill o = (Bill) object;
    // The base class copies its state first; each field is then passed through cloneField only
    // when non-null.
    super.cloneTo(o);
      o.id = id != null ? cloneField(id) : null;
      o.start_year_month = start_year_month != null ? cloneField(start_year_month) : null;
      o.title = title != null ? cloneField(title) : null;
      o.status = status != null ? cloneField(status) : null;
      o.amount = amount != null ? cloneField(amount) : null;
      o.balance = balance != null ? cloneField(balance) : null;
      o.created_at = created_at != null ? cloneField(created_at) : null;
  }
  
  public void updateFrom(Bill from) {
    // Takes values from a clone of from, then sets all seven fields through the Impl setters, so
    // binders get a single notification at the end rather than one per field. A null from throws
    // NullPointerException.
    from = from.clone();
      this.setIdImpl(from.id);
      this.setStart_year_monthImpl(from.start_year_month);
      this.setTitleImpl(from.title);
      this.setStatusImpl(from.status);
      this.setAmountImpl(from.amount);
      this.setBalanceImpl(from.balance);
      this.setCreated_atImpl(from.created_at);
    triggerSubscription();
  }
  
  // Serializable support

  private void writeObject(ObjectOutputStream out) throws IOException {
    // Writes _created_at first and then the fields in declaration order; readObject reads back the
    // same eight values in the same order, so adding a field means changing both.
    out.writeObject(_created_at);
      out.writeObject(id);
      out.writeObject(start_year_month);
      out.writeObject(title);
      out.writeObject(status);
      out.writeObject(amount);
      out.writeObject(balance);
      out.writeObject(created_at);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Instance initializers are skipped during deserialization, so the subject must be created
    // here or triggerSubscription would throw NullPointerException; the restored bill starts with
    // no subscribers.
    _subject = BehaviorSubject.create();
    this._created_at = (Date) in.readObject();
      id = (Long) in.readObject();
      start_year_month = (Integer) in.readObject();
      title = (String) in.readObject();
      status = (Integer) in.readObject();
      amount = (String) in.readObject();
      balance = (String) in.readObject();
      created_at = (Long) in.readObject();
  }
}
