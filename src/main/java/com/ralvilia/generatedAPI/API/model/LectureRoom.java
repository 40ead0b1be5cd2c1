/*
 * Holds a room name and URL parsed from a JSON object and turns them back into a map for JSON
 * output. Public setters, the JSON constructor and updateFrom emit the object through a
 * BehaviorSubject, so registered binders are called after each change. clone and the custom
 * serialization methods copy both fields, and writeObject also carries the base class _created_at
 * value.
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

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class LectureRoom extends APIModelBase<LectureRoom> implements Serializable, Cloneable {
    BehaviorSubject<LectureRoom> _subject = BehaviorSubject.create();
    protected String roomName;
    protected String roomUrl;

    public LectureRoom() {
    }

    /**
     * Both room_name and room_url are required. A missing key raises ParameterCheckFailException,
     * room_name is checked first, and the final emit is skipped.
     */
    public LectureRoom(JSONObject obj) throws Exception {
        if (!obj.has("room_name")) throw new ParameterCheckFailException("roomName is missing in model LectureRoom");
        this.roomName = obj.getString("room_name");
        ;
        if (!obj.has("room_url")) throw new ParameterCheckFailException("roomUrl is missing in model LectureRoom");
        this.roomUrl = obj.getString("room_url");
        ;

        // Stores this object in the subject so binders registered afterwards are called with it at
        // once.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<LectureRoom> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<LectureRoom>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LectureRoom value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * When the subject already holds a value, the subscription delivers it, and triggerNow adds a
     * second, direct bind call.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<LectureRoom> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow)
            modelUpdateBinder.bind(this);
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    protected void setRoomNameImpl(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomName(String roomName) {
        setRoomNameImpl(roomName);
        triggerSubscription();
    }

    protected void setRoomUrlImpl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public void setRoomUrl(String roomUrl) {
        setRoomUrlImpl(roomUrl);
        triggerSubscription();
    }

    /**
     * Null fields are omitted unless keepNull is true. For example, roomName set and roomUrl null
     * give a map holding only room_name when keepNull is false.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (null != this.roomName)
            map.put("room_name", this.roomName);
        else if (keepNull) {
            map.put("room_name", null);
        }
        if (null != this.roomUrl)
            map.put("room_url", this.roomUrl);
        else if (keepNull) {
            map.put("room_url", null);
        }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<LectureRoom> array) {
        List<Map> ret = new ArrayList<>();
        for (LectureRoom e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns an empty map because neither field is a collection with an element type to record.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || (!(o instanceof LectureRoom))) return false;
        LectureRoom other = (LectureRoom) o;
        // Two nulls count as equal; otherwise each string's equals decides, and _created_at is not
        // compared.
        return (this.roomName == null && other.roomName == null || this.roomName != null && this.roomName.equals(other.roomName)) &&
                (this.roomUrl == null && other.roomUrl == null || this.roomUrl != null && this.roomUrl.equals(other.roomUrl));
    }

    @Override
    public LectureRoom clone() {
        // The no-argument constructor gives the copy its own empty subject, so the original's
        // binders do not carry over and nothing is emitted.
        LectureRoom o = new LectureRoom();
        cloneTo(o);
        return o;
    }

    @Override
    protected final void cloneTo(Object o) {
        LectureRoom other = (LectureRoom) o;
        super.cloneTo(other);
        other.roomName = roomName != null ? cloneField(roomName) : null;
        other.roomUrl = roomUrl != null ? cloneField(roomUrl) : null;
    }

    /**
     * Clones the argument, copies both fields without emitting, and then emits once; other must
     * not be null.
     */
    public void updateFrom(LectureRoom other) {
        other = other.clone();
        setRoomNameImpl(other.roomName);
        setRoomUrlImpl(other.roomUrl);
        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.roomName);
        out.writeObject(this.roomUrl);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Recreated because deserialization skips this class's field initializers. Reads must
        // follow writeObject's order: _created_at, roomName, roomUrl.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.roomName = (String) in.readObject();
        this.roomUrl = (String) in.readObject();

    }
}
