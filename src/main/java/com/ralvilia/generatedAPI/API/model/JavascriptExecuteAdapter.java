/*
 * Holds one JavaScript-execute request: a required integer action code and eleven optional context
 * objects. Each context is read from its own snake_case key of a JSON object and written back
 * under the same key by getJsonMap. Every public setter, updateFrom and the JSON constructor end
 * by pushing this instance into a BehaviorSubject, so binders registered through
 * registerUpdateBinder receive the current object. The protected Impl setters change fields
 * without notifying, which lets updateFrom apply all twelve fields and emit once. A context field
 * that is already held is merged in place, so the existing child keeps its identity and its own
 * subscribers.
 */
package com.ralvilia.generatedAPI.API.model;

/**
 * The type argument ties the base class's binder type to this class; Serializable is served by the
 * private writeObject/readObject pair below and Cloneable by clone.
 */
public class JavascriptExecuteAdapter extends com.ralvilia.generatedAPI.template.APIModelBase<JavascriptExecuteAdapter> implements java.io.Serializable, Cloneable {
    /**
     * Keeps the latest emitted instance and replays it to each new subscriber. It holds nothing
     * until triggerSubscription first runs, so an object built with the no-argument constructor or
     * restored by readObject gives binders no value until a setter or updateFrom is called.
     */
    rx.subjects.BehaviorSubject<JavascriptExecuteAdapter> _subject = rx.subjects.BehaviorSubject.create();

    /**
     * Required on JSON input; getJsonMap writes it as its value code, so the JSON form carries an
     * integer rather than the enum name.
     */
    protected com.ralvilia.generatedAPI.API.enums.JsExecuteActionType action;

    /**
     * Each context field from here down is null when its key is absent from the input JSON or
     * after being set to null; no code in this class checks which of them go with the action
     * value.
     */
    protected com.ralvilia.generatedAPI.API.model.ToastCxt toastCxt;

    protected com.ralvilia.generatedAPI.API.model.CreateWebViewCxt createWebViewCxt;

    protected com.ralvilia.generatedAPI.API.model.JumpToCreateCircleCxt jumpToCreateCircleCxt;

    protected com.ralvilia.generatedAPI.API.model.JumpToCircleDetailCxt jumpToCircleDetailCxt;

    protected com.ralvilia.generatedAPI.API.model.WebViewShareCxt webViewShareCxt;

    protected com.ralvilia.generatedAPI.API.model.JumpToCircleTopicDetailCxt jumpToCircleTopicDetailCxt;

    protected com.ralvilia.generatedAPI.API.model.JumpToULabClassCxt ulabClassCxt;

    protected com.ralvilia.generatedAPI.API.model.JumpToPayULabClassCxt payULabClassCxt;

    protected com.ralvilia.generatedAPI.API.model.JumpToShareCxt shareCxt;

    protected com.ralvilia.generatedAPI.API.model.SaveImageCxt saveImageCxt;

    protected com.ralvilia.generatedAPI.API.model.JumpToClubIndex jumpToClubIndex;

    /**
     * Leaves every field null and does not emit; clone uses it before cloneTo fills the copy.
     */
    public JavascriptExecuteAdapter() {
    }

