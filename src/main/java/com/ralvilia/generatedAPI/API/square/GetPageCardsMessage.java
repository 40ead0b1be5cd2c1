/*
 * Describes an authenticated GET to v3_22/square/get_page_cards that sends no parameters and
 * receives two arrays, recommend_list and my_circles; each is parsed into a list of
 * SquarePageCardDetail. updateWithJson reads the two keys in that order, and both getters return
 * null until it has run. requestEquals has no request fields to compare, so any two instances
 * match, while equals compares both parsed lists element by element.
 */
package com.ralvilia.generatedAPI.API.square;

import com.ralvilia.generatedAPI.API.model.SquarePageCardDetail;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
    获取圈子界面第一页
 <br><strong>Url:</strong> v3_22/square/get_page_cards
*/
public class GetPageCardsMessage extends APIBase implements APIDefinition, Serializable{

	

	/**
	 * Filled from the JSON key recommend_list, although the error text uses the Java name
	 * recommendList instead.
	 */
	protected List<SquarePageCardDetail> recommendList;
	protected List<SquarePageCardDetail> myCircles;
	
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		
		// Each key is checked just before its own parse. So if recommend_list is present and
		// my_circles is missing, recommendList has already been replaced when the exception is
		// thrown, while myCircles and _response_at keep their old values.
		if (!obj.has("recommend_list"))throw new ParameterCheckFailException("recommendList is missing in api GetPageCards");
		{
			JSONArray __recommendList = obj.getJSONArray("recommend_list");
			recommendList = new ArrayList<SquarePageCardDetail>();
			for(int i0 = 0; i0 < __recommendList.length(); i0++)
			{
				Object o =  __recommendList.get(i0);
				// An empty array standing in for a card object becomes an empty JSONObject; any
				// other element that is not an object fails the cast.
				if (o instanceof JSONArray && ((JSONArray)o).length() == 0)
					o = new JSONObject();
				SquarePageCardDetail __recommendList_sub = new SquarePageCardDetail((JSONObject)o );
				 
				recommendList.add(__recommendList_sub);
			}
		}
		
		if (!obj.has("my_circles"))throw new ParameterCheckFailException("myCircles is missing in api GetPageCards");
		{
			JSONArray __myCircles = obj.getJSONArray("my_circles");
			myCircles = new ArrayList<SquarePageCardDetail>();
			for(int i0 = 0; i0 < __myCircles.length(); i0++)
			{
				Object o =  __myCircles.get(i0);
				if (o instanceof JSONArray && ((JSONArray)o).length() == 0)
					o = new JSONObject();
				SquarePageCardDetail __myCircles_sub = new SquarePageCardDetail((JSONObject)o );
				 
				myCircles.add(__myCircles_sub);
			}
		}
		
		_response_at = new Date();
		
	}
	
	
	
	
	
	/**
	 * 构造函数
	 */
	public GetPageCardsMessage () {
	}
	
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		return params ;
	}
	
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();
		return files;
	}
	
	
	public String api()
	{
		String api = GetPageCardsMessage.getApi();
		return api ;
	}
	
	
	public static String getApi()
	{
		return "v3_22/square/get_page_cards" ;
	
	}
	
	@Override
	public boolean forceHttps() {
		return false;
	}
	
	
	public List<SquarePageCardDetail>  getRecommendList() {
		return recommendList;
	}
	
	public List<SquarePageCardDetail>  getMyCircles() {
		return myCircles;
	}
	
	
	
	
	public boolean needAuth() {
		return true;
	}
	
	public String[] methods() {
		return new String[]{"get"};
	}
	
	@Override
	public boolean equals(Object other) {
		// List.equals compares in order and relies on SquarePageCardDetail.equals for each card.
		if(other != null && other instanceof GetPageCardsMessage) {
			GetPageCardsMessage obj = (GetPageCardsMessage)other;
			
			//list
			if(recommendList == null && obj.recommendList == null) {

			} else if(recommendList != null && recommendList.equals(obj.recommendList)) {

			} else 
				return false;
	
			//list
			if(myCircles == null && obj.myCircles == null) {

			} else if(myCircles != null && myCircles.equals(obj.myCircles)) {

			} else 
				return false;
	
			return true;
		} else 
			return false;
	}
	
	@Override
	public boolean requestEquals(Object other) {
		if(other != null && other instanceof GetPageCardsMessage) {
			GetPageCardsMessage obj = (GetPageCardsMessage)other;
			
	
			return true;
		} else 
			return false;
	}
}
