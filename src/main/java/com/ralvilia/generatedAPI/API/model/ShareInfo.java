/*
 * Holds the data for sharing a page: its address, logo, title and content text, all four required
 * when built from JSON. It notifies registered binders of changes. The JSON constructor reads
 * "share_url", "logo", "title" and "content", and getJsonMap writes them back under those keys.
 * Each public setter, updateFrom and the JSON constructor emit the instance itself through
 * _subject, so binders added with registerUpdateBinder see the current object. clone, equals and
 * the writeObject/readObject pair cover copying, comparison and Java serialization.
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

public class ShareInfo extends APIModelBase<ShareInfo> implements Serializable, Cloneable {
    /**
     * As a BehaviorSubject it keeps the latest emission and replays it to each new subscriber; the
     * no-argument constructor leaves it empty.
     */
    BehaviorSubject<ShareInfo> _subject = BehaviorSubject.create();

    /**
     * url of the shared page
     */
    protected String shareUrl;

    /**
     * logo image address
     */
    protected String logo;

    /**
     * title for sharing
     */
    protected String title;

    /**
     * content for sharing
     */
    protected String content;


    public ShareInfo() {

    }
    public ShareInfo(JSONObject obj) throws Exception {

        // The four keys are checked in the order share_url, logo, title, content, and the first
        // missing one stops construction with a ParameterCheckFailException naming its field.
        if (!obj.has("share_url")) {
            throw new ParameterCheckFailException("shareUrl is missing in model ShareInfo");
        }
        this.shareUrl = obj.getString("share_url");

        if (!obj.has("logo")) {
            throw new ParameterCheckFailException("logo is missing in model ShareInfo");
        }
        this.logo = obj.getString("logo");

        if (!obj.has("title")) {
            throw new ParameterCheckFailException("title is missing in model ShareInfo");
        }
        this.title = obj.getString("title");

        if (!obj.has("content")) {
            throw new ParameterCheckFailException("content is missing in model ShareInfo");
        }
        this.content = obj.getString("content");

        // Emits only after all four fields are set, so the value the subject keeps for later
        // binders is complete.
        triggerSubscription();
    }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ShareInfo> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<ShareInfo>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(ShareInfo value) {
                // The binder gets the live instance, so later setter calls change what it already
                // holds.
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * register callback binder that will be called once immediately if triggerNow is true
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<ShareInfo> modelUpdateBinder, boolean triggerNow){
        Subscription ret;
        ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            // Runs in addition to the subject's replay, so for a model that has already emitted,
            // the binder is called twice here.
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

    /**
     * url of the shared page
     */
    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * logo image address
     */
    public String getLogo() {
        return logo;
    }

    /**
     * title for sharing
     */
    public String getTitle() {
        return title;
    }

    /**
     * content for sharing
     */
    public String getContent() {
        return content;
    }

    protected void setShareUrlImpl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * url of the shared page
     */
    public void setShareUrl(String shareUrl) {
        setShareUrlImpl(shareUrl);
        // Notifies after writing. Changing several fields this way emits once per setter, while
        // updateFrom emits once for all four.
        triggerSubscription();
    }

    protected void setLogoImpl(String logo) {
        this.logo = logo;
    }

    /**
     * logo image address
     */
    public void setLogo(String logo) {
        setLogoImpl(logo);
        triggerSubscription();
    }

    protected void setTitleImpl(String title) {
        this.title = title;
    }

    /**
     * title for sharing
     */
    public void setTitle(String title) {
        setTitleImpl(title);
        triggerSubscription();
    }

    protected void setContentImpl(String content) {
        this.content = content;
    }

    /**
     * content for sharing
     */
    public void setContent(String content) {
        setContentImpl(content);
        triggerSubscription();
    }

    /**
     * transfer model to json map. keepNull decides whether null field will be kept
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (shareUrl != null) {
            // Example: with only shareUrl set to u, the result is {share_url=u} when keepNull is
            // false, and all four keys, three of them mapped to null, when it is true.
            map.put("share_url", shareUrl);
        } else if (keepNull) {
            map.put("share_url", null);
        }

        if (logo != null) {
            map.put("logo", logo);
        } else if (keepNull) {
            map.put("logo", null);
        }

        if (title != null) {
            map.put("title", title);
        } else if (keepNull) {
            map.put("title", null);
        }

        if (content != null) {
            map.put("content", content);
        } else if (keepNull) {
            map.put("content", null);
        }

        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<ShareInfo> array) {
        List<Map> ret = new ArrayList<Map>();
        for (ShareInfo e : array) {
            // Each element is converted with keepNull false; a null list or a null element throws
            // NullPointerException.
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * returns a map of <field, type> for use in model deserialization
     */
    public static Map<String, Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<String, Class>();
        return ret;
    }

    /**
     * compares two model objects
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o != null && o instanceof ShareInfo) {
            ShareInfo other = (ShareInfo) o;

            // Fields are compared in pairs, each passing only when both are null or both are
            // non-null and equal; one differing field, or null against non-null, makes the result
            // false.
            if ((shareUrl != null || other.shareUrl == null) &&
                (shareUrl == null || shareUrl.equals(other.shareUrl)) &&
                (logo != null || other.logo == null) &&
                (logo == null || logo.equals(other.logo)) &&
                (title != null || other.title == null) &&
                (title == null || title.equals(other.title)) &&
                (content != null || other.content == null) &&
                (content == null || content.equals(other.content))) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public ShareInfo clone() {
        ShareInfo o = new ShareInfo();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o) {
        ShareInfo other = (ShareInfo) o;
        // Base-class state is copied before the four fields; null fields are set to null without
        // calling cloneField.
        super.cloneTo(other);
        other.shareUrl = shareUrl != null ? cloneField(shareUrl) : null;
        other.logo = logo != null ? cloneField(logo) : null;
        other.title = title != null ? cloneField(title) : null;
        other.content = content != null ? cloneField(content) : null;
    }



    public void updateFrom(ShareInfo other) {
        // Taking the values from a clone and writing them through the Impl setters gives binders
        // one emission for all four fields instead of four; a null other throws
        // NullPointerException.
        ShareInfo info = other.clone();
        setShareUrlImpl(info.shareUrl);
        setLogoImpl(info.logo);
        setTitleImpl(info.title);
        setContentImpl(info.content);

        triggerSubscription();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The write order is _created_at, shareUrl, logo, title, content. readObject reads in the
        // same order, so reordering only one side mixes up the fields.
        out.writeObject(_created_at);

        out.writeObject(shareUrl);
        out.writeObject(logo);
        out.writeObject(title);
        out.writeObject(content);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Needed because this class's field initializers don't run on deserialization and the
        // subject isn't written; the fresh subject has no subscribers.
        _subject = BehaviorSubject.create();

        _created_at = (Date)in.readObject();

        shareUrl = (String)in.readObject();
        logo = (String)in.readObject();
        title = (String)in.readObject();
        content = (String)in.readObject();
    }
}