    /**
     * Fails with ParameterCheckFailException when the action key is absent; a present but
     * non-integer action fails inside JSONObject.getInt with a JSONException.
     */
    public JavascriptExecuteAdapter(org.json.JSONObject obj) throws Exception{
        
        if (!obj.has("action")){throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("action is missing in model JavascriptExecuteAdapter");}
        // After the guard above the has test is always true, so this branch never leaves action
        // null by itself; what fromValue returns for an unknown code is decided by the enum.
        action = (obj.has("action"))?com.ralvilia.generatedAPI.API.enums.JsExecuteActionType.fromValue(obj.getInt("action")):null;
        
        
        if (obj.has("toast_cxt")){
            Object value = obj.get("toast_cxt");
            // An empty JSON array is accepted in place of an empty object, so "toast_cxt": []
            // builds a ToastCxt from {}; a non-empty array or any other non-object value fails the
            // cast with ClassCastException. The same rule repeats for every context key below.
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            toastCxt = new com.ralvilia.generatedAPI.API.model.ToastCxt((org.json.JSONObject)value);
        }else {
            toastCxt = null;
        }
        
        if (obj.has("create_web_view_cxt")){
            Object value = obj.get("create_web_view_cxt");
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            createWebViewCxt = new com.ralvilia.generatedAPI.API.model.CreateWebViewCxt((org.json.JSONObject)value);
        }else {
            createWebViewCxt = null;
        }
        
        if (obj.has("jump_to_create_circle_cxt")){
            Object value = obj.get("jump_to_create_circle_cxt");
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            jumpToCreateCircleCxt = new com.ralvilia.generatedAPI.API.model.JumpToCreateCircleCxt((org.json.JSONObject)value);
        }else {
            jumpToCreateCircleCxt = null;
        }
        
        if (obj.has("jump_to_circle_detail_cxt")){
            Object value = obj.get("jump_to_circle_detail_cxt");
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            jumpToCircleDetailCxt = new com.ralvilia.generatedAPI.API.model.JumpToCircleDetailCxt((org.json.JSONObject)value);
        }else {
            jumpToCircleDetailCxt = null;
        }
        
        if (obj.has("web_view_share_cxt")){
            Object value = obj.get("web_view_share_cxt");
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            webViewShareCxt = new com.ralvilia.generatedAPI.API.model.WebViewShareCxt((org.json.JSONObject)value);
        }else {
            webViewShareCxt = null;
        }
        
        if (obj.has("jump_to_circle_topic_detail_cxt")){
            Object value = obj.get("jump_to_circle_topic_detail_cxt");
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            jumpToCircleTopicDetailCxt = new com.ralvilia.generatedAPI.API.model.JumpToCircleTopicDetailCxt((org.json.JSONObject)value);
        }else {
            jumpToCircleTopicDetailCxt = null;
        }
        
        // The key ulab_class_cxt fills ulabClassCxt, whose type is JumpToULabClassCxt; getJsonMap
        // writes it back under the same key.
        if (obj.has("ulab_class_cxt")){
            Object value = obj.get("ulab_class_cxt");
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            ulabClassCxt = new com.ralvilia.generatedAPI.API.model.JumpToULabClassCxt((org.json.JSONObject)value);
        }else {
            ulabClassCxt = null;
        }
        
        // This key is spelled pay_u_lab_class_cxt, unlike ulab_class_cxt above; both spellings
        // must match what getJsonMap writes.
        if (obj.has("pay_u_lab_class_cxt")){
            Object value = obj.get("pay_u_lab_class_cxt");
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            payULabClassCxt = new com.ralvilia.generatedAPI.API.model.JumpToPayULabClassCxt((org.json.JSONObject)value);
        }else {
            payULabClassCxt = null;
        }
        
        if (obj.has("share_cxt")){
            Object value = obj.get("share_cxt");
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            shareCxt = new com.ralvilia.generatedAPI.API.model.JumpToShareCxt((org.json.JSONObject)value);
        }else {
            shareCxt = null;
        }
        
        if (obj.has("save_image_cxt")){
            Object value = obj.get("save_image_cxt");
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            saveImageCxt = new com.ralvilia.generatedAPI.API.model.SaveImageCxt((org.json.JSONObject)value);
        }else {
            saveImageCxt = null;
        }
        
        // jump_to_club_index has no _cxt suffix, unlike the other context keys, and getJsonMap
        // uses the same spelling.
        if (obj.has("jump_to_club_index")){
            Object value = obj.get("jump_to_club_index");
            if (value instanceof org.json.JSONArray && ((org.json.JSONArray)value).length() == 0){value = new org.json.JSONObject();}
            jumpToClubIndex = new com.ralvilia.generatedAPI.API.model.JumpToClubIndex((org.json.JSONObject)value);
        }else {
            jumpToClubIndex = null;
        }
        
        // Emits once parsing finishes. No binder can be registered yet, but the BehaviorSubject
        // keeps this value, so the first registerUpdateBinder call receives it straight away.
        triggerSubscription();
    }

    @Override
    public rx.Subscription registerUpdateBinder(final com.ralvilia.generatedAPI.template.ModelUpdateBinder<JavascriptExecuteAdapter> modelUpdateBinder){
        return _subject.subscribe(new rx.Subscriber<JavascriptExecuteAdapter>(){
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(JavascriptExecuteAdapter value) {
                modelUpdateBinder.bind(value);
            }
        });
    }

