/*
 * Holds one score-sheet entry for a homework topic: ids, a nested CommonUserInfo, an evaluation
 * count, an average score and two flags. It is parsed from a JSON object that must carry all seven
 * keys, converted back to a map, and broadcast to binders on every change through a
 * BehaviorSubject that registerUpdateBinder subscribes to. Each public setter assigns through its
 * protected *Impl method and then calls triggerSubscription. setUserImpl updates an existing user
 * in place rather than replacing it, so binders attached to that user keep working. Serialization
 * writes the creation date and the seven fields in a fixed order and rebuilds the subject on read.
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
 *云作业的成绩单详情
 */
public class HomeworkDetail extends APIModelBase<HomeworkDetail> implements Serializable, Cloneable{

    protected Long detailId;
    protected CommonUserInfo user;
    protected Long topicId;
    protected Integer evaluationCount;
    protected Double avgScore;
    protected Boolean isRecommend;
    protected Boolean isEvaluate;

    public HomeworkDetail() {}

    /**
     * Every key is checked with has before it is read, and any absent key stops construction with
     * ParameterCheckFailException naming the field. A single notification is sent after all fields
     * are set.
     */
    public HomeworkDetail(JSONObject obj) throws Exception{

        if(!obj.has("detail_id")) {
            throw new ParameterCheckFailException("detailId is missing in model HomeworkDetail");
        }
        this.detailId = obj.getLong("detail_id");

        if(!obj.has("user")) {
            throw new ParameterCheckFailException("user is missing in model HomeworkDetail");
        }
        {
            // The user value is accepted either as an object or as an empty JSON array, which is
            // treated as an empty object; a non-empty array fails the cast to JSONObject with
            // ClassCastException.
            Object userValue = obj.get("user");
            if(userValue instanceof JSONArray) {
                userValue = ((JSONArray) userValue).length() == 0 ? new JSONObject() : userValue;
            }
            this.user = new CommonUserInfo((JSONObject) userValue);
        }

        if(!obj.has("topic_id")) {
            throw new ParameterCheckFailException("topicId is missing in model HomeworkDetail");
        }
        this.topicId = obj.getLong("topic_id");

        if(!obj.has("evaluation_count")) {
            throw new ParameterCheckFailException("evaluationCount is missing in model HomeworkDetail");
        }
        this.evaluationCount = obj.getInt("evaluation_count");

        if(!obj.has("avg_score")) {
            throw new ParameterCheckFailException("avgScore is missing in model HomeworkDetail");
        }
        this.avgScore = obj.getDouble("avg_score");

        if(!obj.has("is_recommend")) {
            throw new ParameterCheckFailException("isRecommend is missing in model HomeworkDetail");
        }
        // Both flags go through the inherited parseBoolean instead of getBoolean, and getJsonMap
        // writes them back as 1 or 0.
        this.isRecommend = parseBoolean(obj, "is_recommend");

        if(!obj.has("is_evaluate")) {
            throw new ParameterCheckFailException("isEvaluate is missing in model HomeworkDetail");
        }
        this.isEvaluate = parseBoolean(obj, "is_evaluate");

        triggerSubscription();
    }



    public Long getDetailId() {
        return detailId;
    }



    public CommonUserInfo getUser() {
        return user;
    }



    public Long getTopicId() {
        return topicId;
    }



    public Integer getEvaluationCount() {
        return evaluationCount;
    }



    public Double getAvgScore() {
        return avgScore;
    }



    public Boolean getIsRecommend() {
        return isRecommend;
    }

    /**
     * An is-prefixed alias that returns the same value as getIsRecommend; isIsEvaluate below does
     * the same for isEvaluate.
     */
    public Boolean isIsRecommend() {
        return getIsRecommend();
    }

    public Boolean getIsEvaluate() {
        return isEvaluate;
    }

    public Boolean isIsEvaluate() {
        return getIsEvaluate();
    }


    protected void setDetailIdImpl(Long detailId) {
        this.detailId = detailId;
    }


    /**
     * 成绩单详情的id
     *
     * @param detailId
     */
    public void setDetailId(Long detailId) {
        setDetailIdImpl(detailId);
        triggerSubscription();
    }

