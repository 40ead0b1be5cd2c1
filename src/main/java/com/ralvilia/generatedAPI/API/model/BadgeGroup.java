/*
 * Holds a named group of badges read from a JSON object with keys group_name and badges. Each
 * entry of the badges array is passed to the Badge JSON constructor. Changes through setters, the
 * constructor or updateFrom emit this group through a BehaviorSubject to registered binders.
 * Serialization, copies and map output handle the badge list as a whole, with getJsonMap
 * delegating each element to Badge.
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
 * Model class of BadgeGroup
 */

public class BadgeGroup extends APIModelBase<BadgeGroup> implements Serializable, Cloneable {
    /**
     * Emits only this group. A badge changed through its own setters notifies its own subject, not
     * this one.
     */
    BehaviorSubject<BadgeGroup> _subject = BehaviorSubject.create();

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<BadgeGroup> modelUpdateBinder) {
        // Only onNext reaches the binder; errors and completion do nothing.
        return _subject.subscribe(new Subscriber<BadgeGroup>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BadgeGroup value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * triggerNow calls the binder directly with this group after subscribing.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<BadgeGroup> modelUpdateBinder, boolean triggerNow){
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription(){
        _subject.onNext(this);
    }

    public BadgeGroup() {
        super();
    }

    /**
     * Both keys are required, and a missing key throws ParameterCheckFailException. Any Badge
     * constructor failure inside the loop propagates out, so one bad entry rejects the whole
     * group.
     */
    public BadgeGroup(JSONObject obj) throws Exception {
        super();
        if (!obj.has("group_name")) {
            throw new ParameterCheckFailException("groupName is missing in model BadgeGroup");
        } else {
            this.groupName = obj.getString("group_name");
        }
        if (!obj.has("badges")) {
            throw new ParameterCheckFailException("badges is missing in model BadgeGroup");
        } else {
                // getJSONArray throws if badges is not a JSON array.
                Object badgesObject = obj.getJSONArray("badges");
                JSONArray badgesArray = (JSONArray) badgesObject;
                this.badges = new ArrayList<>();
                for (int i =0; i< badgesArray.length(); i++) {
                    Object element  = badgesArray.get(i);
                    // An empty JSON array entry is turned into an empty JSONObject so the Badge
                    // constructor can take it. That constructor then throws
                    // ParameterCheckFailException on badge_id, so an array such as [[]] still
                    // fails with "badgeId is missing".
                    if (element instanceof JSONArray && ((JSONArray)element).length()==0){
                        element = new JSONObject();
                    }

                    // Entries that are neither JSON objects nor empty arrays fail this cast with
                    // ClassCastException.
                    Badge badge = new Badge((JSONObject) element);
                    this.badges.add(
                            badge);
                }
        }

        triggerSubscription();
    }

    protected String groupName;
    protected List<Badge> badges;

    public String getGroupName(){
        return this.groupName;
    }

    public List<Badge> getBadges(){
        return this.badges;
    }


    protected void setGroupNameImpl(String groupName){
        this.groupName = groupName;
    }

    public void setGroupName(String groupName){
        setGroupNameImpl(groupName);
        triggerSubscription();
    }

    protected void setBadgesImpl(List<Badge> badges){
        this.badges = badges;
    }

    /**
     * Stores the caller's list itself. Later additions to that list change this group but do not
     * emit.
     */
    public void setBadges(List<Badge> badges){
        setBadgesImpl(badges);
        triggerSubscription();
    }


    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (this.groupName != null) {
            map.put("group_name", groupName);
        } else if (keepNull) {
            map.put("group_name", null);
        }
        if (this.badges != null) {
            // Each badge becomes a map through Badge.getJsonMap(), so badge fields that are null
            // are dropped even when keepNull is true here.
            map.put("badges", Badge.getJsonArrayMap(badges));
        } else if (keepNull) {
            map.put("badges", null);
        }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<BadgeGroup> array) {
        List<Map> ret = new ArrayList<>();
        for (BadgeGroup e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    public static Map<String,Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        // Tells callers that the badges field holds Badge elements.
        ret.put("badges",Badge.class);
        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null) {
            // Null object is not equal
            result = false;
        } else if (obj instanceof BadgeGroup) {
            BadgeGroup other = (BadgeGroup) obj;
            result = true;
            result = result && ((this.groupName == null && other.groupName == null) || (groupName != null && groupName.equals(other.groupName)));
            // List.equals compares the badges in order using Badge.equals.
            result = result && ((this.badges == null && other.badges == null) || (badges != null && badges.equals(other.badges)));
        }
        return result;
    }

    @Override
    public BadgeGroup clone() {
        BadgeGroup copy = new BadgeGroup();
        cloneTo(copy);
        return copy;
    }

    @Override
    protected final void cloneTo(Object target) {
        BadgeGroup other = (BadgeGroup) target;
        super.cloneTo(other);
        other.groupName = groupName == null ? null : cloneField(groupName);
        if (badges == null) {
            other.badges = null;
        } else {
            // Builds a new list and passes each badge through cloneField, so the copy does not
            // share this group's list object.
            other.badges = new ArrayList<>();
            for (Badge item : badges) {
                other.badges.add(cloneField(item));
            }
        }
    }

    public void updateFrom(BadgeGroup other) {
        // Because the clone already holds its own list, this group ends up sharing no list with
        // other. It then emits once after both fields are set.
        final BadgeGroup badgeGroup = other.clone();
        setGroupNameImpl(badgeGroup.groupName);
        setBadgesImpl(badgeGroup.badges);
        triggerSubscription();
    }
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.groupName);
        // The list is written as one object, and each Badge in it goes through its own
        // writeObject.
        out.writeObject(this.badges);
    }

    private void readObject(java.io.ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.groupName = (String) in.readObject();
        // Unchecked cast of whatever list was written.
        this.badges = (List<Badge>) in.readObject();
    }
}
