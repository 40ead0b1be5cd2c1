/*
 * Holds one discussion message read from a JSON object: its author HR, text, counters and flags,
 * optional images, praises and replies, and an optional company and post. Binders can observe it.
 * The JSON constructor checks the required keys, builds the nested models and then publishes the
 * instance through a BehaviorSubject. Every public setter and updateFrom publish again after
 * changing state, while the protected Impl setters change fields silently. getJsonMap turns the
 * model back into a map, clone deep-copies it through cloneField, and writeObject/readObject
 * serialize the fields in one fixed order.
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

public class DiscussMessage extends APIModelBase<DiscussMessage> implements Serializable, Cloneable{
	/**
	 * Each emission carries this instance, and a BehaviorSubject also hands its latest value to
	 * each new subscriber at subscribe time. It is not written by writeObject and is rebuilt in
	 * readObject.
	 */
	BehaviorSubject<DiscussMessage> _subject = BehaviorSubject.create();

	protected  Long discuss_id;

	protected  Long user_id;

	protected  HR hr;

	protected  String content;

	protected  Integer praise_count;

	protected  Long created_at;

	protected  Integer type;

	protected  Boolean favorite;

	protected  Boolean is_praise;

	protected  String share_url;

	/**
	 * Null means the JSON had no images key, while an empty list means the key held an empty
	 * array. getJsonMap keeps that difference by leaving out the key for null, and praises and
	 * replies follow the same rule.
	 */
	protected  List<HrDiscussImg> images;

	protected  List<Praises> praises;

	protected  List<Reply> replies;

	protected  Company company;

	protected  Post post;

	public DiscussMessage(){}
	/**
	 * A missing required key (discuss_id, user_id, hr, praise_count, created_at) throws
	 * ParameterCheckFailException before later keys are read. An absent optional key leaves its
	 * field null. The org.json getters throw JSONException when a present value cannot be
	 * converted, for example a praise_count of "abc".
	 */
	public DiscussMessage(JSONObject obj) throws Exception {
		if (!obj.has("discuss_id")) {
			throw new ParameterCheckFailException("discuss_id is missing in model DiscussMessage");
		}
		discuss_id = obj.getLong("discuss_id");


		if (!obj.has("user_id")) {
			throw new ParameterCheckFailException("user_id is missing in model DiscussMessage");
		}
		user_id = obj.getLong("user_id");


		if (!obj.has("hr")) {
			throw new ParameterCheckFailException("hr is missing in model DiscussMessage");
		}

		// an empty JSON array stands for an empty object
		Object tmp_hr = obj.get("hr");
		if (tmp_hr instanceof JSONArray && ((JSONArray)tmp_hr).length() == 0) tmp_hr = new JSONObject();
		// A value that is neither an object nor an empty array fails this cast with
		// ClassCastException. That includes a JSON null, which org.json returns as
		// JSONObject.NULL.
		hr = new HR((JSONObject)tmp_hr);


		if (obj.has("content")) content = obj.getString("content"); else content = null;


		if (!obj.has("praise_count")) {
			throw new ParameterCheckFailException("praise_count is missing in model DiscussMessage");
		}
		praise_count = obj.getInt("praise_count");


		if (!obj.has("created_at")) {
			throw new ParameterCheckFailException("created_at is missing in model DiscussMessage");
		}
		created_at = obj.getLong("created_at");


		if (obj.has("type")) type = obj.getInt("type"); else type = null;


		if (obj.has("favorite")) favorite = parseBoolean(obj,"favorite"); else favorite = null;


		if (obj.has("is_praise")) is_praise = parseBoolean(obj,"is_praise"); else is_praise = null;


		if (obj.has("share_url")) share_url = obj.getString("share_url"); else share_url = null;




		if (obj.has("images")){
			JSONArray a;
			// getJSONArray throws JSONException when images is present but not an array. A present
			// empty array yields an empty list, not null.
			a = obj.getJSONArray("images");
			images = new ArrayList<HrDiscussImg>();
			for (int i = 0; i< a.length(); i ++){
				Object tmp = a.get(i);
				// Elements get the same empty-array-as-empty-object treatment as hr, so [[]] gives
				// a list with one HrDiscussImg built from {}.
				if (tmp instanceof JSONArray && ((JSONArray)tmp).length() == 0) tmp = new JSONObject();

				HrDiscussImg item = new HrDiscussImg((JSONObject)tmp);
				images.add(item);
			}
		} else images = null;




		if (obj.has("praises")){
			JSONArray a;
			a = obj.getJSONArray("praises");
			praises = new ArrayList<Praises>();
			for (int i = 0; i< a.length(); i ++){
				Object tmp = a.get(i);
				if (tmp instanceof JSONArray && ((JSONArray)tmp).length() == 0) tmp = new JSONObject();

				Praises item = new Praises((JSONObject)tmp);
				praises.add(item);
			}
		} else praises = null;




		if (obj.has("replies")){
			JSONArray a;
			a = obj.getJSONArray("replies");
			replies = new ArrayList<Reply>();
			for (int i = 0; i< a.length(); i ++){
				Object tmp = a.get(i);
				if (tmp instanceof JSONArray && ((JSONArray)tmp).length() == 0) tmp = new JSONObject();

				Reply item = new Reply((JSONObject)tmp);
				replies.add(item);
			}
		} else replies = null;




		if (obj.has("company")) {
			Object tmp_company = obj.get("company");
			if (tmp_company instanceof JSONArray && ((JSONArray)tmp_company).length() == 0) tmp_company = new JSONObject();
			company = new Company((JSONObject)tmp_company);
		} else company = null;


		if (obj.has("post")) {
			Object tmp_post = obj.get("post");
			if (tmp_post instanceof JSONArray && ((JSONArray)tmp_post).length() == 0) tmp_post = new JSONObject();
			post = new Post((JSONObject)tmp_post);
		} else post = null;

		// Publishing comes last, so binders only ever see a fully built instance. The subject
		// keeps this value, so a binder registered later receives it at once.
		triggerSubscription();
	}

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<DiscussMessage> modelUpdateBinder){
		// Only onNext reaches the binder; errors and completion are ignored. If the subject
		// already holds a value, for example after the JSON constructor, subscribing delivers it
		// immediately on the calling thread.
		return _subject.subscribe(new Subscriber<DiscussMessage>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(DiscussMessage value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * With triggerNow the binder is also called directly with this. On an instance that has
	 * already published, the binder therefore runs twice: once from the subject's replay and once
	 * here.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<DiscussMessage> modelUpdateBinder, boolean triggerNow){
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) modelUpdateBinder.bind(this);
		return ret;
	}

	/**
	 * Pushes this instance to every current subscriber and stores it as the subject's latest
	 * value.
	 */
	void triggerSubscription(){
		_subject.onNext(this);
	}

	public  Long getDiscuss_id() {
		return discuss_id;
	}

	public  Long getUser_id() {
		return user_id;
	}

	public  HR getHr() {
		return hr;
	}

	public  String getContent() {
		return content;
	}

	public  Integer getPraise_count() {
		return praise_count;
	}

	public  Long getCreated_at() {
		return created_at;
	}

	public  Integer getType() {
		return type;
	}

	public  Boolean getFavorite() {
		return favorite;
	}

	/**
	 * Returns the boxed value, which is null when favorite was absent; unboxing it in a condition
	 * then throws NullPointerException.
	 */
	public Boolean isFavorite(){
		return getFavorite();
	}

	public  Boolean getIs_praise() {
		return is_praise;
	}

	public Boolean isIs_praise(){
		return getIs_praise();
	}

	public  String getShare_url() {
		return share_url;
	}

	public  List<HrDiscussImg> getImages() {
		return images;
	}

	public  List<Praises> getPraises() {
		return praises;
	}

	public  List<Reply> getReplies() {
		return replies;
	}

	public  Company getCompany() {
		return company;
	}

	public  Post getPost() {
		return post;
	}

	/**
	 * Impl setters only assign, and the public setter adds the notification. updateFrom uses the
	 * Impl forms so subscribers get one event instead of fifteen.
	 */
	protected  void setDiscuss_idImpl(Long discuss_id) {
		this.discuss_id = discuss_id;
	}
	public  void setDiscuss_id(Long discuss_id) {
		setDiscuss_idImpl(discuss_id);
		triggerSubscription();
	}

	protected  void setUser_idImpl(Long user_id) {
		this.user_id = user_id;
	}
	public  void setUser_id(Long user_id) {
		setUser_idImpl(user_id);
		triggerSubscription();
	}

	protected  void setHrImpl(HR hr) {
		// There are three cases. Null detaches the current HR after pushing null through that HR's
		// own subject, so its binders see the removal. A new value with an HR already present is
		// merged into it with updateFrom, keeping the same HR object and its subscribers.
		// Otherwise the passed object is adopted by reference.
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
	public  void setHr(HR hr) {
		setHrImpl(hr);
		triggerSubscription();
	}

	protected  void setContentImpl(String content) {
		this.content = content;
	}
	public  void setContent(String content) {
		setContentImpl(content);
		triggerSubscription();
	}

	protected  void setPraise_countImpl(Integer praise_count) {
		this.praise_count = praise_count;
	}
	public  void setPraise_count(Integer praise_count) {
		setPraise_countImpl(praise_count);
		triggerSubscription();
	}

	protected  void setCreated_atImpl(Long created_at) {
		this.created_at = created_at;
	}
	public  void setCreated_at(Long created_at) {
		setCreated_atImpl(created_at);
		triggerSubscription();
	}

	protected  void setTypeImpl(Integer type) {
		this.type = type;
	}
	public  void setType(Integer type) {
		setTypeImpl(type);
		triggerSubscription();
	}

	protected  void setFavoriteImpl(Boolean favorite) {
		this.favorite = favorite;
	}
	public  void setFavorite(Boolean favorite) {
		setFavoriteImpl(favorite);
		triggerSubscription();
	}

	protected  void setIs_praiseImpl(Boolean is_praise) {
		this.is_praise = is_praise;
	}
	public  void setIs_praise(Boolean is_praise) {
		setIs_praiseImpl(is_praise);
		triggerSubscription();
	}

	protected  void setShare_urlImpl(String share_url) {
		this.share_url = share_url;
	}
	public  void setShare_url(String share_url) {
		setShare_urlImpl(share_url);
		triggerSubscription();
	}

	/**
	 * Stores the caller's list by reference, unlike hr, company and post, which are merged into an
	 * existing object.
	 */
	protected  void setImagesImpl(List<HrDiscussImg> images) {
		this.images = images;
	}
	public  void setImages(List<HrDiscussImg> images) {
		setImagesImpl(images);
		triggerSubscription();
	}

	protected  void setPraisesImpl(List<Praises> praises) {
		this.praises = praises;
	}
	public  void setPraises(List<Praises> praises) {
		setPraisesImpl(praises);
		triggerSubscription();
	}

	protected  void setRepliesImpl(List<Reply> replies) {
		this.replies = replies;
	}
	public  void setReplies(List<Reply> replies) {
		setRepliesImpl(replies);
		triggerSubscription();
	}

	protected  void setCompanyImpl(Company company) {
		// Same three cases as setHrImpl: null detaches after notifying the old company, an
		// existing company is merged, and otherwise the argument is adopted.
		if (company == null) {
			if (this.company != null) {
				this.company._subject.onNext(null);
			}
			this.company = null;
		} else if (this.company != null) {
			this.company.updateFrom(company);
		} else {
			this.company = company;
		}
	}
	public  void setCompany(Company company) {
		setCompanyImpl(company);
		triggerSubscription();
	}

	protected  void setPostImpl(Post post) {
		// Same three cases as setHrImpl, applied to post.
		if (post == null) {
			if (this.post != null) {
				this.post._subject.onNext(null);
			}
			this.post = null;
		} else if (this.post != null) {
			this.post.updateFrom(post);
		} else {
			this.post = post;
		}
	}
	public  void setPost(Post post) {
		setPostImpl(post);
		triggerSubscription();
	}

	/**
	 * With keepNull false an unset field is left out, so a null content gives no content key; with
	 * keepNull true the key maps to null. keepNull applies only at this level, since nested models
	 * are converted through their no-argument getJsonMap.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();
		if (discuss_id != null) map.put("discuss_id", discuss_id);
		else if (keepNull) map.put("discuss_id", null);


		if (user_id != null) map.put("user_id", user_id);
		else if (keepNull) map.put("user_id", null);


		if (hr != null) map.put("hr", hr.getJsonMap());
		else if (keepNull) map.put("hr", null);


		if (content != null) map.put("content", content);
		else if (keepNull) map.put("content", null);


		if (praise_count != null) map.put("praise_count", praise_count);
		else if (keepNull) map.put("praise_count", null);


		if (created_at != null) map.put("created_at", created_at);
		else if (keepNull) map.put("created_at", null);


		if (type != null) map.put("type", type);
		else if (keepNull) map.put("type", null);


		// Booleans are written as numbers: true becomes 1 and false becomes 0.
		if (favorite != null) map.put("favorite", favorite ? 1: 0);
		else if (keepNull) map.put("favorite", null);


		if (is_praise != null) map.put("is_praise", is_praise ? 1: 0);
		else if (keepNull) map.put("is_praise", null);


		if (share_url != null) map.put("share_url", share_url);
		else if (keepNull) map.put("share_url", null);


		// Lists become lists of maps, one per element, in the same order.
		if (images != null) map.put("images", HrDiscussImg.getJsonArrayMap(images));
		else if (keepNull) map.put("images", null);


		if (praises != null) map.put("praises", Praises.getJsonArrayMap(praises));
		else if (keepNull) map.put("praises", null);


		if (replies != null) map.put("replies", Reply.getJsonArrayMap(replies));
		else if (keepNull) map.put("replies", null);


		if (company != null) map.put("company", company.getJsonMap());
		else if (keepNull) map.put("company", null);


		if (post != null) map.put("post", post.getJsonMap());
		else if (keepNull) map.put("post", null);

		return map;
	}

	public Map getJsonMap(){
		return getJsonMap(false);
	}

	/**
	 * Converts each element with getJsonMap(false), keeping order. A null list or null element
	 * throws NullPointerException.
	 */
	public static List<Map> getJsonArrayMap(List<DiscussMessage> array) {
		List<Map> ret = new ArrayList<Map>();
		for (DiscussMessage e : array){
			ret.add(e.getJsonMap());
		}
		return ret;
	}

	/**
	 * Maps each list-valued JSON key to its element class. Only the three lists appear, not the
	 * single nested models.
	 */
	public static Map<String, Class> getComponentTypes(){
		Map<String, Class> ret = new HashMap<String, Class>();
		ret.put("images", HrDiscussImg.class);
		ret.put("praises", Praises.class);
		ret.put("replies", Reply.class);
		return ret;
	}

	@Override
	public boolean equals(Object o){
		// Compares all fifteen fields, treating two nulls as equal. Lists compare element by
		// element through List.equals, and nested models use their own equals. _subject and the
		// base-class _created_at are not compared.
		if (o == null || !(o instanceof DiscussMessage)) return false;
		DiscussMessage other = (DiscussMessage)o;
		return  ((this.discuss_id == null && other.discuss_id == null) || (this.discuss_id != null && this.discuss_id.equals(other.discuss_id))) &&
			  ((this.user_id == null && other.user_id == null) || (this.user_id != null && this.user_id.equals(other.user_id))) &&
			  ((this.hr == null && other.hr == null) || (this.hr != null && this.hr.equals(other.hr))) &&
			  ((this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content))) &&
			  ((this.praise_count == null && other.praise_count == null) || (this.praise_count != null && this.praise_count.equals(other.praise_count))) &&
			  ((this.created_at == null && other.created_at == null) || (this.created_at != null && this.created_at.equals(other.created_at))) &&
			  ((this.type == null && other.type == null) || (this.type != null && this.type.equals(other.type))) &&
			  ((this.favorite == null && other.favorite == null) || (this.favorite != null && this.favorite.equals(other.favorite))) &&
			  ((this.is_praise == null && other.is_praise == null) || (this.is_praise != null && this.is_praise.equals(other.is_praise))) &&
			  ((this.share_url == null && other.share_url == null) || (this.share_url != null && this.share_url.equals(other.share_url))) &&
			  ((this.images == null && other.images == null) || (this.images != null && this.images.equals(other.images))) &&
			  ((this.praises == null && other.praises == null) || (this.praises != null && this.praises.equals(other.praises))) &&
			  ((this.replies == null && other.replies == null) || (this.replies != null && this.replies.equals(other.replies))) &&
			  ((this.company == null && other.company == null) || (this.company != null && this.company.equals(other.company))) &&
			  ((this.post == null && other.post == null) || (this.post != null && this.post.equals(other.post)));
	}

	@Override
	public DiscussMessage clone(){
		// The no-argument constructor gives the copy its own empty subject, so none of this
		// instance's subscribers follow the copy.
		DiscussMessage copy = new DiscussMessage();
		cloneTo(copy);
		return copy;
	}

	@Override
	final protected void cloneTo(Object copy) {
		DiscussMessage other = (DiscussMessage)copy;
		// Base-class state is copied first, then each non-null field goes through cloneField.
		super.cloneTo(other);
		other.discuss_id = this.discuss_id == null ? null : cloneField(discuss_id);
		other.user_id = this.user_id == null ? null : cloneField(user_id);
		other.hr = this.hr == null ? null : cloneField(hr);
		other.content = this.content == null ? null : cloneField(content);
		other.praise_count = this.praise_count == null ? null : cloneField(praise_count);
		other.created_at = this.created_at == null ? null : cloneField(created_at);
		other.type = this.type == null ? null : cloneField(type);
		other.favorite = this.favorite == null ? null : cloneField(favorite);
		other.is_praise = this.is_praise == null ? null : cloneField(is_praise);
		other.share_url = this.share_url == null ? null : cloneField(share_url);
		if (this.images == null) other.images = null;
		else {
			// A fresh list means adding or removing items on the copy leaves the original list
			// unchanged, and each item is passed through cloneField as well.
			other.images = new ArrayList<HrDiscussImg>();
			for (HrDiscussImg item: this.images){
				other.images.add(cloneField(item));
			}
		}
		if (this.praises == null) other.praises = null;
		else {
			other.praises = new ArrayList<Praises>();
			for (Praises item: this.praises){
				other.praises.add(cloneField(item));
			}
		}
		if (this.replies == null) other.replies = null;
		else {
			other.replies = new ArrayList<Reply>();
			for (Reply item: this.replies){
				other.replies.add(cloneField(item));
			}
		}
		other.company = this.company == null ? null : cloneField(company);
		other.post = this.post == null ? null : cloneField(post);
	}

	public void updateFrom(DiscussMessage other) {
		// Cloning first stops this instance from sharing lists or nested objects with the
		// argument, because the list setters store references. A null argument throws
		// NullPointerException here.
		other = other.clone();
		this.setDiscuss_idImpl(other.discuss_id);

		this.setUser_idImpl(other.user_id);

		// hr, company and post go through the merging Impl setters, so nested objects already held
		// here are updated in place rather than replaced.
		this.setHrImpl(other.hr);

		this.setContentImpl(other.content);

		this.setPraise_countImpl(other.praise_count);

		this.setCreated_atImpl(other.created_at);

		this.setTypeImpl(other.type);

		this.setFavoriteImpl(other.favorite);

		this.setIs_praiseImpl(other.is_praise);

		this.setShare_urlImpl(other.share_url);

		this.setImagesImpl(other.images);

		this.setPraisesImpl(other.praises);

		this.setRepliesImpl(other.replies);

		this.setCompanyImpl(other.company);

		this.setPostImpl(other.post);
		// One notification after all fifteen fields are set, so binders never see a half-updated
		// message.
		triggerSubscription();
	}

	/**
	 * Writes only these values, in this order, without defaultWriteObject. readObject must read
	 * the same sequence, so a new field has to be added at the same position in both methods.
	 * _created_at belongs to the base class.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(discuss_id);
		out.writeObject(user_id);
		out.writeObject(hr);
		out.writeObject(content);
		out.writeObject(praise_count);
		out.writeObject(created_at);
		out.writeObject(type);
		out.writeObject(favorite);
		out.writeObject(is_praise);
		out.writeObject(share_url);
		out.writeObject(images);
		out.writeObject(praises);
		out.writeObject(replies);
		out.writeObject(company);
		out.writeObject(post);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Deserialization does not run this class's field initializers, so without this line the
		// subject would be null. Subscribers from before serialization are not restored.
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		discuss_id = (Long)in.readObject();
		user_id = (Long)in.readObject();
		hr = (HR)in.readObject();
		content = (String)in.readObject();
		praise_count = (Integer)in.readObject();
		created_at = (Long)in.readObject();
		type = (Integer)in.readObject();
		favorite = (Boolean)in.readObject();
		is_praise = (Boolean)in.readObject();
		share_url = (String)in.readObject();
		// The cast is unchecked, so the element types of the read lists are not verified here.
		images = (List<HrDiscussImg>)in.readObject();
		praises = (List<Praises>)in.readObject();
		replies = (List<Reply>)in.readObject();
		company = (Company)in.readObject();
		post = (Post)in.readObject();
	}


}
