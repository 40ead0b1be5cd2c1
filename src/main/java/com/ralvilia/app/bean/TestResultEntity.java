/*
 * Wraps a Result and parses the outcome of one skill test: name, time taken, best grade, answer
 * counts, optional test info and per-question SubjectResult entries. The three counts are read
 * separately and the total is derived from them.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestResultEntity extends Result {

	private int skiId;
	/**
	 * grade and testTime, like skiId, stay unset unless the data carries skilltestinfo.
	 */
	private String skillName, grade, testTime, needTime;
	private int totalNum, rightNum, wrongNum, skipNum;
	private String bestGrade;

	private List<SubjectResult> subList = new ArrayList<SubjectResult>();

	public TestResultEntity(Result result) {
		super();
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}

	/**
	 * Returns true only for non-empty data that parses fully; skill_name, showmin, right_count,
	 * wrong_count and tiao_count are required, so a missing one throws, is caught and yields
	 * false, keeping the fields read earlier.
	 */
	public boolean parseData() {
		boolean flag = false;
		try {
			if (!StringUtils.isEmptyOrNull(data)) {
				JSONObject jo = new JSONObject(data);
				if (jo != null) {
					skillName = jo.getString("skill_name");
					needTime = jo.getString("showmin");
					// A showmin that reads as the text null is replaced by a zero-seconds label,
					// so callers get that label instead of the word null.
					if ("null".equals(needTime)) {
						needTime = "0秒";
					}
					
					// bestGrade stays null when the key is absent.
					if (jo.has("best_grade")) {
						bestGrade = jo.getString("best_grade");
					}
					rightNum = jo.getInt("right_count");
					wrongNum = jo.getInt("wrong_count");
					skipNum = jo.getInt("tiao_count");
					// Skipped questions count toward the total: 7 right, 2 wrong and 1 skipped
					// give totalNum 10.
					totalNum = rightNum + wrongNum + skipNum;
					if (jo.has("skilltestinfo")) {
						JSONObject skiInfo = jo.getJSONObject("skilltestinfo");
						if (skiInfo == null) {
							return flag;
						}
						skiId = skiInfo.getInt("skill_id");
						testTime = skiInfo.getString("starttime");
						// optString means a missing grade gives an empty string rather than
						// failing the parse.
						grade = skiInfo.optString("grade");
					}

					if (jo.has("skillTestQuestion")) {
						JSONArray ja = jo.getJSONArray("skillTestQuestion");
						if (ja == null) {
							return flag;
						}
						// Each question object is appended to subList, so parsing twice duplicates
						// entries.
						for (int i = 0; i < ja.length(); i++) {
							JSONObject json = (JSONObject) ja.get(i);
							SubjectResult sub = new SubjectResult(json);
							subList.add(sub);
						}
					}
				}
				flag = true;
			}
		} catch (JSONException e) {
		}
		return flag;
	}

	public int getSkiId() {
		return skiId;
	}

	public void setSkiId(int skiId) {
		this.skiId = skiId;
	}

	public String getSkillName() {
		return skillName;
	}

	public void setSkillName(String skillName) {
		this.skillName = skillName;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getTestTime() {
		return testTime;
	}

	public void setTestTime(String testTime) {
		this.testTime = testTime;
	}

	public String getNeedTime() {
		return needTime;
	}

	public void setNeedTime(String needTime) {
		this.needTime = needTime;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public int getRightNum() {
		return rightNum;
	}

	public void setRightNum(int rightNum) {
		this.rightNum = rightNum;
	}

	public int getWrongNum() {
		return wrongNum;
	}

	public void setWrongNum(int wrongNum) {
		this.wrongNum = wrongNum;
	}

	public int getSkipNum() {
		return skipNum;
	}

	public void setSkipNum(int skipNum) {
		this.skipNum = skipNum;
	}

	public List<SubjectResult> getSubList() {
		return subList;
	}

	public void setSubList(List<SubjectResult> subList) {
		this.subList = subList;
	}

	public String getBestGrade() {
		return bestGrade;
	}

	public void setBestGrade(String bestGrade) {
		this.bestGrade = bestGrade;
	}

}
