/*
 * Describes an authenticated GET call to "v3_22/task/get_more_tasks" that sends no parameters.
 * updateWithJson turns the "tasks" array of the reply into a list of Task objects. getTasks
 * returns null until updateWithJson has succeeded, and a reply without "tasks" raises
 * ParameterCheckFailException. Because the request carries no values, requestEquals treats any two
 * instances as the same request, while equals also compares the parsed lists.
 */
package com.ralvilia.generatedAPI.API.task;

import com.ralvilia.generatedAPI.API.model.Task;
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

public  class GetMoreTasksMessage extends APIBase implements APIDefinition, Serializable {


    
    /**
     * Replaced by a new list on each parse and null before the first one.
     */
    protected List<Task> tasks;
    

    
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        if (!obj.has("tasks")){
            throw new ParameterCheckFailException("tasks is missing in api GetMoreTasks");
        }
            // getJSONArray throws a JSONException if "tasks" is present but is not an array.
            JSONArray __tasks = obj.getJSONArray("tasks");
        
        tasks = new ArrayList<Task>();
        for (int i0=0;i0 < __tasks.length();i0++) {
            Object o = __tasks.get(i0);
            // an empty JSON array stands for an empty object
            if ((o instanceof JSONArray)&& ((JSONArray)o).length()==0){
            o= new JSONObject();
            }
            // An element that is neither a JSONObject nor an empty array fails this cast with
            // ClassCastException. The new list is already assigned to tasks at that point, so it
            // may be left holding only the elements converted so far.
            Task __tasks_sub =  new Task((JSONObject) o);
        
            tasks.add(__tasks_sub);
        }
    
        
        
        // Set only after every element was converted.
        _response_at = new Date();
        
    }

    public GetMoreTasksMessage(){
        }



    



    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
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
        return "v3_22/task/get_more_tasks";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }
    public List<Task> getTasks(){
        return this.tasks;
    }


    @Override
    public boolean needAuth(){
        return true;
    }
    @Override
    public String[] methods() { return new String[]{"get"}; }

    @Override
    public boolean equals(Object obj){

        if(( obj == null)||!( obj instanceof GetMoreTasksMessage)){
            return   false;
        }
        GetMoreTasksMessage message =  (GetMoreTasksMessage)obj;
                    return (
             (tasks== null&&message.tasks==null||tasks!= null&&tasks.equals(message.tasks))        
                ) ;


    }

    @Override
    public boolean requestEquals(Object obj){

        if(( obj == null)||!( obj instanceof GetMoreTasksMessage)){
            return   false;
        }
        GetMoreTasksMessage message =  (GetMoreTasksMessage)obj;
                    // The request has no fields, so only the type check decides.
                    return (true) ;


    }

}
