/*
 * Models one square feed entry built from JSON. It has a required item_type and optional
 * activities, topic, vote, discuss message, services and circles. Observers attach through
 * registerUpdateBinder to a BehaviorSubject; the JSON constructor, every public setter and
 * updateFrom push this object to it after changing fields. The single-object fields topic, vote
 * and discussMessage merge into an existing instance through its updateFrom, so their own binders
 * stay attached, while the list fields are replaced wholesale. getJsonMap turns the item back into
 * JSON-shaped maps, clone and cloneTo copy it field by field through cloneField, and custom
 * serialization writes the fields in a fixed order and rebuilds the subject on read.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * 广场信息
 */
public class SquareItem extends APIModelBase<SquareItem> implements Serializable,Cloneable {
    /**
     * A BehaviorSubject hands its latest value to each new subscriber, so a binder registered
     * after construction still receives the item built from JSON.
     */
    BehaviorSubject<SquareItem> _subject = BehaviorSubject.create();

    /** 广场信息类型*/
    protected Integer itemType;
    /** 活动*/
    protected List<BannerActivity> activitys;
    /** 话题*/
    protected CircleTopic topic;
    /** 投票*/
    protected Vote vote;
    /** 精彩回复*/
    protected DiscussMessage discussMessage;
    /** 公司服务*/
    protected List<CommunityService> services;
    /** 圈子*/
    protected List<Circle> circles;
    
    /**
     * 默认初始构造函数
     */
    public SquareItem() {
        
    }

    /**
     * json构造函数
     * 
     * @param obj json对象
     */
    public SquareItem(JSONObject obj) throws Exception {
        /*cls:SquareItem item_type  */
        if( obj.has("item_type")) {
            // getInt throws if the value cannot be read as an int.
            itemType = obj.getInt("item_type");
        }
        else {
            // item_type is the only required key; without it construction fails and no item
            // exists.
            throw new ParameterCheckFailException("itemType is missing in model SquareItem");
        }
        /*cls:SquareItem activitys BannerActivity*/
        if( obj.has("activitys")) {
            JSONArray activitysJson = obj.getJSONArray("activitys");
            activitys = new ArrayList<BannerActivity>();
            for (int i = 0; i < activitysJson.length(); i ++) {
                Object value = activitysJson.get(i);
                // An empty JSON array in an element's position is read as an empty object, e.g. []
                // becomes {}; any other non-object element fails the cast with a
                // ClassCastException.
                if (value instanceof JSONArray && ((JSONArray)value).length() == 0) {
                    value = new JSONObject();
                }
                BannerActivity activity =new BannerActivity((JSONObject)value);
                activitys.add(activity);
            }
        }
        else {
            // An absent key gives null, while a present empty array gives an empty list;
            // getJsonMap keeps this difference.
            activitys = null;
        }
        /*cls:SquareItem topic CircleTopic*/
        if( obj.has("topic")) {
            Object value = obj.get("topic");
            if (value instanceof JSONArray && ((JSONArray)value).length() == 0) {
                value = new JSONObject();
            }
            // The same empty-array rule applies to single objects, so "topic": [] yields a
            // CircleTopic built from {}.
            topic = new CircleTopic((JSONObject)value);
        }
        else {
            topic = null;
        }
        /*cls:SquareItem vote Vote*/
        if( obj.has("vote")) {
            Object value = obj.get("vote");
            if (value instanceof JSONArray && ((JSONArray)value).length() == 0) {
                value = new JSONObject();
            }
            vote = new Vote((JSONObject)value);
        }
        else {
            vote = null;
        }
        /*cls:SquareItem discuss_message DiscussMessage*/
        if( obj.has("discuss_message")) {
            Object value = obj.get("discuss_message");
            if (value instanceof JSONArray && ((JSONArray)value).length() == 0) {
                value = new JSONObject();
            }
            discussMessage = new DiscussMessage((JSONObject)value);
        }
        else {
            discussMessage = null;
        }
        /*cls:SquareItem services CommunityService*/
        if( obj.has("services")) {
            JSONArray servicesJson = obj.getJSONArray("services");
            services = new ArrayList<CommunityService>();
            for (int i = 0; i < servicesJson.length(); i ++) {
                Object value = servicesJson.get(i);
                if (value instanceof JSONArray && ((JSONArray)value).length() == 0) {
                    value = new JSONObject();
                }
                CommunityService service =new CommunityService((JSONObject)value);
                services.add(service);
            }
        }
        else {
            services = null;
        }
        /*cls:SquareItem circles Circle*/
        if( obj.has("circles")) {
            JSONArray circlesJson = obj.getJSONArray("circles");
            circles = new ArrayList<Circle>();
            for (int i = 0; i < circlesJson.length(); i ++) {
                Object value = circlesJson.get(i);
                if (value instanceof JSONArray && ((JSONArray)value).length() == 0) {
                    value = new JSONObject();
                }
                Circle circle =new Circle((JSONObject)value);
                circles.add(circle);
            }
        }
        else {
            circles = null;
        }
        // Nothing can have subscribed yet, so this emission is held by the subject and replayed to
        // the first binder to register.
        triggerSubscription();
    }
    /**
     * Each emitted value goes to bind, and completion and errors are ignored. The caller keeps the
     * returned Subscription and uses it to stop receiving updates.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<SquareItem> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<SquareItem>(){
            public void onCompleted() {

            }

            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SquareItem value) {
                modelUpdateBinder.bind(value);
            }
        });

    }
    /**
     * With triggerNow, bind also runs at once on the caller's thread with this object, in addition
     * to what the subject sends the new subscriber.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<SquareItem> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);

        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }

        return ret;

    }

    /**
     * Package-private; every public mutation path ends here so that binders see the finished
     * state.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }
    /**
     * 获得 广场信息类型
     *
     * @return 广场信息类型
     */
    public Integer getItemType() {
        return itemType;
    }