    /**
     * When triggerNow is true the binder is also called directly with this. If the subject already
     * holds a value, the binder therefore runs twice on registration, once from the replay and
     * once here; on an object that has never emitted it runs only from this call.
     */
    public rx.Subscription registerUpdateBinder(final com.ralvilia.generatedAPI.template.ModelUpdateBinder<JavascriptExecuteAdapter> modelUpdateBinder, boolean triggerNow){
        rx.Subscription ret = registerUpdateBinder(modelUpdateBinder);
        if (triggerNow) {
            modelUpdateBinder.bind(this);
        }
        return ret;
    }

    /**
     * Pushes this same instance, not a copy, so a binder that keeps the reference also sees later
     * in-place changes.
     */
    void triggerSubscription(){
        _subject.onNext(this);
    }

    /**
     * Getters return the held objects themselves; changing a returned context object does not emit
     * on this instance's subject.
     */
    public com.ralvilia.generatedAPI.API.enums.JsExecuteActionType getAction(){
        return action;
    }

    public com.ralvilia.generatedAPI.API.model.ToastCxt getToastCxt(){
        return toastCxt;
    }

    public com.ralvilia.generatedAPI.API.model.CreateWebViewCxt getCreateWebViewCxt(){
        return createWebViewCxt;
    }

    public com.ralvilia.generatedAPI.API.model.JumpToCreateCircleCxt getJumpToCreateCircleCxt(){
        return jumpToCreateCircleCxt;
    }

    public com.ralvilia.generatedAPI.API.model.JumpToCircleDetailCxt getJumpToCircleDetailCxt(){
        return jumpToCircleDetailCxt;
    }

    public com.ralvilia.generatedAPI.API.model.WebViewShareCxt getWebViewShareCxt(){
        return webViewShareCxt;
    }

    public com.ralvilia.generatedAPI.API.model.JumpToCircleTopicDetailCxt getJumpToCircleTopicDetailCxt(){
        return jumpToCircleTopicDetailCxt;
    }

    public com.ralvilia.generatedAPI.API.model.JumpToULabClassCxt getUlabClassCxt(){
        return ulabClassCxt;
    }

    public com.ralvilia.generatedAPI.API.model.JumpToPayULabClassCxt getPayULabClassCxt(){
        return payULabClassCxt;
    }

    /**
     * shareCxt holds a JumpToShareCxt, a separate type from the WebViewShareCxt held in
     * webViewShareCxt.
     */
    public com.ralvilia.generatedAPI.API.model.JumpToShareCxt getShareCxt(){
        return shareCxt;
    }

    public com.ralvilia.generatedAPI.API.model.SaveImageCxt getSaveImageCxt(){
        return saveImageCxt;
    }

    public com.ralvilia.generatedAPI.API.model.JumpToClubIndex getJumpToClubIndex(){
        return jumpToClubIndex;
    }

    /**
     * Unlike the context fields, the enum action is replaced outright with no merge and no extra
     * notification.
     */
    protected void setActionImpl(com.ralvilia.generatedAPI.API.enums.JsExecuteActionType action){
        this.action = action;
    }

    /**
     * Each public setter pairs its Impl step with one emission, so a call notifies binders exactly
     * once.
     */
    public void setAction(com.ralvilia.generatedAPI.API.enums.JsExecuteActionType action){
        setActionImpl(action);
        triggerSubscription();
    }

    /**
     * Three cases. A null argument pushes null into the old child's own subject so that child's
     * binders see the removal, then clears the field. A non-null argument while a child is already
     * held is copied into that child through updateFrom, which keeps the held object and drops the
     * argument. Otherwise the argument itself is stored, so later changes the caller makes on it
     * show up here. Every other context Impl setter below follows the same rule.
     */
    protected void setToastCxtImpl(com.ralvilia.generatedAPI.API.model.ToastCxt toastCxt){
        if (toastCxt == null) {
            if(this.toastCxt != null){
                // Direct access to the child's _subject relies on the child class sharing this
                // package; the notice is sent before the field is cleared on the next line.
                this.toastCxt._subject.onNext(null);
            }
            this.toastCxt = null;
        } else if (this.toastCxt != null) {
            // Example: with A held and B passed, A.updateFrom(B) copies B's state into A;
            // getToastCxt still returns A, and B is not kept.
            this.toastCxt.updateFrom(toastCxt);
        } else {
            this.toastCxt = toastCxt;
        }
    }

    public void setToastCxt(com.ralvilia.generatedAPI.API.model.ToastCxt toastCxt){
        setToastCxtImpl(toastCxt);
        triggerSubscription();
    }

