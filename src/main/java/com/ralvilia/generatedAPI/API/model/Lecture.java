/*
 * Holds one lecture record parsed from a JSON object and keeps it observable: the JSON
 * constructor, every public setter and updateFrom push the object into a BehaviorSubject that
 * registered binders listen to. Required keys make the constructor throw
 * ParameterCheckFailException when absent, while optional keys leave their field null. getJsonMap
 * turns the fields back into a map with the same snake_case keys the constructor reads, writing
 * booleans as 1 or 0. clone and cloneTo build copies with new lists, updateFrom copies another
 * lecture's state in place with one notification, and writeObject and readObject serialize the
 * fields in one fixed order.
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

public class Lecture extends APIModelBase<Lecture> implements Serializable, Cloneable {
    /**
     * Fields are boxed so that null can mark a key absent from the JSON; the constructor leaves
     * optional fields null, and getJsonMap omits them or writes explicit nulls depending on
     * keepNull.
     */
    protected Long lectureId;
    protected List<LectureSpeaker> speakers;
    protected Long startTime;
    protected Integer type;
    protected Boolean canShareJoin;
    protected String typeDesc;
    protected Double price;
    protected String voiceUrl;
    protected String suitablePeople;
    protected Long topicGroupId;
    protected Integer joinCount;
    protected List<String> labels;
    protected Boolean isJoined;
    protected List<String> joinedAvatars;
    protected Boolean canFinishLecture;
    protected Integer remainSupportCount;
    protected LectureRoom lectureRoom;


    /**
     * Leaves every field null and emits nothing to the subject; clone uses this constructor before
     * cloneTo fills in the copy.
     */
    public Lecture() {
    }

    /**
     * Reads the keys in declaration order and throws at the first missing required key, so no
     * half-filled object is returned. lecture_id, speakers, start_time, type, type_desc, price,
     * suitable_people, join_count, labels and is_joined are required; the other seven keys are
     * optional.
     */
    public Lecture(JSONObject obj) throws Exception {
        //lectureId
        if (!obj.has("lecture_id")) {
            throw new ParameterCheckFailException("lectureId is missing in model Lecture");
        }
        // getLong also throws a JSONException when the key is present but its value cannot be read
        // as a number, so a wrong type fails as well as a missing key.
        this.lectureId = (Long) obj.getLong("lecture_id");

        //speakers
        if (!obj.has("speakers")) {
            throw new ParameterCheckFailException("speakers is missing in model Lecture");
        }
        JSONArray speakers_arr =  obj.getJSONArray("speakers");
        this.speakers =new ArrayList<>();

        for (int __arr_index = 0; __arr_index < speakers_arr.length(); __arr_index++) {
            Object value = speakers_arr.get(__arr_index);
            // An empty JSON array where an object is expected is replaced by an empty JSONObject
            // so the cast below succeeds; for example "speakers": [[]] yields one LectureSpeaker
            // built from {}. Any other non-object element still fails the cast with
            // ClassCastException.
            if (value instanceof JSONArray && ((JSONArray) value).length() == 0) {
                value = new JSONObject();
            }
            com.ralvilia.generatedAPI.API.model.LectureSpeaker item = new  com.ralvilia.generatedAPI.API.model.LectureSpeaker((JSONObject) value);
            this.speakers.add(item);
        }
        //startTime
        if (!obj.has("start_time")) {
            throw new ParameterCheckFailException("startTime is missing in model Lecture");
        }
        this.startTime = (Long) obj.getLong("start_time");

        //type
        if (!obj.has("type")) {
            throw new ParameterCheckFailException("type is missing in model Lecture");
        }
        this.type = (Integer) obj.getInt("type");

        //canShareJoin
        if (obj.has("can_share_join")) {
            // Uses the inherited parseBoolean helper rather than obj.getBoolean; when the key is
            // absent the field is null, not false.
            this.canShareJoin = parseBoolean(obj, "can_share_join");
        }
        else this.canShareJoin=null;

        //typeDesc
        if (!obj.has("type_desc")) {
            throw new ParameterCheckFailException("typeDesc is missing in model Lecture");
        }
        this.typeDesc = obj.getString("type_desc");

        //price
        if (!obj.has("price")) {
            throw new ParameterCheckFailException("price is missing in model Lecture");
        }
        this.price = (Double) obj.getDouble("price");

        //voiceUrl
        if (obj.has("voice_url")) {
            this.voiceUrl = obj.getString("voice_url");
        }
        else this.voiceUrl=null;

        //suitablePeople
        if (!obj.has("suitable_people")) {
            throw new ParameterCheckFailException("suitablePeople is missing in model Lecture");
        }
        this.suitablePeople = obj.getString("suitable_people");

        //topicGroupId
        if (obj.has("topic_group_id")) {
            this.topicGroupId = (Long) obj.getLong("topic_group_id");
        }
        else this.topicGroupId=null;

        //joinCount
        if (!obj.has("join_count")) {
            throw new ParameterCheckFailException("joinCount is missing in model Lecture");
        }
        this.joinCount = (Integer) obj.getInt("join_count");

        //labels
        if (!obj.has("labels")) {
            throw new ParameterCheckFailException("labels is missing in model Lecture");
        }
        JSONArray labels_arr =  obj.getJSONArray("labels");
        // Each entry is read with getString into a new ArrayList, so an empty JSON array gives an
        // empty list, never null.
        this.labels =new ArrayList<>();

        for (int __arr_index = 0; __arr_index < labels_arr.length(); __arr_index++) {
            String item = labels_arr.getString(__arr_index);
            this.labels.add(item);
        }
        //isJoined
        if (!obj.has("is_joined")) {
            throw new ParameterCheckFailException("isJoined is missing in model Lecture");
        }
        this.isJoined = parseBoolean(obj, "is_joined");

        //joinedAvatars
        if (obj.has("joined_avatars")) {
            // Unlike labels, an absent joined_avatars key leaves the field null, while a present
            // empty array gives an empty list, so callers must handle both cases.
            JSONArray joinedAvatars_arr =  obj.getJSONArray("joined_avatars");
            this.joinedAvatars =new ArrayList<>();

            for (int __arr_index = 0; __arr_index < joinedAvatars_arr.length(); __arr_index++) {
                String item = joinedAvatars_arr.getString(__arr_index);
                this.joinedAvatars.add(item);
            }
        }
        else this.joinedAvatars=null;

        //canFinishLecture
        if (obj.has("can_finish_lecture")) {
            this.canFinishLecture = parseBoolean(obj, "can_finish_lecture");
        }
        else this.canFinishLecture=null;

        //remainSupportCount
        if (obj.has("remain_support_count")) {
            this.remainSupportCount = (Integer) obj.getInt("remain_support_count");
        }
        else this.remainSupportCount=null;

        //lectureRoom
        if (obj.has("lecture_room")) {
            Object value = obj.get("lecture_room");
            // Same empty-array substitution as for speakers: "lecture_room": [] produces a
            // LectureRoom parsed from an empty object.
            if (value instanceof JSONArray && ((JSONArray) value).length() == 0) {
                value = new JSONObject();
            }
            com.ralvilia.generatedAPI.API.model.LectureRoom item = new  com.ralvilia.generatedAPI.API.model.LectureRoom((JSONObject) value);
            this.lectureRoom = item;
        }
        else this.lectureRoom=null;
        // Runs after every field is set, so binders never receive a half-built object; _subject
        // already exists here because field initializers run before the constructor body.
        triggerSubscription();
    }

    /**
     * Because _subject is a BehaviorSubject, a new subscriber immediately receives the latest
     * emitted Lecture, if any, and then each later one; errors and completion are ignored. The
     * binder keeps being called until the returned Subscription is unsubscribed.
     */
    @Override
    public Subscription registerUpdateBinder(ModelUpdateBinder<Lecture> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<Lecture>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onNext(Lecture value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow set, bind(this) is called right after subscribing. For an object built from
     * JSON the subject already holds a value, so the binder runs once from the replay and once
     * here; an object from the no-argument constructor that has not been changed gets only this
     * call.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<Lecture> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }
    /**
     * Shared by the JSON constructor, every public setter and updateFrom; writeObject does not
     * write it, which is why readObject creates a new one.
     */
    BehaviorSubject<Lecture> _subject = BehaviorSubject.create();
    /**
     * Emits this same instance, not a copy, so binders read whatever the fields hold when they
     * run.
     */
    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Long getLectureId() {
        return lectureId;
    }

    public List<LectureSpeaker> getSpeakers() {
        return speakers;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getType() {
        return type;
    }

    public Boolean getCanShareJoin() {
        return canShareJoin;
    }

    /**
     * Alias of getCanShareJoin; it returns null, not false, when the key was absent, so unboxing
     * it in a condition can throw NullPointerException.
     */
    public Boolean isCanShareJoin() {
        return getCanShareJoin();
    }
    public String getTypeDesc() {
        return typeDesc;
    }

    public Double getPrice() {
        return price;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getSuitablePeople() {
        return suitablePeople;
    }

    public Long getTopicGroupId() {
        return topicGroupId;
    }

    public Integer getJoinCount() {
        return joinCount;
    }

    public List<String> getLabels() {
        return labels;
    }

    public Boolean getIsJoined() {
        return isJoined;
    }

    public Boolean isIsJoined() {
        return getIsJoined();
    }
    public List<String> getJoinedAvatars() {
        return joinedAvatars;
    }

    public Boolean getCanFinishLecture() {
        return canFinishLecture;
    }

    public Boolean isCanFinishLecture() {
        return getCanFinishLecture();
    }
    public Integer getRemainSupportCount() {
        return remainSupportCount;
    }

    public LectureRoom getLectureRoom() {
        return lectureRoom;
    }



    /**
     * Each ...Impl setter only assigns and does not notify; updateFrom uses them to change every
     * field with a single emission, while each public setter pairs one with triggerSubscription.
     */
    protected void setLectureIdImpl(Long lectureId) {
        this.lectureId = lectureId;
    }

    public void setLectureId(Long lectureId) {
        setLectureIdImpl(lectureId);
        triggerSubscription();
    }
    /**
     * Stores the caller's list reference itself, so later edits to that list show up here without
     * any notification.
     */
    protected void setSpeakersImpl(List<LectureSpeaker> speakers) {
        this.speakers = speakers;
    }

    public void setSpeakers(List<LectureSpeaker> speakers) {
        setSpeakersImpl(speakers);
        triggerSubscription();
    }
    protected void setStartTimeImpl(Long startTime) {
        this.startTime = startTime;
    }

    public void setStartTime(Long startTime) {
        setStartTimeImpl(startTime);
        triggerSubscription();
    }
    protected void setTypeImpl(Integer type) {
        this.type = type;
    }

    public void setType(Integer type) {
        setTypeImpl(type);
        triggerSubscription();
    }
    protected void setCanShareJoinImpl(Boolean canShareJoin) {
        this.canShareJoin = canShareJoin;
    }

    public void setCanShareJoin(Boolean canShareJoin) {
        setCanShareJoinImpl(canShareJoin);
        triggerSubscription();
    }
    protected void setTypeDescImpl(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        setTypeDescImpl(typeDesc);
        triggerSubscription();
    }
    protected void setPriceImpl(Double price) {
        this.price = price;
    }

    public void setPrice(Double price) {
        setPriceImpl(price);
        triggerSubscription();
    }
    protected void setVoiceUrlImpl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        setVoiceUrlImpl(voiceUrl);
        triggerSubscription();
    }
    protected void setSuitablePeopleImpl(String suitablePeople) {
        this.suitablePeople = suitablePeople;
    }

    public void setSuitablePeople(String suitablePeople) {
        setSuitablePeopleImpl(suitablePeople);
        triggerSubscription();
    }
    protected void setTopicGroupIdImpl(Long topicGroupId) {
        this.topicGroupId = topicGroupId;
    }

    public void setTopicGroupId(Long topicGroupId) {
        setTopicGroupIdImpl(topicGroupId);
        triggerSubscription();
    }
    protected void setJoinCountImpl(Integer joinCount) {
        this.joinCount = joinCount;
    }

    public void setJoinCount(Integer joinCount) {
        setJoinCountImpl(joinCount);
        triggerSubscription();
    }
    protected void setLabelsImpl(List<String> labels) {
        this.labels = labels;
    }

    public void setLabels(List<String> labels) {
        setLabelsImpl(labels);
        triggerSubscription();
    }
    protected void setIsJoinedImpl(Boolean isJoined) {
        this.isJoined = isJoined;
    }

    public void setIsJoined(Boolean isJoined) {
        setIsJoinedImpl(isJoined);
        triggerSubscription();
    }
    protected void setJoinedAvatarsImpl(List<String> joinedAvatars) {
        this.joinedAvatars = joinedAvatars;
    }

    public void setJoinedAvatars(List<String> joinedAvatars) {
        setJoinedAvatarsImpl(joinedAvatars);
        triggerSubscription();
    }
    protected void setCanFinishLectureImpl(Boolean canFinishLecture) {
        this.canFinishLecture = canFinishLecture;
    }

    public void setCanFinishLecture(Boolean canFinishLecture) {
        setCanFinishLectureImpl(canFinishLecture);
        triggerSubscription();
    }
    protected void setRemainSupportCountImpl(Integer remainSupportCount) {
        this.remainSupportCount = remainSupportCount;
    }

    public void setRemainSupportCount(Integer remainSupportCount) {
        setRemainSupportCountImpl(remainSupportCount);
        triggerSubscription();
    }
    /**
     * Keeps the nested room's identity stable across three cases: null emits null on the old
     * room's subject so its binders learn it is gone, then clears the field; an existing room is
     * updated in place through its updateFrom, so binders registered on it stay attached; only
     * when no room exists yet is the given instance stored as is.
     */
    protected void setLectureRoomImpl(LectureRoom lectureRoom) {
        if (lectureRoom == null) {
        if (this.lectureRoom != null) this.lectureRoom._subject.onNext(null);
        this.lectureRoom =null;
        }
        else if (this.lectureRoom != null) {
          this.lectureRoom.updateFrom(lectureRoom);
        }
        else {
            this.lectureRoom = lectureRoom;
        }
    }

    public void setLectureRoom(LectureRoom lectureRoom) {
        setLectureRoomImpl(lectureRoom);
        triggerSubscription();
    }

    /**
     * Mirrors the constructor's keys; with keepNull false a null field is left out, with true it
     * appears with a null value. For example isJoined true and voiceUrl null give is_joined=1,
     * plus voice_url=null only when keepNull is true.
     */
    public Map getJsonMap(boolean keepNull) {
        Map ret = new HashMap<String, Object>();
        if (lectureId != null) {
            ret.put("lecture_id", lectureId);
        } else if (keepNull) {
          ret.put("lecture_id", null);
        }

        if (speakers != null) {
            ret.put("speakers",  LectureSpeaker.getJsonArrayMap(speakers));
        } else if (keepNull) {
          ret.put("speakers", null);
        }

        if (startTime != null) {
            ret.put("start_time", startTime);
        } else if (keepNull) {
          ret.put("start_time", null);
        }

        if (type != null) {
            ret.put("type", type);
        } else if (keepNull) {
          ret.put("type", null);
        }

        if (canShareJoin != null) {
            // Booleans are written as 1 or 0, not true or false, here and for is_joined and
            // can_finish_lecture.
            ret.put("can_share_join", canShareJoin ? 1 : 0);
        } else if (keepNull) {
          ret.put("can_share_join", null);
        }

        if (typeDesc != null) {
            ret.put("type_desc", typeDesc);
        } else if (keepNull) {
          ret.put("type_desc", null);
        }

        if (price != null) {
            ret.put("price", price);
        } else if (keepNull) {
          ret.put("price", null);
        }

        if (voiceUrl != null) {
            ret.put("voice_url", voiceUrl);
        } else if (keepNull) {
          ret.put("voice_url", null);
        }

        if (suitablePeople != null) {
            ret.put("suitable_people", suitablePeople);
        } else if (keepNull) {
          ret.put("suitable_people", null);
        }

        if (topicGroupId != null) {
            ret.put("topic_group_id", topicGroupId);
        } else if (keepNull) {
          ret.put("topic_group_id", null);
        }

        if (joinCount != null) {
            ret.put("join_count", joinCount);
        } else if (keepNull) {
          ret.put("join_count", null);
        }

        if (labels != null) {
            // The list itself goes into the map, not a copy, so editing the map's list changes
            // this object's labels.
            ret.put("labels", labels);
        } else if (keepNull) {
          ret.put("labels", null);
        }

        if (isJoined != null) {
            ret.put("is_joined", isJoined ? 1 : 0);
        } else if (keepNull) {
          ret.put("is_joined", null);
        }

        if (joinedAvatars != null) {
            ret.put("joined_avatars", joinedAvatars);
        } else if (keepNull) {
          ret.put("joined_avatars", null);
        }

        if (canFinishLecture != null) {
            ret.put("can_finish_lecture", canFinishLecture ? 1 : 0);
        } else if (keepNull) {
          ret.put("can_finish_lecture", null);
        }

        if (remainSupportCount != null) {
            ret.put("remain_support_count", remainSupportCount);
        } else if (keepNull) {
          ret.put("remain_support_count", null);
        }

        if (lectureRoom != null) {
            // The nested room is converted with its no-argument getJsonMap, so this call does not
            // pass keepNull on to it.
            ret.put("lecture_room", lectureRoom.getJsonMap());
        } else if (keepNull) {
          ret.put("lecture_room", null);
        }

        return ret;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    /**
     * Converts each element with keepNull false and keeps list order; a null list or a null
     * element throws NullPointerException in the loop.
     */
    public static List<Map> getJsonArrayMap(List<Lecture> array) {
        List<Map> ret = new ArrayList<>();
        for (Lecture e: array) {
          ret.add(e.getJsonMap());
        }
        return ret;
    }
    /**
     * Keys are the Java field names, not the JSON keys, and cover only the three list fields, each
     * mapped to its element class; lectureRoom is not a list and is not included.
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class>ret= new HashMap<>();
        ret.put("speakers", LectureSpeaker.class);
        ret.put("labels", String.class);
        ret.put("joinedAvatars", String.class);
        return ret;
    }
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof Lecture) {
            Lecture other = (Lecture)o;
            if (((lectureId != null || other.lectureId == null) && (lectureId == null || lectureId.equals(other.lectureId)))
                && ((speakers != null || other.speakers == null) && (speakers == null || speakers.equals(other.speakers)))
                && ((startTime != null || other.startTime == null) && (startTime == null || startTime.equals(other.startTime)))
                && ((type != null || other.type == null) && (type == null || type.equals(other.type)))
                && ((canShareJoin != null || other.canShareJoin == null) && (canShareJoin == null || canShareJoin.equals(other.canShareJoin)))
                && ((typeDesc != null || other.typeDesc == null) && (typeDesc == null || typeDesc.equals(other.typeDesc)))
                && ((price != null || other.price == null) && (price == null || price.equals(other.price)))
                && ((voiceUrl != null || other.voiceUrl == null) && (voiceUrl == null || voiceUrl.equals(other.voiceUrl)))
                && ((suitablePeople != null || other.suitablePeople == null) && (suitablePeople == null || suitablePeople.equals(other.suitablePeople)))
                && ((topicGroupId != null || other.topicGroupId == null) && (topicGroupId == null || topicGroupId.equals(other.topicGroupId)))
                && ((joinCount != null || other.joinCount == null) && (joinCount == null || joinCount.equals(other.joinCount)))
                && ((labels != null || other.labels == null) && (labels == null || labels.equals(other.labels)))
                && ((isJoined != null || other.isJoined == null) && (isJoined == null || isJoined.equals(other.isJoined)))
                && ((joinedAvatars != null || other.joinedAvatars == null) && (joinedAvatars == null || joinedAvatars.equals(other.joinedAvatars)))
                && ((canFinishLecture != null || other.canFinishLecture == null) && (canFinishLecture == null || canFinishLecture.equals(other.canFinishLecture)))
                && ((remainSupportCount != null || other.remainSupportCount == null) && (remainSupportCount == null || remainSupportCount.equals(other.remainSupportCount)))
                && ((lectureRoom != null || other.lectureRoom == null) && (lectureRoom == null || lectureRoom.equals(other.lectureRoom)))
                ) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public Lecture clone() {
        Lecture copy = new Lecture();
        cloneTo(copy);
        return copy;
    }
    @Override
    protected final void cloneTo(Object o) {
        Lecture other = (Lecture)o;
        super.cloneTo(other);
        other.lectureId = lectureId != null ? cloneField(lectureId) : null;
        if(speakers == null) {
            other.speakers = null;
        } else {
            other.speakers = new ArrayList<>();
            for (LectureSpeaker item: speakers) {
                LectureSpeaker element = cloneField(item);
                other.speakers.add(element);
            }
        }

        other.startTime = startTime != null ? cloneField(startTime) : null;
        other.type = type != null ? cloneField(type) : null;
        other.canShareJoin = canShareJoin != null ? cloneField(canShareJoin) : null;
        other.typeDesc = typeDesc != null ? cloneField(typeDesc) : null;
        other.price = price != null ? cloneField(price) : null;
        other.voiceUrl = voiceUrl != null ? cloneField(voiceUrl) : null;
        other.suitablePeople = suitablePeople != null ? cloneField(suitablePeople) : null;
        other.topicGroupId = topicGroupId != null ? cloneField(topicGroupId) : null;
        other.joinCount = joinCount != null ? cloneField(joinCount) : null;
        if(labels == null) {
            other.labels = null;
        } else {
            other.labels = new ArrayList<>();
            for (String item: labels) {
                String element = cloneField(item);
                other.labels.add(element);
            }
        }

        other.isJoined = isJoined != null ? cloneField(isJoined) : null;
        if(joinedAvatars == null) {
            other.joinedAvatars = null;
        } else {
            other.joinedAvatars = new ArrayList<>();
            for (String item: joinedAvatars) {
                String element = cloneField(item);
                other.joinedAvatars.add(element);
            }
        }

        other.canFinishLecture = canFinishLecture != null ? cloneField(canFinishLecture) : null;
        other.remainSupportCount = remainSupportCount != null ? cloneField(remainSupportCount) : null;
        other.lectureRoom = lectureRoom != null ? cloneField(lectureRoom) : null;
    }

    /**
     * Clones other first so this object does not share lists or the room with it afterwards; the
     * Impl setters then assign without notifying, and one triggerSubscription at the end tells
     * binders once. A null other throws NullPointerException before any field changes.
     */
    public void updateFrom(Lecture other) {
        Lecture lecture = other.clone();
        setLectureIdImpl(lecture.lectureId);
        setSpeakersImpl(lecture.speakers);
        setStartTimeImpl(lecture.startTime);
        setTypeImpl(lecture.type);
        setCanShareJoinImpl(lecture.canShareJoin);
        setTypeDescImpl(lecture.typeDesc);
        setPriceImpl(lecture.price);
        setVoiceUrlImpl(lecture.voiceUrl);
        setSuitablePeopleImpl(lecture.suitablePeople);
        setTopicGroupIdImpl(lecture.topicGroupId);
        setJoinCountImpl(lecture.joinCount);
        setLabelsImpl(lecture.labels);
        setIsJoinedImpl(lecture.isJoined);
        setJoinedAvatarsImpl(lecture.joinedAvatars);
        setCanFinishLectureImpl(lecture.canFinishLecture);
        setRemainSupportCountImpl(lecture.remainSupportCount);
        // Goes through setLectureRoomImpl, so an existing room is merged into rather than replaced
        // and binders on it stay attached.
        setLectureRoomImpl(lecture.lectureRoom);
        triggerSubscription();
    }
    /**
     * Writes _created_at and then every field in declaration order; readObject must read them in
     * exactly this order and number, or a cast fails or values land in the wrong fields. _subject
     * is not written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);
        out.writeObject(lectureId);
        out.writeObject(speakers);
        out.writeObject(startTime);
        out.writeObject(type);
        out.writeObject(canShareJoin);
        out.writeObject(typeDesc);
        out.writeObject(price);
        out.writeObject(voiceUrl);
        out.writeObject(suitablePeople);
        out.writeObject(topicGroupId);
        out.writeObject(joinCount);
        out.writeObject(labels);
        out.writeObject(isJoined);
        out.writeObject(joinedAvatars);
        out.writeObject(canFinishLecture);
        out.writeObject(remainSupportCount);
        out.writeObject(lectureRoom);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        // Field initializers do not run during deserialization, so without this line _subject
        // would be null and the first setter would throw NullPointerException. No value is emitted
        // here, so binders added later receive nothing until a setter or updateFrom runs.
        this._subject = BehaviorSubject.create();
        _created_at = (Date)in.readObject();
        lectureId = (Long)in.readObject();
        // The list casts are unchecked; element types are only checked when elements are later
        // used.
        speakers = (List<LectureSpeaker>)in.readObject();
        startTime = (Long)in.readObject();
        type = (Integer)in.readObject();
        canShareJoin = (Boolean)in.readObject();
        typeDesc = (String)in.readObject();
        price = (Double)in.readObject();
        voiceUrl = (String)in.readObject();
        suitablePeople = (String)in.readObject();
        topicGroupId = (Long)in.readObject();
        joinCount = (Integer)in.readObject();
        labels = (List<String>)in.readObject();
        isJoined = (Boolean)in.readObject();
        joinedAvatars = (List<String>)in.readObject();
        canFinishLecture = (Boolean)in.readObject();
        remainSupportCount = (Integer)in.readObject();
        lectureRoom = (LectureRoom)in.readObject();
    }

}
