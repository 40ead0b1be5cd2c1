/*
 * Gson-mapped response whose "list" array becomes LabelBean objects, each exposing the JSON id and
 * title through getfId and getMark.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

import java.io.Serializable;
import java.util.List;

public class Label extends Response {
	@Expose
	@SerializedName("list")
	private List<LabelBean> fList;

	public List<LabelBean> getfList() {
		return fList;
	}

	/**
	 * Has no setters; its fields are only filled by Gson reflection.
	 */
	public class LabelBean implements Serializable {
		@Expose
		@SerializedName("id")
		private String fId;

		@Expose
		@SerializedName("title")
		private String mark;

		public String getfId() {
			return fId;
		}

		public String getMark() {
			return mark;
		}
	}
}
