/*
 * Wraps one required club id, read from the club_id key of a JSON object and written back under
 * the same key. The constructor, setClubId and updateFrom each push the object into a
 * BehaviorSubject. That subject notifies every binder registered with registerUpdateBinder and
 * replays the latest state to binders that register later.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ModelUpdateBinder;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class JumpToClubIndex extends APIModelBase<JumpToClubIndex> implements Serializable,Cloneable {
	BehaviorSubject<JumpToClubIndex> _subject = BehaviorSubject.create();
	protected  Long clubId;
	public JumpToClubIndex() {}
	/**
	 * A missing club_id throws ParameterCheckFailException. Otherwise the parsed object is emitted
	 * once, so binders that register later still receive it.
	 */
	public JumpToClubIndex(JSONObject obj) throws Exception {
		if ( !obj.has("club_id") ) throw new ParameterCheckFailException("clubId is missing in model JumpToClubIndex");
		clubId = obj.getLong("club_id");
		triggerSubscription();
	}

	@Override
	public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToClubIndex> modelUpdateBinder) {
		return _subject.subscribe(new Subscriber<JumpToClubIndex>() {
			@Override
			public void onCompleted() { }
			@Override
			public void onError(Throwable e) { }
			@Override
			public void onNext(JumpToClubIndex value) {
				modelUpdateBinder.bind(value);
			}
		});
	}
	/**
	 * triggerNow calls the binder directly on top of the subject's replay, so an object that has
	 * emitted before reaches the binder twice on registration.
	 */
	public Subscription registerUpdateBinder(final ModelUpdateBinder<JumpToClubIndex> modelUpdateBinder,boolean triggerNow) {
		Subscription ret = registerUpdateBinder(modelUpdateBinder);
		if ( triggerNow ) modelUpdateBinder.bind(this);
		return ret;
	}
	void triggerSubscription() {
		_subject.onNext(this);
	}

	public  Long getClubId() { return clubId; }

	protected void setClubIdImpl(Long clubId) {
		this.clubId = clubId;
	}
	public void setClubId(Long clubId) {
		setClubIdImpl(clubId);
		triggerSubscription();
	}

	/**
	 * With clubId null the map is empty, unless keepNull is true, which yields {club_id=null}.
	 */
	public Map getJsonMap(boolean keepNull) {
		Map map = new HashMap();
		if ( clubId != null ) map.put("club_id",clubId);
		else if (keepNull) map.put("club_id", null);
		return map;
	}
	public Map getJsonMap() {
		return getJsonMap(false);
	}
	/**
	 * Each element is mapped with keepNull false. An empty list gives an empty list, and a null
	 * list throws NullPointerException in the loop.
	 */
	public static List<Map> getJsonArrayMap(List<JumpToClubIndex> array) {
		List<Map>ret = new ArrayList<Map>();
		for ( JumpToClubIndex e : array )
			ret.add(e.getJsonMap());
		return ret;
	}
	public static Map<String, Class> getComponentTypes() {
		Map<String,Class> ret = new HashMap<String,Class>();
		return ret;
	}
	@Override
	public boolean equals(Object o) {
		// Two null ids compare equal; otherwise Long.equals decides.
		return o!=null && o instanceof JumpToClubIndex &&
										 	   (((JumpToClubIndex)o).clubId == null && this.clubId == null || ((JumpToClubIndex)o).clubId != null && this.clubId!=null && this.clubId.equals(((JumpToClubIndex)o).clubId))
		;
	}

	@Override
	public JumpToClubIndex clone() {
		JumpToClubIndex o = new JumpToClubIndex();
		cloneTo(o);
		return o;
	}
	@Override
	protected final void cloneTo(Object o) {
		JumpToClubIndex _o = (JumpToClubIndex)o;
		super.cloneTo(_o);
		_o.clubId = this.clubId == null ? null : cloneField(this.clubId);
	}

	/**
	 * The id is copied from a clone of the source through setClubIdImpl, which does not emit, and
	 * then subscribers are notified once.
	 */
	public void updateFrom(JumpToClubIndex _from) {
		JumpToClubIndex _o = _from.clone();
		setClubIdImpl(_o.clubId);
		triggerSubscription();
	}
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(_created_at);
		out.writeObject(clubId);
	}
	/**
	 * Reads in the order writeObject wrote. The subject is recreated because field initializers
	 * are skipped during deserialization.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		_subject = BehaviorSubject.create();
		_created_at = (java.util.Date)in.readObject();
		clubId = (Long)in.readObject();
	}
}
