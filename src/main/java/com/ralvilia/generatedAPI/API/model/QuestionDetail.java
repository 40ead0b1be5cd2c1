/*
 * Holds one question's detail record built from a JSON object: a list of answers, a score, ids,
 * avatar URLs, a reply flag and vote counters. The JSON constructor checks required keys and
 * throws ParameterCheckFailException when one is absent, while absent optional keys become null.
 * Each public setter, and updateFrom, writes fields and then pushes the whole object through a
 * BehaviorSubject, so binders added with registerUpdateBinder receive this instance on every
 * change. getJsonMap turns the fields back into a map, clone and cloneTo make copies through the
 * base class's cloneField, and writeObject/readObject fix the field order used by Java
 * serialization.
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

public class QuestionDetail extends APIModelBase<QuestionDetail> implements Serializable, Cloneable{
	/**
	 * A BehaviorSubject replays its latest value to each new subscriber, so after the JSON
	 * constructor has emitted, a binder registered later is called at once with this instance; an
	 * object from the no-arg constructor has emitted nothing yet.
	 */
	BehaviorSubject<QuestionDetail> _subject = BehaviorSubject.create();
	protected List<Answer> answers;
	protected Integer score;
	protected Long answer_uid;
	protected Long hr_id;
	protected String hr_avatar_url;
	protected Long user_id;
	protected String avatar_url;
	protected Boolean is_hr_reply;
	protected Integer praise_state;
	protected Integer like_count;
	protected Integer unlike_count;
	/**
	 * Leaves every field null and emits nothing; clone relies on this to get a blank target for
	 * cloneTo.
	 */
	public QuestionDetail(){
		
	}
			
	/**
	 * Required keys are answers, score, answer_uid, user_id, avatar_url and is_hr_reply; the rest
	 * are optional. Keys are checked in field order, so the first missing required key is the one
	 * reported and later fields are never read.
	 */
	public QuestionDetail(JSONObject obj) throws Exception {
		if ( !obj.has("answers")){
			throw new ParameterCheckFailException("answers is missing in model QuestionDetail");
		}
		JSONArray answersArray = obj.getJSONArray("answers");
		answers = new ArrayList<Answer>();
		for (int i = 0 ; i < answersArray.length(); i++ ) {
			Object o = answersArray.get(i);
			// An element that is an empty JSON array is read as an empty object, so [[], {...}]
			// yields two Answers, the first built from {}; any other non-object element fails the
			// cast with ClassCastException.
			if (o instanceof JSONArray && ((JSONArray)o).length() == 0){
				o = new JSONObject();
			}
			Answer answer = new Answer((JSONObject)o);
			answers.add(answer);
		}
		if ( !obj.has("score")){
			throw new ParameterCheckFailException("score is missing in model QuestionDetail");
		}
		// With org.json, getInt throws JSONException when the value cannot be read as a number, so
		// a present but malformed key fails differently from a missing one.
		score = obj.getInt("score");
		if ( !obj.has("answer_uid")){
			throw new ParameterCheckFailException("answer_uid is missing in model QuestionDetail");
		}
		answer_uid = obj.getLong("answer_uid");
		// A key present with a JSON null value still passes has(), so getLong throws instead of
		// leaving the field null.
		if ( obj.has("hr_id") ){
			hr_id = obj.getLong("hr_id");
		}else {
			hr_id = null;
		}
		if ( obj.has("hr_avatar_url") ){
			hr_avatar_url = obj.getString("hr_avatar_url");
		}else {
			hr_avatar_url = null;
		}
		if ( !obj.has("user_id")){
			throw new ParameterCheckFailException("user_id is missing in model QuestionDetail");
		}
		user_id = obj.getLong("user_id");
		if ( !obj.has("avatar_url")){
			throw new ParameterCheckFailException("avatar_url is missing in model QuestionDetail");
		}
		avatar_url = obj.getString("avatar_url");
		if ( !obj.has("is_hr_reply")){
			throw new ParameterCheckFailException("is_hr_reply is missing in model QuestionDetail");
		}
		is_hr_reply = parseBoolean(obj, "is_hr_reply");
		if ( obj.has("praise_state") ){
			praise_state = obj.getInt("praise_state");
		}else {
			praise_state = null;
		}
		if ( obj.has("like_count") ){
			like_count = obj.getInt("like_count");
		}else {
			like_count = null;
		}
		if ( obj.has("unlike_count") ){
			unlike_count = obj.getInt("unlike_count");
		}else {
			unlike_count = null;
		}
		// Emits only after every field is set, so the value the subject keeps for later
		// subscribers is never half-filled.
		triggerSubscription();
	}
			
	/**
	 * Errors and completion are ignored; each emission calls bind with the emitted instance.
	 * Callbacks continue until the returned Subscription is unsubscribed.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<QuestionDetail> modelUpdateBinder){

		return _subject.subscribe(new Subscriber<QuestionDetail>(){
			@Override public void onCompleted(){
			     // Do nothing
			}
			
			@Override public void onError(Throwable e){
			     // Do nothing
			}
			
			@Override public void onNext(QuestionDetail value){
				modelUpdateBinder.bind(value);
			}
		});
	}
	
	/**
	 * With triggerNow, bind runs directly with this before returning, which is the only immediate
	 * call for an object that has not emitted yet.
	 */
	public Subscription registerUpdateBinder(ModelUpdateBinder<QuestionDetail> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if ( triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	/**
	 * Emits this on the subject; subscribers are called synchronously on the calling thread before
	 * the setter returns.
	 */
	void triggerSubscription(){
		_subject.onNext(this);
	}
	public List<Answer> getAnswers(){
		return answers;
	}
	public Integer getScore(){
		return score;
	}
	public Long getAnswer_uid(){
		return answer_uid;
	}
	public Long getHr_id(){
		return hr_id;
	}
	public String getHr_avatar_url(){
		return hr_avatar_url;
	}
	public Long getUser_id(){
		return user_id;
	}
	public String getAvatar_url(){
		return avatar_url;
	}
	public Boolean getIs_hr_reply(){
		return is_hr_reply;
	}
	/**
	 * Returns the boxed value, so callers must handle null the same as with getIs_hr_reply.
	 */
	public Boolean isIs_hr_reply(){
		return getIs_hr_reply();
	}
	public Integer getPraise_state(){
		return praise_state;
	}
	public Integer getLike_count(){
		return like_count;
	}
	public Integer getUnlike_count(){
		return unlike_count;
	}
	/**
	 * The Impl setters only assign and do not notify, which lets updateFrom change all fields and
	 * then emit once.
	 */
	protected void setAnswersImpl(List<Answer> answers){
		this.answers = answers;
	}
	
	/**
	 * Stores the caller's list by reference, so later edits to that list change this object
	 * without any notification.
	 */
	public void setAnswers(List<Answer> answers){
		setAnswersImpl(answers);
		triggerSubscription();
	}
	protected void setScoreImpl(Integer score){
		this.score = score;
	}
	
	public void setScore(Integer score){
		setScoreImpl(score);
		triggerSubscription();
	}
	protected void setAnswer_uidImpl(Long answer_uid){
		this.answer_uid = answer_uid;
	}
	
	public void setAnswer_uid(Long answer_uid){
		setAnswer_uidImpl(answer_uid);
		triggerSubscription();
	}
	protected void setHr_idImpl(Long hr_id){
		this.hr_id = hr_id;
	}
	
	public void setHr_id(Long hr_id){
		setHr_idImpl(hr_id);
		triggerSubscription();
	}
	protected void setHr_avatar_urlImpl(String hr_avatar_url){
		this.hr_avatar_url = hr_avatar_url;
	}
	
	public void setHr_avatar_url(String hr_avatar_url){
		setHr_avatar_urlImpl(hr_avatar_url);
		triggerSubscription();
	}
	protected void setUser_idImpl(Long user_id){
		this.user_id = user_id;
	}
	
	public void setUser_id(Long user_id){
		setUser_idImpl(user_id);
		triggerSubscription();
	}
	protected void setAvatar_urlImpl(String avatar_url){
		this.avatar_url = avatar_url;
	}
	
	public void setAvatar_url(String avatar_url){
		setAvatar_urlImpl(avatar_url);
		triggerSubscription();
	}
	protected void setIs_hr_replyImpl(Boolean is_hr_reply){
		this.is_hr_reply = is_hr_reply;
	}
	
	public void setIs_hr_reply(Boolean is_hr_reply){
		setIs_hr_replyImpl(is_hr_reply);
		triggerSubscription();
	}
	protected void setPraise_stateImpl(Integer praise_state){
		this.praise_state = praise_state;
	}
	
	public void setPraise_state(Integer praise_state){
		setPraise_stateImpl(praise_state);
		triggerSubscription();
	}
	protected void setLike_countImpl(Integer like_count){
		this.like_count = like_count;
	}
	
	public void setLike_count(Integer like_count){
		setLike_countImpl(like_count);
		triggerSubscription();
	}
	protected void setUnlike_countImpl(Integer unlike_count){
		this.unlike_count = unlike_count;
	}
	
	public void setUnlike_count(Integer unlike_count){
		setUnlike_countImpl(unlike_count);
		triggerSubscription();
	}
	public Map getJsonMap(){
		return getJsonMap(false);
	}
	
	/**
	 * Fields that are null are left out unless keepNull is set, in which case the key maps to
	 * null. is_hr_reply is written as a number, e.g. true becomes 1 and false 0, and answers is
	 * expanded into a list of maps by Answer.getJsonArrayMap.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();
		if ( answers != null ){
			map.put("answers", Answer.getJsonArrayMap(answers));
		}else if (keepNull){
			map.put("answers", null );
		}
		if ( score != null ){
			map.put("score", score);
		}else if (keepNull){
			map.put("score", null );
		}
		if ( answer_uid != null ){
			map.put("answer_uid", answer_uid);
		}else if (keepNull){
			map.put("answer_uid", null );
		}
		if ( hr_id != null ){
			map.put("hr_id", hr_id);
		}else if (keepNull){
			map.put("hr_id", null );
		}
		if ( hr_avatar_url != null ){
			map.put("hr_avatar_url", hr_avatar_url);
		}else if (keepNull){
			map.put("hr_avatar_url", null );
		}
		if ( user_id != null ){
			map.put("user_id", user_id);
		}else if (keepNull){
			map.put("user_id", null );
		}
		if ( avatar_url != null ){
			map.put("avatar_url", avatar_url);
		}else if (keepNull){
			map.put("avatar_url", null );
		}
		if ( is_hr_reply != null ){
			map.put("is_hr_reply", is_hr_reply ? 1 : 0);
		}else if (keepNull){
			map.put("is_hr_reply", null );
		}
		if ( praise_state != null ){
			map.put("praise_state", praise_state);
		}else if (keepNull){
			map.put("praise_state", null );
		}
		if ( like_count != null ){
			map.put("like_count", like_count);
		}else if (keepNull){
			map.put("like_count", null );
		}
		if ( unlike_count != null ){
			map.put("unlike_count", unlike_count);
		}else if (keepNull){
			map.put("unlike_count", null );
		}
		return map;
	}
	
	/**
	 * Each element goes through getJsonMap without keepNull, so null fields are dropped; a null
	 * element in the list throws NullPointerException.
	 */
	public static List<Map> getJsonArrayMap(List<QuestionDetail> array ) {
		List<Map> ret = new ArrayList<Map>();
		for (QuestionDetail e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}
	/**
	 * Names the element type of the one list-valued field, keyed by its JSON name, so generic code
	 * can rebuild that list.
	 */
	public static Map<String, Class> getComponentTypes(){
		Map<String, Class> ret = new HashMap<String, Class>();
		ret.put("answers", Answer.class);
		return ret;
	}
	/**
	 * Each field uses two clauses: if this side is null the other must also be null, otherwise
	 * equals decides. For example, score null against 5 fails the first clause, and 5 against null
	 * fails the second because 5.equals(null) is false. The trailing true lets every clause end
	 * with &&.
	 */
	public boolean equals(Object o) {
		boolean same = false;
		if (o != null && o instanceof QuestionDetail) {
			QuestionDetail other = (QuestionDetail)o;
			if ( 	(answers == null && other.answers != null ? false : true) &&
					(answers == null || answers.equals(other.answers)) &&
					(score == null && other.score != null ? false : true) &&
					(score == null || score.equals(other.score)) &&
					(answer_uid == null && other.answer_uid != null ? false : true) &&
					(answer_uid == null || answer_uid.equals(other.answer_uid)) &&
					(hr_id == null && other.hr_id != null ? false : true) &&
					(hr_id == null || hr_id.equals(other.hr_id)) &&
					(hr_avatar_url == null && other.hr_avatar_url != null ? false : true) &&
					(hr_avatar_url == null || hr_avatar_url.equals(other.hr_avatar_url)) &&
					(user_id == null && other.user_id != null ? false : true) &&
					(user_id == null || user_id.equals(other.user_id)) &&
					(avatar_url == null && other.avatar_url != null ? false : true) &&
					(avatar_url == null || avatar_url.equals(other.avatar_url)) &&
					(is_hr_reply == null && other.is_hr_reply != null ? false : true) &&
					(is_hr_reply == null || is_hr_reply.equals(other.is_hr_reply)) &&
					(praise_state == null && other.praise_state != null ? false : true) &&
					(praise_state == null || praise_state.equals(other.praise_state)) &&
					(like_count == null && other.like_count != null ? false : true) &&
					(like_count == null || like_count.equals(other.like_count)) &&
					(unlike_count == null && other.unlike_count != null ? false : true) &&
					(unlike_count == null || unlike_count.equals(other.unlike_count)) &&
					true){
				same = true;
			}
		}
		return same;
	}
	/**
	 * The copy gets its own new subject with no subscribers, and cloneTo fills it without
	 * emitting.
	 */
	public QuestionDetail clone(){
		QuestionDetail o = new QuestionDetail();
		cloneTo(o);
		return o;
	}
	/**
	 * Base-class state is copied first through super.cloneTo. answers gets a new list with each
	 * element passed through cloneField, so the two objects do not share the list itself; a null
	 * list stays null.
	 */
	protected final void cloneTo(Object o){
		QuestionDetail other = (QuestionDetail)o;
		super.cloneTo(other);
		if (answers == null) {
			other.answers = null;
		} else {
			other.answers = new ArrayList<Answer>();
			for ( Answer item : answers) {
				other.answers.add(cloneField(item));
			}
		}
		other.score = score != null ? cloneField(score) : null ;
		other.answer_uid = answer_uid != null ? cloneField(answer_uid) : null ;
		other.hr_id = hr_id != null ? cloneField(hr_id) : null ;
		other.hr_avatar_url = hr_avatar_url != null ? cloneField(hr_avatar_url) : null ;
		other.user_id = user_id != null ? cloneField(user_id) : null ;
		other.avatar_url = avatar_url != null ? cloneField(avatar_url) : null ;
		other.is_hr_reply = is_hr_reply != null ? cloneField(is_hr_reply) : null ;
		other.praise_state = praise_state != null ? cloneField(praise_state) : null ;
		other.like_count = like_count != null ? cloneField(like_count) : null ;
		other.unlike_count = unlike_count != null ? cloneField(unlike_count) : null ;
	}
	/**
	 * Clones other first so this object does not share other's answers list, then assigns every
	 * field through the Impl setters and notifies binders once. A null argument throws
	 * NullPointerException.
	 */
	public void updateFrom(QuestionDetail other) {
		QuestionDetail detail = other.clone();
		setAnswersImpl(detail.answers);
		setScoreImpl(detail.score);
		setAnswer_uidImpl(detail.answer_uid);
		setHr_idImpl(detail.hr_id);
		setHr_avatar_urlImpl(detail.hr_avatar_url);
		setUser_idImpl(detail.user_id);
		setAvatar_urlImpl(detail.avatar_url);
		setIs_hr_replyImpl(detail.is_hr_reply);
		setPraise_stateImpl(detail.praise_state);
		setLike_countImpl(detail.like_count);
		setUnlike_countImpl(detail.unlike_count);
		triggerSubscription();
	}
	/**
	 * Writes the inherited _created_at and then each field in a fixed order; readObject must read
	 * the same values in exactly this order and with matching types. The subject is not written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(answers);
		out.writeObject(score);
		out.writeObject(answer_uid);
		out.writeObject(hr_id);
		out.writeObject(hr_avatar_url);
		out.writeObject(user_id);
		out.writeObject(avatar_url);
		out.writeObject(is_hr_reply);
		out.writeObject(praise_state);
		out.writeObject(like_count);
		out.writeObject(unlike_count);
	}
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// The subject is rebuilt because it is not in the stream; a deserialized object has no
		// binders and emits nothing until a setter or updateFrom runs.
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		answers = (List)in.readObject();
		score = (Integer)in.readObject();
		answer_uid = (Long)in.readObject();
		hr_id = (Long)in.readObject();
		hr_avatar_url = (String)in.readObject();
		user_id = (Long)in.readObject();
		avatar_url = (String)in.readObject();
		is_hr_reply = (Boolean)in.readObject();
		praise_state = (Integer)in.readObject();
		like_count = (Integer)in.readObject();
		unlike_count = (Integer)in.readObject();
	}

}
