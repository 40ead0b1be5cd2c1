/*
 * Builds the request for a POST to the v3_22 user combine_accounts endpoint; needAuth reports
 * true. The request carries a user id and a CombineType, and nothing is read from the reply.
 * getParams turns the two fields into the request map, sending the type's value field.
 * updateWithJson only records when the reply arrived.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.enums.CombineType;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CombineAccountsMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * The reply body is not read, so any JSON object is accepted; only _response_at changes.
     */
    public void updateWithJson(JSONObject obj) throws java.lang.Exception {
        _response_at = new Date();
    }

    public CombineAccountsMessage(Long _combineUserId, CombineType _type) {
        this.combineUserId = _combineUserId;
        this.type = _type;
    }

    /**
     * combineUserId is checked first, so when both fields are null the exception names
     * combineUserId.
     */
    public Map<String,Object> getParams() {
        Map<String, Object> params = new HashMap<>();
		
		if(combineUserId==null){
			throw new ParameterCheckFailException("combineUserId is null in " + getApi());
		} else {
			params.put("combine_user_id", combineUserId);
		}
		if(type==null){
			throw new ParameterCheckFailException("type is null in " + getApi());
		} else {
			// The type's value field goes into the request, not the CombineType object itself.
			params.put("type", type.value);
		}
		
        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<>();
		
        return files;
    }

    public String api() {
        return getApi();
    }

    public static String getApi() {
        return "v3_22/user/combine_accounts";
    }

    public boolean forceHttps() {
        return false;
    }

	public void setCombineUserId(Long combineUserId){
		this.combineUserId = combineUserId;
	}

	public void setType(CombineType type){
		this.type = type;
	}

	public boolean needAuth(){
		return true;
	}
	
	public String[] methods(){
		return new String[]{"post"};
	}
	
	/**
	 * The messages match when combineUserId and type are each null on both sides or equal by
	 * equals().
	 */
	@Override
	public boolean equals(Object object){
		boolean _rst = false;
		if(object!=null&&object instanceof CombineAccountsMessage) {
			CombineAccountsMessage _message = (CombineAccountsMessage) object;
			
			if((combineUserId==null&&_message.combineUserId!=null||
				combineUserId != null && !combineUserId.equals(_message.combineUserId))||
				(type==null&&_message.type!=null||
				type != null && !type.equals(_message.type))
			){
				_rst = false;
			} else {
				_rst = true;
			}
		}
		return _rst;
	}
	
	/**
	 * Same test as equals, because this message stores no reply fields.
	 */
	public boolean requestEquals(Object object) {

		boolean _rst = false;

		if (object != null && object instanceof CombineAccountsMessage) {
			CombineAccountsMessage _message = (CombineAccountsMessage) object;
			
			if ((combineUserId == null && _message.combineUserId != null ||
				combineUserId != null && !combineUserId.equals(_message.combineUserId)) ||
				(type == null && _message.type != null ||
				type != null && !type.equals(_message.type))
			) {
				_rst = false;
			} else {
				_rst = true;
			}

		}

		return _rst;
	}

protected Long combineUserId;
protected CombineType type;
}
