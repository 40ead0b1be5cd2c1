/*
 * Copies a Result, then parseData reads the data's "postinfo" object, whose keys are numbers
 * written as strings, into Post objects paired with their numeric key.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostsInfo extends Result {

	List<Post> postList = new ArrayList<Post>();

	public PostsInfo(Result result) {
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}

	public boolean parseData() {
		JSONObject jo;
		JSONObject jop;
		boolean parserFlag;
		try {
			if (StringUtils.isEmptyOrNull(data))
				throw new JSONException("data is null");
			jo = new JSONObject(data);
			if (jo != null) {
				if (jo.has("postinfo")) {
					jop = jo.getJSONObject("postinfo");
				} else {
					jop = null;
				}
				if (jop != null) {
					// 职位按键 "1".."n" 依次读取
					for (int i = 1; i <= jop.length(); i++) {
						// Keys are probed from 1 up to the entry count, so keys 1, 2, 3 give three
						// posts, while keys 1 and 5 give a length of 2 and only key 1 is read.
						if (jop.has(i + "")) {
							Post post = new Post(i, jop.getString(i + ""));
							postList.add(post);
						}
					}
				}
			}
			parserFlag = true;
		} catch (JSONException e) {
			parserFlag = false;
		}
		return parserFlag;
	}

	public List<Post> getPostList() {
		return postList;
	}

	public void setPostList(List<Post> postList) {
		this.postList = postList;
	}

}