    /**
     * 获得 活动
     *
     * @return 活动
     */
    public List<BannerActivity> getActivitys() {
        return activitys;
    }

    /**
     * 获得 话题
     *
     * @return 话题
     */
    public CircleTopic getTopic() {
        return topic;
    }

    /**
     * 获得 投票
     *
     * @return 投票
     */
    public Vote getVote() {
        return vote;
    }

    /**
     * 获得 精彩回复
     *
     * @return 精彩回复
     */
    public DiscussMessage getDiscussMessage() {
        return discussMessage;
    }

    /**
     * 获得 公司服务
     *
     * @return 公司服务
     */
    public List<CommunityService> getServices() {
        return services;
    }

    /**
     * 获得 圈子
     *
     * @return 圈子
     */
    public List<Circle> getCircles() {
        return circles;
    }

    /**
     *  实现设置 广场信息类型
     *
     * @param itemType 广场信息类型
     */
    protected void setItemTypeImpl(Integer itemType) {
        this.itemType = itemType;
    }

    /**
     * 设置 广场信息类型
     *
     * @param itemType 广场信息类型
     */
    public void setItemType(Integer itemType) {
        // Each public setter runs its Impl and then emits; updateFrom calls the Impl methods
        // directly so that several fields change under a single emission.
        setItemTypeImpl(itemType);
        triggerSubscription();
    }

    /**
     *  实现设置 活动
     *
     * @param activitys 活动
     */
    protected void setActivitysImpl(List<BannerActivity> activitys) {
        // The caller's list is stored by reference, not copied or merged.
        this.activitys = activitys;
    }

    /**
     * 设置 活动
     *
     * @param activitys 活动
     */
    public void setActivitys(List<BannerActivity> activitys) {
        setActivitysImpl(activitys);
        triggerSubscription();
    }

    /**
     *  实现设置 话题
     *
     * @param topic 话题
     */
    protected void setTopicImpl(CircleTopic topic) {
        // Setting null first sends null to the old topic's own subscribers so their bound views
        // can clear, then drops it. A non-null value is merged into the existing topic, keeping
        // that instance and its binders, and is adopted directly only when no topic exists yet.
        if (topic == null) {
            if (this.topic != null) {
                this.topic._subject.onNext(null);
            }
            this.topic = null;
        } else {
            if (this.topic != null) {
                this.topic.updateFrom(topic);
            } else {
                this.topic = topic;
            }
        }
    }

