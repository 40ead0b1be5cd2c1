/*
 * JumpToCircleDetailCxt is an observable wrapper around a single Circle, parsed from a JSON object
 * whose circle key is required. Changes through setCircle, updateFrom, or the constructor push the
 * instance into a BehaviorSubject that calls registered ModelUpdateBinders. When a circle is
 * already held, replacing it merges the new values into the existing Circle, so subscribers bound
 * to that Circle keep receiving updates. Copying, comparison, map conversion and serialization
 * follow the same pattern as the other models.
 */
package com.ralvilia.generatedAPI.API.model;

import com.ralvilia.generatedAPI.template.APIModelBase;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class JumpToCircleDetailCxt extends APIModelBase<JumpToCircleDetailCxt> implements Serializable, Cloneable {

    public JumpToCircleDetailCxt(){}
    public JumpToCircleDetailCxt(JSONObject obj) throws Exception {

        if (!obj.has ("circle"))
            throw new ParameterCheckFailException ("circle is missing in model JumpToCircleDetailCxt");
        Object circle_jsonObj = obj.get ("circle");
        // An empty JSON array stands in for an empty object and becomes an empty JSONObject; any
        // other non-object value, including JSON null, fails the cast on the next line with a
        // ClassCastException.
        if (circle_jsonObj instanceof JSONArray && ((JSONArray)circle_jsonObj).length() == 0)
            circle_jsonObj = new JSONObject();
        // Circle's own constructor parses the nested object, so its required-key checks run there
        // and may throw.
        this.circle = new Circle ((JSONObject)circle_jsonObj);

        triggerSubscription();
    }

    rx.subjects.BehaviorSubject<JumpToCircleDetailCxt> _subject;
    {
        _subject = rx.subjects.BehaviorSubject.create ();
    };

    @Override
    public Subscription registerUpdateBinder (final com.ralvilia.generatedAPI.template.ModelUpdateBinder<JumpToCircleDetailCxt> modelUpdateBinder) {
        return _subject.subscribe (new Subscriber<JumpToCircleDetailCxt>()
                   {
                       @Override
                       public void onCompleted() {
                       }
                       @Override
                       public void onError(Throwable e) {
                       }
                       @Override
                       public void onNext(JumpToCircleDetailCxt v) {
                           modelUpdateBinder.bind (v);
                       }
                   }
                                  );
    }

    public Subscription registerUpdateBinder (final com.ralvilia.generatedAPI.template.ModelUpdateBinder<JumpToCircleDetailCxt> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder (modelUpdateBinder);
        if (triggerNow)
            modelUpdateBinder.bind (this);
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext (this);
    }

    protected Circle circle;

    public Circle getCircle() {
        return circle;
    }

    protected void setCircleImpl (Circle _circle) {
        // Passing null first sends null to the current circle's subscribers and then drops the
        // circle.
        if (_circle == null) {
            if (circle != null)
                circle._subject.onNext (null);
            circle = null;
        }
        else {
            // An existing circle takes on the new values through its own updateFrom, so its object
            // identity and its subscribers stay the same; with no current circle, the given Circle
            // itself is stored.
            if (circle != null)
                circle.updateFrom (_circle);
            else
                circle = _circle;
        }
    }

    public void setCircle (Circle _circle) {
        setCircleImpl (_circle);
        triggerSubscription();
    }


    public Map getJsonMap (boolean keepNull) {
        Map map = new HashMap<>();

        // The circle is written as its own map without nulls, whatever keepNull says; only the
        // circle key itself depends on keepNull.
        if (circle != null)
            map.put ("circle", circle.getJsonMap());
        else if (keepNull)
            map.put ("circle", null);

        return map;
    }

    public Map getJsonMap() {
        return getJsonMap (false);
    }

    public static List<Map> getJsonArrayMap (List<JumpToCircleDetailCxt> array) {
        List<Map> ret = new ArrayList<>();
        for (JumpToCircleDetailCxt e : array)
            ret.add (e.getJsonMap());
        return ret;
    }

    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();

        return ret;
    }

    public boolean equals (Object o) {
        if (o == null || !(o instanceof JumpToCircleDetailCxt))
            return false;
        JumpToCircleDetailCxt other = (JumpToCircleDetailCxt)o;
        return ! ((this.circle == null && other.circle != null) ||
                  (!(this.circle == null ||
                     this.circle.equals (other.circle))));
    }

    public JumpToCircleDetailCxt clone() {
        JumpToCircleDetailCxt o = new JumpToCircleDetailCxt();
        cloneTo (o);
        return o;
    }

    @Override
    final protected void cloneTo (Object o) {
        JumpToCircleDetailCxt other = (JumpToCircleDetailCxt)o;
        super.cloneTo (other);

        // The circle is copied through cloneField, and the base class copies its own state first
        // through super.cloneTo.
        other.circle = circle != null ? cloneField (circle) : null;
    }

    public void updateFrom (JumpToCircleDetailCxt _other) {
        JumpToCircleDetailCxt other = _other.clone();
        // The clone comes first so that, when this instance has no circle yet, it stores the copy
        // and not the other instance's Circle.
        setCircleImpl (other.circle);
        triggerSubscription();
    }

    private void writeObject (java.io.ObjectOutputStream out) throws IOException {
        out.writeObject (_created_at);
        out.writeObject (circle);
    }
    /**
     * The subject must be recreated here because it is not serialized and field initializers do
     * not run on deserialization; the reads mirror writeObject's order.
     */
    private void readObject (java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        _subject = BehaviorSubject.create();
        _created_at = (java.util.Date)in.readObject();
        circle = (Circle)in.readObject();
    }
}
