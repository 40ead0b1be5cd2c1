/*
 * Models an online exam with id, order, time limit, a required list of questions, optional class
 * id and publish time, and an optional list of results. The JSON constructor reads snake_case keys
 * into camelCase fields, building each list element through the element type's own JSONObject
 * constructor. As in the sibling models, public setters emit the whole exam through a
 * BehaviorSubject to registered binders, while the *Impl setters assign silently for use by
 * updateFrom. getJsonMap converts nested lists back with each element type's getJsonArrayMap, and
 * getComponentTypes tells callers which element class each list field holds.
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

public class OnlineExam extends APIModelBase<OnlineExam> implements Serializable, Cloneable {

	/**
	 * Also fed with null by NimCustomMessage when that message drops its exam, so binders on this
	 * subject can receive null.
	 */
	BehaviorSubject<OnlineExam> _subject = BehaviorSubject.create();

	protected Long examId; // 测验Id

	protected Integer displayOrder; // 顺序

	protected Integer limitTime; // 限时

	protected List<OnlineExamQuestion> questions; // 问题

	protected Long classId;

	protected Long publishTime;

	protected List<OnlineExamResult> results; // 测试结果，多条

	public OnlineExam() {
	}

	/**
	 * exam_id, display_order, limit_time and questions are required and are checked in that order;
	 * the first missing one throws ParameterCheckFailException.
	 */
	public OnlineExam(JSONObject obj) throws Exception {
		if (!obj.has("exam_id"))
			throw new ParameterCheckFailException("examId is missing in model OnlineExam");
		this.examId = obj.getLong("exam_id");

		if (!obj.has("display_order"))
			throw new ParameterCheckFailException("displayOrder is missing in model OnlineExam");
		this.displayOrder = obj.getInt("display_order");

		if (!obj.has("limit_time"))
			throw new ParameterCheckFailException("limitTime is missing in model OnlineExam");
		this.limitTime = obj.getInt("limit_time");

		// A present but empty questions array gives an empty list, not null.
		if (!obj.has("questions"))
			throw new ParameterCheckFailException("questions is missing in model OnlineExam");
		JSONArray __questions = obj.getJSONArray("questions");
		questions = new ArrayList<OnlineExamQuestion>();
		for (int i0 = 0; i0 < __questions.length(); i0++) {
			Object o = __questions.get(i0);
			// An empty array element is turned into an empty object before the cast, so only a
			// non-empty nested array reaches the cast and fails with ClassCastException.
			if (o instanceof JSONArray) {
				if (((JSONArray) o).length() == 0)
					o = new JSONObject();
			}
			OnlineExamQuestion __questions_sub = new OnlineExamQuestion((JSONObject) o);
			questions.add(__questions_sub);
		}

		if (obj.has("class_id"))
			this.classId = obj.getLong("class_id");
		else {
			this.classId = null;
		}

		if (obj.has("publish_time"))
			this.publishTime = obj.getLong("publish_time");
		else {
			this.publishTime = null;
		}

		// When "results" is absent the field is null rather than an empty list, and getJsonMap
		// then omits the key unless keepNull is true.
		if (obj.has("results")) {
			JSONArray __results = obj.getJSONArray("results");
			results = new ArrayList<OnlineExamResult>();
			for (int i0 = 0; i0 < __results.length(); i0++) {
				Object o = __results.get(i0);
				if (o instanceof JSONArray) {
					if (((JSONArray) o).length() == 0)
						o = new JSONObject();
				}
				OnlineExamResult __results_sub = new OnlineExamResult((JSONObject) o);
				results.add(__results_sub);
			}
		} else {
			results = null;
		}

		triggerSubscription();
	}

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<OnlineExam> modelUpdateBinder) {
		// Only onNext forwards to the binder; the subject's replay means a new subscriber is bound
		// at once if the exam has already emitted.
		return _subject.subscribe(new Subscriber<OnlineExam>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onNext(OnlineExam value) {
				modelUpdateBinder.bind(value);

			}
		});
	}

	/**
	 * triggerNow binds this exam directly in addition to any replayed value, so a constructed exam
	 * can be bound twice.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<OnlineExam> modelUpdateBinder,
			final boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if (triggerNow) {
			modelUpdateBinder.bind(this);
		}
		return ret;
	}

	void triggerSubscription() {
		_subject.onNext(this);
	}

	public Long getExamId() {
		return examId;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public Integer getLimitTime() {
		return limitTime;
	}

	public List<OnlineExamQuestion> getQuestions() {
		return questions;
	}

	public Long getClassId() {
		return classId;
	}

	public Long getPublishTime() {
		return publishTime;
	}

	public List<OnlineExamResult> getResults() {
		return results;
	}

	protected void setExamIdImpl(Long examId) {

		this.examId = examId;
	}

	public void setExamId(Long examId) {
		setExamIdImpl(examId);
		triggerSubscription();
	}

	protected void setDisplayOrderImpl(Integer displayOrder) {

		this.displayOrder = displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		setDisplayOrderImpl(displayOrder);
		triggerSubscription();
	}

	protected void setLimitTimeImpl(Integer limitTime) {

		this.limitTime = limitTime;
	}

	public void setLimitTime(Integer limitTime) {
		setLimitTimeImpl(limitTime);
		triggerSubscription();
	}

	/**
	 * Stores the caller's list itself, so later changes made through that list appear in this exam
	 * without any notification.
	 */
	protected void setQuestionsImpl(List<OnlineExamQuestion> questions) {

		this.questions = questions;
	}

	public void setQuestions(List<OnlineExamQuestion> questions) {
		setQuestionsImpl(questions);
		triggerSubscription();
	}

	protected void setClassIdImpl(Long classId) {

		this.classId = classId;
	}

	public void setClassId(Long classId) {
		setClassIdImpl(classId);
		triggerSubscription();
	}

	protected void setPublishTimeImpl(Long publishTime) {

		this.publishTime = publishTime;
	}

	public void setPublishTime(Long publishTime) {
		setPublishTimeImpl(publishTime);
		triggerSubscription();
	}

	protected void setResultsImpl(List<OnlineExamResult> results) {

		this.results = results;
	}

	public void setResults(List<OnlineExamResult> results) {
		setResultsImpl(results);
		triggerSubscription();
	}

	/**
	 * Emits snake_case keys matching the constructor, so a map produced here can be read back by
	 * it when all required keys are non-null.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();

		if (examId != null)
			map.put("exam_id", examId);
		else if (keepNull)
			map.put("exam_id", null);

		if (displayOrder != null)
			map.put("display_order", displayOrder);
		else if (keepNull)
			map.put("display_order", null);

		if (limitTime != null)
			map.put("limit_time", limitTime);
		else if (keepNull)
			map.put("limit_time", null);

		// Nested lists are converted element by element with the element types' own keepNull-false
		// conversion, regardless of the keepNull passed here.
		if (questions != null)
			map.put("questions", OnlineExamQuestion.getJsonArrayMap(questions));
		else if (keepNull)
			map.put("questions", null);

		if (classId != null)
			map.put("class_id", classId);
		else if (keepNull)
			map.put("class_id", null);

		if (publishTime != null)
			map.put("publish_time", publishTime);
		else if (keepNull)
			map.put("publish_time", null);

		if (results != null)
			map.put("results", OnlineExamResult.getJsonArrayMap(results));
		else if (keepNull)
			map.put("results", null);

		return map;
	}

	public Map getJsonMap() {
		return getJsonMap(false);
	}

	public static List<Map> getJsonArrayMap(List<OnlineExam> array) {
		List<Map> ret = new ArrayList<Map>();
		for (OnlineExam e : array) {
			ret.add(e.getJsonMap());
		}
		return ret;
	}

	/**
	 * Maps each list field name to its element class: questions to OnlineExamQuestion and results
	 * to OnlineExamResult.
	 */
	public static Map<String, Class> getComponentTypes() {
		Map<String, Class> ret = new HashMap<String, Class>();

		ret.put("questions", OnlineExamQuestion.class);

		ret.put("results", OnlineExamResult.class);

		return ret;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof OnlineExam)) {
			OnlineExam other = (OnlineExam) o;
			if (((examId == null) && (other.examId == null)) || ((examId != null) && (examId.equals(other.examId)))) {
				if (((displayOrder == null) && (other.displayOrder == null))
						|| ((displayOrder != null) && (displayOrder.equals(other.displayOrder)))) {
					if (((limitTime == null) && (other.limitTime == null))
							|| ((limitTime != null) && (limitTime.equals(other.limitTime)))) {
						// List.equals compares element by element in order, so the same questions
						// in another order make two exams unequal.
						if (((questions == null) && (other.questions == null))
								|| ((questions != null) && (questions.equals(other.questions)))) {
							if (((classId == null) && (other.classId == null))
									|| ((classId != null) && (classId.equals(other.classId)))) {
								if (((publishTime == null) && (other.publishTime == null))
										|| ((publishTime != null) && (publishTime.equals(other.publishTime)))) {
									if (((results == null) && (other.results == null))
											|| ((results != null) && (results.equals(other.results)))) {
										result = true;
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public OnlineExam clone() {
		OnlineExam o = new OnlineExam();

		cloneTo(o);

		return o;
	}

	/**
	 * Primitive-like fields go through cloneField directly; each list is rebuilt as a new
	 * ArrayList, so the clone never shares a list object with this exam.
	 */
	@Override
	protected final void cloneTo(Object o) {
		OnlineExam other = (OnlineExam) o;

		super.cloneTo(other);

		other.examId = (examId != null) ? cloneField(examId) : null;
		other.displayOrder = (displayOrder != null) ? cloneField(displayOrder) : null;
		other.limitTime = (limitTime != null) ? cloneField(limitTime) : null;

		// A null list stays null in the copy, and an empty list becomes a new empty list, keeping
		// the null-versus-empty distinction.
		if (questions == null)
			other.questions = null;
		else {
			other.questions = new ArrayList<OnlineExamQuestion>();
			for (OnlineExamQuestion item : questions) {
				other.questions.add(cloneField(item));
			}
		}
		other.classId = (classId != null) ? cloneField(classId) : null;
		other.publishTime = (publishTime != null) ? cloneField(publishTime) : null;

		if (results == null)
			other.results = null;
		else {
			other.results = new ArrayList<OnlineExamResult>();
			for (OnlineExamResult item : results) {
				other.results.add(cloneField(item));
			}
		}
	}

	/**
	 * Takes the freshly built lists from the clone, so this exam and other end up holding separate
	 * list objects; one notification follows all seven assignments.
	 */
	public void updateFrom(OnlineExam other) {
		OnlineExam exam = other.clone();

		setExamIdImpl(exam.examId);
		setDisplayOrderImpl(exam.displayOrder);
		setLimitTimeImpl(exam.limitTime);
		setQuestionsImpl(exam.questions);
		setClassIdImpl(exam.classId);
		setPublishTimeImpl(exam.publishTime);
		setResultsImpl(exam.results);

		triggerSubscription();
	}

	/**
	 * Lists are written as whole objects, so their elements must be serializable too; readObject
	 * expects this exact field order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);

		out.writeObject(examId);
		out.writeObject(displayOrder);
		out.writeObject(limitTime);
		out.writeObject(questions);
		out.writeObject(classId);
		out.writeObject(publishTime);
		out.writeObject(results);
	}

	/**
	 * Recreates the subject first because deserialization skips field initializers and the
	 * constructor.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		this._subject = BehaviorSubject.create();

		this._created_at = (Date) in.readObject();

		this.examId = (Long) in.readObject();
		this.displayOrder = (Integer) in.readObject();
		this.limitTime = (Integer) in.readObject();
		// The raw List cast does not check element types, so a stream holding other element types
		// is only caught when an element is used.
		this.questions = (List) in.readObject();
		this.classId = (Long) in.readObject();
		this.publishTime = (Long) in.readObject();
		this.results = (List) in.readObject();
	}
}