    /**
     * 设置 话题
     *
     * @param topic 话题
     */
    public void setTopic(CircleTopic topic) {
        setTopicImpl(topic);
        triggerSubscription();
    }

    /**
     *  实现设置 投票
     *
     * @param vote 投票
     */
    protected void setVoteImpl(Vote vote) {
        // The vote field follows the same rules as topic: null notifies the old vote's
        // subscribers, otherwise the value is merged into an existing vote or adopted if none
        // exists.
        if (vote == null) {
            if (this.vote != null) {
                this.vote._subject.onNext(null);
            }
            this.vote = null;
        } else {
            if (this.vote != null) {
                this.vote.updateFrom(vote);
            } else {
                this.vote = vote;
            }
        }
    }

    /**
     * 设置 投票
     *
     * @param vote 投票
     */
    public void setVote(Vote vote) {
        setVoteImpl(vote);
        triggerSubscription();
    }

    /**
     *  实现设置 精彩回复
     *
     * @param discussMessage 精彩回复
     */
    protected void setDiscussMessageImpl(DiscussMessage discussMessage) {
        // The discuss message follows the same null-notify, merge-or-adopt rules as topic and
        // vote.
        if (discussMessage == null) {
            if (this.discussMessage != null) {
                this.discussMessage._subject.onNext(null);
            }
            this.discussMessage = null;
        } else {
            if (this.discussMessage != null) {
                this.discussMessage.updateFrom(discussMessage);
            } else {
                this.discussMessage = discussMessage;
            }
        }
    }

    /**
     * 设置 精彩回复
     *
     * @param discussMessage 精彩回复
     */
    public void setDiscussMessage(DiscussMessage discussMessage) {
        setDiscussMessageImpl(discussMessage);
        triggerSubscription();
    }

    /**
     *  实现设置 公司服务
     *
     * @param services 公司服务
     */
    protected void setServicesImpl(List<CommunityService> services) {
        this.services = services;
    }

    /**
     * 设置 公司服务
     *
     * @param services 公司服务
     */
    public void setServices(List<CommunityService> services) {
        setServicesImpl(services);
        triggerSubscription();
    }

    /**
     *  实现设置 圈子
     *
     * @param circles 圈子
     */
    protected void setCirclesImpl(List<Circle> circles) {
        this.circles = circles;
    }

    /**
     * 设置 圈子
     *
     * @param circles 圈子
     */
    public void setCircles(List<Circle> circles) {
        setCirclesImpl(circles);
        triggerSubscription();
    }

    /**
     * 获得json map
     *
     * @return json map
     */
    public Map getJsonMap() {
        // Null fields are left out rather than written as null. For example, itemType 2 with only
        // a topic set gives {"item_type": 2, "topic": {...}}.
        Map map = new HashMap();

        if (itemType != null) {
            map.put("item_type", itemType);
        }
        if (activitys != null) {
            // Lists become lists of maps through each model's static helper, so nesting is
            // preserved all the way down.
            map.put("activitys", BannerActivity.getJsonArrayMap(activitys));
        }
        if (topic != null) {
            map.put("topic", topic.getJsonMap());
        }
        if (vote != null) {
            map.put("vote", vote.getJsonMap());
        }
        if (discussMessage != null) {
            map.put("discuss_message", discussMessage.getJsonMap());
        }
        if (services != null) {
            map.put("services", CommunityService.getJsonArrayMap(services));
        }
        if (circles != null) {
            map.put("circles", Circle.getJsonArrayMap(circles));
        }

        return map;
    }

    /**
     * 根据对象列表获取json array map
     *
     * @param array 原始数据列表
     *
     * @return json array map
     */
    public static List<Map> getJsonArrayMap(List<SquareItem> array) {
        // The list must be non-null; its order is kept in the result.
        List<Map> ret = new ArrayList<Map>();

        for (SquareItem e : array) {
            ret.add(e.getJsonMap());
        }

        return ret;
    }

