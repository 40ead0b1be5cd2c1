/*
 * Gson-mapped upload response exposing, through read-only getters, the returned content, an image
 * URL with its thumbnail from imgurl_min, a voice URL and an integer type; with no setters, values
 * come only from deserialization.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

public class UploadBean extends Response {
	
	@Expose
	@SerializedName(value = "content")
	private String content;
	
	@Expose
	@SerializedName(value = "imgurl")
	private String imgUrl;
	
	@Expose
	@SerializedName(value = "voiceurl")
	private String voiceUrl;
	
	@Expose
	@SerializedName(value = "type")
	private int type;
	
	// 缩略图
	@Expose
	@SerializedName(value = "imgurl_min")
	private String thumbnail;
	
	public String getContent() {
		return content;
	}
	
	public String getImgUrl() {
		return imgUrl;
	}
	
	public String getVoiceUrl() {
		return voiceUrl;
	}

	public int getType() {
		return type;
	}

	public String getThumbnail() {
		return thumbnail;
	}
}
