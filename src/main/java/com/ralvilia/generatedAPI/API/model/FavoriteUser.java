/*
 * Holds one favorited user record parsed from a JSON object and pushes the whole record to
 * registered binders whenever it changes. The JSON constructor checks the required keys, fills
 * every field and then emits itself once. Each public setter assigns through its protected Impl
 * counterpart and emits again, while updateFrom copies all fields through the Impl setters and
 * emits only once at the end. Binders subscribe to a BehaviorSubject, so a binder added later
 * still receives the most recent emission. getJsonMap turns the record back into snake_case keys,
 * and clone, equals and the custom serialization hooks all walk the same eleven fields.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.API.enums.FavoriteType;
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

public class FavoriteUser extends APIModelBase<FavoriteUser> implements Serializable, Cloneable {

	/**
	 * Emits this instance to binders; each clone gets its own new subject through the default
	 * constructor, serialization does not write it, and readObject recreates it empty.
	 */
	BehaviorSubject<FavoriteUser> _subject;

	protected Long userId;

	protected String userName;

	protected String avatarFile;

	protected Boolean isHr;

	protected Boolean hasCertified; //是否为认证用户

	protected String organization; //组织（公司）

	protected String signature; //个人用户签名

	protected Sex sex; //性别

	protected String clubLabel; //俱乐部认证标签

	protected List<String> badgeIcons; //徽章图片列表

	protected FavoriteType favoriteType; //收藏类型

	/**
	 * Leaves every field null and emits nothing, so a binder registered now gets no callback until
	 * a setter or updateFrom runs.
	 */
	public FavoriteUser() {
		_subject = BehaviorSubject.create();
	}

	/**
	 * Required keys throw ParameterCheckFailException when absent, while the optional keys
	 * has_certified, signature, club_label and badge_icons become null. For example, an object
	 * lacking only signature yields signature == null, but one lacking organization stops with
	 * "organization is missing in model FavoriteUser".
	 */
	public FavoriteUser(JSONObject obj) throws Exception {
		super();
		_subject = BehaviorSubject.create();

		if(!obj.has("user_id")) {
			throw new ParameterCheckFailException("userId is missing in model FavoriteUser");
		}
		this.userId = obj.getLong("user_id");

		if(!obj.has("user_name")) {
			throw new ParameterCheckFailException("userName is missing in model FavoriteUser");
		}
		this.userName = obj.getString("user_name");

		if(!obj.has("avatar_file")) {
			throw new ParameterCheckFailException("avatarFile is missing in model FavoriteUser");
		}
		this.avatarFile = obj.getString("avatar_file");

		if(!obj.has("is_hr")) {
			throw new ParameterCheckFailException("isHr is missing in model FavoriteUser");
		}
		this.isHr = parseBoolean(obj, "is_hr");

		if(obj.has("has_certified")) {
			this.hasCertified = parseBoolean(obj, "has_certified");
		} else {
			this.hasCertified = null;
		}

		if(!obj.has("organization")) {
			throw new ParameterCheckFailException("organization is missing in model FavoriteUser");
		}
		this.organization = obj.getString("organization");

		if(obj.has("signature")) {
			this.signature = obj.getString("signature");
		} else {
			this.signature = null;
		}

		if(!obj.has("sex")) {
			throw new ParameterCheckFailException("sex is missing in model FavoriteUser");
		}
		// The JSON integer is mapped to the enum by Sex.fromValue, and getJsonMap writes sex.value
		// back under the same key.
		this.sex = obj.has("sex") ? Sex.fromValue(obj.getInt("sex")) : null;

		if(obj.has("club_label")) {
			this.clubLabel = obj.getString("club_label");
		} else {
			this.clubLabel = null;
		}

		if(obj.has("badge_icons")) {
			// Each element is read with getString and copied into a new list, so the model does
			// not hold the JSONArray itself; an empty array gives an empty list, not null.
			JSONArray badgeIconsArray = obj.getJSONArray("badge_icons");
			this.badgeIcons = new ArrayList<>();
			for(int i = 0; i < badgeIconsArray.length(); i++) {
				String badgeIcon = badgeIconsArray.getString(i);
				this.badgeIcons.add(badgeIcon);
			}
		} else {
			this.badgeIcons = null;
		}

		if(!obj.has("favorite_type")) {
			throw new ParameterCheckFailException("favoriteType is missing in model FavoriteUser");
		}
		this.favoriteType = obj.has("favorite_type") ? FavoriteType.fromValue(obj.getInt("favorite_type")) : null;

		// Emitted after all fields are set; no binder can be registered yet, so this only seeds
		// the BehaviorSubject with the finished instance for later subscribers.
		triggerSubscription();
	}

	/**
	 * Binders receive only onNext values, and completion and errors are ignored. Because the
	 * subject replays its latest value, subscribing to an instance built from JSON calls bind at
	 * once with that instance.
	 */
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<FavoriteUser> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<FavoriteUser>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(FavoriteUser value) {
				modelUpdateBinder.bind(value);
			}
		});
	}

	/**
	 * With triggerNow true, bind is also called directly with this instance on top of any replayed
	 * value, so on an instance that has already emitted, the binder runs twice in a row.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<FavoriteUser> modelUpdateBinder, boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if(triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}

	/**
	 * Called by the JSON constructor, every public setter and updateFrom; it emits this same
	 * instance, not a snapshot of its fields.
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
	 * Alias returning the same Boolean, which can be null.
	 */
	public Boolean isIsHr() {
		return this.getIsHr();
	}

	public Boolean getHasCertified() {
		return this.hasCertified;
	}

	public Boolean isHasCertified() {
		return this.getHasCertified();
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

	public FavoriteType getFavoriteType() {
		return this.favoriteType;
	}

	/**
	 * Impl setters assign without notifying. Each public setter pairs one with
	 * triggerSubscription, so changing three fields through public setters fires three bind calls.
	 */
	protected void setUserIdImpl(Long userId) {
		this.userId = userId;
	}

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

	protected void setBadgeIconsImpl(List<String> badgeIcons) {
		this.badgeIcons = badgeIcons;
	}

	public void setBadgeIcons(List<String> badgeIcons) {
		setBadgeIconsImpl(badgeIcons);
		triggerSubscription();
	}

	protected void setFavoriteTypeImpl(FavoriteType favoriteType) {
		this.favoriteType = favoriteType;
	}

	public void setFavoriteType(FavoriteType favoriteType) {
		setFavoriteTypeImpl(favoriteType);
		triggerSubscription();
	}


	/**
	 * Builds a map keyed by the JSON names the constructor reads. Booleans become 1 or 0 and enums
	 * become their value field. Null fields are omitted unless keepNull is true, in which case the
	 * key maps to null. For example, with only userId 7 set, keepNull false gives {user_id=7} and
	 * keepNull true gives all eleven keys.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();

		if(this.userId != null) {
			map.put("user_id", this.userId);
		} else if(keepNull) {
			map.put("user_id", null);
		}
		if(this.userName != null) {
			map.put("user_name", this.userName);
		} else if(keepNull) {
			map.put("user_name", null);
		}
		if(this.avatarFile != null) {
			map.put("avatar_file", this.avatarFile);
		} else if(keepNull) {
			map.put("avatar_file", null);
		}
		if(this.isHr != null) {
			map.put("is_hr", this.isHr ? 1 : 0);
		} else if(keepNull) {
			map.put("is_hr", null);
		}
		if(this.hasCertified != null) {
			map.put("has_certified", this.hasCertified ? 1 : 0);
		} else if(keepNull) {
			map.put("has_certified", null);
		}
		if(this.organization != null) {
			map.put("organization", this.organization);
		} else if(keepNull) {
			map.put("organization", null);
		}
		if(this.signature != null) {
			map.put("signature", this.signature);
		} else if(keepNull) {
			map.put("signature", null);
		}
		if(this.sex != null) {
			map.put("sex", this.sex.value);
		} else if(keepNull) {
			map.put("sex", null);
		}
		if(this.clubLabel != null) {
			map.put("club_label", this.clubLabel);
		} else if(keepNull) {
			map.put("club_label", null);
		}
		if(this.badgeIcons != null) {
			// The list reference itself goes into the map, so changes made through the map's list
			// reach this model.
			map.put("badge_icons", this.badgeIcons);
		} else if(keepNull) {
			map.put("badge_icons", null);
		}
		if(this.favoriteType != null) {
			map.put("favorite_type", this.favoriteType.value);
		} else if(keepNull) {
			map.put("favorite_type", null);
		}
		return map;
	}

	public Map getJsonMap() {
		return getJsonMap(false);
	}

	/**
	 * Each element is converted with null fields left out; a null list or null element throws
	 * NullPointerException in the loop.
	 */
	public static List<Map> getJsonArrayMap(List<FavoriteUser> array) {
		List<Map> ret = new ArrayList<>();
		for(FavoriteUser e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}

	/**
	 * Records that badgeIcons holds String elements, since generics do not keep the list's element
	 * type at run time.
	 */
	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret = new HashMap<>();
		ret.put("badgeIcons", String.class);
		return ret;
	}

	/**
	 * Fields are compared one by one with null-safe equality: two nulls match and a null against a
	 * value does not. badgeIcons matches only when it has equal elements in the same order, and a
	 * null or non-FavoriteUser argument gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if(obj != null && (obj instanceof FavoriteUser)) {
			FavoriteUser other = (FavoriteUser) obj;
			if(!(this.userId == null && other.userId != null || this.userId != null && !this.userId.equals(other.userId) ||
				this.userName == null && other.userName != null || this.userName != null && !this.userName.equals(other.userName) ||
				this.avatarFile == null && other.avatarFile != null || this.avatarFile != null && !this.avatarFile.equals(other.avatarFile) ||
				this.isHr == null && other.isHr != null || this.isHr != null && !this.isHr.equals(other.isHr) ||
				this.hasCertified == null && other.hasCertified != null || this.hasCertified != null && !this.hasCertified.equals(other.hasCertified) ||
				this.organization == null && other.organization != null || this.organization != null && !this.organization.equals(other.organization) ||
				this.signature == null && other.signature != null || this.signature != null && !this.signature.equals(other.signature) ||
				this.sex == null && other.sex != null || this.sex != null && !this.sex.equals(other.sex) ||
				this.clubLabel == null && other.clubLabel != null || this.clubLabel != null && !this.clubLabel.equals(other.clubLabel) ||
				this.badgeIcons == null && other.badgeIcons != null || this.badgeIcons != null && !this.badgeIcons.equals(other.badgeIcons) ||
				this.favoriteType == null && other.favoriteType != null || this.favoriteType != null && !this.favoriteType.equals(other.favoriteType)
			)) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public FavoriteUser clone() {
		FavoriteUser copy = new FavoriteUser();
		cloneTo(copy);
		return copy;
	}

	@Override
	final protected void cloneTo(Object o) {
		FavoriteUser other = (FavoriteUser) o;
		super.cloneTo(other);
		other.userId = this.userId == null ? null : cloneField(this.userId);
		other.userName = this.userName == null ? null : cloneField(this.userName);
		other.avatarFile = this.avatarFile == null ? null : cloneField(this.avatarFile);
		other.isHr = this.isHr == null ? null : cloneField(this.isHr);
		other.hasCertified = this.hasCertified == null ? null : cloneField(this.hasCertified);
		other.organization = this.organization == null ? null : cloneField(this.organization);
		other.signature = this.signature == null ? null : cloneField(this.signature);
		other.sex = this.sex == null ? null : cloneField(this.sex);
		other.clubLabel = this.clubLabel == null ? null : cloneField(this.clubLabel);
		if(this.badgeIcons == null) {
			other.badgeIcons = null;
		} else {
			other.badgeIcons = new ArrayList<>();
			for(String item : this.badgeIcons) {
				other.badgeIcons.add(cloneField(item));
			}
		}
		other.favoriteType = this.favoriteType == null ? null : cloneField(this.favoriteType);
	}

	/**
	 * Cloning other first keeps this model from sharing other's badge list. Assigning through the
	 * Impl setters and then emitting once means binders see a single update with all fields
	 * already replaced. A null argument throws NullPointerException.
	 */
	public void updateFrom(FavoriteUser other) {
		FavoriteUser user = other.clone();
		this.setUserIdImpl(user.userId);
		this.setUserNameImpl(user.userName);
		this.setAvatarFileImpl(user.avatarFile);
		this.setIsHrImpl(user.isHr);
		this.setHasCertifiedImpl(user.hasCertified);
		this.setOrganizationImpl(user.organization);
		this.setSignatureImpl(user.signature);
		this.setSexImpl(user.sex);
		this.setClubLabelImpl(user.clubLabel);
		this.setBadgeIconsImpl(user.badgeIcons);
		this.setFavoriteTypeImpl(user.favoriteType);
		this.triggerSubscription();
	}

	/**
	 * Writes _created_at and the eleven fields in a fixed order that readObject reads back in
	 * exactly the same order; the subject and its binders are not written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(userId);
		out.writeObject(userName);
		out.writeObject(avatarFile);
		out.writeObject(isHr);
		out.writeObject(hasCertified);
		out.writeObject(organization);
		out.writeObject(signature);
		out.writeObject(sex);
		out.writeObject(clubLabel);
		out.writeObject(badgeIcons);
		out.writeObject(favoriteType);
	}
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Deserialization does not run this class's constructor, so without this line _subject
		// would stay null and registering a binder would throw.
		_subject = BehaviorSubject.create();
		_created_at = (Date)in.readObject();
		userId = (Long)in.readObject();
		userName = (String)in.readObject();
		avatarFile = (String)in.readObject();
		isHr = (Boolean)in.readObject();
		hasCertified = (Boolean)in.readObject();
		organization = (String)in.readObject();
		signature = (String)in.readObject();
		sex = (Sex)in.readObject();
		clubLabel = (String)in.readObject();
		badgeIcons = (List<String>)in.readObject();
		favoriteType = (FavoriteType)in.readObject();
	}
}
