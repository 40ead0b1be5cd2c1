/*
 * Fetches three numeric balances with an authenticated GET that takes no parameters, at the path
 * from getApi. updateWithJson reads coin_all, coin_frozen and coin_withdraw in that order and
 * stops at the first one that is missing. The getters return null until a parse succeeds. Because
 * the request has no fields, requestEquals treats any two instances as the same request, while
 * equals compares the three parsed values.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CoinsMessage extends APIBase implements APIDefinition ,Serializable{

	protected Double coinAll;
	protected Double coinFrozen;
	protected Double coinWithdraw;
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// Each key is checked and stored in turn, so if coin_frozen is missing, coinAll is already
		// set when the exception is thrown.
		if(!obj.has("coin_all"))
			throw new ParameterCheckFailException("coinAll is missing in api Coins");
		// A present but non-numeric value makes getDouble throw JSONException rather than
		// ParameterCheckFailException.
		this.coinAll = obj.getDouble("coin_all");
		if(!obj.has("coin_frozen"))
			throw new ParameterCheckFailException("coinFrozen is missing in api Coins");
		this.coinFrozen = obj.getDouble("coin_frozen");
		if(!obj.has("coin_withdraw"))
			throw new ParameterCheckFailException("coinWithdraw is missing in api Coins");
		this.coinWithdraw = obj.getDouble("coin_withdraw");
		_response_at = new Date();
	}


	public CoinsMessage(){
	}

	
		@Override
		public Map<String,Object> getParams(){
			Map<String,Object> params = new HashMap<String,Object>();
			
			return params;
		}
		
		@Override
		public Map<String,File> getFiles(){
			Map<String,File> files = new HashMap<String,File>();
				
			return files;
		}
		
		@Override
		public String api(){
			return getApi();
		}
		
	public static String getApi(){
			return "v3_22/hr/coins";
		}
		@Override
		public boolean forceHttps(){
			return false;
		}

	public Double getCoinAll(){
			return coinAll;
		}
		
	public Double getCoinFrozen(){
			return coinFrozen;
		}
		
	public Double getCoinWithdraw(){
			return coinWithdraw;
		}
		

	
		@Override
		public boolean needAuth(){
			return true;
		}
		
		
		@Override
		public String[] methods(){
			return new String[] {"get"};
		}


		@Override
		public boolean equals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof CoinsMessage == false)
				return false;
			CoinsMessage that = (CoinsMessage) obj;
			
		// Double.equals compares bit patterns, so 0.0 and -0.0 are unequal and two NaN values are
		// equal.
		if((this.coinAll != null || that.coinAll != null) && 
				(this.coinAll != null && this.coinAll.equals(that.coinAll)) == false)
				return false;
			if((this.coinFrozen != null || that.coinFrozen != null) && 
				(this.coinFrozen != null && this.coinFrozen.equals(that.coinFrozen)) == false)
				return false;
			if((this.coinWithdraw != null || that.coinWithdraw != null) && 
				(this.coinWithdraw != null && this.coinWithdraw.equals(that.coinWithdraw)) == false)
				return false;

			return true;
		}
		
		
		/**
		 * Only the type is checked, because the request carries no fields.
		 */
		@Override
		public boolean requestEquals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof CoinsMessage == false)
				return false;
			CoinsMessage that = (CoinsMessage) obj;
			
		

			return true;
		}
		

}
