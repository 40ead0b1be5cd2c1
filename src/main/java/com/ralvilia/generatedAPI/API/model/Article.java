/*
 * Holds an article's title, logo URL and article URL. They are read from a JSON object under the
 * keys title, logo_url and article_url, and written back to a map under the same keys. Every
 * change made through a public setter, the JSON constructor or updateFrom pushes this instance
 * into a BehaviorSubject, so binders registered with registerUpdateBinder are called with the
 * updated object. Java serialization stores only the creation date and the three fields, and
 * creates a new subject when the object is read back.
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

/**
 * Model class of Article
 */

public class Article extends APIModelBase<Article> implements Serializable, Cloneable {
    /**
     * As a BehaviorSubject it also hands the latest emitted value to each new subscriber as it
     * subscribes, so a binder added after the JSON constructor has run is called at once.
     */
    BehaviorSubject<Article> _subject = BehaviorSubject.create();

    /**
     * Forwards each emitted value to bind and ignores completion and errors. The returned
     * Subscription is the caller's handle for stopping updates.
     */
    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Article> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<Article>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Article value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow true, the binder is also called directly with this instance after
     * subscribing, on top of any value the subject replays.
     */
    public Subscription registerUpdateBinder(final ModelUpdateBinder<Article> modelUpdateBinder, boolean triggerNow){
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription(){
        // The subject always emits this same instance, never a copy, so binders see the live
        // object.
        _subject.onNext(this);
    }

    public Article() {
        super();
    }

    /**
     * Checks the keys in the order title, logo_url, article_url and throws
     * ParameterCheckFailException naming the first one missing. For example, an object holding
     * only title fails with "logoUrl is missing".
     */
    public Article(JSONObject obj) throws Exception {
        super();
        if (!obj.has("title")) {
            throw new ParameterCheckFailException("title is missing in model Article");
        } else {
            this.title = obj.getString("title");
        }
        if (!obj.has("logo_url")) {
            throw new ParameterCheckFailException("logoUrl is missing in model Article");
        } else {
            this.logoUrl = obj.getString("logo_url");
        }
        if (!obj.has("article_url")) {
            throw new ParameterCheckFailException("articleUrl is missing in model Article");
        } else {
            this.articleUrl = obj.getString("article_url");
        }

        // Emits only once all three fields are set, so the subject's first value is a complete
        // article.
        triggerSubscription();
    }

    protected String title;
    protected String logoUrl;
    protected String articleUrl;

    public String getTitle(){
        return this.title;
    }

    public String getLogoUrl(){
        return this.logoUrl;
    }

    public String getArticleUrl(){
        return this.articleUrl;
    }


    protected void setTitleImpl(String title){
        this.title = title;
    }

    /**
     * The Impl method stores the value without emitting, which lets updateFrom set several fields
     * and emit once; the public setter adds the emission.
     */
    public void setTitle(String title){
        setTitleImpl(title);
        triggerSubscription();
    }

    protected void setLogoUrlImpl(String logoUrl){
        this.logoUrl = logoUrl;
    }

    public void setLogoUrl(String logoUrl){
        setLogoUrlImpl(logoUrl);
        triggerSubscription();
    }

    protected void setArticleUrlImpl(String articleUrl){
        this.articleUrl = articleUrl;
    }

    public void setArticleUrl(String articleUrl){
        setArticleUrlImpl(articleUrl);
        triggerSubscription();
    }


    /**
     * A null field is left out unless keepNull is true. For example, with only title set to "A",
     * false gives {title=A}, while true gives {title=A, logo_url=null, article_url=null}.
     */
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();
        if (this.title != null) {
            map.put("title", title);
        } else if (keepNull) {
            map.put("title", null);
        }
        if (this.logoUrl != null) {
            map.put("logo_url", logoUrl);
        } else if (keepNull) {
            map.put("logo_url", null);
        }
        if (this.articleUrl != null) {
            map.put("article_url", articleUrl);
        } else if (keepNull) {
            map.put("article_url", null);
        }
        return map;
    }

    public Map getJsonMap() {
        return getJsonMap(false);
    }

    public static List<Map> getJsonArrayMap(List<Article> array) {
        List<Map> ret = new ArrayList<>();
        for (Article e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Empty, since no Article field is a list of other models.
     */
    public static Map<String,Class> getComponentTypes() {
        Map<String, Class> ret = new HashMap<>();

        return ret;
    }

    /**
     * Two nulls count as equal; the creation date and subject are not compared, and a non-Article
     * argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null) {
            // Null object is not equal
            result = false;
        } else if (obj instanceof Article) {
            Article other = (Article) obj;
            result = true;
            result = result && ((this.title == null && other.title == null) || (title != null && title.equals(other.title)));
            result = result && ((this.logoUrl == null && other.logoUrl == null) || (logoUrl != null && logoUrl.equals(other.logoUrl)));
            result = result && ((this.articleUrl == null && other.articleUrl == null) || (articleUrl != null && articleUrl.equals(other.articleUrl)));
        }
        return result;
    }

    @Override
    public Article clone() {
        // The copy comes from the no-argument constructor, so it gets its own subject and none of
        // this instance's binders.
        Article copy = new Article();
        cloneTo(copy);
        return copy;
    }

    @Override
    protected final void cloneTo(Object target) {
        Article other = (Article) target;
        super.cloneTo(other);
        other.title = title == null ? null : cloneField(title);
        other.logoUrl = logoUrl == null ? null : cloneField(logoUrl);
        other.articleUrl = articleUrl == null ? null : cloneField(articleUrl);
    }

    /**
     * Takes a copy of other so this instance keeps no references to other's fields. It then sets
     * all fields quietly and emits once. A null argument throws NullPointerException at the clone
     * call.
     */
    public void updateFrom(Article other) {
        final Article article = other.clone();
        setTitleImpl(article.title);
        setLogoUrlImpl(article.logoUrl);
        setArticleUrlImpl(article.articleUrl);
        triggerSubscription();
    }
    /**
     * The write order here must match the read order in readObject.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(this._created_at);
        out.writeObject(this.title);
        out.writeObject(this.logoUrl);
        out.writeObject(this.articleUrl);
    }

    private void readObject(java.io.ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // Field initializers do not run when a Serializable object is read back, so the subject
        // must be created here or setters would hit a null subject.
        this._subject = BehaviorSubject.create();
        this._created_at = (Date) in.readObject();
        this.title = (String) in.readObject();
        this.logoUrl = (String) in.readObject();
        this.articleUrl = (String) in.readObject();
    }
}
