/*
 * Copies a Result, then parseData turns each object in the data's "info" array into a MyPost
 * appended to the list returned by getMyPostList.
 */
package com.ralvilia.app.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPostList extends Result {

	private List<MyPost> list = new ArrayList<MyPost>();

	public MyPostList(Result result) {
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}

	@Override
	public boolean parseData() {
		boolean parserFlag;
		JSONArray arrayList;
		
		try {
				JSONObject jo = new JSONObject(data);
				
				arrayList = jo.getJSONArray("info");
				if(arrayList!=null){
					for(int i=0;i<arrayList.length();i++){
						list.add(new MyPost(arrayList.getJSONObject(i)));
					}
					parserFlag=true;
				}else{
					parserFlag=false;
				}
			
		}catch(Exception e){
			// Every exception is caught, so a missing array, a bad element or unparsable data all
			// yield false, with posts added earlier kept.
			parserFlag=false;
		}
		return parserFlag;
	}

	public List<MyPost> getMyPostList() {
		return list;
	}

}
