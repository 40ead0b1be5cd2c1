/*
 * Holds a named group of ClubBasic entries read from JSON with the keys "group_name" and "clubs",
 * and pushes itself to observers through a BehaviorSubject. Each push happens after the JSON
 * constructor, a public setter or updateFrom, and every registered binder receives the instance.
 * Because a BehaviorSubject replays its latest value, a binder registered later still gets the
 * current state. getJsonMap writes the same keys back, clone deep-copies the fields through
 * cloneField, and custom serialization stores the creation time and both fields.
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

public class ClubGroup extends APIModelBase<ClubGroup> implements Serializable, Cloneable {
    // model data

    protected  String groupName;

    protected  List<ClubBasic> clubs;


    // end model data


    // constructor
    public ClubGroup() {
    }

    /**
     * Both keys are required, and a missing one throws ParameterCheckFailException before any
     * value is pushed to observers.
     */
    public ClubGroup(JSONObject obj) throws Exception {
        if (!obj.has("group_name")) {
            throw new ParameterCheckFailException("groupName is missing in model ClubGroup");
        } else {

            this.groupName = obj.getString("group_name");

        }
        if (!obj.has("clubs")) {
            throw new ParameterCheckFailException("clubs is missing in model ClubGroup");
        } else {

            JSONArray __clubs = obj.getJSONArray("clubs");
            clubs = new ArrayList<ClubBasic>();
            for (int i0 = 0; i0 < __clubs.length(); i0++) {
                Object o;
                o = __clubs.get(i0);
                // An empty JSONArray in an element slot counts as an empty object, so [[]] yields
                // one ClubBasic built from {}; any other non-object element fails the cast with
                // ClassCastException.
                if(o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                    o = new JSONObject();
                }
                ClubBasic __clubs_sub = new ClubBasic((JSONObject) o);
                clubs.add(__clubs_sub);
            }


        }


        // The _subject field initializer has already run before this constructor body, so the push
        // here reaches a live subject once both fields are set.
        triggerSubscription();
    }

    //get update binder
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ClubGroup> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<ClubGroup>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ClubGroup value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * Subscribing already delivers the latest pushed value, so with triggerNow the binder may also
     * see this same instance again through the direct call.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ClubGroup> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    // push data to observer
    void triggerSubscription() {
        _subject.onNext(this);
    }

    BehaviorSubject<ClubGroup> _subject = BehaviorSubject.create();

    // properties

    public String getGroupName() {
        return this.groupName;
    }

    public List<ClubBasic> getClubs() {
        return this.clubs;
    }


    /**
     * Changes the field without notifying observers; updateFrom relies on this to push once for
     * both fields.
     */
    protected void setGroupNameImpl(String input_groupName) {
        this.groupName = input_groupName;
    }



    public void setGroupName(String input_groupName) {

        setGroupNameImpl(input_groupName);


        // inform observers
        triggerSubscription();
    }



    protected void setClubsImpl(List<ClubBasic> input_clubs) {
        this.clubs = input_clubs;
    }



    /**
     * Stores the given list reference itself, so later changes to that list are not pushed to
     * observers.
     */
    public void setClubs(List<ClubBasic> input_clubs) {

        setClubsImpl(input_clubs);


        // inform observers
        triggerSubscription();
    }


    /**
     * With keepNull false a null field is left out; with true its key is present with a null
     * value; clubs is converted element by element through ClubBasic.getJsonArrayMap.
     */
    public Map getJsonMap(boolean keepNull) {

        Map map = new HashMap();


        if (groupName != null) {
            map.put("group_name", groupName);
        } else if (keepNull) {
            map.put("group_name", null);
        }

        if (clubs != null) {
            map.put("clubs", ClubBasic.getJsonArrayMap(clubs));
        } else if (keepNull) {
            map.put("clubs", null);
        }

        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Uses the form without keepNull, so null fields of each group are omitted; a null list throws
     * NullPointerException in the loop.
     */
    public static List<Map> getJsonArrayMap(List<ClubGroup> array) {
        List<Map> ret = new ArrayList<>();
        for (ClubGroup e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }


    /**
     * Reports ClubBasic as the element type of the clubs list; groupName is not a collection and
     * has no entry.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();

        ret.put("clubs", ClubBasic.class);
        return ret;
    }

    // equals

    @Override
    public boolean equals(Object o) {
        boolean ret = o != null &&
                o instanceof ClubGroup;
        if (ret) {
            ClubGroup other = (ClubGroup) o;
            // Each field pair matches when both are null or equals holds, so a null groupName
            // against "A" gives false.
            ret =
                    (
                            (groupName != null || other.groupName == null) &&
                                    (groupName == null || (groupName.equals(other.groupName)))
                    ) &&
                            (
                                    (clubs != null || other.clubs == null) &&
                                            (clubs == null || (clubs.equals(other.clubs)))
                            )

            ;
        }

        return ret;
    }

    // model clone

    @Override
    public ClubGroup clone() {
        ClubGroup o = new ClubGroup();
        cloneTo(o);
        return o;
    }

    /**
     * A null list stays null; otherwise a new ArrayList of cloned elements is built, so the copy
     * shares no list with this object.
     */
    @Override
    protected final void cloneTo(Object o) {
        ClubGroup other = (ClubGroup) o;
        super.cloneTo(other);

        other.groupName = groupName != null ? cloneField(groupName) : (String)null;


        if (clubs == null) {
            other.clubs = null;
        } else {
            other.clubs = new ArrayList<ClubBasic>();
            for (ClubBasic item : clubs) {
                other.clubs.add(cloneField(item));
            }
        }

    }

    public void updateFrom(ClubGroup other) {
        // Cloning first keeps this object from sharing the clubs list with other; the Impl setters
        // then avoid a push per field.
        ClubGroup group = other.clone();
        setGroupNameImpl(group.groupName);
        setClubsImpl(group.clubs);

        // inform observers
        triggerSubscription();
    }

    // serializable

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The write order of _created_at, groupName and clubs must match the read order in
        // readObject.
        out.writeObject(_created_at);

        out.writeObject(groupName);
        out.writeObject(clubs);

    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // Deserialization runs neither this class's constructor nor its field initializers, so the
        // unwritten subject must be recreated here; no value is pushed on read.
        _subject = BehaviorSubject.create();
        _created_at = (Date) in.readObject();

        this.groupName = (String) in.readObject();
        this.clubs = (List<ClubBasic>) in.readObject();

    }
}
