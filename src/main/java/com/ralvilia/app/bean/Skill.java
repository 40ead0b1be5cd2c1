/*
 * Holds one skill and the state of its test. The JSONObject constructor fills summary fields with
 * lenient opt reads, so missing keys give 0 or an empty string. The Result constructor copies the
 * error code, message and raw data, and parseData then reads the detailed fields from that data
 * string, mapping the status label to the canTest code. setStatus applies the same mapping, so
 * status and canTest stay in step when set by hand.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Skill extends Result {

	private int skId;
	private String skName;
	private String skIcon;
	private int grade;
	private String statusText, describe;
	private int percent;
	private String status;
	private int skTestId;
	private int canTest; // 0：开始测试 1：继续测试 2:确定交卷 3:其他
	private String testAll;
	private int testIndex;
	private int hasResult; // 1:有结果, 0:无结果
	private int hasAdvice;

	public Skill(JSONObject jo) throws JSONException {
		skId = jo.optInt("skill_id");
		skName = jo.optString("skill_name");
		skIcon = jo.optString("skill_icon");
		grade = jo.optInt("skills_grade");
		statusText = jo.optString("statustext");
		percent = jo.optInt("skills_grade_percent");
		hasResult = jo.optInt("testresults");
		hasAdvice = jo.optInt("skill_advice_status");
	}

	public Skill(Result result) {
		super();
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}

	/**
	 * Returns true only when data is non-empty and every required key reads without error; empty
	 * or null data returns false with no field touched.
	 */
	public boolean parseData() {
		boolean flag = false;
		try {
			if (!StringUtils.isEmptyOrNull(data)) {
				JSONObject jo = new JSONObject(data);
				if (jo != null) {
					// Uses strict get calls, so a missing skill_id, skill_name, showstatus,
					// skill_describe, skillTestId, skill_test_all or question_index throws, is
					// caught, and makes the method return false, with fields read before that
					// point already set.
					skId = jo.getInt("skill_id");
					skName = jo.getString("skill_name");
					status = jo.getString("showstatus");
					// Maps the label to canTest: the three known labels give 0, 1 and 2, and any
					// other text, including an empty string, gives 3.
					if (status.equals("开始测试")) {
						canTest = 0;
					} else if (status.equals("继续测试")) {
						canTest = 1;
					} else if (status.equals("确定交卷")) {
						canTest = 2;
					} else {
						canTest = 3;
					}
					describe = jo.getString("skill_describe");
					skTestId = jo.getInt("skillTestId");
					testAll = jo.getString("skill_test_all");
					testIndex = jo.getInt("question_index");
					// These two use optInt, so absent keys leave 0 instead of failing the parse.
					hasResult = jo.optInt("testresults");
					hasAdvice = jo.optInt("skill_advice_status");
				}
				flag = true;
			}
		} catch (JSONException e) {
		}
		return flag;
	}

	public int getSkId() {
		return skId;
	}

	public void setSkId(int skId) {
		this.skId = skId;
	}

	public String getSkName() {
		return skName;
	}

	public void setSkName(String skName) {
		this.skName = skName;
	}

	public String getSkIcon() {
		return skIcon;
	}

	public void setSkIcon(String skIcon) {
		this.skIcon = skIcon;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * status must not be null, since equals is called on it; canTest is set by the same
	 * label-to-code mapping that parseData uses.
	 */
	public void setStatus(String status) {
		this.status = status;
		if (status.equals("开始测试")) {
			canTest = 0;
		} else if (status.equals("继续测试")) {
			canTest = 1;
		} else if (status.equals("确定交卷")) {
			canTest = 2;
		} else {
			canTest = 3;
		}
	}

	public int getSkTestId() {
		return skTestId;
	}

	public void setSkTestId(int skTestId) {
		this.skTestId = skTestId;
	}

	public int getCanTest() {
		return canTest;
	}

	/**
	 * Writing canTest directly does not change status, so the two can disagree after this call.
	 */
	public void setCanTest(int canTest) {
		this.canTest = canTest;
	}

	public String getTestAll() {
		return testAll;
	}

	public void setTestAll(String testAll) {
		this.testAll = testAll;
	}

	public int getTestIndex() {
		return testIndex;
	}

	public void setTestIndex(int testIndex) {
		this.testIndex = testIndex;
	}

	public int getHasResult() {
		return hasResult;
	}

	public void setHasResult(int hasResult) {
		this.hasResult = hasResult;
	}

	public int getHasAdvice() {
		return hasAdvice;
	}

	public void setHasAdvice(int hasAdvice) {
		this.hasAdvice = hasAdvice;
	}

}