    /**
     * Same three-way null, merge or store rule as setToastCxtImpl.
     */
    protected void setCreateWebViewCxtImpl(com.ralvilia.generatedAPI.API.model.CreateWebViewCxt createWebViewCxt){
        if (createWebViewCxt == null) {
            if(this.createWebViewCxt != null){
                this.createWebViewCxt._subject.onNext(null);
            }
            this.createWebViewCxt = null;
        } else if (this.createWebViewCxt != null) {
            this.createWebViewCxt.updateFrom(createWebViewCxt);
        } else {
            this.createWebViewCxt = createWebViewCxt;
        }
    }

    public void setCreateWebViewCxt(com.ralvilia.generatedAPI.API.model.CreateWebViewCxt createWebViewCxt){
        setCreateWebViewCxtImpl(createWebViewCxt);
        triggerSubscription();
    }

    protected void setJumpToCreateCircleCxtImpl(com.ralvilia.generatedAPI.API.model.JumpToCreateCircleCxt jumpToCreateCircleCxt){
        if (jumpToCreateCircleCxt == null) {
            if(this.jumpToCreateCircleCxt != null){
                this.jumpToCreateCircleCxt._subject.onNext(null);
            }
            this.jumpToCreateCircleCxt = null;
        } else if (this.jumpToCreateCircleCxt != null) {
            this.jumpToCreateCircleCxt.updateFrom(jumpToCreateCircleCxt);
        } else {
            this.jumpToCreateCircleCxt = jumpToCreateCircleCxt;
        }
    }

    public void setJumpToCreateCircleCxt(com.ralvilia.generatedAPI.API.model.JumpToCreateCircleCxt jumpToCreateCircleCxt){
        setJumpToCreateCircleCxtImpl(jumpToCreateCircleCxt);
        triggerSubscription();
    }

    protected void setJumpToCircleDetailCxtImpl(com.ralvilia.generatedAPI.API.model.JumpToCircleDetailCxt jumpToCircleDetailCxt){
        if (jumpToCircleDetailCxt == null) {
            if(this.jumpToCircleDetailCxt != null){
                this.jumpToCircleDetailCxt._subject.onNext(null);
            }
            this.jumpToCircleDetailCxt = null;
        } else if (this.jumpToCircleDetailCxt != null) {
            this.jumpToCircleDetailCxt.updateFrom(jumpToCircleDetailCxt);
        } else {
            this.jumpToCircleDetailCxt = jumpToCircleDetailCxt;
        }
    }

    public void setJumpToCircleDetailCxt(com.ralvilia.generatedAPI.API.model.JumpToCircleDetailCxt jumpToCircleDetailCxt){
        setJumpToCircleDetailCxtImpl(jumpToCircleDetailCxt);
        triggerSubscription();
    }

    /**
     * Same rule; passing null sends null to the old WebViewShareCxt's subject before clearing.
     */
    protected void setWebViewShareCxtImpl(com.ralvilia.generatedAPI.API.model.WebViewShareCxt webViewShareCxt){
        if (webViewShareCxt == null) {
            if(this.webViewShareCxt != null){
                this.webViewShareCxt._subject.onNext(null);
            }
            this.webViewShareCxt = null;
        } else if (this.webViewShareCxt != null) {
            this.webViewShareCxt.updateFrom(webViewShareCxt);
        } else {
            this.webViewShareCxt = webViewShareCxt;
        }
    }

    public void setWebViewShareCxt(com.ralvilia.generatedAPI.API.model.WebViewShareCxt webViewShareCxt){
        setWebViewShareCxtImpl(webViewShareCxt);
        triggerSubscription();
    }

    protected void setJumpToCircleTopicDetailCxtImpl(com.ralvilia.generatedAPI.API.model.JumpToCircleTopicDetailCxt jumpToCircleTopicDetailCxt){
        if (jumpToCircleTopicDetailCxt == null) {
            if(this.jumpToCircleTopicDetailCxt != null){
                this.jumpToCircleTopicDetailCxt._subject.onNext(null);
            }
            this.jumpToCircleTopicDetailCxt = null;
        } else if (this.jumpToCircleTopicDetailCxt != null) {
            this.jumpToCircleTopicDetailCxt.updateFrom(jumpToCircleTopicDetailCxt);
        } else {
            this.jumpToCircleTopicDetailCxt = jumpToCircleTopicDetailCxt;
        }
    }

