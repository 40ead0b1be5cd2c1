/*
 * Holds one image record tied to a discuss_id: an image URL, a thumbnail URL and the thumbnail's
 * width and height, plus its own img_id. Unlike an all-optional model, the JSON constructor
 * demands every key and stops at the first one missing. Each change made through the constructor,
 * a public setter or updateFrom ends with this instance being emitted on _subject, and registered
 * ModelUpdateBinders receive it. getJsonMap and the custom writeObject/readObject pair carry the
 * six fields out by name and by fixed position.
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

public class HrDiscussImg extends APIModelBase<HrDiscussImg> implements Serializable, Cloneable {
    /**
     * A BehaviorSubject replays the latest emitted instance to each new subscriber. readObject has
     * to rebuild it because deserialization does not run this initializer and writeObject does not
     * store it.
     */
    BehaviorSubject<HrDiscussImg> _subject = BehaviorSubject.create();

	protected  Long    img_id;
	protected  Long    discuss_id;
	protected  String  thumbnail_url;
	protected  String  img_url;
	protected  Integer thumbnail_width;
	protected  Integer thumbnail_height;	

	public HrDiscussImg(){
	}

 	/**
 	 * Keys are checked in declaration order, so the exception names only the first missing one.
 	 * For example, with discuss_id and img_url both absent, the message names discuss_id. A
 	 * failure throws before triggerSubscription, so nothing is emitted and no object is returned.
 	 */
 	public HrDiscussImg(JSONObject obj) throws Exception{
		if (!obj.has("img_id")) {
			throw new ParameterCheckFailException("img_id is missing in model HrDiscussImg");
		}
		this.img_id = obj.getLong("img_id");
		if (!obj.has("discuss_id")) {
			throw new ParameterCheckFailException("discuss_id is missing in model HrDiscussImg");
		}
		this.discuss_id = obj.getLong("discuss_id");
		if (!obj.has("thumbnail_url")) {
			throw new ParameterCheckFailException("thumbnail_url is missing in model HrDiscussImg");
		}
		this.thumbnail_url = obj.getString("thumbnail_url");
		if (!obj.has("img_url")) {
			throw new ParameterCheckFailException("img_url is missing in model HrDiscussImg");
		}
		this.img_url = obj.getString("img_url");
		if (!obj.has("thumbnail_width")) {
			throw new ParameterCheckFailException("thumbnail_width is missing in model HrDiscussImg");
		}
		this.thumbnail_width = obj.getInt("thumbnail_width");
		if (!obj.has("thumbnail_height")) {
			throw new ParameterCheckFailException("thumbnail_height is missing in model HrDiscussImg");
		}
		this.thumbnail_height = obj.getInt("thumbnail_height");
		// Reached only when all six keys were present, so a JSON-built instance seeds the subject
		// and later binders get it on subscribe.
		triggerSubscription();
        }

    @Override
    public Subscription registerUpdateBinder(final ModelUpdateBinder<HrDiscussImg> modelUpdateBinder) {
        return _subject.subscribe(new Subscriber<HrDiscussImg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HrDiscussImg value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * With triggerNow true on an instance whose subject already holds a value, the binder runs
     * twice, once from the replay and once here. On an instance from the no-argument constructor
     * that has not changed yet, only this call binds.
     */
    public Subscription registerUpdateBinder(ModelUpdateBinder<HrDiscussImg> modelUpdateBinder, boolean triggerNow) {
        Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    void triggerSubscription() {
        _subject.onNext(this);
    }

	public Long getImg_id(){
		return this.img_id;
	}

	public Long getDiscuss_id(){
		return this.discuss_id;
	}

	public String getThumbnail_url(){
		return this.thumbnail_url;
	}

	public String getImg_url(){
		return this.img_url;
	}

	public Integer getThumbnail_width(){
		return this.thumbnail_width;
	}

	public Integer getThumbnail_height(){
		return this.thumbnail_height;
	}


	/**
	 * Assigns without emitting. updateFrom uses it so that six field copies produce a single
	 * notification.
	 */
	protected void setImg_idImpl(Long img_id) {
			this.img_id = img_id;
	}

	/**
	 * The setters accept null, unlike the JSON constructor. A value that the constructor required
	 * can therefore later be missing from getJsonMap() unless keepNull is true.
	 */
	public void setImg_id(Long img_id) {
			setImg_idImpl(img_id);
			triggerSubscription();
	}

	protected void setDiscuss_idImpl(Long discuss_id) {
			this.discuss_id = discuss_id;
	}

	public void setDiscuss_id(Long discuss_id) {
			setDiscuss_idImpl(discuss_id);
			triggerSubscription();
	}

	protected void setThumbnail_urlImpl(String thumbnail_url) {
			this.thumbnail_url = thumbnail_url;
	}

	public void setThumbnail_url(String thumbnail_url) {
			setThumbnail_urlImpl(thumbnail_url);
			triggerSubscription();
	}

	protected void setImg_urlImpl(String img_url) {
			this.img_url = img_url;
	}

	public void setImg_url(String img_url) {
			setImg_urlImpl(img_url);
			triggerSubscription();
	}

	protected void setThumbnail_widthImpl(Integer thumbnail_width) {
			this.thumbnail_width = thumbnail_width;
	}

	public void setThumbnail_width(Integer thumbnail_width) {
			setThumbnail_widthImpl(thumbnail_width);
			triggerSubscription();
	}

	protected void setThumbnail_heightImpl(Integer thumbnail_height) {
			this.thumbnail_height = thumbnail_height;
	}

	public void setThumbnail_height(Integer thumbnail_height) {
			setThumbnail_heightImpl(thumbnail_height);
			triggerSubscription();
	}


    @SuppressWarnings({"Raw" })
    public Map getJsonMap(boolean keepNull) {
        Map map = new HashMap();

		if (img_id != null) {
			map.put("img_id", img_id);
		} else if(keepNull) {
			map.put("img_id", null);
		}

		if (discuss_id != null) {
			map.put("discuss_id", discuss_id);
		} else if(keepNull) {
			map.put("discuss_id", null);
		}

		if (thumbnail_url != null) {
			map.put("thumbnail_url", thumbnail_url);
		} else if(keepNull) {
			map.put("thumbnail_url", null);
		}

		if (img_url != null) {
			map.put("img_url", img_url);
		} else if(keepNull) {
			map.put("img_url", null);
		}

		if (thumbnail_width != null) {
			map.put("thumbnail_width", thumbnail_width);
		} else if(keepNull) {
			map.put("thumbnail_width", null);
		}

		if (thumbnail_height != null) {
			map.put("thumbnail_height", thumbnail_height);
		} else if(keepNull) {
			map.put("thumbnail_height", null);
		}

        return map;
    }

    @SuppressWarnings({"Raw" })
    public Map getJsonMap() {
        return getJsonMap(false);
    }

    @SuppressWarnings({"Raw" })
    public static List<Map> getJsonArrayMap(List<HrDiscussImg> array) {
        List<Map> ret = new ArrayList<Map>();
        for (HrDiscussImg e : array) {
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns a fresh empty map each call; nothing is ever added to it.
     */
    public static Map<String, Class> getComponentTypes(){
        Map<String, Class> ret = new HashMap<String, Class>();
        return  ret;
    }


    /**
     * Two nulls in the same field count as equal; a null on only one side, or two different
     * values, returns false. For example, thumbnail_width 120 against 120 passes, but 120 against
     * null fails because Integer.equals(null) is false. Any argument that is not an HrDiscussImg,
     * null included, gives false.
     */
    public boolean equals(Object o) {
        if (o != null && o instanceof HrDiscussImg) {
            HrDiscussImg other = (HrDiscussImg)o;
			if ((this.img_id != null || other.img_id != null) && (this.img_id == null || !this.img_id.equals(other.img_id))) {
				return false;
			}
			if ((this.discuss_id != null || other.discuss_id != null) && (this.discuss_id == null || !this.discuss_id.equals(other.discuss_id))) {
				return false;
			}
			if ((this.thumbnail_url != null || other.thumbnail_url != null) && (this.thumbnail_url == null || !this.thumbnail_url.equals(other.thumbnail_url))) {
				return false;
			}
			if ((this.img_url != null || other.img_url != null) && (this.img_url == null || !this.img_url.equals(other.img_url))) {
				return false;
			}
			if ((this.thumbnail_width != null || other.thumbnail_width != null) && (this.thumbnail_width == null || !this.thumbnail_width.equals(other.thumbnail_width))) {
				return false;
			}
			if ((this.thumbnail_height != null || other.thumbnail_height != null) && (this.thumbnail_height == null || !this.thumbnail_height.equals(other.thumbnail_height))) {
				return false;
			}
            return true;
        }
        return  false;
    }

	/**
	 * The copy gets its own empty subject from the field initializer, so it has no subscribers and
	 * has emitted nothing.
	 */
	public HrDiscussImg clone() {
        HrDiscussImg o = new HrDiscussImg();
        this.cloneTo(o);
        return o;
	}

    protected final void cloneTo(Object o) {
        HrDiscussImg other = (HrDiscussImg) o;
        super.cloneTo(other);
		other.img_id = (this.img_id != null ? cloneField(this.img_id) : null);
		other.discuss_id = (this.discuss_id != null ? cloneField(this.discuss_id) : null);
		other.thumbnail_url = (this.thumbnail_url != null ? cloneField(this.thumbnail_url) : null);
		other.img_url = (this.img_url != null ? cloneField(this.img_url) : null);
		other.thumbnail_width = (this.thumbnail_width != null ? cloneField(this.thumbnail_width) : null);
		other.thumbnail_height = (this.thumbnail_height != null ? cloneField(this.thumbnail_height) : null);
	}

	/**
	 * Values are read from a clone of other. A null other throws NullPointerException before this
	 * object changes. Subscribers of this object are notified once, at the end.
	 */
	public void updateFrom(HrDiscussImg other) {
        HrDiscussImg ct = other.clone();
        setImg_idImpl(ct.img_id);
        setDiscuss_idImpl(ct.discuss_id);
        setThumbnail_urlImpl(ct.thumbnail_url);
        setImg_urlImpl(ct.img_url);
        setThumbnail_widthImpl(ct.thumbnail_width);
        setThumbnail_heightImpl(ct.thumbnail_height);
		triggerSubscription();
	}

    /**
     * _created_at comes first and the six fields follow in this order. readObject depends on the
     * same order, so the two methods must change together.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(this._created_at);
        out.writeObject(img_id);
        out.writeObject(discuss_id);
        out.writeObject(thumbnail_url);
        out.writeObject(img_url);
        out.writeObject(thumbnail_width);
        out.writeObject(thumbnail_height);
    }

    /**
     * The restored object does not emit, so binders registered now get nothing until the next
     * change.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        _subject = BehaviorSubject.create();
		this._created_at = (Date) in.readObject();
        img_id = (Long) in.readObject();
        discuss_id = (Long) in.readObject();
        thumbnail_url = (String) in.readObject();
        img_url = (String) in.readObject();
        thumbnail_width = (Integer) in.readObject();
        thumbnail_height = (Integer) in.readObject();
    }
}
