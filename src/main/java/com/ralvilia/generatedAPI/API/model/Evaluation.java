/*
 * Holds one evaluation record read from a JSON object and pushes every change of it to registered
 * listeners. The JSON constructor fills all nine fields. Each public setter stores its value
 * through a protected Impl method and then emits this instance on _subject, and
 * registerUpdateBinder turns each emission into a ModelUpdateBinder.bind call. getJsonMap goes the
 * other way, back to the snake_case keys. clone, updateFrom and the custom serialization hooks
 * copy the same fields in a fixed order.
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

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * 测评
 */
public class Evaluation extends APIModelBase<Evaluation> implements Serializable, Cloneable {


	/**
	 * Emits this instance after each change. As a BehaviorSubject it keeps the last emitted value
	 * and replays it to each new subscriber, so a binder registered after the JSON constructor ran
	 * is bound at once.
	 */
	BehaviorSubject<Evaluation> _subject = BehaviorSubject.create();

	protected Long evaluationId;
	
	/**测评名称**/
	protected String evaluationTitle;
	
	/**测试开始页显示的banner**/
	protected String evaluationBannerUrl;
	
	/**测试开始页分享显示的文案**/
	protected String shareContent;
	
	/**测评的页面**/
	protected String evaluationUrl;
	
	/**测评的结果页面**/
	protected String evaluationResultUrl;
	
	/**测评结果页面分享的链接**/
	protected String resultUrlForShare;
	
	/**测评结果页面分享的文案**/
	protected String resultShareContent;
	
	/**当前用户是否测试过（测试过）**/
	protected Boolean evaluated;
	