    public void setJumpToCircleTopicDetailCxt(com.ralvilia.generatedAPI.API.model.JumpToCircleTopicDetailCxt jumpToCircleTopicDetailCxt){
        setJumpToCircleTopicDetailCxtImpl(jumpToCircleTopicDetailCxt);
        triggerSubscription();
    }

    protected void setUlabClassCxtImpl(com.ralvilia.generatedAPI.API.model.JumpToULabClassCxt ulabClassCxt){
        if (ulabClassCxt == null) {
            if(this.ulabClassCxt != null){
                this.ulabClassCxt._subject.onNext(null);
            }
            this.ulabClassCxt = null;
        } else if (this.ulabClassCxt != null) {
            this.ulabClassCxt.updateFrom(ulabClassCxt);
        } else {
            this.ulabClassCxt = ulabClassCxt;
        }
    }

    public void setUlabClassCxt(com.ralvilia.generatedAPI.API.model.JumpToULabClassCxt ulabClassCxt){
        setUlabClassCxtImpl(ulabClassCxt);
        triggerSubscription();
    }

    protected void setPayULabClassCxtImpl(com.ralvilia.generatedAPI.API.model.JumpToPayULabClassCxt payULabClassCxt){
        if (payULabClassCxt == null) {
            if(this.payULabClassCxt != null){
                this.payULabClassCxt._subject.onNext(null);
            }
            this.payULabClassCxt = null;
        } else if (this.payULabClassCxt != null) {
            this.payULabClassCxt.updateFrom(payULabClassCxt);
        } else {
            this.payULabClassCxt = payULabClassCxt;
        }
    }

    public void setPayULabClassCxt(com.ralvilia.generatedAPI.API.model.JumpToPayULabClassCxt payULabClassCxt){
        setPayULabClassCxtImpl(payULabClassCxt);
        triggerSubscription();
    }

    protected void setShareCxtImpl(com.ralvilia.generatedAPI.API.model.JumpToShareCxt shareCxt){
        if (shareCxt == null) {
            if(this.shareCxt != null){
                this.shareCxt._subject.onNext(null);
            }
            this.shareCxt = null;
        } else if (this.shareCxt != null) {
            this.shareCxt.updateFrom(shareCxt);
        } else {
            this.shareCxt = shareCxt;
        }
    }

    public void setShareCxt(com.ralvilia.generatedAPI.API.model.JumpToShareCxt shareCxt){
        setShareCxtImpl(shareCxt);
        triggerSubscription();
    }

    protected void setSaveImageCxtImpl(com.ralvilia.generatedAPI.API.model.SaveImageCxt saveImageCxt){
        if (saveImageCxt == null) {
            if(this.saveImageCxt != null){
                this.saveImageCxt._subject.onNext(null);
            }
            this.saveImageCxt = null;
        } else if (this.saveImageCxt != null) {
            this.saveImageCxt.updateFrom(saveImageCxt);
        } else {
            this.saveImageCxt = saveImageCxt;
        }
    }

    public void setSaveImageCxt(com.ralvilia.generatedAPI.API.model.SaveImageCxt saveImageCxt){
        setSaveImageCxtImpl(saveImageCxt);
        triggerSubscription();
    }

    /**
     * Same rule as the other context setters, applied to the JumpToClubIndex field.
     */
    protected void setJumpToClubIndexImpl(com.ralvilia.generatedAPI.API.model.JumpToClubIndex jumpToClubIndex){
        if (jumpToClubIndex == null) {
            if(this.jumpToClubIndex != null){
                this.jumpToClubIndex._subject.onNext(null);
            }
            this.jumpToClubIndex = null;
        } else if (this.jumpToClubIndex != null) {
            this.jumpToClubIndex.updateFrom(jumpToClubIndex);
        } else {
            this.jumpToClubIndex = jumpToClubIndex;
        }
    }

    public void setJumpToClubIndex(com.ralvilia.generatedAPI.API.model.JumpToClubIndex jumpToClubIndex){
        setJumpToClubIndexImpl(jumpToClubIndex);
        triggerSubscription();
    }

