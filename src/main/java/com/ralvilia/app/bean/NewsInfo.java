/*
 * Gson-mapped response whose "list" array holds NewsItem entries; each item carries a port_from
 * code, which its accessors translate to a NewsType, alongside topic, HR and ask payloads keyed
 * gaginfo, hrinfo and askinfo.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsInfo extends Response {

	@Expose
	@SerializedName("list")
	private ArrayList<NewsItem> newsList;

	public ArrayList<NewsItem> getNewsList() {
		return newsList;
	}

	public void setNewsList(ArrayList<NewsItem> newsList) {
		this.newsList = newsList;
	}

	/**
	 * Only getPortFrom and setPortFrom convert between these values and the integer port_from
	 * codes.
	 */
	public enum NewsType {
		TOPIC,HR, ASK;
	}

	public class NewsItem implements Serializable {
		@Expose
		@SerializedName("gaginfo")
		private TopicInfo.Topic topic;

		@Expose
		@SerializedName("port_from")
		private int portFrom;

		/**
		 * Reads 1 as TOPIC and 2 as ASK; every other code, including the default 0 when the key is
		 * absent, reads as HR.
		 */
		public NewsType getPortFrom() {
			NewsType type = null;
			type = portFrom == 1 ? NewsType.TOPIC : portFrom == 2 ? NewsType.ASK
					: NewsType.HR;
			return type;
		}

		/**
		 * Stores TOPIC as 1, ASK as 2 and HR as 3, so a code of 5 read as HR is written back as 3.
		 */
		public void setPortFrom(NewsType portFrom) {
			switch (portFrom) {
			case ASK:
				this.portFrom = 2;
				break;
			case HR:
				this.portFrom = 3;
				break;
			case TOPIC:
				this.portFrom = 1;
				break;
			}
		}

		@Expose
		@SerializedName("info_id")
		private String infoId;

		/**
		 * The JSON createtime value lands in this field and is what getId returns.
		 */
		@Expose
		@SerializedName("createtime")
		private String id;

		@Expose
		@SerializedName("hrinfo")
		private HrInfo hrInfo;

		@Expose
		@SerializedName("askinfo")
		private AskInfo askInfo;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getInfoId() {
			return infoId;
		}

		public void setInfoId(String infoId) {
			this.infoId = infoId;
		}

		public TopicInfo.Topic getTopic() {
			return topic;
		}

		public void setTopic(TopicInfo.Topic topic) {
			this.topic = topic;
		}

		public AskInfo getAskInfo() {
			return askInfo;
		}

		public void setAskInfo(AskInfo askInfo) {
			this.askInfo = askInfo;
		}

		public HrInfo getHrInfo() {
			return hrInfo;
		}

		public void setHrInfo(HrInfo hrInfo) {
			this.hrInfo = hrInfo;
		}
	}

	/**
	 * Wraps the HR user found under key hr_user.
	 */
	public class HrInfo implements Serializable {
		@Expose
		@SerializedName("hr_user")
		private UserHr userHr;

		public UserHr getUserHr() {
			return userHr;
		}

		public void setUserHr(UserHr userHr) {
			this.userHr = userHr;
		}

	}

	/**
	 * Ask payload: a title plus the HR user under hr_user.
	 */
	public class AskInfo implements Serializable {
		@Expose
		@SerializedName("title")
		private String title;

		@Expose
		@SerializedName("hr_user")
		private UserHr hrUser;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public UserHr getHrUser() {
			return hrUser;
		}

		public void setHrUser(UserHr hrUser) {
			this.hrUser = hrUser;
		}
	}
}
