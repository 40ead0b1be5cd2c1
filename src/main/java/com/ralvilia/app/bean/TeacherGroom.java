/*
 * Gson-mapped response whose "list" array becomes TeacherGroomBean entries, each holding a pxid,
 * the UserHr record from answer_hr and a list of HRHomePage.Property items read from "rongyu".
 * Only getters exist, so values come from deserialization alone.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

import java.io.Serializable;
import java.util.List;

public class TeacherGroom extends Response {
	
	@Expose
	@SerializedName(value = "list")
	private List<TeacherGroomBean> teacherList;
	
	public List<TeacherGroomBean> getTeacherList() {
		return teacherList;
	}
	
	public class TeacherGroomBean implements Serializable {

		@Expose
		@SerializedName(value = "pxid")
		private int pxId;
		
		@Expose
		@SerializedName(value = "answer_hr")
		private UserHr userHr;
		
		@Expose
		@SerializedName(value = "rongyu")
		private List<HRHomePage.Property> honorList;
		
		public int getPxId() {
			return pxId;
		}
		
		public UserHr getUserHr() {
			return userHr;
		}
		
		public List<HRHomePage.Property> getHonorList() {
			return honorList;
		}    
	}
}