    /**
     * There are three cases. Passing null first sends null through the current user's own subject,
     * so binders watching that user learn it is gone, and then drops the reference. Passing a user
     * when one already exists copies its values into the existing instance via updateFrom, which
     * keeps that instance and its binders. Otherwise the passed object is stored as is. None of
     * the cases notifies this object's own binders.
     */
    protected void setUserImpl(CommonUserInfo user) {
        if(user == null) {
            if(this.user != null) {
                this.user._subject.onNext(null);
            }
            this.user = null;
        } else {
            if(this.user != null) {
                this.user.updateFrom(user);
            } else {
                this.user = user;
            }
        }

    }


    /**
     * 用户基本信息
     *
     * @param user
     */
    public void setUser(CommonUserInfo user) {
        setUserImpl(user);
        triggerSubscription();
    }

    protected void setTopicIdImpl(Long topicId) {
        this.topicId = topicId;
    }


    /**
     * 云作业Id
     *
     * @param topicId
     */
    public void setTopicId(Long topicId) {
        setTopicIdImpl(topicId);
        triggerSubscription();
    }

    protected void setEvaluationCountImpl(Integer evaluationCount) {
        this.evaluationCount = evaluationCount;
    }


    /**
     * 被点评次数
     *
     * @param evaluationCount
     */
    public void setEvaluationCount(Integer evaluationCount) {
        setEvaluationCountImpl(evaluationCount);
        triggerSubscription();
    }

    protected void setAvgScoreImpl(Double avgScore) {
        this.avgScore = avgScore;
    }


    /**
     * 平均得分
     *
     * @param avgScore
     */
    public void setAvgScore(Double avgScore) {
        setAvgScoreImpl(avgScore);
        triggerSubscription();
    }

    protected void setIsRecommendImpl(Boolean isRecommend) {
        this.isRecommend = isRecommend;
    }


    /**
     * 是否被推荐
     *
     * @param isRecommend
     */
    public void setIsRecommend(Boolean isRecommend) {
        setIsRecommendImpl(isRecommend);
        triggerSubscription();
    }

    protected void setIsEvaluateImpl(Boolean isEvaluate) {
        this.isEvaluate = isEvaluate;
    }


    /**
     * 是否被点评过
     *
     * @param isEvaluate
     */
    public void setIsEvaluate(Boolean isEvaluate) {
        setIsEvaluateImpl(isEvaluate);
        triggerSubscription();
    }



    /**
     * Follows the same null and keepNull rules as the other models, with two special encodings.
     * The user becomes its own map built by getJsonMap() without keepNull, and each Boolean is
     * stored as 1 or 0, so isRecommend true gives 1 and false gives 0.
     */
    public Map getJsonMap( boolean keepNull) {

        Map map = new HashMap();
        if(detailId != null) {
            map.put("detail_id", detailId);
        } else if(keepNull) {
            map.put("detail_id", null);
        }


        if(user != null) {
            map.put("user", user.getJsonMap());
        } else if(keepNull) {
            map.put("user", null);
        }


        if(topicId != null) {
            map.put("topic_id", topicId);
        } else if(keepNull) {
            map.put("topic_id", null);
        }


        if(evaluationCount != null) {
            map.put("evaluation_count", evaluationCount);
        } else if(keepNull) {
            map.put("evaluation_count", null);
        }


        if(avgScore != null) {
            map.put("avg_score", avgScore);
        } else if(keepNull) {
            map.put("avg_score", null);
        }


        if(isRecommend != null) {
            map.put("is_recommend", isRecommend ? 1 : 0);
        } else if(keepNull) {
            map.put("is_recommend", null);
        }


        if(isEvaluate != null) {
            map.put("is_evaluate", isEvaluate ? 1 : 0);
        } else if(keepNull) {
            map.put("is_evaluate", null);
        }

        return map;
    }


    public Map getJsonMap() {

        return getJsonMap(false);
    }

    /**
     * Builds one map per element with keepNull false, keeping list order; an empty list gives an
     * empty list.
     */
    public static List<Map> getJsonArrayMap(List<HomeworkDetail> array) {

        List<Map> ret = new ArrayList<Map>();
        for(HomeworkDetail e : array) {
            ret.add(e.getJsonMap());
        }

        return ret;
    }