    /**
     * 根据其他对象判断是否相等
     *
     * @param obj 其他对象
     * @return 如果相等，返回true，否则返回false
     */
    public boolean equals(Object obj) {
        boolean result = false;
        
        if (obj != null && obj instanceof SquareItem) {
            SquareItem other = (SquareItem)obj;
            
            // Every field uses the same null-safe pair of clauses; list fields use List.equals,
            // which also requires elements in the same order.
            if ((itemType != null || other.itemType == null)
                && (itemType == null || itemType.equals(other.itemType))
                && (activitys != null || other.activitys == null)
                && (activitys == null || activitys.equals(other.activitys))
                && (topic != null || other.topic == null)
                && (topic == null || topic.equals(other.topic))
                && (vote != null || other.vote == null)
                && (vote == null || vote.equals(other.vote))
                && (discussMessage != null || other.discussMessage == null)
                && (discussMessage == null || discussMessage.equals(other.discussMessage))
                && (services != null || other.services == null)
                && (services == null || services.equals(other.services))
                && (circles != null || other.circles == null)
                && (circles == null || circles.equals(other.circles))) {
                result = true;
            }
        }
        
        return result;
    }
    
    /**
     * 复制对象
     *
     * @return 该对象的复制对象
     */
    public SquareItem clone() {
        // Uses the default constructor, so the copy emits nothing and starts with its own empty
        // subject and no binders.
        SquareItem o = new SquareItem();
        cloneTo(o);
        return o;
    }

    /**
     * 复制对象到已经创建的对象中
     *
     * @param o 已创建的对象
     */
    protected final void cloneTo(Object o) {
        // Any object other than a SquareItem throws a ClassCastException here; the base class
        // copies its own part first.
        SquareItem other = (SquareItem)o;
        super.cloneTo(other);
        
        other.itemType = itemType != null ? cloneField(itemType) : null;
        // Lists are rebuilt element by element, so the copy never shares a list with the source;
        // null stays null and an empty list stays empty.
        if (activitys == null) {
            other.activitys = null;
        } else {
            other.activitys = new ArrayList<BannerActivity>();
            for (BannerActivity item : activitys) {
                other.activitys.add(cloneField(item));
            }
        }
        other.topic = topic != null ? cloneField(topic) : null;
        other.vote = vote != null ? cloneField(vote) : null;
        other.discussMessage = discussMessage != null ? cloneField(discussMessage) : null;
        if (services == null) {
            other.services = null;
        } else {
            other.services = new ArrayList<CommunityService>();
            for (CommunityService item : services) {
                other.services.add(cloneField(item));
            }
        }
        if (circles == null) {
            other.circles = null;
        } else {
            other.circles = new ArrayList<Circle>();
            for (Circle item : circles) {
                other.circles.add(cloneField(item));
            }
        }
    }

    /**
     * 复制另一个对象到当前对象
     *
     * @param other 另一个对象
     */
    public void updateFrom(SquareItem other) {
        // Cloning first means this object shares no list or nested model with other. The Impl
        // setters apply every field without emitting, and one emission follows at the end.
        SquareItem item = other.clone();
        setItemTypeImpl(item.itemType);
        setActivitysImpl(item.activitys);
        setTopicImpl(item.topic);
        setVoteImpl(item.vote);
        setDiscussMessageImpl(item.discussMessage);
        setServicesImpl(item.services);
        setCirclesImpl(item.circles);
        triggerSubscription();
    }

    /**
     * Only _created_at and the seven fields are written, in this order, and the subject is left
     * out; readObject must read them back in the same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);
        out.writeObject(itemType);
        out.writeObject(activitys);
        out.writeObject(topic);
        out.writeObject(vote);
        out.writeObject(discussMessage);
        out.writeObject(services);
        out.writeObject(circles);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The subject is not serialized, so a new one is created first. A restored item has no
        // binders and holds no value until the next emission.
        _subject = BehaviorSubject.create();
        _created_at = (Date)in.readObject();
        itemType = (Integer)in.readObject();
        activitys = (List<BannerActivity>)in.readObject();
        topic = (CircleTopic)in.readObject();
        vote = (Vote)in.readObject();
        discussMessage = (DiscussMessage)in.readObject();
        services = (List<CommunityService>)in.readObject();
        circles = (List<Circle>)in.readObject();
    }
}
