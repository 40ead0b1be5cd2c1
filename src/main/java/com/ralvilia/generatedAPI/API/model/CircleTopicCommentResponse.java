/*
 * Wraps an API reply that holds an integer code plus an optional nested CircleTopicComment and
 * ChoiceQuestion, parsed from JSON and written back as nested maps. The JSON constructor, each
 * public setter and updateFrom notify binders through a BehaviorSubject. The nested setters keep
 * an existing nested object and pass the new value to its updateFrom. Because the same instance is
 * kept, binders registered on that nested object stay attached across updates of the response.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class CircleTopicCommentResponse extends APIModelBase<CircleTopicCommentResponse> implements Serializable, Cloneable {

    /**
     * Notification channel that replays its latest item to new subscribers. It is not written by
     * writeObject and is recreated by readObject.
     */
    BehaviorSubject<CircleTopicCommentResponse> _subject = BehaviorSubject.create();
    protected Integer code;
    protected CircleTopicComment comment;
    protected ChoiceQuestion question;

    public CircleTopicCommentResponse() {
    }

    /**
     * code is required. comment and question are optional and stay null when their key is absent.
     */
    public CircleTopicCommentResponse(JSONObject obj) throws Exception {
        if (!obj.has("code")) throw new ParameterCheckFailException("code is missing in model CircleTopicCommentResponse");
        code = obj.getInt("code");
        if(obj.has("comment")){

            Object o = obj.get("comment");
            //if get an empty_array, just create a empty_object instead
            o = (o instanceof  JSONArray && ((JSONArray) o).length() == 0) ? new JSONObject() : o;
            // An empty JSONArray has been swapped for an empty JSONObject just above. Any other
            // value that is not a JSONObject, such as a non-empty array, fails this cast with
            // ClassCastException.
            comment = new CircleTopicComment((JSONObject)o);
        }else
            comment = null;
        if(obj.has("question")){

            Object o = obj.get("question");
            //if get an empty_array, just create a empty_object instead
            o = (o instanceof  JSONArray && ((JSONArray) o).length() == 0) ? new JSONObject() : o;
            // Follows the same rule as comment: an empty array becomes an empty object, and any
            // other non-object value fails the cast.
            question = new ChoiceQuestion((JSONObject)o);
        }else
            question = null;

        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleTopicCommentResponse> modelUpdateBinder) {
        return _subject.subscribe(new rx.Subscriber<CircleTopicCommentResponse>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CircleTopicCommentResponse circleTopicCommentResponse) {
                modelUpdateBinder.bind(circleTopicCommentResponse);
            }
        });
    }

    /**
     * If the subject has already emitted, for example after JSON parsing, subscribing replays that
     * item, so triggerNow adds a second call to the binder.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<CircleTopicCommentResponse> modelUpdateBinder, boolean triggerNow) {
        final Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if(triggerNow)
            modelUpdateBinder.bind(this);
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    public Integer getCode() {
        return code;
    }

    public CircleTopicComment getComment() {
        return comment;
    }

    public ChoiceQuestion getQuestion() {
        return question;
    }

    protected void setCodeImpl(Integer code) {
		this.code = code;
    }

    public void setCode(Integer code) {
        setCodeImpl(code);
        triggerSubscription();
    }

    protected void setCommentImpl(CircleTopicComment comment) {
		// Three cases. Clearing pushes null to the old comment's own subject, so its binders are
		// called with null, and then drops it. A new value over an existing comment goes through
		// that comment's updateFrom, keeping the same instance and its subscriptions. A new value
		// with no existing comment is stored as the given instance itself, without a copy.
		if(comment == null ){
			if(this.comment != null )
				this.comment._subject.onNext(null);
			this.comment = null;
		}else if(this.comment != null )
                this.comment.updateFrom(comment);
			else
                this.comment = comment;
    }

    public void setComment(CircleTopicComment comment) {
        setCommentImpl(comment);
        triggerSubscription();
    }

    protected void setQuestionImpl(ChoiceQuestion question) {
		// Follows the same three cases as setCommentImpl, applied to the nested ChoiceQuestion.
		if(question == null ){
			if(this.question != null )
				this.question._subject.onNext(null);
			this.question = null;
		}else if(this.question != null )
                this.question.updateFrom(question);
			else
                this.question = question;
    }

    public void setQuestion(ChoiceQuestion question) {
        setQuestionImpl(question);
        triggerSubscription();
    }

    public Map getJsonMap(boolean keepNull){
        Map map = new HashMap();
		if(code != null){
			map.put("code", code);
		}else if(keepNull)
			map.put("code",null);
        if(comment != null){
			// Nested objects are turned into maps through their own no-argument getJsonMap, so the
			// keepNull flag given here is not passed down to them.
			map.put("comment", comment.getJsonMap());
		}else if(keepNull)
			map.put("comment",null);
        if(question != null){
			map.put("question", question.getJsonMap());
		}else if(keepNull)
			map.put("question",null);
        return map;
    }
    public Map getJsonMap(){
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<CircleTopicCommentResponse> array){
        List<Map> ret = new ArrayList<Map>();
        for(CircleTopicCommentResponse e : array)
            ret.add(e.getJsonMap());

        return ret;
    }

    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<>();
        
        return ret;
    }
	@Override
	public boolean equals(Object o){
		if(o!= null && o instanceof CircleTopicCommentResponse){
			CircleTopicCommentResponse other = (CircleTopicCommentResponse)o;
			// Nested objects are compared with their own equals, so the comparison is only as deep
			// as those methods.
			return (this.code == null && other.code == null || this.code != null && this.code.equals(other.code))&&
        		(this.comment == null && other.comment == null || this.comment != null && this.comment.equals(other.comment))&&
        		(this.question == null && other.question == null || this.question != null && this.question.equals(other.question));
		}else
			return false;
	}
	
    public CircleTopicCommentResponse clone(){
        CircleTopicCommentResponse o = new CircleTopicCommentResponse();
        this.cloneTo(o);
        return o;
    }
	protected final void cloneTo(Object o){
		final CircleTopicCommentResponse other = (CircleTopicCommentResponse)o;
		super.cloneTo(other);
        other.code = (code != null )?cloneField(code) :null;
        other.comment = (comment != null )?cloneField(comment) :null;
        other.question = (question != null )?cloneField(question) :null;
	}

    public void updateFrom(CircleTopicCommentResponse other){
        CircleTopicCommentResponse circleTopicCommentResponse = other.clone();
        
		this.setCodeImpl(circleTopicCommentResponse.code);
		// A comment or question already present is updated in place through its own updateFrom.
		// This response then notifies its binders once, at the end.
		this.setCommentImpl(circleTopicCommentResponse.comment);
		this.setQuestionImpl(circleTopicCommentResponse.question);

        triggerSubscription();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(_created_at);
        out.writeObject(code);
        out.writeObject(comment);
        out.writeObject(question);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The subject is rebuilt because deserialization skips field initializers. The nested
        // comment and question are read back as whole objects, in the order writeObject wrote
        // them.
        _subject = BehaviorSubject.create();
        _created_at = (Date)in.readObject();
        code = (Integer)in.readObject();
        comment = (CircleTopicComment)in.readObject();
        question = (ChoiceQuestion)in.readObject();
    }

}