    /**
     * Builds a raw HashMap keyed by the same snake_case names the JSON constructor reads; nested
     * contexts become maps through their own getJsonMap, and action becomes its value code. With
     * keepNull false, null fields are left out; with true, their keys map to null. Example: with
     * action and only shareCxt set, false gives {action=code, share_cxt={...}}, while true gives
     * all twelve keys, ten of them null.
     */
    public java.util.Map getJsonMap(boolean keepNull){
        java.util.Map map = new java.util.HashMap();
        if(action!=null){
            map.put("action", action.value);
        }else{
            if (keepNull){map.put("action", null);}
        }
        
        if(toastCxt!=null){
            map.put("toast_cxt",toastCxt.getJsonMap());
        }else{
            if (keepNull){map.put("toast_cxt", null);}
        }
        
        if(createWebViewCxt!=null){
            map.put("create_web_view_cxt",createWebViewCxt.getJsonMap());
        }else{
            if (keepNull){map.put("create_web_view_cxt", null);}
        }
        
        if(jumpToCreateCircleCxt!=null){
            map.put("jump_to_create_circle_cxt",jumpToCreateCircleCxt.getJsonMap());
        }else{
            if (keepNull){map.put("jump_to_create_circle_cxt", null);}
        }
        
        if(jumpToCircleDetailCxt!=null){
            map.put("jump_to_circle_detail_cxt",jumpToCircleDetailCxt.getJsonMap());
        }else{
            if (keepNull){map.put("jump_to_circle_detail_cxt", null);}
        }
        
        if(webViewShareCxt!=null){
            map.put("web_view_share_cxt",webViewShareCxt.getJsonMap());
        }else{
            if (keepNull){map.put("web_view_share_cxt", null);}
        }
        
        if(jumpToCircleTopicDetailCxt!=null){
            map.put("jump_to_circle_topic_detail_cxt",jumpToCircleTopicDetailCxt.getJsonMap());
        }else{
            if (keepNull){map.put("jump_to_circle_topic_detail_cxt", null);}
        }
        
        if(ulabClassCxt!=null){
            map.put("ulab_class_cxt",ulabClassCxt.getJsonMap());
        }else{
            if (keepNull){map.put("ulab_class_cxt", null);}
        }
        
        if(payULabClassCxt!=null){
            map.put("pay_u_lab_class_cxt",payULabClassCxt.getJsonMap());
        }else{
            if (keepNull){map.put("pay_u_lab_class_cxt", null);}
        }
        
        if(shareCxt!=null){
            map.put("share_cxt",shareCxt.getJsonMap());
        }else{
            if (keepNull){map.put("share_cxt", null);}
        }
        
        if(saveImageCxt!=null){
            map.put("save_image_cxt",saveImageCxt.getJsonMap());
        }else{
            if (keepNull){map.put("save_image_cxt", null);}
        }
        
        if(jumpToClubIndex!=null){
            map.put("jump_to_club_index",jumpToClubIndex.getJsonMap());
        }else{
            if (keepNull){map.put("jump_to_club_index", null);}
        }
        
        return map;
    }

    /**
     * Leaves out null fields by default, which is also the form getJsonArrayMap uses.
     */
    public java.util.Map getJsonMap(){
        return getJsonMap(false);
    }

    /**
     * Converts elements in list order, leaving out null fields; an empty list gives an empty list,
     * while a null list or a null element throws NullPointerException in the loop.
     */
    public static java.util.List<java.util.Map> getJsonArrayMap(java.util.List<JavascriptExecuteAdapter> array){
        java.util.List<java.util.Map> ret = new java.util.ArrayList<>();
        for(JavascriptExecuteAdapter e : array){
            ret.add(e.getJsonMap());
        }
        return ret;
    }

    /**
     * Returns a new empty map on every call; no field of this class is listed as a component type.
     */
    public static java.util.Map<String, Class> getComponentTypes(){
        java.util.Map<String, Class> ret = new java.util.HashMap<>();
        return ret;
    }

