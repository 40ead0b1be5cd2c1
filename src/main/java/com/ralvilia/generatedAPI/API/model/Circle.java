/*
 * Circle is a data model that is built from a JSON object, can be edited through setters, and
 * notifies listeners when it changes. The JSON constructor requires five keys and throws
 * ParameterCheckFailException if any is missing; the other keys are optional and become null when
 * absent. Nested values are parsed into Image, ChoiceQuestion, CircleAdmin, and lists of
 * CircleTopicGroup and Badge. Every public setter writes through a protected Impl method and then
 * pushes the instance into a BehaviorSubject, so registered binders see the new state. The model
 * can be turned back into a snake_case map, copied with clone, merged with updateFrom, and written
 * through custom Java serialization that keeps a fixed field order.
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

public class Circle extends APIModelBase<Circle> implements Serializable, Cloneable  {

	/**
	 * A BehaviorSubject replays its latest value to each new subscriber. A Circle built from JSON
	 * has already emitted itself, so a binder added later still receives the current instance at
	 * once. A Circle made with the no-arg constructor has emitted nothing until a public setter or
	 * updateFrom runs. The field is package-private, and the nested models' fields of the same
	 * name are reached the same way in the setters below.
	 */
	BehaviorSubject<Circle> _subject = BehaviorSubject.create();
	
        /**
         * All fields use wrapper types so that null can mean "not present". The JSON constructor
         * always fills circleId, name, memberCount, joined and isAdmin, but the setters and
         * updateFrom accept null for any field.
         */
        protected Long circleId;
        protected String name;
        protected String desc;
        protected Integer memberCount;
        protected String notice;
        protected Image banner;
        protected String icon;
        protected Integer topicCount;
        protected Integer unreadCount;
        protected Integer todayIncrement;
        protected Integer weekIncrement;
        protected Integer monthIncrement;
        protected Integer todayActiveCount;
        protected Integer weekActiveCount;
        protected Integer monthActiveCount;
        protected ChoiceQuestion question;
        protected List<CircleTopicGroup> circleTopicGroups;
        protected List<Badge> badges;
        protected Boolean joined;
        protected Boolean isAdmin;
        protected CircleAdmin admin;
        
        public Circle() {}
        
        /**
         * Keys are read in declaration order. A missing required key throws before any later key
         * is read, leaving the half-built object unreachable. Type mismatches raised by the
         * org.json getters also propagate, because the constructor declares throws Exception.
         */
        public Circle(JSONObject _obj) throws Exception {
            if (!_obj.has("circle_id"))
                throw new ParameterCheckFailException("circleId is missing in model Circle");
            this.circleId = _obj.getLong("circle_id");
            if (!_obj.has("name"))
                throw new ParameterCheckFailException("name is missing in model Circle");
            this.name = _obj.getString("name");
            // For an optional key, a missing key gives null, while a present key is read with
            // getString. Callers therefore see null, not an empty string, for an absent desc.
            if (_obj.has("desc"))
                this.desc = _obj.getString("desc");
            else
                this.desc = null;
            if (!_obj.has("member_count"))
                throw new ParameterCheckFailException("memberCount is missing in model Circle");
            this.memberCount = _obj.getInt("member_count");
            if (_obj.has("notice"))
                this.notice = _obj.getString("notice");
            else
                this.notice = null;
            // A single nested object is built by passing its JSON object to the nested model's
            // constructor. Any missing-key exception from that constructor aborts this one too.
            if (_obj.has("banner")) {
                Object banner_value = _obj.get("banner");
                // An empty JSON array is accepted in place of an object and treated as {}. For
                // example, "banner": [] produces an Image built from an empty object. A non-empty
                // array, or any other non-object value, fails the cast on the next line with a
                // ClassCastException.
                if (banner_value instanceof JSONArray && ((JSONArray) banner_value).length() == 0)
                    banner_value = new JSONObject();
                JSONObject _banner = (JSONObject) banner_value;
                this.banner = new Image(_banner);
            } else
                this.banner = null;
            if (_obj.has("icon"))
                this.icon = _obj.getString("icon");
            else
                this.icon = null;
            if (_obj.has("topic_count"))
                this.topicCount = _obj.getInt("topic_count");
            else
                this.topicCount = null;
            if (_obj.has("unread_count"))
                this.unreadCount = _obj.getInt("unread_count");
            else
                this.unreadCount = null;
            if (_obj.has("today_increment"))
                this.todayIncrement = _obj.getInt("today_increment");
            else
                this.todayIncrement = null;
            if (_obj.has("week_increment"))
                this.weekIncrement = _obj.getInt("week_increment");
            else
                this.weekIncrement = null;
            if (_obj.has("month_increment"))
                this.monthIncrement = _obj.getInt("month_increment");
            else
                this.monthIncrement = null;
            if (_obj.has("today_active_count"))
                this.todayActiveCount = _obj.getInt("today_active_count");
            else
                this.todayActiveCount = null;
            if (_obj.has("week_active_count"))
                this.weekActiveCount = _obj.getInt("week_active_count");
            else
                this.weekActiveCount = null;
            if (_obj.has("month_active_count"))
                this.monthActiveCount = _obj.getInt("month_active_count");
            else
                this.monthActiveCount = null;
            if (_obj.has("question")) {
                Object question_value = _obj.get("question");
                if (question_value instanceof JSONArray && ((JSONArray) question_value).length() == 0)
                    question_value = new JSONObject();
                JSONObject _question = (JSONObject) question_value;
                this.question = new ChoiceQuestion(_question);
            } else
                this.question = null;
            // A present key yields a fresh ArrayList even when the JSON array is empty. So an
            // absent "circle_topic_groups" gives null, while "circle_topic_groups": [] gives an
            // empty list, and callers can tell the two apart.
            if (_obj.has("circle_topic_groups")) {
                JSONArray __circleTopicGroups = _obj.getJSONArray("circle_topic_groups");
                this.circleTopicGroups = new ArrayList<CircleTopicGroup>();
                for (int i = 0; i < __circleTopicGroups.length(); i++) {
                    Object circleTopicGroups_value = __circleTopicGroups.get(i);
                    // Each array element gets the same empty-array-as-object rule as single nested
                    // values. An element of [] becomes a CircleTopicGroup parsed from {}.
                    if (circleTopicGroups_value instanceof JSONArray && ((JSONArray) circleTopicGroups_value).length() == 0)
                        circleTopicGroups_value = new JSONObject();
                    JSONObject _circleTopicGroups = (JSONObject) circleTopicGroups_value;
                    CircleTopicGroup __circleTopicGroups_sub = new CircleTopicGroup(_circleTopicGroups);
                    this.circleTopicGroups.add(__circleTopicGroups_sub);
                }
            } else
                this.circleTopicGroups = null;
            if (_obj.has("badges")) {
                JSONArray __badges = _obj.getJSONArray("badges");
                this.badges = new ArrayList<Badge>();
                for (int i = 0; i < __badges.length(); i++) {
                    Object badges_value = __badges.get(i);
                    if (badges_value instanceof JSONArray && ((JSONArray) badges_value).length() == 0)
                        badges_value = new JSONObject();
                    JSONObject _badges = (JSONObject) badges_value;
                    Badge __badges_sub = new Badge(_badges);
                    this.badges.add(__badges_sub);
                }
            } else
                this.badges = null;
            if (!_obj.has("joined"))
                throw new ParameterCheckFailException("joined is missing in model Circle");
            // The presence check runs first, so the inherited parseBoolean helper is only reached
            // for a key that exists.
            this.joined = parseBoolean(_obj, "joined");
            if (!_obj.has("is_admin"))
                throw new ParameterCheckFailException("isAdmin is missing in model Circle");
            this.isAdmin = parseBoolean(_obj, "is_admin");
            if (_obj.has("admin")) {
                Object admin_value = _obj.get("admin");
                if (admin_value instanceof JSONArray && ((JSONArray) admin_value).length() == 0)
                    admin_value = new JSONObject();
                JSONObject _admin = (JSONObject) admin_value;
                this.admin = new CircleAdmin(_admin);
            } else
                this.admin = null;
            // No binder can be subscribed yet while the constructor is running. This emission is
            // only stored as the subject's latest value, which later subscribers receive on
            // subscribe.
            triggerSubscription();
        }
        
        /**
         * The returned Subscription is the caller's handle for stopping updates. Binders on
         * long-lived screens must unsubscribe, or the subject keeps them referenced. onError and
         * onCompleted do nothing because only onNext is ever used here. Because of BehaviorSubject
         * replay, bind may run synchronously inside this call.
         */
        @Override
        public Subscription registerUpdateBinder(final ModelUpdateBinder<Circle> modelUpdateBinder) {
            return _subject.subscribe(new Subscriber<Circle>() {
                
                @Override
                public void onCompleted() {
                }
                
                @Override
                public void onError(Throwable e) {
                }
                
                @Override
                public void onNext(Circle value) {
                    modelUpdateBinder.bind(value);
                }
            });
        }
        
        /**
         * With triggerNow set, bind is called directly with this instance after subscribing. On a
         * Circle that has already emitted (any JSON-built one), the subscribe call replays it too,
         * so the binder runs twice with the same object. On a fresh no-arg Circle, it runs once.
         */
        public Subscription registerUpdateBinder(final ModelUpdateBinder<Circle> modelUpdateBinder, boolean triggerNow) {
            Subscription ret = registerUpdateBinder(modelUpdateBinder);
            if (triggerNow)
                modelUpdateBinder.bind(this);
            return ret;
        }

	/**
	 * The same live instance is emitted, not a snapshot, so binders read whatever the fields hold
	 * at the time they run. The public setters, the JSON constructor and updateFrom call this. The
	 * Impl methods do not.
	 */
	void triggerSubscription() {
		_subject.onNext(this);
	}

	public Long getCircleId() {
            return circleId;
        }
        
        public String getName() {
            return name;
        }
        
        public String getDesc() {
            return desc;
        }
        
        public Integer getMemberCount() {
            return memberCount;
        }
        
        public String getNotice() {
            return notice;
        }
        
        public Image getBanner() {
            return banner;
        }
        
        public String getIcon() {
            return icon;
        }
        
        public Integer getTopicCount() {
            return topicCount;
        }
        
        public Integer getUnreadCount() {
            return unreadCount;
        }
        
        public Integer getTodayIncrement() {
            return todayIncrement;
        }
        
        public Integer getWeekIncrement() {
            return weekIncrement;
        }
        
        public Integer getMonthIncrement() {
            return monthIncrement;
        }
        
        public Integer getTodayActiveCount() {
            return todayActiveCount;
        }
        
        public Integer getWeekActiveCount() {
            return weekActiveCount;
        }
        
        public Integer getMonthActiveCount() {
            return monthActiveCount;
        }
        
        public ChoiceQuestion getQuestion() {
            return question;
        }
        
        public List<CircleTopicGroup> getCircleTopicGroups() {
            return circleTopicGroups;
        }
        
        public List<Badge> getBadges() {
            return badges;
        }
        
        public Boolean getJoined() {
            return joined;
        }
        /**
         * Both accessors return the Boolean wrapper. Using a null value in a boolean condition
         * unboxes it and throws NullPointerException, which can happen after setJoined(null) or
         * updateFrom with a null joined.
         */
        public Boolean isJoined() {
            return getJoined();
        }
        
        public Boolean getIsAdmin() {
            return isAdmin;
        }
        public Boolean isIsAdmin() {
            return getIsAdmin();
        }
        
        public CircleAdmin getAdmin() {
            return admin;
        }
        
        /**
         * Each field has a pair of methods. The Impl method only assigns, so updateFrom can apply
         * every field and then notify once. The public setter is Impl plus one emission.
         */
        protected void setCircleIdImpl(Long circleId) {
            this.circleId = circleId;
        }
        public void setCircleId(Long circleId) {
            setCircleIdImpl(circleId);
            triggerSubscription();
        }
        
        protected void setNameImpl(String name) {
            this.name = name;
        }
        public void setName(String name) {
            setNameImpl(name);
            triggerSubscription();
        }
        
        protected void setDescImpl(String desc) {
            this.desc = desc;
        }
        public void setDesc(String desc) {
            setDescImpl(desc);
            triggerSubscription();
        }
        
        protected void setMemberCountImpl(Integer memberCount) {
            this.memberCount = memberCount;
        }
        public void setMemberCount(Integer memberCount) {
            setMemberCountImpl(memberCount);
            triggerSubscription();
        }
        
        protected void setNoticeImpl(String notice) {
            this.notice = notice;
        }
        public void setNotice(String notice) {
            setNoticeImpl(notice);
            triggerSubscription();
        }
        
        /**
         * Passing null first emits null on the old banner's own subject, so that banner's binders
         * learn it was removed, and then drops the reference. For a non-null value, an existing
         * banner is kept and filled from the argument through its updateFrom, so its subscribers
         * stay attached. Only when no banner exists is the argument stored itself. Example: banner
         * A has binders and setBanner(B) is called; afterwards this.banner is still A, now holding
         * B's values, and B itself is not referenced.
         */
        protected void setBannerImpl(Image banner) {
            if (banner == null) {
                if (this.banner != null)
                    this.banner._subject.onNext(null);
                this.banner = null;
                return;
            }
            if (this.banner != null)
                this.banner.updateFrom(banner);
            else
                this.banner = banner;
        }
        public void setBanner(Image banner) {
            setBannerImpl(banner);
            triggerSubscription();
        }
        
        protected void setIconImpl(String icon) {
            this.icon = icon;
        }
        public void setIcon(String icon) {
            setIconImpl(icon);
            triggerSubscription();
        }
        
        protected void setTopicCountImpl(Integer topicCount) {
            this.topicCount = topicCount;
        }
        public void setTopicCount(Integer topicCount) {
            setTopicCountImpl(topicCount);
            triggerSubscription();
        }
        
        protected void setUnreadCountImpl(Integer unreadCount) {
            this.unreadCount = unreadCount;
        }
        public void setUnreadCount(Integer unreadCount) {
            setUnreadCountImpl(unreadCount);
            triggerSubscription();
        }
        
        protected void setTodayIncrementImpl(Integer todayIncrement) {
            this.todayIncrement = todayIncrement;
        }
        public void setTodayIncrement(Integer todayIncrement) {
            setTodayIncrementImpl(todayIncrement);
            triggerSubscription();
        }
        
        protected void setWeekIncrementImpl(Integer weekIncrement) {
            this.weekIncrement = weekIncrement;
        }
        public void setWeekIncrement(Integer weekIncrement) {
            setWeekIncrementImpl(weekIncrement);
            triggerSubscription();
        }
        
        protected void setMonthIncrementImpl(Integer monthIncrement) {
            this.monthIncrement = monthIncrement;
        }
        public void setMonthIncrement(Integer monthIncrement) {
            setMonthIncrementImpl(monthIncrement);
            triggerSubscription();
        }
        
        protected void setTodayActiveCountImpl(Integer todayActiveCount) {
            this.todayActiveCount = todayActiveCount;
        }
        public void setTodayActiveCount(Integer todayActiveCount) {
            setTodayActiveCountImpl(todayActiveCount);
            triggerSubscription();
        }
        
        protected void setWeekActiveCountImpl(Integer weekActiveCount) {
            this.weekActiveCount = weekActiveCount;
        }
        public void setWeekActiveCount(Integer weekActiveCount) {
            setWeekActiveCountImpl(weekActiveCount);
            triggerSubscription();
        }
        
        protected void setMonthActiveCountImpl(Integer monthActiveCount) {
            this.monthActiveCount = monthActiveCount;
        }
        public void setMonthActiveCount(Integer monthActiveCount) {
            setMonthActiveCountImpl(monthActiveCount);
            triggerSubscription();
        }
        
        /**
         * Follows the same rules as setBannerImpl. Null notifies and clears the old question. A
         * non-null value is copied into an existing question, or adopted when there is none.
         */
        protected void setQuestionImpl(ChoiceQuestion question) {
            if (question == null) {
                if (this.question != null)
                    this.question._subject.onNext(null);
                this.question = null;
                return;
            }
            if (this.question != null)
                this.question.updateFrom(question);
            else
                this.question = question;
        }
        public void setQuestion(ChoiceQuestion question) {
            setQuestionImpl(question);
            triggerSubscription();
        }
        
        /**
         * The given list reference is stored as is, unlike the nested single objects, which are
         * merged. Later changes to the caller's list show up in this model without any emission.
         */
        protected void setCircleTopicGroupsImpl(List<CircleTopicGroup> circleTopicGroups) {
            this.circleTopicGroups = circleTopicGroups;
        }
        public void setCircleTopicGroups(List<CircleTopicGroup> circleTopicGroups) {
            setCircleTopicGroupsImpl(circleTopicGroups);
            triggerSubscription();
        }
        
        protected void setBadgesImpl(List<Badge> badges) {
            this.badges = badges;
        }
        public void setBadges(List<Badge> badges) {
            setBadgesImpl(badges);
            triggerSubscription();
        }
        
        protected void setJoinedImpl(Boolean joined) {
            this.joined = joined;
        }
        public void setJoined(Boolean joined) {
            setJoinedImpl(joined);
            triggerSubscription();
        }
        
        protected void setIsAdminImpl(Boolean isAdmin) {
            this.isAdmin = isAdmin;
        }
        public void setIsAdmin(Boolean isAdmin) {
            setIsAdminImpl(isAdmin);
            triggerSubscription();
        }
        
        /**
         * Follows the same null-notify, merge-or-adopt rules as setBannerImpl, applied to the
         * admin object.
         */
        protected void setAdminImpl(CircleAdmin admin) {
            if (admin == null) {
                if (this.admin != null)
                    this.admin._subject.onNext(null);
                this.admin = null;
                return;
            }
            if (this.admin != null)
                this.admin.updateFrom(admin);
            else
                this.admin = admin;
        }
        public void setAdmin(CircleAdmin admin) {
            setAdminImpl(admin);
            triggerSubscription();
        }
        
        /**
         * The keys match the ones the JSON constructor reads, so a map produced here uses the same
         * names the constructor expects. With keepNull false, null fields are left out entirely.
         * With keepNull true, each null field appears as an explicit null entry. Nested objects
         * use their no-arg getJsonMap, so keepNull is not passed down to them.
         */
        public Map getJsonMap(boolean keepNull) {
            Map _map = new HashMap();
            if (circleId != null)
                _map.put("circle_id", circleId);
            else if (keepNull)
                _map.put("circle_id", null);
            if (name != null)
                _map.put("name", name);
            else if (keepNull)
                _map.put("name", null);
            if (desc != null)
                _map.put("desc", desc);
            else if (keepNull)
                _map.put("desc", null);
            if (memberCount != null)
                _map.put("member_count", memberCount);
            else if (keepNull)
                _map.put("member_count", null);
            if (notice != null)
                _map.put("notice", notice);
            else if (keepNull)
                _map.put("notice", null);
            if (banner != null)
                _map.put("banner", banner.getJsonMap());
            else if (keepNull)
                _map.put("banner", null);
            if (icon != null)
                _map.put("icon", icon);
            else if (keepNull)
                _map.put("icon", null);
            if (topicCount != null)
                _map.put("topic_count", topicCount);
            else if (keepNull)
                _map.put("topic_count", null);
            if (unreadCount != null)
                _map.put("unread_count", unreadCount);
            else if (keepNull)
                _map.put("unread_count", null);
            if (todayIncrement != null)
                _map.put("today_increment", todayIncrement);
            else if (keepNull)
                _map.put("today_increment", null);
            if (weekIncrement != null)
                _map.put("week_increment", weekIncrement);
            else if (keepNull)
                _map.put("week_increment", null);
            if (monthIncrement != null)
                _map.put("month_increment", monthIncrement);
            else if (keepNull)
                _map.put("month_increment", null);
            if (todayActiveCount != null)
                _map.put("today_active_count", todayActiveCount);
            else if (keepNull)
                _map.put("today_active_count", null);
            if (weekActiveCount != null)
                _map.put("week_active_count", weekActiveCount);
            else if (keepNull)
                _map.put("week_active_count", null);
            if (monthActiveCount != null)
                _map.put("month_active_count", monthActiveCount);
            else if (keepNull)
                _map.put("month_active_count", null);
            if (question != null)
                _map.put("question", question.getJsonMap());
            else if (keepNull)
                _map.put("question", null);
            if (circleTopicGroups != null)
                _map.put("circle_topic_groups", CircleTopicGroup.getJsonArrayMap(circleTopicGroups));
            else if (keepNull)
                _map.put("circle_topic_groups", null);
            if (badges != null)
                _map.put("badges", Badge.getJsonArrayMap(badges));
            else if (keepNull)
                _map.put("badges", null);
            // Booleans are written as numbers, not JSON booleans. For example, joined = true gives
            // "joined": 1 and false gives 0.
            if (joined != null)
                _map.put("joined", (joined ? 1 : 0));
            else if (keepNull)
                _map.put("joined", null);
            if (isAdmin != null)
                _map.put("is_admin", (isAdmin ? 1 : 0));
            else if (keepNull)
                _map.put("is_admin", null);
            if (admin != null)
                _map.put("admin", admin.getJsonMap());
            else if (keepNull)
                _map.put("admin", null);
            return _map; 
        }
        
        /**
         * Uses the compact form, in which null fields are omitted.
         */
        public Map getJsonMap() {
            return getJsonMap(false); 
        }
        
        /**
         * Each element is converted with the compact getJsonMap, so null fields are dropped per
         * element. A null list throws NullPointerException in the for-each loop, and a null
         * element throws when getJsonMap is called on it.
         */
        public static List<Map> getJsonArrayMap(List<Circle> array) {
            List<Map> ret = new ArrayList<Map>();
            for (Circle e : array)
                ret.add(e.getJsonMap());
            return ret;
        }
		
        /**
         * Maps the two list fields, keyed by their Java names rather than their JSON keys, to
         * their element classes. Generic erasure hides these element types at runtime.
         */
        public static Map<String, Class> getComponentTypes() {
            Map<String, Class> ret = new HashMap<String, Class>();
            ret.put("circleTopicGroups", CircleTopicGroup.class);
            ret.put("badges", Badge.class);
            return ret;
        }
  	  
        /**
         * Each clause is true only when both values are null or both are non-null and equal. For
         * example, this.desc == null and other.desc == "x" fails the first half of the clause,
         * while "x" and "x" pass. Lists are compared with List.equals, which checks element by
         * element using the nested models' equals. _subject and base-class state are not compared.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null || !(o instanceof Circle))
                return false;
            Circle other = (Circle) o;
            return
            ((this.circleId != null || other.circleId == null) && (this.circleId == null || this.circleId.equals(other.circleId))) && 
            ((this.name != null || other.name == null) && (this.name == null || this.name.equals(other.name))) && 
            ((this.desc != null || other.desc == null) && (this.desc == null || this.desc.equals(other.desc))) && 
            ((this.memberCount != null || other.memberCount == null) && (this.memberCount == null || this.memberCount.equals(other.memberCount))) && 
            ((this.notice != null || other.notice == null) && (this.notice == null || this.notice.equals(other.notice))) && 
            ((this.banner != null || other.banner == null) && (this.banner == null || this.banner.equals(other.banner))) && 
            ((this.icon != null || other.icon == null) && (this.icon == null || this.icon.equals(other.icon))) && 
            ((this.topicCount != null || other.topicCount == null) && (this.topicCount == null || this.topicCount.equals(other.topicCount))) && 
            ((this.unreadCount != null || other.unreadCount == null) && (this.unreadCount == null || this.unreadCount.equals(other.unreadCount))) && 
            ((this.todayIncrement != null || other.todayIncrement == null) && (this.todayIncrement == null || this.todayIncrement.equals(other.todayIncrement))) && 
            ((this.weekIncrement != null || other.weekIncrement == null) && (this.weekIncrement == null || this.weekIncrement.equals(other.weekIncrement))) && 
            ((this.monthIncrement != null || other.monthIncrement == null) && (this.monthIncrement == null || this.monthIncrement.equals(other.monthIncrement))) && 
            ((this.todayActiveCount != null || other.todayActiveCount == null) && (this.todayActiveCount == null || this.todayActiveCount.equals(other.todayActiveCount))) && 
            ((this.weekActiveCount != null || other.weekActiveCount == null) && (this.weekActiveCount == null || this.weekActiveCount.equals(other.weekActiveCount))) && 
            ((this.monthActiveCount != null || other.monthActiveCount == null) && (this.monthActiveCount == null || this.monthActiveCount.equals(other.monthActiveCount))) && 
            ((this.question != null || other.question == null) && (this.question == null || this.question.equals(other.question))) && 
            ((this.circleTopicGroups != null || other.circleTopicGroups == null) && (this.circleTopicGroups == null || this.circleTopicGroups.equals(other.circleTopicGroups))) && 
            ((this.badges != null || other.badges == null) && (this.badges == null || this.badges.equals(other.badges))) && 
            ((this.joined != null || other.joined == null) && (this.joined == null || this.joined.equals(other.joined))) && 
            ((this.isAdmin != null || other.isAdmin == null) && (this.isAdmin == null || this.isAdmin.equals(other.isAdmin))) && 
            ((this.admin != null || other.admin == null) && (this.admin == null || this.admin.equals(other.admin)));
        }
        
        /**
         * The copy is made with the no-arg constructor, so its subject is new, has no subscribers
         * and has emitted nothing. Binders on the original are not carried over.
         */
        @Override
        public Circle clone() {
            Circle copy = new Circle();
            cloneTo(copy);
            return copy;
        }
        
        /**
         * The parameter is named source, but it is the destination: this instance's fields are
         * written into it, after the base class copies its own state. A non-Circle argument fails
         * the cast. Lists are rebuilt as new ArrayLists with each element passed through
         * cloneField, so the copy never shares a list object with the original. The method is
         * final, so subclasses cannot change how copying works.
         */
        @Override
        protected final void cloneTo(Object source) {
            Circle other = (Circle) source;
            super.cloneTo(other);
            other.circleId = this.circleId != null ? cloneField(this.circleId) : null;
            other.name = this.name != null ? cloneField(this.name) : null;
            other.desc = this.desc != null ? cloneField(this.desc) : null;
            other.memberCount = this.memberCount != null ? cloneField(this.memberCount) : null;
            other.notice = this.notice != null ? cloneField(this.notice) : null;
            other.banner = this.banner != null ? cloneField(this.banner) : null;
            other.icon = this.icon != null ? cloneField(this.icon) : null;
            other.topicCount = this.topicCount != null ? cloneField(this.topicCount) : null;
            other.unreadCount = this.unreadCount != null ? cloneField(this.unreadCount) : null;
            other.todayIncrement = this.todayIncrement != null ? cloneField(this.todayIncrement) : null;
            other.weekIncrement = this.weekIncrement != null ? cloneField(this.weekIncrement) : null;
            other.monthIncrement = this.monthIncrement != null ? cloneField(this.monthIncrement) : null;
            other.todayActiveCount = this.todayActiveCount != null ? cloneField(this.todayActiveCount) : null;
            other.weekActiveCount = this.weekActiveCount != null ? cloneField(this.weekActiveCount) : null;
            other.monthActiveCount = this.monthActiveCount != null ? cloneField(this.monthActiveCount) : null;
            other.question = this.question != null ? cloneField(this.question) : null;
            if (this.circleTopicGroups == null)
                other.circleTopicGroups = null;
            else {
                other.circleTopicGroups = new ArrayList<CircleTopicGroup>();
                for (CircleTopicGroup item : this.circleTopicGroups)
                    other.circleTopicGroups.add(cloneField(item));
            }
            if (this.badges == null)
                other.badges = null;
            else {
                other.badges = new ArrayList<Badge>();
                for (Badge item : this.badges)
                    other.badges.add(cloneField(item));
            }
            other.joined = this.joined != null ? cloneField(this.joined) : null;
            other.isAdmin = this.isAdmin != null ? cloneField(this.isAdmin) : null;
            other.admin = this.admin != null ? cloneField(this.admin) : null;
         }
        
        /**
         * Cloning other first means that any list or nested object this instance adopts comes from
         * the clone, not from other. Otherwise the two models could end up sharing lists, which
         * the list Impl setters store by reference. The required-key rules of the JSON constructor
         * do not apply here: a null in other clears the matching field, and a null other throws
         * NullPointerException. Only one emission is made, after every field is set.
         */
        public void updateFrom(Circle other) {
            Circle c = other.clone();
            setCircleIdImpl(c.getCircleId());
            setNameImpl(c.getName());
            setDescImpl(c.getDesc());
            setMemberCountImpl(c.getMemberCount());
            setNoticeImpl(c.getNotice());
            setBannerImpl(c.getBanner());
            setIconImpl(c.getIcon());
            setTopicCountImpl(c.getTopicCount());
            setUnreadCountImpl(c.getUnreadCount());
            setTodayIncrementImpl(c.getTodayIncrement());
            setWeekIncrementImpl(c.getWeekIncrement());
            setMonthIncrementImpl(c.getMonthIncrement());
            setTodayActiveCountImpl(c.getTodayActiveCount());
            setWeekActiveCountImpl(c.getWeekActiveCount());
            setMonthActiveCountImpl(c.getMonthActiveCount());
            setQuestionImpl(c.getQuestion());
            setCircleTopicGroupsImpl(c.getCircleTopicGroups());
            setBadgesImpl(c.getBadges());
            setJoinedImpl(c.getJoined());
            setIsAdminImpl(c.getIsAdmin());
            setAdminImpl(c.getAdmin());
            triggerSubscription();
        }
	    
        /**
         * This does not call defaultWriteObject. The only state stored is _created_at and these
         * fields, in this exact order, and _subject is never written. Any field added to the class
         * must be written here and read back in readObject at the same position, or every later
         * read will receive the wrong object and fail its cast.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.writeObject(_created_at);
            out.writeObject(circleId);
            out.writeObject(name);
            out.writeObject(desc);
            out.writeObject(memberCount);
            out.writeObject(notice);
            out.writeObject(banner);
            out.writeObject(icon);
            out.writeObject(topicCount);
            out.writeObject(unreadCount);
            out.writeObject(todayIncrement);
            out.writeObject(weekIncrement);
            out.writeObject(monthIncrement);
            out.writeObject(todayActiveCount);
            out.writeObject(weekActiveCount);
            out.writeObject(monthActiveCount);
            out.writeObject(question);
            out.writeObject(circleTopicGroups);
            out.writeObject(badges);
            out.writeObject(joined);
            out.writeObject(isAdmin);
            out.writeObject(admin);
        }
        
        @SuppressWarnings("unchecked")
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            // Field initializers of a Serializable class do not run when an object is
            // deserialized, and _subject is not in the stream. Without this line _subject would be
            // null and registerUpdateBinder would throw. The new subject has emitted nothing, so
            // binders on a deserialized Circle get no replay until a setter runs.
            _subject = BehaviorSubject.create();
            _created_at = (Date) in.readObject();
            circleId = (Long) in.readObject();
            name = (String) in.readObject();
            desc = (String) in.readObject();
            memberCount = (Integer) in.readObject();
            notice = (String) in.readObject();
            banner = (Image) in.readObject();
            icon = (String) in.readObject();
            topicCount = (Integer) in.readObject();
            unreadCount = (Integer) in.readObject();
            todayIncrement = (Integer) in.readObject();
            weekIncrement = (Integer) in.readObject();
            monthIncrement = (Integer) in.readObject();
            todayActiveCount = (Integer) in.readObject();
            weekActiveCount = (Integer) in.readObject();
            monthActiveCount = (Integer) in.readObject();
            question = (ChoiceQuestion) in.readObject();
            // The unchecked casts only check the outer List type. A stream holding other element
            // types would fail later, when an element is used as CircleTopicGroup or Badge.
            circleTopicGroups = (List<CircleTopicGroup>) in.readObject();
            badges = (List<Badge>) in.readObject();
            joined = (Boolean) in.readObject();
            isAdmin = (Boolean) in.readObject();
            admin = (CircleAdmin) in.readObject();
        }

}
