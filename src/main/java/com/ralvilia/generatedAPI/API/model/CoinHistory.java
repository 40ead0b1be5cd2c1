/*
 * Holds a record of five values (content text, integer type, coin and balance doubles, long time)
 * read from a JSON object, and tells registered binders when it changes. The JSON constructor,
 * every public setter and updateFrom push this instance into a BehaviorSubject, which calls each
 * subscribed ModelUpdateBinder; the *Impl setters change a field without notifying. getJsonMap,
 * equals, clone and the writeObject/readObject pair all walk the same five fields.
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

public class CoinHistory extends APIModelBase<CoinHistory> implements Serializable, Cloneable {
  /**
   * BehaviorSubject replays its last value to each new subscriber, so a binder registered after
   * the constructor or a setter ran is called at once with this object.
   */
  BehaviorSubject<CoinHistory> _subject = BehaviorSubject.create();

  /**
   * Only onNext reaches the binder; errors and completion are ignored. Unsubscribing the returned
   * Subscription stops further calls.
   */
  @Override public Subscription registerUpdateBinder(final ModelUpdateBinder<CoinHistory> modelUpdateBinder) {
    return _subject.subscribe(new Subscriber<CoinHistory>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(CoinHistory value) {
        modelUpdateBinder.bind(value);
      }
    });
  }

  /**
   * If the subject has already emitted, its replay has called the binder during registration, so
   * triggerNow can make it see the same object twice.
   */
  public Subscription registerUpdateBinder(final ModelUpdateBinder<CoinHistory> modelUpdateBinder, boolean triggerNow) {
    Subscription ret = registerUpdateBinder(modelUpdateBinder);

    if (triggerNow)
      modelUpdateBinder.bind(this);

    return ret;
  }

  void triggerSubscription() {
    _subject.onNext(this);
  }
  
  protected String content;
  
  protected Integer type;

  protected Double coin;

  protected Double balance;

  protected Long time;

  public CoinHistory() {
  }

  /**
   * Keys are checked in order and the first missing one throws ParameterCheckFailException; e.g.
   * an object with content and type but no coin fails on coin before balance is read. The closing
   * triggerSubscription seeds the subject for later binders.
   */
  public CoinHistory(JSONObject obj) throws Exception {

    if (!obj.has("content"))
      throw new ParameterCheckFailException("content is missing in model CoinHistory");
    
    this.content = obj.getString("content");
    if (!obj.has("type"))
      throw new ParameterCheckFailException("type is missing in model CoinHistory");
    
    this.type = obj.getInt("type");
    if (!obj.has("coin"))
      throw new ParameterCheckFailException("coin is missing in model CoinHistory");
    
    this.coin = obj.getDouble("coin");
    if (!obj.has("balance"))
      throw new ParameterCheckFailException("balance is missing in model CoinHistory");
    
    this.balance = obj.getDouble("balance");
    if (!obj.has("time"))
      throw new ParameterCheckFailException("time is missing in model CoinHistory");
    
    this.time = obj.getLong("time");
    triggerSubscription();
  }

  public String getContent() {
    return content;
  }
  
  public Integer getType() {
    return type;
  }

  public Double getCoin() {
    return coin;
  }

  public Double getBalance() {
    return balance;
  }

  public Long getTime() {
    return time;
  }

  protected void setContentImpl(String content) {
    this.content = content;
  }

  /**
   * Each public setter stores through its Impl method and then notifies binders once; call the
   * Impl form to change a field silently.
   */
  public void setContent(String content) {
    setContentImpl(content);
    triggerSubscription();
  }
  
  protected void setTypeImpl(Integer type) {
    this.type = type;
  }

  public void setType(Integer type) {
    setTypeImpl(type);
    triggerSubscription();
  }

  protected void setCoinImpl(Double coin) {
    this.coin = coin;
  }

  public void setCoin(Double coin) {
    setCoinImpl(coin);
    triggerSubscription();
  }

  protected void setBalanceImpl(Double balance) {
    this.balance = balance;
  }

  public void setBalance(Double balance) {
    setBalanceImpl(balance);
    triggerSubscription();
  }

  protected void setTimeImpl(Long time) {
    this.time = time;
  }

  public void setTime(Long time) {
    setTimeImpl(time);
    triggerSubscription();
  }

  /**
   * A null field is left out unless keepNull is true, when its key maps to null; e.g. with only
   * time null, false gives four keys and true gives five.
   */
  public Map getJsonMap(boolean keepNull) {
    Map map = new HashMap();

    if (this.content != null) 
      map.put("content", this.content);
    else if (keepNull)
      map.put("content", null);
    if (this.type != null) 
      map.put("type", this.type);
    else if (keepNull)
      map.put("type", null);
    if (this.coin != null) 
      map.put("coin", this.coin);
    else if (keepNull)
      map.put("coin", null);
    if (this.balance != null) 
      map.put("balance", this.balance);
    else if (keepNull)
      map.put("balance", null);
    if (this.time != null) 
      map.put("time", this.time);
    else if (keepNull)
      map.put("time", null);
    return map;
  }

  public Map getJsonMap() {
    return getJsonMap(false);
  }

  public static List<Map> getJsonArrayMap(List<CoinHistory> array) {
    List<Map> ret = new ArrayList<>();
    for (CoinHistory e: array)
      ret.add(e.getJsonMap());

    return ret;
  }

  /**
   * No field holds a list, so there are no element types to report.
   */
  public static Map<String, Class> getComponentTypes() {
    Map<String, Class> ret = new HashMap<>();
    return ret;
  }

  /**
   * Two nulls count as equal; for coin and balance, Double.equals treats NaN as equal to NaN and
   * 0.0 as unequal to -0.0.
   */
  @Override public boolean equals(Object o) {
    boolean result = false;
    if (o != null && o instanceof CoinHistory) {
      CoinHistory other = (CoinHistory) o;
      result = ((this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content))) && ((this.type == null && other.type == null) || (this.type != null && this.type.equals(other.type))) && ((this.coin == null && other.coin == null) || (this.coin != null && this.coin.equals(other.coin))) && ((this.balance == null && other.balance == null) || (this.balance != null && this.balance.equals(other.balance))) && ((this.time == null && other.time == null) || (this.time != null && this.time.equals(other.time)));
    }

    return result;
  }

  @Override public CoinHistory clone() {
    CoinHistory o = new CoinHistory();
    cloneTo(o);
    return o;
  }

  /**
   * Base-class state is copied first; a null field stays null without reaching cloneField.
   */
  @Override final protected void cloneTo(Object o) {
    CoinHistory other = (CoinHistory) o;
    super.cloneTo(other);
    other.content = this.content != null? cloneField(this.content): null;
    other.type = this.type != null? cloneField(this.type): null;
    other.coin = this.coin != null? cloneField(this.coin): null;
    other.balance = this.balance != null? cloneField(this.balance): null;
    other.time = this.time != null? cloneField(this.time): null;
  }

  /**
   * Copies from a clone through the silent Impl setters, so binders are notified once after all
   * five fields change instead of five times.
   */
  public void updateFrom(CoinHistory other) {
    CoinHistory _other = other.clone();
    setContentImpl(_other.content);
    setTypeImpl(_other.type);
    setCoinImpl(_other.coin);
    setBalanceImpl(_other.balance);
    setTimeImpl(_other.time);
    triggerSubscription();
  }

  /**
   * Values are read back by position, so this order must match readObject exactly.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(this._created_at);

    out.writeObject(this.content);
    out.writeObject(this.type);
    out.writeObject(this.coin);
    out.writeObject(this.balance);
    out.writeObject(this.time);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Deserialization does not run this class's field initializers, so without this line _subject
    // would be null and the first setter would throw; no earlier subscribers carry over.
    this._subject = BehaviorSubject.create();
    this._created_at = (Date) in.readObject();

    this.content = (String) in.readObject();
    this.type = (Integer) in.readObject();
    this.coin = (Double) in.readObject();
    this.balance = (Double) in.readObject();
    this.time = (Long) in.readObject();
  }
}
