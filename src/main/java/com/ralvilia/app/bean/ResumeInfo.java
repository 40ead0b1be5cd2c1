/*
 * Gson-mapped resume response: preview, finish rate and share strings, a paper list, a wish job
 * and lists of education, activity, work and honor entries, each a nested class whose fields
 * mirror JSON keys one to one.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

import java.io.Serializable;
import java.util.List;

public class ResumeInfo extends Response {

	@Expose
	@SerializedName("resume_preview")
	public String resumePreview;

	@Expose
	@SerializedName("resume_finish_rate")
	public String resumeFinishRate;

	@Expose
	@SerializedName("resume_share")
	public String resumeShare;

	@Expose
	@SerializedName("my_papers")
	public List<Paper> paperList;

	@Expose
	@SerializedName("wish_info")
	public WishJob wishInfo;

	@Expose
	@SerializedName("education_info")
	public List<EducationInfo> educationInfo;

	@Expose
	@SerializedName("activity_info")
	public List<ActInfo> activityInfo;

	@Expose
	@SerializedName("work_info")
	public List<WorkInfo> workInfo;

	@Expose
	@SerializedName("honor_info")
	public List<HorInfo> honorInfo;

	public class ResumeItem implements Serializable {
		public int position;
	}

	public class EducationInfo extends ResumeItem {
		@Expose
		@SerializedName("education_id")
		public String educationId;

		@Expose
		@SerializedName("professional")
		public String professional;

		@Expose
		@SerializedName("school_name")
		public String schoolName;

		/**
		 * Start and end dates are kept as separate year and month String fields.
		 */
		@Expose
		@SerializedName("education_month")
		public String educationMonth;

		@Expose
		@SerializedName("education_years")
		public String educationYears;

		@Expose
		@SerializedName("education_end_month")
		public String educationEndMonth;

		@Expose
		@SerializedName("education_end_years")
		public String educationEndYears;

		@Expose
		@SerializedName("school_type")
		public String schoolType;
	}

	/**
	 * Not a ResumeItem, so papers have no position field.
	 */
	public class Paper implements Serializable {
		@Expose
		@SerializedName("post_name")
		public String postName;

		@Expose
		@SerializedName("grade")
		public String grade;
	}

	public class WishJob extends ResumeItem {
		@Expose
		@SerializedName("wish_post_name")
		public String wishPost;

		@Expose
		@SerializedName("work_type")
		public String workType;

		/**
		 * The city key holds a list of WishCity objects, each with id, province and city.
		 */
		@Expose
		@SerializedName("city")
		public List<WishCity> wishCity;
		
		public String nowAddress;
	}

	public class WishCity implements Serializable {
		@Expose
		@SerializedName("id")
		public String id;

		@Expose
		@SerializedName("province")
		public String province;

		@Expose
		@SerializedName("city")
		public String city;
	}

	/**
	 * Activity entries carry start and end year and month; honor entries below have only a start.
	 */
	public class ActInfo extends ResumeItem {
		@Expose
		@SerializedName("id")
		public String id;

		@Expose
		@SerializedName("remark")
		public String remark;

		@Expose
		@SerializedName("start_year")
		public String startYear;

		@Expose
		@SerializedName("start_month")
		public String startMonth;

		@Expose
		@SerializedName("end_year")
		public String endYear;

		@Expose
		@SerializedName("end_month")
		public String endMonth;
	}

	/**
	 * Uses work_id as its id key, where activity and honor entries use plain id.
	 */
	public class WorkInfo extends ResumeItem {
		@Expose
		@SerializedName("work_id")
		public String workId;

		@Expose
		@SerializedName("post_name")
		public String postName;

		@Expose
		@SerializedName("company_name")
		public String companyName;

		@Expose
		@SerializedName("start_year")
		public String startYear;

		@Expose
		@SerializedName("start_month")
		public String startMonth;

		@Expose
		@SerializedName("end_year")
		public String endYear;

		@Expose
		@SerializedName("end_month")
		public String endMonth;

		@Expose
		@SerializedName("remark")
		public String remark;
	}

	/**
	 * Mirrors the JSON keys HonorInfo reads but keeps every value, including id, as a String.
	 */
	public class HorInfo extends ResumeItem {
		@Expose
		@SerializedName("id")
		public String id;

		@Expose
		@SerializedName("remark")
		public String remark;

		@Expose
		@SerializedName("start_year")
		public String startYear;

		@Expose
		@SerializedName("start_month")
		public String startMonth;
	}

}