    @Override
    public boolean equals(Object o){
        // instanceof is already false for null, so the null test only short-circuits; instances of
        // a subclass can also compare equal.
        if (o == null || ! (o instanceof JavascriptExecuteAdapter)){return false;}
        JavascriptExecuteAdapter other = (JavascriptExecuteAdapter) o;
        // Each field uses two clauses: the first fails when this side is null but the other is
        // not, and the second calls equals when this side is non-null. Together they require both
        // sides to be null or equal by the field's own equals. Example: action null here and set
        // in other fails the first clause, while both null passes both. _created_at is not
        // compared.
        return (action != null || other.action == null)&&(action == null || action.equals(other.action))&&(toastCxt != null || other.toastCxt == null)&&(toastCxt == null || toastCxt.equals(other.toastCxt))&&(createWebViewCxt != null || other.createWebViewCxt == null)&&(createWebViewCxt == null || createWebViewCxt.equals(other.createWebViewCxt))&&(jumpToCreateCircleCxt != null || other.jumpToCreateCircleCxt == null)&&(jumpToCreateCircleCxt == null || jumpToCreateCircleCxt.equals(other.jumpToCreateCircleCxt))&&(jumpToCircleDetailCxt != null || other.jumpToCircleDetailCxt == null)&&(jumpToCircleDetailCxt == null || jumpToCircleDetailCxt.equals(other.jumpToCircleDetailCxt))&&(webViewShareCxt != null || other.webViewShareCxt == null)&&(webViewShareCxt == null || webViewShareCxt.equals(other.webViewShareCxt))&&(jumpToCircleTopicDetailCxt != null || other.jumpToCircleTopicDetailCxt == null)&&(jumpToCircleTopicDetailCxt == null || jumpToCircleTopicDetailCxt.equals(other.jumpToCircleTopicDetailCxt))&&(ulabClassCxt != null || other.ulabClassCxt == null)&&(ulabClassCxt == null || ulabClassCxt.equals(other.ulabClassCxt))&&(payULabClassCxt != null || other.payULabClassCxt == null)&&(payULabClassCxt == null || payULabClassCxt.equals(other.payULabClassCxt))&&(shareCxt != null || other.shareCxt == null)&&(shareCxt == null || shareCxt.equals(other.shareCxt))&&(saveImageCxt != null || other.saveImageCxt == null)&&(saveImageCxt == null || saveImageCxt.equals(other.saveImageCxt))&&(jumpToClubIndex != null || other.jumpToClubIndex == null)&&(jumpToClubIndex == null || jumpToClubIndex.equals(other.jumpToClubIndex));
    }

    /**
     * Creates a clone of current object.
     **/
    @Override
    public JavascriptExecuteAdapter clone(){
        // Starts from the no-argument constructor, so the copy has its own fresh _subject and no
        // subscribers; building the copy does not emit on either object.
        JavascriptExecuteAdapter o = new JavascriptExecuteAdapter();
        cloneTo(o);
        return o;
    }

    @Override
    final protected void cloneTo(Object o){
        JavascriptExecuteAdapter other = (JavascriptExecuteAdapter)o;
        super.cloneTo(other);
        
        if (action != null) {
            other.action = cloneField(action);
        } else {
            other.action = null;
        }
        
        if (toastCxt != null) {
        other.toastCxt = cloneField(toastCxt);
        }else{
            other.toastCxt = null;
        }
        
        if (createWebViewCxt != null) {
        other.createWebViewCxt = cloneField(createWebViewCxt);
        }else{
            other.createWebViewCxt = null;
        }
        
        if (jumpToCreateCircleCxt != null) {
        other.jumpToCreateCircleCxt = cloneField(jumpToCreateCircleCxt);
        }else{
            other.jumpToCreateCircleCxt = null;
        }
        
        if (jumpToCircleDetailCxt != null) {
        other.jumpToCircleDetailCxt = cloneField(jumpToCircleDetailCxt);
        }else{
            other.jumpToCircleDetailCxt = null;
        }
        
        if (webViewShareCxt != null) {
        other.webViewShareCxt = cloneField(webViewShareCxt);
        }else{
            other.webViewShareCxt = null;
        }
        
        if (jumpToCircleTopicDetailCxt != null) {
        other.jumpToCircleTopicDetailCxt = cloneField(jumpToCircleTopicDetailCxt);
        }else{
            other.jumpToCircleTopicDetailCxt = null;
        }
        
        if (ulabClassCxt != null) {
        other.ulabClassCxt = cloneField(ulabClassCxt);
        }else{
            other.ulabClassCxt = null;
        }
        
        if (payULabClassCxt != null) {
        other.payULabClassCxt = cloneField(payULabClassCxt);
        }else{
            other.payULabClassCxt = null;
        }
        
        if (shareCxt != null) {
        other.shareCxt = cloneField(shareCxt);
        }else{
            other.shareCxt = null;
        }
        
        if (saveImageCxt != null) {
        other.saveImageCxt = cloneField(saveImageCxt);
        }else{
            other.saveImageCxt = null;
        }
        
        if (jumpToClubIndex != null) {
        other.jumpToClubIndex = cloneField(jumpToClubIndex);
        }else{
            other.jumpToClubIndex = null;
        }
    }

