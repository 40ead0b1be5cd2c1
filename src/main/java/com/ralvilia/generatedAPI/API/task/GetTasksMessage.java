/*
 * Describes an authenticated GET call to "v3_22/task/get_tasks" that sends a page number. The
 * reply is parsed into time-limited Task entries, an optional single recent TaskItem and a
 * required list of TaskTopic. The page comes from the constructor or setPage and is checked only
 * when getParams runs. updateWithJson reads the optional keys first and the required "task_topics"
 * last, so a reply missing it throws ParameterCheckFailException after the optional fields have
 * already been replaced. equals covers the page and all parsed fields, and requestEquals compares
 * only the page.
 */
package com.ralvilia.generatedAPI.API.task;

import com.ralvilia.generatedAPI.API.model.Task;
import com.ralvilia.generatedAPI.API.model.TaskItem;
import com.ralvilia.generatedAPI.API.model.TaskTopic;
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

public  class GetTasksMessage extends APIBase implements APIDefinition, Serializable {


    
    /**
     * Null when the reply lacks "time_limit_tasks", and an empty list when the key holds an empty
     * array.
     */
    protected List<Task> timeLimitTasks;
    
    protected TaskItem recentTask;
    
    protected List<TaskTopic> taskTopics;
    

    
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Each element goes through the empty-array-as-object rule before the cast, and any other
        // element that is not an object throws ClassCastException.
        if (obj.has("time_limit_tasks") ){
            JSONArray __timeLimitTasks = obj.getJSONArray("time_limit_tasks");
        
            timeLimitTasks = new ArrayList<Task>();
            for (int i0=0;i0 < __timeLimitTasks.length();i0++) {
                Object o = __timeLimitTasks.get(i0);
            if ((o instanceof JSONArray)&& ((JSONArray)o).length()==0){
            o= new JSONObject();
            }
                Task __timeLimitTasks_sub =  new Task((JSONObject) o);
        
                timeLimitTasks.add(__timeLimitTasks_sub);
            }
        } else {
            timeLimitTasks = null;
        }
    
        // A single value rather than a list, so the empty-array rule applies to the value itself.
        // "recent_task": [] gives a TaskItem built from an empty object, and any other value that
        // is not an object fails the cast.
        if (obj.has("recent_task") ){
            Object o = obj.get("recent_task");
            if ((o instanceof JSONArray)&& ((JSONArray)o).length()==0){
            o= new JSONObject();
            }
            this.recentTask =  new TaskItem((JSONObject) o);
        } else {
            this.recentTask = null;
        }
    
        // The only required key, checked after the optional fields have already been written.
        if (!obj.has("task_topics")){
            throw new ParameterCheckFailException("taskTopics is missing in api GetTasks");
        }
            JSONArray __taskTopics = obj.getJSONArray("task_topics");
        
        // taskTopics is replaced by the new list before its elements are read, so a failing
        // element leaves it partly filled.
        taskTopics = new ArrayList<TaskTopic>();
        for (int i0=0;i0 < __taskTopics.length();i0++) {
            Object o = __taskTopics.get(i0);
            if ((o instanceof JSONArray)&& ((JSONArray)o).length()==0){
            o= new JSONObject();
            }
            TaskTopic __taskTopics_sub =  new TaskTopic((JSONObject) o);
        
            taskTopics.add(__taskTopics_sub);
        }
    
        
        
        // Set only when all three fields were parsed.
        _response_at = new Date();
        
    }

    public GetTasksMessage(Integer page){
        this.page=page;}



    /**
     * Boxed so that a missing page can be detected: null passes construction, but getParams
     * rejects it. new GetTasksMessage(2) sends "page" -> 2.
     */
    protected Integer page;



    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (page ==null){
            throw new ParameterCheckFailException("page is null in "+ this.getApi());
        }
        params.put("page",page);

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
        return "v3_22/task/get_tasks";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }
    public List<Task> getTimeLimitTasks(){
        return this.timeLimitTasks;
    }
    public TaskItem getRecentTask(){
        return this.recentTask;
    }
    public List<TaskTopic> getTaskTopics(){
        return this.taskTopics;
    }


    public void setPage( Integer page){
	this.page=page;
    }

    @Override
    public boolean needAuth(){
        return true;
    }
    @Override
    public String[] methods() { return new String[]{"get"}; }

    @Override
    public boolean equals(Object obj){

        if(( obj == null)||!( obj instanceof GetTasksMessage)){
            return   false;
        }
        GetTasksMessage message =  (GetTasksMessage)obj;
                    // Includes the request page, so two messages holding identical replies but
                    // built for different pages are unequal.
                    return (
             (page== null&&message.page==null||page!= null&&page.equals(message.page))        
             && (timeLimitTasks== null&&message.timeLimitTasks==null||timeLimitTasks!= null&&timeLimitTasks.equals(message.timeLimitTasks))        
             && (recentTask== null&&message.recentTask==null||recentTask!= null&&recentTask.equals(message.recentTask))        
             && (taskTopics== null&&message.taskTopics==null||taskTopics!= null&&taskTopics.equals(message.taskTopics))        
                ) ;


    }

    @Override
    public boolean requestEquals(Object obj){

        if(( obj == null)||!( obj instanceof GetTasksMessage)){
            return   false;
        }
        GetTasksMessage message =  (GetTasksMessage)obj;
                    // Only the page decides, so two messages for page 1 match whatever replies
                    // they hold.
                    return (
             (page== null&&message.page==null||page!= null&&page.equals(message.page))        
                ) ;


    }

}
