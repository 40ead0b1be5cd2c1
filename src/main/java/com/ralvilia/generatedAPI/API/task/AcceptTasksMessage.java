/*
 * Describes an authenticated POST call to "v3_22/task/accept_tasks" that sends a list of task ids
 * under "task_ids". From the reply it keeps only the time the reply was handled. The constructor
 * and setTaskIds store the list reference as given, so later changes to that list show up in the
 * parameters. getParams throws ParameterCheckFailException when the list is null, and passes an
 * empty list through unchanged.
 */
package com.ralvilia.generatedAPI.API.task;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public  class AcceptTasksMessage extends APIBase implements APIDefinition, Serializable {


    

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The reply body is not read; only the response time is recorded, so any JSON object is
        // accepted.
        _response_at = new Date();
        
    }

    public AcceptTasksMessage(List<Long> taskIds){
        this.taskIds=taskIds;}



    protected List<Long> taskIds;



    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (taskIds ==null){
            throw new ParameterCheckFailException("taskIds is null in "+ this.getApi());
        }
        // The list object itself goes into the map, so its wire encoding is left to whatever
        // consumes these parameters.
        params.put("task_ids",taskIds);

        return params;
    }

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
        return "v3_22/task/accept_tasks";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }


    public void setTaskIds( List<Long> taskIds){
	this.taskIds=taskIds;
    }

    @Override
    public boolean needAuth(){
        return true;
    }
    @Override
    public String[] methods() { return new String[]{"post"}; }

    @Override
    public boolean equals(Object obj){

        if(( obj == null)||!( obj instanceof AcceptTasksMessage)){
            return   false;
        }
        AcceptTasksMessage message =  (AcceptTasksMessage)obj;
                    // With no response fields, equals and requestEquals give the same answer. It
                    // is list equality, element by element in order, so [1,2] equals [1,2] but not
                    // [2,1].
                    return (
             (taskIds== null&&message.taskIds==null||taskIds!= null&&taskIds.equals(message.taskIds))        
                ) ;


    }

    @Override
    public boolean requestEquals(Object obj){

        if(( obj == null)||!( obj instanceof AcceptTasksMessage)){
            return   false;
        }
        AcceptTasksMessage message =  (AcceptTasksMessage)obj;
                    return (
             (taskIds== null&&message.taskIds==null||taskIds!= null&&taskIds.equals(message.taskIds))        
                ) ;


    }

}