    /**
     * Reads every field from a copy made through clone instead of from other directly. Every field
     * is taken, nulls included: a context absent in other is cleared here, and its old child is
     * sent null. All twelve Impl calls run before the single emission at the end, so binders see
     * the finished state once. A null argument throws NullPointerException at the clone call.
     */
    public void updateFrom(JavascriptExecuteAdapter other){
        JavascriptExecuteAdapter myOther = other.clone();
        setActionImpl(myOther.action);
        setToastCxtImpl(myOther.toastCxt);
        setCreateWebViewCxtImpl(myOther.createWebViewCxt);
        setJumpToCreateCircleCxtImpl(myOther.jumpToCreateCircleCxt);
        setJumpToCircleDetailCxtImpl(myOther.jumpToCircleDetailCxt);
        setWebViewShareCxtImpl(myOther.webViewShareCxt);
        setJumpToCircleTopicDetailCxtImpl(myOther.jumpToCircleTopicDetailCxt);
        setUlabClassCxtImpl(myOther.ulabClassCxt);
        setPayULabClassCxtImpl(myOther.payULabClassCxt);
        setShareCxtImpl(myOther.shareCxt);
        setSaveImageCxtImpl(myOther.saveImageCxt);
        setJumpToClubIndexImpl(myOther.jumpToClubIndex);
        triggerSubscription();
    }

    /**
     * Replaces default serialization: only _created_at and the twelve model fields are written, in
     * this fixed order, and _subject with its subscribers is left out. readObject must read in
     * exactly the same order, so a new field has to be added to both methods at the same position.
     * Each nested context is written through its own serialization.
     */
    private void writeObject(java.io.ObjectOutputStream o)
            throws java.io.IOException {
        // _created_at belongs to the base class and is also restored first in readObject.
        o.writeObject(_created_at);
        o.writeObject(action);
        o.writeObject(toastCxt);
        o.writeObject(createWebViewCxt);
        o.writeObject(jumpToCreateCircleCxt);
        o.writeObject(jumpToCircleDetailCxt);
        o.writeObject(webViewShareCxt);
        o.writeObject(jumpToCircleTopicDetailCxt);
        o.writeObject(ulabClassCxt);
        o.writeObject(payULabClassCxt);
        o.writeObject(shareCxt);
        o.writeObject(saveImageCxt);
        o.writeObject(jumpToClubIndex);
    }

    private void readObject(java.io.ObjectInputStream o)
            throws java.io.IOException, ClassNotFoundException {
        // The subject is rebuilt first because it is not in the stream. The restored object starts
        // with no subscribers and no emitted value, since nothing here calls triggerSubscription.
        _subject = rx.subjects.BehaviorSubject.create();
        _created_at = (java.util.Date) o.readObject();
        // A stream written in a different field order fails these casts with ClassCastException,
        // or puts values in the wrong fields when the types happen to match.
        action = (com.ralvilia.generatedAPI.API.enums.JsExecuteActionType) o.readObject();
        toastCxt = (com.ralvilia.generatedAPI.API.model.ToastCxt) o.readObject();
        createWebViewCxt = (com.ralvilia.generatedAPI.API.model.CreateWebViewCxt) o.readObject();
        jumpToCreateCircleCxt = (com.ralvilia.generatedAPI.API.model.JumpToCreateCircleCxt) o.readObject();
        jumpToCircleDetailCxt = (com.ralvilia.generatedAPI.API.model.JumpToCircleDetailCxt) o.readObject();
        webViewShareCxt = (com.ralvilia.generatedAPI.API.model.WebViewShareCxt) o.readObject();
        jumpToCircleTopicDetailCxt = (com.ralvilia.generatedAPI.API.model.JumpToCircleTopicDetailCxt) o.readObject();
        ulabClassCxt = (com.ralvilia.generatedAPI.API.model.JumpToULabClassCxt) o.readObject();
        payULabClassCxt = (com.ralvilia.generatedAPI.API.model.JumpToPayULabClassCxt) o.readObject();
        shareCxt = (com.ralvilia.generatedAPI.API.model.JumpToShareCxt) o.readObject();
        saveImageCxt = (com.ralvilia.generatedAPI.API.model.SaveImageCxt) o.readObject();
        jumpToClubIndex = (com.ralvilia.generatedAPI.API.model.JumpToClubIndex) o.readObject();
    }
}