	public Evaluation(){
	}
	/**
	 * Every one of the nine keys is required. Each is checked with has before it is read, and the
	 * first missing one aborts construction with a ParameterCheckFailException naming that field,
	 * so later fields stay unread. getLong from org.json throws JSONException when a present
	 * evaluation_id cannot be converted to a number.
	 */
	public Evaluation (JSONObject obj) throws Exception{
		if(!obj.has("evaluation_id")){
			throw new ParameterCheckFailException("evaluationId is missing in model Evaluation");
		}
		evaluationId = obj.getLong("evaluation_id");
		if(!obj.has("evaluation_title")){
			throw new ParameterCheckFailException("evaluationTitle is missing in model Evaluation");
		}
		evaluationTitle = obj.getString("evaluation_title");
		if(!obj.has("evaluation_banner_url")){
			throw new ParameterCheckFailException("evaluationBannerUrl is missing in model Evaluation");
		}
		evaluationBannerUrl = obj.getString("evaluation_banner_url");
		if(!obj.has("share_content")){
			throw new ParameterCheckFailException("shareContent is missing in model Evaluation");
		}
		shareContent = obj.getString("share_content");
		if(!obj.has("evaluation_url")){
			throw new ParameterCheckFailException("evaluationUrl is missing in model Evaluation");
		}
		evaluationUrl = obj.getString("evaluation_url");
		if(!obj.has("evaluation_result_url")){
			throw new ParameterCheckFailException("evaluationResultUrl is missing in model Evaluation");
		}
		evaluationResultUrl = obj.getString("evaluation_result_url");
		if(!obj.has("result_url_for_share")){
			throw new ParameterCheckFailException("resultUrlForShare is missing in model Evaluation");
		}
		resultUrlForShare = obj.getString("result_url_for_share");
		if(!obj.has("result_share_content")){
			throw new ParameterCheckFailException("resultShareContent is missing in model Evaluation");
		}
		resultShareContent = obj.getString("result_share_content");
		if(!obj.has("evaluated")){
			throw new ParameterCheckFailException("evaluated is missing in model Evaluation");
		}
		evaluated = parseBoolean(obj,"evaluated");
		// Emits only after all fields are filled. No subscriber can exist yet, but the subject
		// keeps this value for whoever registers next.
		triggerSubscription();
	}
	/**
	 * Errors and completion are ignored, so only onNext reaches the binder. The returned
	 * Subscription is the caller's handle to stop updates; otherwise the subscriber stays attached
	 * to _subject.
	 */
	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<Evaluation> modelUpdateBinder){
		return _subject.subscribe(new Subscriber<Evaluation>(){

			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {}

			@Override
			public void onNext(Evaluation value) {
				modelUpdateBinder.bind(value);
			}
			
		});
	}
	/**
	 * Subscribes first, then calls bind directly with this instance when triggerNow is set.
	 * Because the subject replays its last value on subscribe, an instance that has already
	 * emitted also reaches the binder through that replay.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<Evaluation> modelUpdateBinder,boolean triggerNow){
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if(triggerNow){
			modelUpdateBinder.bind(this);
		}
		return ret;
	}
	/**
	 * Pushes this instance to every current subscriber on the caller's thread, since no scheduler
	 * is attached to the subscription.
	 */
	void triggerSubscription(){
		_subject.onNext(this);
	}
	public Long getEvaluationId(){
		return evaluationId;
	}
	public String getEvaluationTitle(){
		return evaluationTitle;
	}
	public String getEvaluationBannerUrl(){
		return evaluationBannerUrl;
	}
	public String getShareContent(){
		return shareContent;
	}
	public String getEvaluationUrl(){
		return evaluationUrl;
	}
	public String getEvaluationResultUrl(){
		return evaluationResultUrl;
	}
	public String getResultUrlForShare(){
		return resultUrlForShare;
	}
	public String getResultShareContent(){
		return resultShareContent;
	}
	public Boolean getEvaluated(){
		return evaluated;
	}
	/**
	 * Alias of getEvaluated. It returns the boxed value, so it is null for an instance built with
	 * the no-arg constructor until a setter runs.
	 */
	public Boolean isEvaluated(){
		return getEvaluated();
	}
	
	
	/**
	 * Each field has a protected Impl setter that only assigns and a public setter that assigns
	 * and then emits. updateFrom uses the Impl form so a bulk copy emits once instead of nine
	 * times.
	 */
	protected void setEvaluationIdImpl(Long evaluationId){
        this.evaluationId = evaluationId;
    }
	public void setEvaluationId(Long evaluationId){
        setEvaluationIdImpl(evaluationId);
        triggerSubscription();
    }
	protected void setEvaluationTitleImpl(String evaluationTitle){
        this.evaluationTitle = evaluationTitle;
    }
	public void setEvaluationTitle(String evaluationTitle){
        setEvaluationTitleImpl(evaluationTitle);
        triggerSubscription();
    }
	protected void setEvaluationBannerUrlImpl(String evaluationBannerUrl){
        this.evaluationBannerUrl = evaluationBannerUrl;
    }
	public void setEvaluationBannerUrl(String evaluationBannerUrl){
        setEvaluationBannerUrlImpl(evaluationBannerUrl);
        triggerSubscription();
    }
	protected void setShareContentImpl(String shareContent){
        this.shareContent = shareContent;
    }
	public void setShareContent(String shareContent){
        setShareContentImpl(shareContent);
        triggerSubscription();
    }
	protected void setEvaluationUrlImpl(String evaluationUrl){
        this.evaluationUrl = evaluationUrl;
    }
	public void setEvaluationUrl(String evaluationUrl){
        setEvaluationUrlImpl(evaluationUrl);
        triggerSubscription();
    }
	protected void setEvaluationResultUrlImpl(String evaluationResultUrl){
        this.evaluationResultUrl = evaluationResultUrl;
    }
	public void setEvaluationResultUrl(String evaluationResultUrl){
        setEvaluationResultUrlImpl(evaluationResultUrl);
        triggerSubscription();
    }
	protected void setResultUrlForShareImpl(String resultUrlForShare){
        this.resultUrlForShare = resultUrlForShare;
    }
	public void setResultUrlForShare(String resultUrlForShare){
        setResultUrlForShareImpl(resultUrlForShare);
        triggerSubscription();
    }
	protected void setResultShareContentImpl(String resultShareContent){
        this.resultShareContent = resultShareContent;
    }
	public void setResultShareContent(String resultShareContent){
        setResultShareContentImpl(resultShareContent);
        triggerSubscription();
    }
	protected void setEvaluatedImpl(Boolean evaluated){
        this.evaluated = evaluated;
    }
	public void setEvaluated(Boolean evaluated){
        setEvaluatedImpl(evaluated);
        triggerSubscription();
    }
	/**
	 * Builds a map keyed by the same JSON names the constructor reads. A null field is left out
	 * unless keepNull is true, in which case its key maps to null. evaluated is written as a
	 * number, true giving 1 and false giving 0, so the map never holds a Boolean.
	 */
	public Map getJsonMap(boolean keepNull){
		Map map = new HashMap();
		if(evaluationId!=null){
    		map.put("evaluation_id", (Object)evaluationId);
    	}else if(keepNull){
    	    map.put("evaluation_id", null);
    	}
		if(evaluationTitle!=null){
    		map.put("evaluation_title", (Object)evaluationTitle);
    	}else if(keepNull){
    	    map.put("evaluation_title", null);
    	}
		if(evaluationBannerUrl!=null){
    		map.put("evaluation_banner_url", (Object)evaluationBannerUrl);
    	}else if(keepNull){
    	    map.put("evaluation_banner_url", null);
    	}
		if(shareContent!=null){
    		map.put("share_content", (Object)shareContent);
    	}else if(keepNull){
    	    map.put("share_content", null);
    	}
		if(evaluationUrl!=null){
    		map.put("evaluation_url", (Object)evaluationUrl);
    	}else if(keepNull){
    	    map.put("evaluation_url", null);
    	}
		if(evaluationResultUrl!=null){
    		map.put("evaluation_result_url", (Object)evaluationResultUrl);
    	}else if(keepNull){
    	    map.put("evaluation_result_url", null);
    	}
		if(resultUrlForShare!=null){
    		map.put("result_url_for_share", (Object)resultUrlForShare);
    	}else if(keepNull){
    	    map.put("result_url_for_share", null);
    	}
		if(resultShareContent!=null){
    		map.put("result_share_content", (Object)resultShareContent);
    	}else if(keepNull){
    	    map.put("result_share_content", null);
    	}
		if(evaluated!=null){
		    map.put("evaluated", (Object)(evaluated?1:0));
		}else if(keepNull){
		    map.put("evaluated", null);
		}
		return map;
	}
	/**
	 * Same as getJsonMap(false), so null fields are omitted.
	 */
	public Map getJsonMap(){
		return getJsonMap(false);
	}
	/**
	 * Converts each element with the null-omitting getJsonMap() and keeps input order. A null list
	 * or a null element throws NullPointerException.
	 */
	public static List<Map> getJsonArrayMap(List<Evaluation> array){
		List<Map> ret = new ArrayList<Map>();
		for(Evaluation e:array){
			ret.add(e.getJsonMap());
		}
		return ret;
	}
	
	/**
	 * Returns a new empty map, since none of this model's fields is a nested model or collection
	 * type.
	 */
	public static Map<String,Class> getComponentTypes(){
		Map<String,Class> ret = new HashMap<String,Class>();
		return ret;
	}
	
	
	
	/**
	 * Compares all nine fields pairwise and treats two nulls as equal. _subject and _created_at
	 * are not compared, so instances with different listeners can be equal. The trailing true only
	 * closes the && chain.
	 */
	@Override
	public boolean equals(Object o){
		if(o==null||!(o instanceof Evaluation))return false;
		Evaluation other = (Evaluation) o;
		return 
		(evaluationId == null && other.evaluationId == null || evaluationId!= null && (evaluationId.equals(other.evaluationId)))&&
		(evaluationTitle == null && other.evaluationTitle == null || evaluationTitle!= null && (evaluationTitle.equals(other.evaluationTitle)))&&
		(evaluationBannerUrl == null && other.evaluationBannerUrl == null || evaluationBannerUrl!= null && (evaluationBannerUrl.equals(other.evaluationBannerUrl)))&&
		(shareContent == null && other.shareContent == null || shareContent!= null && (shareContent.equals(other.shareContent)))&&
		(evaluationUrl == null && other.evaluationUrl == null || evaluationUrl!= null && (evaluationUrl.equals(other.evaluationUrl)))&&
		(evaluationResultUrl == null && other.evaluationResultUrl == null || evaluationResultUrl!= null && (evaluationResultUrl.equals(other.evaluationResultUrl)))&&
		(resultUrlForShare == null && other.resultUrlForShare == null || resultUrlForShare!= null && (resultUrlForShare.equals(other.resultUrlForShare)))&&
		(resultShareContent == null && other.resultShareContent == null || resultShareContent!= null && (resultShareContent.equals(other.resultShareContent)))&&
		(evaluated == null && other.evaluated == null || evaluated!= null && (evaluated.equals(other.evaluated)))&&
		true;
	}
	
	/**
	 * Builds the copy through the no-arg constructor, which emits nothing, so the clone starts
	 * with its own empty subject and no subscribers.
	 */
	@Override
	public Evaluation clone(){
		Evaluation o = new Evaluation();
		cloneTo(o);
		return o;
	}
	/**
	 * Casts its argument to Evaluation, so any other type throws ClassCastException. Base-class
	 * state is copied first via super.cloneTo, then each field goes through cloneField, with nulls
	 * kept as null.
	 */
	@Override
	protected final void cloneTo(Object o){
		Evaluation other = (Evaluation) o;
		super.cloneTo(other);
		other.evaluationId = evaluationId!=null?cloneField(evaluationId):null;
		other.evaluationTitle = evaluationTitle!=null?cloneField(evaluationTitle):null;
		other.evaluationBannerUrl = evaluationBannerUrl!=null?cloneField(evaluationBannerUrl):null;
		other.shareContent = shareContent!=null?cloneField(shareContent):null;
		other.evaluationUrl = evaluationUrl!=null?cloneField(evaluationUrl):null;
		other.evaluationResultUrl = evaluationResultUrl!=null?cloneField(evaluationResultUrl):null;
		other.resultUrlForShare = resultUrlForShare!=null?cloneField(resultUrlForShare):null;
		other.resultShareContent = resultShareContent!=null?cloneField(resultShareContent):null;
		other.evaluated = evaluated!=null?cloneField(evaluated):null;
	}
	/**
	 * Copies from a clone of other into this instance through the Impl setters. Subscribers of
	 * this instance get one emission after all nine fields are replaced, rather than one per
	 * field. A null argument throws NullPointerException at the clone call.
	 */
	public void updateFrom(Evaluation other){
		Evaluation o = other.clone();
		setEvaluationIdImpl(o.evaluationId);
		setEvaluationTitleImpl(o.evaluationTitle);
		setEvaluationBannerUrlImpl(o.evaluationBannerUrl);
		setShareContentImpl(o.shareContent);
		setEvaluationUrlImpl(o.evaluationUrl);
		setEvaluationResultUrlImpl(o.evaluationResultUrl);
		setResultUrlForShareImpl(o.resultUrlForShare);
		setResultShareContentImpl(o.resultShareContent);
		setEvaluatedImpl(o.evaluated);
		triggerSubscription();
	}

	/**
	 * Writes _created_at and the nine fields in a fixed order without calling defaultWriteObject,
	 * so _subject is not serialized. readObject must read in exactly this order; adding or
	 * reordering a field here needs the same change there, or the casts fail and values shift.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException{
		out.writeObject(_created_at);
		out.writeObject(evaluationId);
		out.writeObject(evaluationTitle);
		out.writeObject(evaluationBannerUrl);
		out.writeObject(shareContent);
		out.writeObject(evaluationUrl);
		out.writeObject(evaluationResultUrl);
		out.writeObject(resultUrlForShare);
		out.writeObject(resultShareContent);
		out.writeObject(evaluated);
		
		
	}
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException{
		// A fresh subject is needed because none was written. It has no subscribers and no stored
		// value, so binders registered on the restored copy receive nothing until a setter or
		// updateFrom runs.
		_subject = BehaviorSubject.create();
		_created_at = (Date) in.readObject();
		evaluationId = (Long) in.readObject();
		evaluationTitle = (String) in.readObject();
		evaluationBannerUrl = (String) in.readObject();
		shareContent = (String) in.readObject();
		evaluationUrl = (String) in.readObject();
		evaluationResultUrl = (String) in.readObject();
		resultUrlForShare = (String) in.readObject();
		resultShareContent = (String) in.readObject();
		evaluated = (Boolean) in.readObject();
		
		
	}
	

}
