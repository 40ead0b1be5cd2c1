/*
 * Holds a user profile parsed from a JSON object in which uid, avatar_file, mobile and
 * resume_finish_rate are required, while every other key, including a nested EduExp model and two
 * binding flags, is optional and becomes null when absent. Like ULabSquareItem, it publishes
 * itself through a BehaviorSubject to registered ModelUpdateBinders whenever the JSON constructor,
 * a public setter or updateFrom runs, while the protected *Impl setters only assign. getJsonMap
 * turns the profile back into a map keyed by the same JSON names, writing the sex enum as its
 * value, the flags as 1 or 0 and the EduExp as its own map.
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

public class UserInfo extends APIModelBase<UserInfo> implements Serializable, Cloneable {

    /**
     * Replays its latest published value to each new subscriber; readObject replaces it because it
     * is never written to the stream.
     */
    BehaviorSubject<UserInfo> _subject = BehaviorSubject.create();
	protected Long uid;
	protected String real_name;
	protected String user_name;
	protected String avatar_file;
	protected Sex sex;
	protected String province;
	protected String city;
	protected String address;
	protected String email;
	protected String qq;
	protected String mobile;
	/**
	 * Kept as the raw string read from JSON, not as a number.
	 */
	protected String resume_finish_rate;
	protected String signature;
    /**
     * Both flags are null when their keys are absent, and getJsonMap keeps that apart from false
     * by omitting the key rather than writing 0.
     */
    protected Boolean isBindWx;
    protected Boolean isBindQQ;
	/**
	 * Nested model with its own subject; setEduExpImpl keeps the same instance across updates
	 * where it can, so binders registered on it stay attached.
	 */
	protected EduExp eduExp;

	public UserInfo() {
	}

	/**
	 * Required keys throw ParameterCheckFailException at the first one missing, in the order uid,
	 * avatar_file, mobile, resume_finish_rate; fields parsed before it are already assigned, but
	 * the object is never returned.
	 */
	public UserInfo(JSONObject obj) throws Exception {
            if (!obj.has("uid")) {
                throw new ParameterCheckFailException("uid is missing in model UserInfo");
            }
            this.uid = obj.getLong("uid");
            if (obj.has("real_name")){
                this.real_name = obj.getString("real_name");
            } else{
                this.real_name = null;
            }
            if(obj.has("user_name")){
                this.user_name = obj.getString("user_name");
            }else{
                this.user_name = null;
            }
            if (!obj.has("avatar_file")) {
                throw new ParameterCheckFailException("avatar_file is missing in model UserInfo");
            }
            this.avatar_file = obj.getString("avatar_file");
            if(obj.has("sex")){
                // sex is read as an int and mapped through Sex.fromValue.
                this.sex = obj.has("sex") ? Sex.fromValue(obj.getInt("sex")) : null;
            }else{
                this.sex = null;
            }
            if(obj.has("province")){
                this.province = obj.getString("province");
            }else{
                this.province = null;
            }
            if(obj.has("city")){
                this.city = obj.getString("city");
            }else{
                this.city = null;
            }
            if(obj.has("address")){
                this.address = obj.getString("address");
            }else{
                this.address = null;
            }

            if(obj.has("email")){
                this.email = obj.getString("email");
            }else{
                this.email = null;
            }

            if(obj.has("qq")){
                this.qq = obj.getString("qq");
            }else {
                this.qq = null;
            }

            if (!obj.has("mobile")) {
                throw new ParameterCheckFailException("mobile is missing in model UserInfo");
            }
            this.mobile = obj.getString("mobile");
            if (!obj.has("resume_finish_rate")) {
                throw new ParameterCheckFailException("resume_finish_rate is missing in model UserInfo");
            }
            this.resume_finish_rate = obj.getString("resume_finish_rate");

            if(obj.has("signature")){
                this.signature = obj.getString("signature");
            }else{
                this.signature = null;
            }

            // The flags are read under is_bind_wx and is_bind_q_q, the same keys getJsonMap
            // writes.
            if (obj.has("is_bind_wx")) {
                this.isBindWx = parseBoolean(obj, "is_bind_wx");
            } else {
                this.isBindWx = null;
            }
            if (obj.has("is_bind_q_q")) {
                this.isBindQQ = parseBoolean(obj, "is_bind_q_q");
            } else {
                this.isBindQQ = null;
            }
            if (obj.has("edu_exp")) {
                // an empty array is treated as an empty object
                Object eduExpValue = obj.get("edu_exp");
                Object eduExpObject;
                if (eduExpValue instanceof JSONArray && ((JSONArray)eduExpValue).length() == 0) {
                    eduExpObject = new JSONObject();
                } else {
                    eduExpObject = eduExpValue;
                }

                // Any value that is still not a JSONObject here, such as a non-empty array or
                // JSONObject.NULL, fails this cast with ClassCastException.
                this.eduExp = new EduExp((JSONObject)eduExpObject);
            } else {
                this.eduExp = null;
            }
            // Published last, after every field and the nested EduExp are set, so the value
            // replayed to a later binder is complete; if parsing throws earlier, nothing is
            // published.
            triggerSubscription();
        }


    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<UserInfo> modelUpdateBinder) {
        return this._subject.subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UserInfo value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * Subscribes first, then with triggerNow calls the binder directly; on an instance that has
     * already published, the subject's replay on subscribe also calls it, so the binder runs
     * twice.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<UserInfo> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = this.registerUpdateBinder(modelUpdateBinder);
        if(triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        this._subject.onNext(this);
    }

	public Long getUid() {
		return uid;
	}
	public String getReal_name() {
		return real_name;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getAvatar_file() {
		return avatar_file;
	}
	public Sex getSex() {
		return sex;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
	}
	public String getAddress() {
		return address;
	}
	public String getEmail() {
		return email;
	}
	public String getQq() {
		return qq;
	}
	public String getMobile() {
		return mobile;
	}
	public String getResume_finish_rate() {
		return resume_finish_rate;
	}
	public String getSignature() {
		return signature;
	}
    public Boolean getIsBindWx() {
        return isBindWx;
    }
    /**
     * Returns the same Boolean as getIsBindWx, and can return null; isIsBindQQ does the same for
     * the other flag.
     */
    public Boolean isIsBindWx() {
        return this.getIsBindWx();
    }
    public Boolean getIsBindQQ() {
        return isBindQQ;
    }
    public Boolean isIsBindQQ() {
        return this.getIsBindQQ();
    }
	public EduExp getEduExp() {
		return eduExp;
	}

	/**
	 * Each *Impl setter only assigns; the matching public setter adds one publication, and
	 * updateFrom uses the *Impl forms to publish once for the whole update.
	 */
	protected void setUidImpl(Long uid) {
		this.uid = uid;
	}

	public void setUid(Long uid) {
		this.setUidImpl(uid);
        this.triggerSubscription();
	}

	protected void setReal_nameImpl(String real_name) {
		this.real_name = real_name;
	}

	public void setReal_name(String real_name) {
		this.setReal_nameImpl(real_name);
        this.triggerSubscription();
	}

	protected void setUser_nameImpl(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_name(String user_name) {
		this.setUser_nameImpl(user_name);
        this.triggerSubscription();
	}

	protected void setAvatar_fileImpl(String avatar_file) {
		this.avatar_file = avatar_file;
	}

	public void setAvatar_file(String avatar_file) {
		this.setAvatar_fileImpl(avatar_file);
        this.triggerSubscription();
	}

	protected void setSexImpl(Sex sex) {
		this.sex = sex;
	}

	public void setSex(Sex sex) {
		this.setSexImpl(sex);
        this.triggerSubscription();
	}

	protected void setProvinceImpl(String province) {
		this.province = province;
	}

	public void setProvince(String province) {
		this.setProvinceImpl(province);
        this.triggerSubscription();
	}

	protected void setCityImpl(String city) {
		this.city = city;
	}

	public void setCity(String city) {
		this.setCityImpl(city);
        this.triggerSubscription();
	}

	protected void setAddressImpl(String address) {
		this.address = address;
	}

	public void setAddress(String address) {
		this.setAddressImpl(address);
        this.triggerSubscription();
	}

	protected void setEmailImpl(String email) {
		this.email = email;
	}

	public void setEmail(String email) {
		this.setEmailImpl(email);
        this.triggerSubscription();
	}

	protected void setQqImpl(String qq) {
		this.qq = qq;
	}

	public void setQq(String qq) {
		this.setQqImpl(qq);
        this.triggerSubscription();
	}

	protected void setMobileImpl(String mobile) {
		this.mobile = mobile;
	}

	public void setMobile(String mobile) {
		this.setMobileImpl(mobile);
        this.triggerSubscription();
	}

	protected void setResume_finish_rateImpl(String resume_finish_rate) {
		this.resume_finish_rate = resume_finish_rate;
	}

	public void setResume_finish_rate(String resume_finish_rate) {
		this.setResume_finish_rateImpl(resume_finish_rate);
        this.triggerSubscription();
	}

	protected void setSignatureImpl(String signature) {
		this.signature = signature;
	}

	public void setSignature(String signature) {
		this.setSignatureImpl(signature);
        this.triggerSubscription();
	}

    protected void setIsBindWxImpl(Boolean isBindWx) {
        this.isBindWx = isBindWx;
    }

    public void setIsBindWx(Boolean isBindWx) {
        this.setIsBindWxImpl(isBindWx);
        this.triggerSubscription();
    }

    protected void setIsBindQQImpl(Boolean isBindQQ) {
        this.isBindQQ = isBindQQ;
    }

    public void setIsBindQQ(Boolean isBindQQ) {
        this.setIsBindQQImpl(isBindQQ);
        this.triggerSubscription();
    }

	/**
	 * There are three cases. A null argument first pushes null through the current EduExp's own
	 * subject, so binders on that nested object are told it is gone, and then clears the field.
	 * With a current EduExp, its contents are replaced through updateFrom, keeping the same
	 * instance and its binders. Otherwise the given instance is adopted as is. For example,
	 * setting EduExp A and then B keeps A and copies B into it.
	 */
	protected void setEduExpImpl(EduExp eduExp) {
		if (eduExp == null) {
			if (this.eduExp != null) {
				this.eduExp._subject.onNext(null);
			}
			this.eduExp = null;
		} else if (this.eduExp != null) {
			this.eduExp.updateFrom(eduExp);
		} else {
			this.eduExp = eduExp;
		}
	}

	public void setEduExp(EduExp eduExp) {
		this.setEduExpImpl(eduExp);
        this.triggerSubscription();
	}

	@SuppressWarnings("rawtypes")
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();
		if (this.uid != null) {
			map.put("uid", this.uid);
		} else if (keepNull) {
			map.put("uid", null);
		}
		if (this.real_name != null) {
			map.put("real_name", this.real_name);
		} else if (keepNull) {
			map.put("real_name", null);
		}
		if (this.user_name != null) {
			map.put("user_name", this.user_name);
		} else if (keepNull) {
			map.put("user_name", null);
		}
		if (this.avatar_file != null) {
			map.put("avatar_file", this.avatar_file);
		} else if (keepNull) {
			map.put("avatar_file", null);
		}
		if (this.sex != null) {
			map.put("sex", this.sex.value);
		} else if (keepNull) {
			map.put("sex", null);
		}
		if (this.province != null) {
			map.put("province", this.province);
		} else if (keepNull) {
			map.put("province", null);
		}
		if (this.city != null) {
			map.put("city", this.city);
		} else if (keepNull) {
			map.put("city", null);
		}
		if (this.address != null) {
			map.put("address", this.address);
		} else if (keepNull) {
			map.put("address", null);
		}
		if (this.email != null) {
			map.put("email", this.email);
		} else if (keepNull) {
			map.put("email", null);
		}
		if (this.qq != null) {
			map.put("qq", this.qq);
		} else if (keepNull) {
			map.put("qq", null);
		}
		if (this.mobile != null) {
			map.put("mobile", this.mobile);
		} else if (keepNull) {
			map.put("mobile", null);
		}
		if (this.resume_finish_rate != null) {
			map.put("resume_finish_rate", this.resume_finish_rate);
		} else if (keepNull) {
			map.put("resume_finish_rate", null);
		}
		if (this.signature != null) {
			map.put("signature", this.signature);
		} else if (keepNull) {
			map.put("signature", null);
		}
        if (this.isBindWx != null) {
            map.put("is_bind_wx", this.isBindWx ? 1 : 0);
        } else if (keepNull) {
            map.put("is_bind_wx", null);
        }
        if (this.isBindQQ != null) {
            map.put("is_bind_q_q", this.isBindQQ ? 1 : 0);
        } else if (keepNull) {
            map.put("is_bind_q_q", null);
        }
		if (this.eduExp != null) {
			// The nested map uses eduExp's keepNull=false form, so its null fields are omitted
			// even when keepNull is true here.
			map.put("edu_exp", this.eduExp.getJsonMap());
		} else if (keepNull) {
			map.put("edu_exp", null);
		}
		return map;
	}

	@SuppressWarnings("rawtypes")
        public Map getJsonMap() {
		return getJsonMap(false);
	}

	/**
	 * Each element uses the keepNull=false form; the list and its elements must not be null.
	 */
	public static List<Map> getJsonArrayMap(List<UserInfo> array) {
		List<Map> ret = new ArrayList<Map>();
		for (UserInfo e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}

	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret = new HashMap<String, Class>();
		return ret;
	}

        @Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof UserInfo)) {
			return false;
		}
		UserInfo other = (UserInfo) o;
		// Compares all sixteen fields with null-safe equality, including the nested EduExp through
		// its own equals; base-class state such as _created_at is not compared.
		return (this.uid == null && other.uid == null || this.uid != null && this.uid.equals(other.uid))
			&& (this.real_name == null && other.real_name == null || this.real_name != null && this.real_name.equals(other.real_name))
			&& (this.user_name == null && other.user_name == null || this.user_name != null && this.user_name.equals(other.user_name))
			&& (this.avatar_file == null && other.avatar_file == null || this.avatar_file != null && this.avatar_file.equals(other.avatar_file))
			&& (this.sex == null && other.sex == null || this.sex != null && this.sex.equals(other.sex))
			&& (this.province == null && other.province == null || this.province != null && this.province.equals(other.province))
			&& (this.city == null && other.city == null || this.city != null && this.city.equals(other.city))
			&& (this.address == null && other.address == null || this.address != null && this.address.equals(other.address))
			&& (this.email == null && other.email == null || this.email != null && this.email.equals(other.email))
			&& (this.qq == null && other.qq == null || this.qq != null && this.qq.equals(other.qq))
			&& (this.mobile == null && other.mobile == null || this.mobile != null && this.mobile.equals(other.mobile))
			&& (this.resume_finish_rate == null && other.resume_finish_rate == null || this.resume_finish_rate != null && this.resume_finish_rate.equals(other.resume_finish_rate))
			&& (this.signature == null && other.signature == null || this.signature != null && this.signature.equals(other.signature))
            && (this.isBindWx == null && other.isBindWx == null || this.isBindWx != null && this.isBindWx.equals(other.isBindWx))
            && (this.isBindQQ == null && other.isBindQQ == null || this.isBindQQ != null && this.isBindQQ.equals(other.isBindQQ))
			&& (this.eduExp == null && other.eduExp == null || this.eduExp != null && this.eduExp.equals(other.eduExp));
	}

	@Override
	public UserInfo clone() {
		// The copy starts with the subject from the no-argument constructor, empty and without
		// binders; binders are not copied.
		UserInfo o = new UserInfo();
		cloneTo(o);
		return o;
	}

	@Override
	protected final void cloneTo(Object o) {
		UserInfo other = (UserInfo) o;
		// Base-class state is copied before the fields, and each null field stays null on the
		// copy.
		super.cloneTo(other);
		other.uid = this.uid != null ? cloneField(this.uid) : null;
		other.real_name = this.real_name != null ? cloneField(this.real_name) : null;
		other.user_name = this.user_name != null ? cloneField(this.user_name) : null;
		other.avatar_file = this.avatar_file != null ? cloneField(this.avatar_file) : null;
		other.sex = this.sex != null ? cloneField(this.sex) : null;
		other.province = this.province != null ? cloneField(this.province) : null;
		other.city = this.city != null ? cloneField(this.city) : null;
		other.address = this.address != null ? cloneField(this.address) : null;
		other.email = this.email != null ? cloneField(this.email) : null;
		other.qq = this.qq != null ? cloneField(this.qq) : null;
		other.mobile = this.mobile != null ? cloneField(this.mobile) : null;
		other.resume_finish_rate = this.resume_finish_rate != null ? cloneField(this.resume_finish_rate) : null;
		other.signature = this.signature != null ? cloneField(this.signature) : null;
        other.isBindWx = this.isBindWx != null ? cloneField(this.isBindWx) : null;
        other.isBindQQ = this.isBindQQ != null ? cloneField(this.isBindQQ) : null;
		other.eduExp = this.eduExp != null ? cloneField(this.eduExp) : null;
	}

	/**
	 * Assigns from a clone of other, so the EduExp that setEduExpImpl adopts or merges comes from
	 * that clone rather than from other itself; binders are notified once at the end, and other
	 * must not be null.
	 */
	public void updateFrom(UserInfo other) {
		other = other.clone();
		this.setUidImpl(other.uid);
		this.setReal_nameImpl(other.real_name);
		this.setUser_nameImpl(other.user_name);
		this.setAvatar_fileImpl(other.avatar_file);
		this.setSexImpl(other.sex);
		this.setProvinceImpl(other.province);
		this.setCityImpl(other.city);
		this.setAddressImpl(other.address);
		this.setEmailImpl(other.email);
		this.setQqImpl(other.qq);
		this.setMobileImpl(other.mobile);
		this.setResume_finish_rateImpl(other.resume_finish_rate);
		this.setSignatureImpl(other.signature);
        this.setIsBindWxImpl(other.isBindWx);
        this.setIsBindQQImpl(other.isBindQQ);
		// A null eduExp in other clears this one and pushes null to its binders, while a non-null
		// one is merged into the existing EduExp if there is one.
		this.setEduExpImpl(other.eduExp);
		this.triggerSubscription();
	}


	/**
	 * Writes _created_at and then the sixteen fields in a fixed order; readObject must read them
	 * in the same order with matching casts, and eduExp goes into the stream as a serialized
	 * object of its own.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(this._created_at);
		out.writeObject(this.uid);
		out.writeObject(this.real_name);
		out.writeObject(this.user_name);
		out.writeObject(this.avatar_file);
		out.writeObject(this.sex);
		out.writeObject(this.province);
		out.writeObject(this.city);
		out.writeObject(this.address);
		out.writeObject(this.email);
		out.writeObject(this.qq);
		out.writeObject(this.mobile);
		out.writeObject(this.resume_finish_rate);
		out.writeObject(this.signature);
        out.writeObject(this.isBindWx);
        out.writeObject(this.isBindQQ);
		out.writeObject(this.eduExp);
	}

	private void readObject(ObjectInputStream in)throws IOException, ClassNotFoundException {
		// A fresh subject replaces the unwritten one, so binders on the original are not restored,
		// and nothing is published until a setter or updateFrom runs.
		this._subject = BehaviorSubject.create();
		this._created_at = (Date) in.readObject();
		this.uid = (Long) in.readObject();
		this.real_name = (String) in.readObject();
		this.user_name = (String) in.readObject();
		this.avatar_file = (String) in.readObject();
		this.sex = (Sex) in.readObject();
		this.province = (String) in.readObject();
		this.city = (String) in.readObject();
		this.address = (String) in.readObject();
		this.email = (String) in.readObject();
		this.qq = (String) in.readObject();
		this.mobile = (String) in.readObject();
		this.resume_finish_rate = (String) in.readObject();
		this.signature = (String) in.readObject();
        this.isBindWx = (Boolean) in.readObject();
        this.isBindQQ = (Boolean) in.readObject();
		this.eduExp = (EduExp) in.readObject();
	}
}
