/*
 * Holds a full resume: the same profile fields as UserInfo, a photo and preview link, a nested
 * Intention, a self-introduction, and lists of EduExp, WorkExp, Activity and Honor entries. The
 * JSON constructor walks the keys in a fixed order and throws ParameterCheckFailException at the
 * first absent required key (uid, email, mobile, resume_finish_rate). Absent optional keys become
 * null. Each nested object or array element goes to the matching model's JSON constructor, and any
 * exception from those propagates. Getters and setters pass object and list references straight
 * through.
 */
package com.obnotro.generatedAPI.API.v1.model;

import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Resume implements Serializable {
	
	/**
	 * Pinned serialization id; the nested Intention and every list element are serialized along
	 * with this object, so their classes must be serializable as well.
	 */
	private static final long serialVersionUID = -856918036129675395L;

	protected Long uid;
	
	protected String real_name;
	
	protected String user_name;
	
	protected String avatar_file;
	
	protected String sex;
	
	protected String province;
	
	protected String city;
	
	protected String address;
	
	protected String email;
	
	protected String qq;
	
	protected String mobile;
	
	protected String resume_finish_rate;
	
	/**
	 * Filled from the JSON key "my_photo", not "myPhoto"; this is the only field here whose Java
	 * name differs from its key.
	 */
	protected String myPhoto;
	
	protected String preview_link;
	
	/**
	 * Null when the input has no intention key; otherwise built from the nested object.
	 */
	protected Intention intention;
	
	protected String self_introduction;
	
	/**
	 * Each list is null when its key is absent and an empty list when the key holds an empty
	 * array, so callers have to tell these two cases apart.
	 */
	protected List<EduExp> edu_experiences;
	
	protected List<WorkExp> work_experiences;
	
	protected List<Activity> activities;
	
	protected List<Honor> honors;
	
	public Resume() {
		
	}
	
	/**
	 * All required-key checks run before any nested model is built, so a missing required key is
	 * reported even when a later array is malformed.
	 */
	public Resume(JSONObject obj) throws Exception {
		if (obj.has("uid")) {
			this.uid = obj.getLong("uid");
		} else {
			throw new ParameterCheckFailException("uid is missing in model Resume");
		}

		if (obj.has("real_name")) {
			this.real_name = obj.getString("real_name");
		} else {
			this.real_name = null;
		}
		
		if (obj.has("user_name")) {
			this.user_name = obj.getString("user_name");
		} else {
			this.user_name = null;
		}
		
		if (obj.has("avatar_file")) {
			this.avatar_file = obj.getString("avatar_file");
		} else {
			this.avatar_file = null;
		}
		
		if (obj.has("sex")) {
			this.sex = obj.getString("sex");
		} else {
			this.sex = null;
		}
		
		if (obj.has("province")) {
			this.province = obj.getString("province");
		} else {
			this.province = null;
		}
		
		if (obj.has("city")) {
			this.city = obj.getString("city");
		} else {
			this.city = null;
		}
		
		if (obj.has("address")) {
			this.address = obj.getString("address");
		} else {
			this.address = null;
		}
		
		if (obj.has("email")) {
			this.email = obj.getString("email");
		} else {
			throw new ParameterCheckFailException("email is missing in model Resume");
		}
		
		if (obj.has("qq")) {
			this.qq = obj.getString("qq");
		} else {
			this.qq = null;
		}
		
		if (obj.has("mobile")) {
			this.mobile = obj.getString("mobile");
		} else {
			throw new ParameterCheckFailException("mobile is missing in model Resume");
		}
		
		if (obj.has("resume_finish_rate")) {
			this.resume_finish_rate = obj.getString("resume_finish_rate");
		} else {
			throw new ParameterCheckFailException("resume_finish_rate is missing in model Resume");
		}
		
		if (obj.has("my_photo")) {
			this.myPhoto = obj.getString("my_photo");
		} else {
			this.myPhoto = null;
		}
		
		if (obj.has("preview_link")) {
			this.preview_link = obj.getString("preview_link");
		} else {
			this.preview_link = null;
		}
		
		// getJSONObject throws if the key holds anything other than an object, and any failure
		// inside the Intention constructor aborts this whole constructor.
		if(obj.has("intention")) {
			JSONObject intentionJson = obj.getJSONObject("intention");
			this.intention = new Intention(intentionJson);
		} else {
			this.intention = null;
		}
		
		if(obj.has("self_introduction")) {
			this.self_introduction = obj.getString("self_introduction");
		} else {
			this.self_introduction = null;
		}
		
		// Example: an array of two objects yields a list of two EduExp in the same order, and an
		// empty array yields an empty list. An element that is not an object makes getJSONObject
		// throw, and no Resume is produced.
		if(obj.has("edu_experiences")) {
			JSONArray eduExperiencesJson = obj.getJSONArray("edu_experiences");
			this.edu_experiences = new ArrayList<EduExp>();
			for (int i = 0; i < eduExperiencesJson.length(); i++) {
				JSONObject eduExperiencesItems = eduExperiencesJson.getJSONObject(i);
				EduExp eduExperience = new EduExp(eduExperiencesItems);
				this.edu_experiences.add(eduExperience);
			}
		} else {
			this.edu_experiences = null;
		}
		
		// Same pattern as the education list; each element goes to the WorkExp constructor, which
		// treats every key as optional.
		if(obj.has("work_experiences")) {
			JSONArray workExperiencesJson = obj.getJSONArray("work_experiences");
			this.work_experiences = new ArrayList<WorkExp>();
			for (int i = 0; i < workExperiencesJson.length(); i++) {
				JSONObject workExperiencesItems = workExperiencesJson.getJSONObject(i);
				WorkExp workExperience = new WorkExp(workExperiencesItems);
				this.work_experiences.add(workExperience);
			}
		} else {
			this.work_experiences = null;
		}
		
		if(obj.has("activities")) {
			JSONArray activitiesJson = obj.getJSONArray("activities");
			this.activities = new ArrayList<Activity>();
			for (int i = 0; i < activitiesJson.length(); i++) {
				JSONObject activitiesItems = activitiesJson.getJSONObject(i);
				Activity activity = new Activity(activitiesItems);
				this.activities.add(activity);
			}
		} else {
			this.activities = null;
		}
		
		if(obj.has("honors")) {
			JSONArray honorsJson = obj.getJSONArray("honors");
			this.honors = new ArrayList<Honor>();
			for (int i = 0; i < honorsJson.length(); i++) {
				JSONObject honorsItems = honorsJson.getJSONObject(i);
				Honor honor = new Honor(honorsItems);
				this.honors.add(honor);
			}
		} else {
			this.honors = null;
		}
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


	public String getSex() {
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

	public String getMyPhoto() {
		return myPhoto;
	}

	public String getPreview_link() {
		return preview_link;
	}

	public Intention getIntention() {
		return intention;
	}

	public String getSelf_introduction() {
		return self_introduction;
	}
	
	/**
	 * Returns the field itself, so adding to or removing from the returned list changes this
	 * Resume.
	 */
	public List<EduExp> getEdu_experiences() {
		return edu_experiences;
	}

	public List<WorkExp> getWork_experiences() {
		return work_experiences;
	}

	public List<Activity> getActivities() {
		return activities;
	}

	public List<Honor> getHonors() {
		return honors;
	}


	public void setUid(Long uid) {
		this.uid = uid;
	}


	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}


	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}


	public void setAvatar_file(String avatar_file) {
		this.avatar_file = avatar_file;
	}


	public void setSex(String sex) {
		this.sex = sex;
	}


	public void setProvince(String province) {
		this.province = province;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setQq(String qq) {
		this.qq = qq;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setResume_finish_rate(String resume_finish_rate) {
		this.resume_finish_rate = resume_finish_rate;
	}

	public void setMyPhoto(String myPhoto) {
		this.myPhoto = myPhoto;
	}

	public void setPreview_link(String preview_link) {
		this.preview_link = preview_link;
	}

	public void setIntention(Intention intention) {
		this.intention = intention;
	}

	public void setSelf_introduction(String self_introduction) {
		this.self_introduction = self_introduction;
	}
	
	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setEdu_experiences(List<EduExp> edu_experiences) {
		this.edu_experiences = edu_experiences;
	}

	public void setWork_experiences(List<WorkExp> work_experiences) {
		this.work_experiences = work_experiences;
	}

	public void setActivities(List<Activity> activities) {
		this.activities = activities;
	}

	public void setHonors(List<Honor> honors) {
		this.honors = honors;
	}
}
