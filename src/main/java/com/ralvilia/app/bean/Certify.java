/*
 * Builds one certificate record from a JSONObject plus the caller's index, including the Skill
 * objects found under "paper_skill". Getters and setters expose every field afterward.
 */
package com.ralvilia.app.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @(#)Certify.java
 * 
 * $<p>Description:证书的类
 */
public class Certify extends Entity {

	private int id;// 证书id
	private String cerName;// 证书名
	private int cerId;
	private String time;// 证书日期
	private boolean isAdd;
	private boolean isValiable = false;
	private String qrUrl;// 二维码地址
	private int grade = -1; // 判读是否有成绩
	private int index = 1;
	private String shareUrl;

	/*
	 * 证书对应的考题
	 */
	private List<Skill> skillList = new ArrayList<Skill>();

	/**
	 * Keys checked with has are optional and keep their defaults when absent. A present key of the
	 * wrong type makes getInt or getJSONArray throw JSONException to the caller.
	 */
	public Certify(JSONObject json, int index) throws JSONException {
		this.index = index;
		if (json.has("id")) {
			id = json.getInt("id");
		}
		if (json.has("post_id")) {
			cerId = json.getInt("post_id");
		}

		if (json.has("post_name")) {
			cerName = json.getString("post_name");
		}

		// optInt yields 0 for a missing key, so isValiable is true only for a positive
		// "post_grade": 2 gives true, and 0 gives false.
		isValiable = json.optInt("post_grade") > 0;

		if (json.has("poststart")) {
			// isAdd is true for any "poststart" value other than "yes", and stays false when the
			// key is absent.
			isAdd = json.getString("poststart").equals("yes") ? false : true;
		}

		// A missing "grade" gives 0 from optInt, replacing the -1 initial value; -1 remains only
		// if the JSON itself holds -1.
		grade = json.optInt("grade");

		if (json.has("createtime")) {
			time = json.getString("createtime");
		}

		if (json.has("ewmurl")) {
			qrUrl = json.getString("ewmurl");
		}

		if (json.has("shareurl")) {
			shareUrl = json.getString("shareurl");
		}

		// An explicit JSON null reads back as "null" and is skipped, while getString on an array
		// gives its text, so the loop runs.
		if (json.has("paper_skill")
				&& !json.getString("paper_skill").equals("null")) {
			// 题目是个列表
			JSONArray skills = json.getJSONArray("paper_skill");
			for (int i = 0; i < skills.length(); i++) {
				JSONObject jb = skills.getJSONObject(i);
				Skill skill = new Skill(jb);
				skillList.add(skill);
			}
		}
	}

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCerId() {
		return cerId;
	}

	public void setCerId(int cerId) {
		this.cerId = cerId;
	}

	public String getCerName() {
		return cerName;
	}

	public void setCerName(String cerName) {
		this.cerName = cerName;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<Skill> getSkillList() {
		return skillList;
	}

	public void setSkillList(List<Skill> skillList) {
		this.skillList = skillList;
	}

	public String getQrUrl() {
		return qrUrl;
	}

	public void setQrUrl(String qrUrl) {
		this.qrUrl = qrUrl;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public boolean isValiable() {
		return isValiable;
	}

	public void setValiable(boolean isValiable) {
		this.isValiable = isValiable;
	}

}
