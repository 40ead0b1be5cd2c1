/*
 * Gson-mapped response whose "list" array becomes NewsAdItem entries holding an image URL, info
 * id, web URL and an integer type that the accessors translate to and from the AdType enum.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsAd extends Response {

	@Expose
	@SerializedName("list")
	private ArrayList<NewsAdItem> adList;

	public ArrayList<NewsAdItem> getAdList() {
		return adList;
	}

	public void setAdList(ArrayList<NewsAdItem> adList) {
		this.adList = adList;
	}

	public class NewsAdItem implements Serializable {
		@Expose
		@SerializedName("types")
		private int adType;
		@Expose
		@SerializedName("imgurl")
		private String imgurl;
		@Expose
		@SerializedName("info_id")
		private String infoId;
		@Expose
		@SerializedName("weburl")
		private String weburl;

		/**
		 * Maps types 1 to NativeFeature and 0 or any other value to WebAd, so a stored 7 reads as
		 * WebAd.
		 */
		public AdType getAdType() {
			AdType type;
			switch (adType) {
			case 1:
				type = AdType.NativeFeature;
				break;
			case 0:
				type = AdType.WebAd;
				break;
			default:
				type = AdType.WebAd;
				break;
			}
			return type;
		}

		/**
		 * Writes 1 for NativeFeature and 0 for WebAd, so reading an unknown type and setting it
		 * back replaces it with 0.
		 */
		public void setAdType(AdType adType) {
			switch (adType) {
			case NativeFeature:
				this.adType = 1;
				break;
			case WebAd:
				this.adType = 0;
				break;
			}
		}

		public String getInfoId() {
			return infoId;
		}

		public void setInfoId(String infoId) {
			this.infoId = infoId;
		}

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public String getWeburl() {
			return weburl;
		}

		public void setWeburl(String weburl) {
			this.weburl = weburl;
		}

	}

	public enum AdType {
		/**
		 * 原生功能（types = 1）
		 */
		NativeFeature,
		/**
		 * 网页广告（types = 0 及其他）
		 */
		WebAd;
	}

}
