/*
 * Holds one user-task record parsed from a JSON object and notifies registered observers whenever
 * it changes. The JSON constructor reads snake_case keys into boxed fields and rejects the object
 * when a required key is absent. It then pushes the finished instance into a BehaviorSubject. Each
 * public setter and updateFrom push again after writing, while the ...Impl setters only write.
 * Binders attached through registerUpdateBinder get every pushed instance, and because the subject
 * replays its latest value, a binder attached after a push also gets the current instance at once.
 * getJsonMap, equals, clone and the custom serialization all walk the same eight fields, so a new
 * field needs handling in each.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class UserTask extends APIModelBase<UserTask> implements Serializable, Cloneable {
    /**
     * Per-instance stream of this object. It starts empty, so nothing reaches binders until the
     * JSON constructor, a public setter or updateFrom first calls triggerSubscription. It is not
     * serialized and is rebuilt in readObject.
     */
    BehaviorSubject<UserTask> _subject = BehaviorSubject.create();

    /**
     * Boxed types let null stand for an absent optional key. The four required keys are always set
     * after the JSON constructor, but any field may be null after the no-argument constructor or a
     * setter.
     */
    protected java.lang.Integer   userId;
    protected java.lang.Integer   taskId;
    protected java.lang.Integer   topicId;
    protected java.lang.Integer   completedAt;
    /**
     * The only Long field. It is read with getLong, so a value beyond the int range fits here,
     * while the other numeric keys go through getInt.
     */
    protected java.lang.Long      planCompletedAt;
    protected java.lang.Integer   completeOrder;
    protected java.lang.Integer   status;
    protected java.lang.Integer   completeCountAfterAccept;

    /**
     * Leaves every field null and pushes nothing. clone relies on this to get a blank instance
     * before cloneTo fills it in.
     */
    public UserTask() {
    }
    /**
     * Keys are checked in field order, and the first missing required key aborts construction with
     * ParameterCheckFailException before triggerSubscription runs. has() is also true for a key
     * whose value is JSON null, and getInt or getLong then throw a JSONException rather than
     * yielding null.
     */
    public UserTask(JSONObject obj) throws Exception {
        // extract userId
        if (obj.has("user_id")) {
            userId = obj.getInt("user_id");
        } else {
            throw new ParameterCheckFailException("userId is missing in model UserTask");
        }

        // extract taskId
        if (obj.has("task_id")) {
            taskId = obj.getInt("task_id");
        } else {
            throw new ParameterCheckFailException("taskId is missing in model UserTask");
        }

        // extract topicId
        if (obj.has("topic_id")) {
            topicId = obj.getInt("topic_id");
        } else {
            // Optional key: when it is absent the field stays null instead of failing, and
            // getJsonMap() later leaves the key out.
            topicId = null;
        }

        // extract completedAt
        if (obj.has("completed_at")) {
            completedAt = obj.getInt("completed_at");
        } else {
            completedAt = null;
        }

        // extract planCompletedAt
        if (obj.has("plan_completed_at")) {
            planCompletedAt = obj.getLong("plan_completed_at");
        } else {
            planCompletedAt = null;
        }

        // extract completeOrder
        if (obj.has("complete_order")) {
            completeOrder = obj.getInt("complete_order");
        } else {
            completeOrder = null;
        }

        // extract status
        if (obj.has("status")) {
            status = obj.getInt("status");
        } else {
            throw new ParameterCheckFailException("status is missing in model UserTask");
        }

        // extract completeCountAfterAccept
        if (obj.has("complete_count_after_accept")) {
            completeCountAfterAccept = obj.getInt("complete_count_after_accept");
        } else {
            throw new ParameterCheckFailException("completeCountAfterAccept is missing in model UserTask");
        }

        // Runs only after every field is filled, so the first value the subject ever holds is a
        // complete instance.
        triggerSubscription();
    }


    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<UserTask> modelUpdateBinder) {
        // onCompleted and onError do nothing because only onNext carries data. Since the subject
        // replays its latest value, a binder registered after any push is bound once immediately,
        // inside this subscribe call.
        return _subject.subscribe(new Subscriber<UserTask>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UserTask value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow, bind(this) runs directly after subscribing. If the subject already holds a
     * value, the binder has by then also received it through the subscription, so it sees this
     * instance twice. For a no-argument instance with no setter call yet, the subject is empty and
     * this direct call is the only immediate bind.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<UserTask> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Pushes this same object, not a copy, and every subscriber's onNext runs on the calling
     * thread before this returns.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public java.lang.Integer getUserId() {
        return userId;
    }

    public java.lang.Integer getTaskId() {
        return taskId;
    }

    public java.lang.Integer getTopicId() {
        return topicId;
    }

    public java.lang.Integer getCompletedAt() {
        return completedAt;
    }

    public java.lang.Long getPlanCompletedAt() {
        return planCompletedAt;
    }

    public java.lang.Integer getCompleteOrder() {
        return completeOrder;
    }

    public java.lang.Integer getStatus() {
        return status;
    }

    public java.lang.Integer getCompleteCountAfterAccept() {
        return completeCountAfterAccept;
    }

    /** Impl to avoid multiple trigger subs @param userId **/
    protected void setUserIdImpl(java.lang.Integer userId) {
        // Writes the field without emitting. updateFrom calls all eight Impl setters and emits
        // once, so binders never receive a half-copied state through the subject.
        this.userId = userId;
    }
    /** Set userId field and trigger subscription **/
    public void setUserId(java.lang.Integer userId) {
        // Writes, then emits, so each public setter call gives one emission; setting three fields
        // this way notifies binders three times.
        setUserIdImpl(userId);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param taskId **/
    protected void setTaskIdImpl(java.lang.Integer taskId) {
        this.taskId = taskId;
    }
    /** Set taskId field and trigger subscription **/
    public void setTaskId(java.lang.Integer taskId) {
        setTaskIdImpl(taskId);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param topicId **/
    protected void setTopicIdImpl(java.lang.Integer topicId) {
        this.topicId = topicId;
    }
    /** Set topicId field and trigger subscription **/
    public void setTopicId(java.lang.Integer topicId) {
        setTopicIdImpl(topicId);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param completedAt **/
    protected void setCompletedAtImpl(java.lang.Integer completedAt) {
        this.completedAt = completedAt;
    }
    /** Set completedAt field and trigger subscription **/
    public void setCompletedAt(java.lang.Integer completedAt) {
        setCompletedAtImpl(completedAt);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param planCompletedAt **/
    protected void setPlanCompletedAtImpl(java.lang.Long planCompletedAt) {
        this.planCompletedAt = planCompletedAt;
    }
    /** Set planCompletedAt field and trigger subscription **/
    public void setPlanCompletedAt(java.lang.Long planCompletedAt) {
        setPlanCompletedAtImpl(planCompletedAt);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param completeOrder **/
    protected void setCompleteOrderImpl(java.lang.Integer completeOrder) {
        this.completeOrder = completeOrder;
    }
    /** Set completeOrder field and trigger subscription **/
    public void setCompleteOrder(java.lang.Integer completeOrder) {
        setCompleteOrderImpl(completeOrder);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param status **/
    protected void setStatusImpl(java.lang.Integer status) {
        this.status = status;
    }
    /** Set status field and trigger subscription **/
    public void setStatus(java.lang.Integer status) {
        setStatusImpl(status);
        triggerSubscription();
    }
    /** Impl to avoid multiple trigger subs @param completeCountAfterAccept **/
    protected void setCompleteCountAfterAcceptImpl(java.lang.Integer completeCountAfterAccept) {
        this.completeCountAfterAccept = completeCountAfterAccept;
    }
    /** Set completeCountAfterAccept field and trigger subscription **/
    public void setCompleteCountAfterAccept(java.lang.Integer completeCountAfterAccept) {
        setCompleteCountAfterAcceptImpl(completeCountAfterAccept);
        triggerSubscription();
    }

    /**
     * keepNull controls how null fields appear. For example, with topicId null, keepNull false
     * leaves "topic_id" out, while keepNull true adds "topic_id" mapped to null. The keys match
     * those the JSON constructor reads, and the result is a raw HashMap with no fixed key order.
     */
    public java.util.Map getJsonMap(boolean keepNull) {
        java.util.Map map = new java.util.HashMap();
        if (userId != null) {
            map.put("user_id", userId);
        } else if (keepNull) {
            map.put("user_id", null);
        }
        if (taskId != null) {
            map.put("task_id", taskId);
        } else if (keepNull) {
            map.put("task_id", null);
        }
        if (topicId != null) {
            map.put("topic_id", topicId);
        } else if (keepNull) {
            map.put("topic_id", null);
        }
        if (completedAt != null) {
            map.put("completed_at", completedAt);
        } else if (keepNull) {
            map.put("completed_at", null);
        }
        if (planCompletedAt != null) {
            map.put("plan_completed_at", planCompletedAt);
        } else if (keepNull) {
            map.put("plan_completed_at", null);
        }
        if (completeOrder != null) {
            map.put("complete_order", completeOrder);
        } else if (keepNull) {
            map.put("complete_order", null);
        }
        if (status != null) {
            map.put("status", status);
        } else if (keepNull) {
            map.put("status", null);
        }
        if (completeCountAfterAccept != null) {
            map.put("complete_count_after_accept", completeCountAfterAccept);
        } else if (keepNull) {
            map.put("complete_count_after_accept", null);
        }
        return map;
    }

    public java.util.Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Converts each element with null fields left out. The result keeps list order, and an empty
     * list gives an empty list. A null list or a null element throws NullPointerException.
     */
    public static java.util.List<java.util.Map> getJsonArrayMap(java.util.List<UserTask> array) {
        java.util.List<java.util.Map> ret = new java.util.ArrayList<java.util.Map>();
        for (UserTask e:array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Builds a new empty map on every call; no field of this class is listed in it.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        // other is null when o is not a UserTask, but the instanceof test comes before the field
        // tests and stops evaluation first. Two fields match when both are null or they are equal
        // by value. _subject and base-class state are not compared, so a clone equals its source.
        UserTask other = (o instanceof UserTask) ? (UserTask) o : null;
        return o != null
                && (o instanceof UserTask)
                && ((userId==null&&((UserTask) o).userId==null) || (userId!=null&&userId.equals(other.userId)))  // match userId
                && ((taskId==null&&((UserTask) o).taskId==null) || (taskId!=null&&taskId.equals(other.taskId)))  // match taskId
                && ((topicId==null&&((UserTask) o).topicId==null) || (topicId!=null&&topicId.equals(other.topicId)))  // match topicId
                && ((completedAt==null&&((UserTask) o).completedAt==null) || (completedAt!=null&&completedAt.equals(other.completedAt)))  // match completedAt
                && ((planCompletedAt==null&&((UserTask) o).planCompletedAt==null) || (planCompletedAt!=null&&planCompletedAt.equals(other.planCompletedAt)))  // match planCompletedAt
                && ((completeOrder==null&&((UserTask) o).completeOrder==null) || (completeOrder!=null&&completeOrder.equals(other.completeOrder)))  // match completeOrder
                && ((status==null&&((UserTask) o).status==null) || (status!=null&&status.equals(other.status)))  // match status
                && ((completeCountAfterAccept==null&&((UserTask) o).completeCountAfterAccept==null) || (completeCountAfterAccept!=null&&completeCountAfterAccept.equals(other.completeCountAfterAccept)));  // match completeCountAfterAccept
    }

    @Override
    public UserTask clone() {
        // The no-argument constructor gives the copy its own empty subject, so binders on this
        // instance do not carry over and no emission happens.
        UserTask o = new UserTask();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        UserTask other = (UserTask) o;
        // Base-class state is copied first, then each non-null field goes through cloneField; null
        // fields stay null without calling cloneField.
        super.cloneTo(other);
        other.userId = userId==null?null:cloneField(userId);
        other.taskId = taskId==null?null:cloneField(taskId);
        other.topicId = topicId==null?null:cloneField(topicId);
        other.completedAt = completedAt==null?null:cloneField(completedAt);
        other.planCompletedAt = planCompletedAt==null?null:cloneField(planCompletedAt);
        other.completeOrder = completeOrder==null?null:cloneField(completeOrder);
        other.status = status==null?null:cloneField(status);
        other.completeCountAfterAccept = completeCountAfterAccept==null?null:cloneField(completeCountAfterAccept);
    }

    public void updateFrom(UserTask other) {
        // Reads other's values through a clone of it. A null other throws NullPointerException
        // before any field here changes.
        UserTask otherClone = other.clone();
        setUserIdImpl(otherClone.userId);
        setTaskIdImpl(otherClone.taskId);
        setTopicIdImpl(otherClone.topicId);
        setCompletedAtImpl(otherClone.completedAt);
        setPlanCompletedAtImpl(otherClone.planCompletedAt);
        setCompleteOrderImpl(otherClone.completeOrder);
        setStatusImpl(otherClone.status);
        setCompleteCountAfterAcceptImpl(otherClone.completeCountAfterAccept);
        // A single emission, made only after all eight fields hold the new values.
        triggerSubscription();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        // Writes the base field _created_at, then the eight fields in a fixed order. readObject
        // must read them in the same order and with the same types, or casts fail or values land
        // in the wrong fields. _subject is not written.
        out.writeObject(_created_at);
        out.writeObject(userId);
        out.writeObject(taskId);
        out.writeObject(topicId);
        out.writeObject(completedAt);
        out.writeObject(planCompletedAt);
        out.writeObject(completeOrder);
        out.writeObject(status);
        out.writeObject(completeCountAfterAccept);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization never runs this class's field initializer, so the subject is recreated
        // here; otherwise registerUpdateBinder would find it null. Nothing is emitted, so the
        // subject stays empty until a setter or updateFrom runs.
        _subject = BehaviorSubject.create();
        _created_at = (Date)in.readObject();
        userId = (java.lang.Integer)in.readObject();
        taskId = (java.lang.Integer)in.readObject();
        topicId = (java.lang.Integer)in.readObject();
        completedAt = (java.lang.Integer)in.readObject();
        planCompletedAt = (java.lang.Long)in.readObject();
        completeOrder = (java.lang.Integer)in.readObject();
        status = (java.lang.Integer)in.readObject();
        completeCountAfterAccept = (java.lang.Integer)in.readObject();
    }

}
