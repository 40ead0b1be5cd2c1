/*
 * Wraps a copied Result and turns its JSON data string into one Discuss object; call parseData
 * after construction, then read getDiscuss, which stays null until a parse succeeds.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussInfo extends Result{
	Discuss discuss;
	public DiscussInfo(Result result){
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();		
	}
	public boolean parseData()
	{
		JSONObject jo;
		boolean parserFlag;
		try
		{
			// Empty or null data is routed through the catch, so parseData returns false.
			if(StringUtils.isEmptyOrNull(data))
				throw new JSONException("data is null");
			jo=new JSONObject(data);
			discuss=new Discuss(jo);
			parserFlag=true;
			
		}catch(JSONException e)
		{
			parserFlag=false;
		}
		return parserFlag;
	}
	public Discuss getDiscuss() {
		return discuss;
	}
	public void setDiscuss(Discuss discuss) {
		this.discuss = discuss;
	}	
}