    public static Map<String, Class> getComponentTypes() {

        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }



    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if(obj != null && obj instanceof HomeworkDetail) {
            HomeworkDetail other = (HomeworkDetail) obj;

            // Fields are compared in pairs: both null, or equal by equals, which for user is
            // CommonUserInfo's own equals. For example, both detailIds 7 with every other field
            // matching gives true, while isRecommend true against null gives false.
            if((detailId != null || other.detailId == null ) && (detailId == null || detailId.equals( other.detailId)) && (user != null || other.user == null ) && (user == null || user.equals( other.user)) && (topicId != null || other.topicId == null ) && (topicId == null || topicId.equals( other.topicId)) && (evaluationCount != null || other.evaluationCount == null ) && (evaluationCount == null || evaluationCount.equals( other.evaluationCount)) && (avgScore != null || other.avgScore == null ) && (avgScore == null || avgScore.equals( other.avgScore)) && (isRecommend != null || other.isRecommend == null ) && (isRecommend == null || isRecommend.equals( other.isRecommend)) && (isEvaluate != null || other.isEvaluate == null ) && (isEvaluate == null || isEvaluate.equals( other.isEvaluate))) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public HomeworkDetail clone() {
        HomeworkDetail o = new HomeworkDetail();
        cloneTo(o);
        return o;
    }

    @Override
    protected final void cloneTo(Object o) {

        HomeworkDetail other = (HomeworkDetail) o;
        // Runs the base class's cloneTo first, then copies each non-null field through cloneField,
        // including the nested user; null fields stay null.
        super.cloneTo(other);
        other.detailId = detailId != null ? cloneField(detailId) : null;
        other.user = user != null ? cloneField(user) : null;
        other.topicId = topicId != null ? cloneField(topicId) : null;
        other.evaluationCount = evaluationCount != null ? cloneField(evaluationCount) : null;
        other.avgScore = avgScore != null ? cloneField(avgScore) : null;
        other.isRecommend = isRecommend != null ? cloneField(isRecommend) : null;
        other.isEvaluate = isEvaluate != null ? cloneField(isEvaluate) : null;
    }

    public void updateFrom(HomeworkDetail other) {
        // Reads from a clone of other and assigns through the *Impl setters, so only one
        // notification for this object is sent at the end. Because setUserImpl is used, an
        // existing user is updated in place from the clone's user, and a null user clears it with
        // a null emission on the old user's subject.
        HomeworkDetail detail = other.clone();
        setDetailIdImpl(detail.detailId);
        setUserImpl(detail.user);
        setTopicIdImpl(detail.topicId);
        setEvaluationCountImpl(detail.evaluationCount);
        setAvgScoreImpl(detail.avgScore);
        setIsRecommendImpl(detail.isRecommend);
        setIsEvaluateImpl(detail.isEvaluate);
        triggerSubscription();
    }

    /**
     * Writes the creation date and the seven fields, not the subject. The user is written as a
     * nested object, so writing fails with NotSerializableException unless CommonUserInfo is
     * serializable. readObject must read the values in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.detailId);
        out.writeObject(this.user);
        out.writeObject(this.topicId);
        out.writeObject(this.evaluationCount);
        out.writeObject(this.avgScore);
        out.writeObject(this.isRecommend);
        out.writeObject(this.isEvaluate);
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // Deserialization skips this class's field initializers and the subject was never written,
        // so a new one is created before any emission.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.detailId = (Long) in.readObject();
        this.user = (CommonUserInfo) in.readObject();
        this.topicId = (Long) in.readObject();
        this.evaluationCount = (Integer) in.readObject();
        this.avgScore = (Double) in.readObject();
        this.isRecommend = (Boolean) in.readObject();
        this.isEvaluate = (Boolean) in.readObject();
    }

    BehaviorSubject<HomeworkDetail> _subject = BehaviorSubject.create();

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<HomeworkDetail> modelUpdateBinder) {
        // Binder errors and completion are ignored, and each emitted value goes to bind. The
        // subject replays its latest value, so subscribing after the object has emitted triggers
        // bind at once.
        return _subject.subscribe(new Subscriber<HomeworkDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HomeworkDetail value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    public Subscription registerUpdateBinder(ModelUpdateBinder<HomeworkDetail> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        // Calls bind directly after subscribing, so on an object built from JSON, which has
        // already emitted, the binder runs twice.
        if(triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Package-private; sends this same instance to all current subscribers, and it becomes the
     * value replayed to later ones.
     */
    void triggerSubscription() {
        this._subject.onNext(this);
    }

}
