/*
 * Describes an authenticated GET call to "v3_22/task/get_my_tasks" with no request parameters. The
 * reply is parsed into three lists of TaskItem and an optional group id. Every response key is
 * optional: updateWithJson sets a field to null when its key is absent, so each call overwrites
 * all four fields and no earlier value survives. The three lists are built the same way, element
 * by element, with an empty JSON array read as an empty object. equals compares all parsed fields,
 * while requestEquals treats any two instances as equal because nothing is sent.
 */
package com.ralvilia.generatedAPI.API.task;

import com.ralvilia.generatedAPI.API.model.TaskItem;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public  class GetMyTasksMessage extends APIBase implements APIDefinition, Serializable {


    
    /**
     * Null means the reply lacked the key. That differs from the empty list produced when the key
     * holds an empty JSON array.
     */
    protected List<TaskItem> acceptedTasks;
    
    protected List<TaskItem> completedTasks;
    
    protected List<TaskItem> overtimeTasks;
    
    /**
     * Boxed so that a missing key can be kept as null rather than turned into a default number.
     */
    protected Long randomTopicGroupId;
    

    
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // An absent key sets the field to null. A present key whose value is not an array makes
        // getJSONArray throw, and any field handled before it stays updated.
        if (obj.has("accepted_tasks") ){
            JSONArray __acceptedTasks = obj.getJSONArray("accepted_tasks");
        
            acceptedTasks = new ArrayList<TaskItem>();
            for (int i0=0;i0 < __acceptedTasks.length();i0++) {
                Object o = __acceptedTasks.get(i0);
            // Same rule as in the other task messages: an empty JSON array stands for an empty
            // object.
            if ((o instanceof JSONArray)&& ((JSONArray)o).length()==0){
            o= new JSONObject();
            }
                // An element that is neither an object nor an empty array fails this cast. For
                // example, ["a"] throws ClassCastException, while [[]] yields one TaskItem built
                // from an empty object.
                TaskItem __acceptedTasks_sub =  new TaskItem((JSONObject) o);
        
                acceptedTasks.add(__acceptedTasks_sub);
            }
        } else {
            acceptedTasks = null;
        }
    
        // Parsed independently of the list before it, so a failure here leaves acceptedTasks
        // already replaced.
        if (obj.has("completed_tasks") ){
            JSONArray __completedTasks = obj.getJSONArray("completed_tasks");
        
            completedTasks = new ArrayList<TaskItem>();
            for (int i0=0;i0 < __completedTasks.length();i0++) {
                Object o = __completedTasks.get(i0);
            if ((o instanceof JSONArray)&& ((JSONArray)o).length()==0){
            o= new JSONObject();
            }
                TaskItem __completedTasks_sub =  new TaskItem((JSONObject) o);
        
                completedTasks.add(__completedTasks_sub);
            }
        } else {
            completedTasks = null;
        }
    
        // Same pattern again; a failure here leaves the two lists above already replaced.
        if (obj.has("overtime_tasks") ){
            JSONArray __overtimeTasks = obj.getJSONArray("overtime_tasks");
        
            overtimeTasks = new ArrayList<TaskItem>();
            for (int i0=0;i0 < __overtimeTasks.length();i0++) {
                Object o = __overtimeTasks.get(i0);
            if ((o instanceof JSONArray)&& ((JSONArray)o).length()==0){
            o= new JSONObject();
            }
                TaskItem __overtimeTasks_sub =  new TaskItem((JSONObject) o);
        
                overtimeTasks.add(__overtimeTasks_sub);
            }
        } else {
            overtimeTasks = null;
        }
    
        if (obj.has("random_topic_group_id") ){
            // A value that cannot be read as a number makes getLong throw a JSONException.
            this.randomTopicGroupId = obj.getLong("random_topic_group_id");
        } else {
            this.randomTopicGroupId = null;
        }
    
        
        // Reached only when all four keys were handled without error.
        _response_at = new Date();
        
    }

    public GetMyTasksMessage(){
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
        return "v3_22/task/get_my_tasks";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }
    public List<TaskItem> getAcceptedTasks(){
        return this.acceptedTasks;
    }
    public List<TaskItem> getCompletedTasks(){
        return this.completedTasks;
    }
    public List<TaskItem> getOvertimeTasks(){
        return this.overtimeTasks;
    }
    public Long getRandomTopicGroupId(){
        return this.randomTopicGroupId;
    }


    @Override
    public boolean needAuth(){
        return true;
    }
    @Override
    public String[] methods() { return new String[]{"get"}; }

    @Override
    public boolean equals(Object obj){

        if(( obj == null)||!( obj instanceof GetMyTasksMessage)){
            return   false;
        }
        GetMyTasksMessage message =  (GetMyTasksMessage)obj;
                    // Two messages match only when each field is null on both sides or equal.
                    // Lists compare element by element in order, so the result rests on
                    // TaskItem.equals.
                    return (
             (acceptedTasks== null&&message.acceptedTasks==null||acceptedTasks!= null&&acceptedTasks.equals(message.acceptedTasks))        
             && (completedTasks== null&&message.completedTasks==null||completedTasks!= null&&completedTasks.equals(message.completedTasks))        
             && (overtimeTasks== null&&message.overtimeTasks==null||overtimeTasks!= null&&overtimeTasks.equals(message.overtimeTasks))        
             && (randomTopicGroupId== null&&message.randomTopicGroupId==null||randomTopicGroupId!= null&&randomTopicGroupId.equals(message.randomTopicGroupId))        
                ) ;


    }

    @Override
    public boolean requestEquals(Object obj){

        if(( obj == null)||!( obj instanceof GetMyTasksMessage)){
            return   false;
        }
        GetMyTasksMessage message =  (GetMyTasksMessage)obj;
                    // Nothing is sent, so only the type check decides.
                    return (true) ;


    }

}
