/*
 * Describes one authenticated POST call to the "v3_22/task/accept_task" endpoint. The two request
 * values come from the constructor or the setters, and getParams turns them into a parameter map.
 * updateWithJson then reads the reply into a share URL and a response timestamp. getParams throws
 * ParameterCheckFailException unless both values are non-null, and updateWithJson throws the same
 * exception when the reply lacks "share_task_url". equals compares the request and response
 * fields, while requestEquals compares only the request side.
 */
package com.ralvilia.generatedAPI.API.task;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public  class AcceptTaskMessage extends APIBase implements APIDefinition, Serializable {


    
    /**
     * Filled only from the server reply, so it stays null until updateWithJson succeeds.
     */
    protected String shareTaskUrl;
    

    
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The key is required: a reply without it is rejected before any field changes, so a
        // failed parse leaves the earlier URL and timestamp untouched.
        if (!obj.has("share_task_url")){
            throw new ParameterCheckFailException("shareTaskUrl is missing in api AcceptTask");
        }
        this.shareTaskUrl = obj.getString("share_task_url");
        
        
        // The response time is stamped only after the required field was read, so it marks
        // successful parses only.
        _response_at = new Date();
        
    }

    public AcceptTaskMessage(Long taskId,Long planCompletedAt){
        this.taskId=taskId;
    this.planCompletedAt=planCompletedAt;}



    /**
     * Request values: null is accepted here and by the setters, but getParams rejects it later.
     */
    protected Long taskId;
    protected Long planCompletedAt;



    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Each value is checked in order, so when both are null the message names taskId. The keys
        // are snake_case, so taskId 7 is sent as "task_id" -> 7.
        if (taskId ==null){
            throw new ParameterCheckFailException("taskId is null in "+ this.getApi());
        }
        params.put("task_id",taskId);

        if (planCompletedAt ==null){
            throw new ParameterCheckFailException("planCompletedAt is null in "+ this.getApi());
        }
        params.put("plan_completed_at",planCompletedAt);

        return params;
    }

    /**
     * This call uploads nothing, so the method returns a new empty map on every call.
     */
    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }



    @Override
    public String api(){
        String api = getApi();
        return api;
    }

    public static String getApi(){
        return "v3_22/task/accept_task";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }
    public String getShareTaskUrl(){
        return this.shareTaskUrl;
    }


    public void setTaskId( Long taskId){
	this.taskId=taskId;
    }

    public void setPlanCompletedAt( Long planCompletedAt){
	this.planCompletedAt=planCompletedAt;
    }

    @Override
    public boolean needAuth(){
        return true;
    }
    @Override
    public String[] methods() { return new String[]{"post"}; }

    @Override
    public boolean equals(Object obj){

        // The instanceof test also accepts subclasses, and each field comparison treats two nulls
        // as equal.
        if(( obj == null)||!( obj instanceof AcceptTaskMessage)){
            return   false;
        }
        AcceptTaskMessage message =  (AcceptTaskMessage)obj;
                    return (
             (taskId== null&&message.taskId==null||taskId!= null&&taskId.equals(message.taskId))        
             && (planCompletedAt== null&&message.planCompletedAt==null||planCompletedAt!= null&&planCompletedAt.equals(message.planCompletedAt))             
                && (shareTaskUrl== null&&message.shareTaskUrl==null||shareTaskUrl!= null&&shareTaskUrl.equals(message.shareTaskUrl))        
                ) ;


    }

    @Override
    public boolean requestEquals(Object obj){

        if(( obj == null)||!( obj instanceof AcceptTaskMessage)){
            return   false;
        }
        AcceptTaskMessage message =  (AcceptTaskMessage)obj;
                    // Ignores shareTaskUrl, so a message that already holds a parsed reply still
                    // matches a fresh one with the same taskId and planCompletedAt.
                    return (
             (taskId== null&&message.taskId==null||taskId!= null&&taskId.equals(message.taskId))        
             && (planCompletedAt== null&&message.planCompletedAt==null||planCompletedAt!= null&&planCompletedAt.equals(message.planCompletedAt))             
                ) ;


    }

}
