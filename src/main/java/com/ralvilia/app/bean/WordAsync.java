/*
 * Holds only public static final String constants, with no methods or state. Most values repeat
 * the constant's own name, while eight use lowercase words joined by underscores instead. These
 * are compile-time constants, so Java copies their values into every class that uses them, and
 * changing one means recompiling those classes too.
 */
package com.ralvilia.app.bean;

public class WordAsync {

	public static final String AsyncActivtiesAll = "AsyncActivtiesAll";
	
	public static final String AsyncActivtyCompanyInfo = "AsyncActivtyCompanyInfo";

	public static final String AsyncSubmitHand = "AsyncSubmitHand";
	
	public static final String AsyncSubmitSubject = "AsyncSubmitSubject";
	
	public static final String AsyncCheckSubmit = "AsyncCheckSubmit";
	
	public static final String AsyncGetSubject = "AsyncGetSubject";
	
	public static final String AsyncGetUserMsg = "AsyncGetUserMsg";
	
	public static final String ASK_INDEX = "ASK_INDEX";
	public static final String ASK_SEND_INFO = "ASK_SEND_INFO";
	
	public static final String ASK_ASK_SCORE = "ASK_ASK_SCORE";
	public static final String ASK_ASK_LABEL = "ASK_ASK_LABEL";
	public static final String ASK_ASK_VIEW = "ASK_ASK_VIEW";
	public static final String ASK_USER_FANS_INSERT = "ASK_USER_FANS_INSERT";
	
	public static final String ASK_REPLY_ASK_SAVE = "ASK_REPLY_ASK_SAVE";
	/**
	 * Unlike the ASK_ constants around it, this value is lowercase.
	 */
	public static final String SubAsk = "sub_ask";
	
	public static final String ASK_MY_ASK = "ASK_MY_ASK";
	
	public static final String HR_INDEX = "HR_INDEX";
	public static final String HR_GAG = "HR_GAG";
	
	/**课程表*/
	public static final String AppCourse = "app_course";
	
	/**查询简历是否已上传*/
	public static final String CheckResume = "check_resume";
	
	/**查询认证审核状态*/
	public static final String AsyncQueryCertify = "AsyncQueryCertify";
	
	/**上传聊天的语音*/
	public static final String UPLOAD_CHAT_AUDIO = "UPLOAD_CHAT_AUDIO";
	
	/**上传聊天的图片*/
	public static final String UPLOAD_CHAT_IMAGE = "UPLOAD_CHAT_IMAGE";
	
	/**
	 * The _FOR_DIS variants carry values of their own, so a check on the value tells them apart
	 * from the plain upload constants above.
	 */
	public static final String UPLOAD_CHAT_AUDIO_FOR_DIS = "UPLOAD_CHAT_AUDIO_FOR_DIS";
	
	public static final String UPLOAD_CHAT_IMAGE_FOR_DIS = "UPLOAD_CHAT_IMAGE_FOR_DIS";
	
	/** 列表加载更多 **/
	public static final String DisListLoadMore = "dis_list_load_more";
	
	/**
	 * Its value is lowercase with underscores, like DisListLoadMore's.
	 */
	public static final String DisListRefresh = "dis_list_refresh";
	
	/** 删除回复 **/
	public static final String TOPIC_REPLY_DEL = "topic_reply_del";
	
	/** 回复某人 **/
	public static final String TOPIC_REPLY_TO = "topic_reply_to";
	
	
	public static final String TOPIC_REPLY_DETAIL="topoc_reply_detail";
	
	/**上传头像**/
	public static final String AsyncUploadHead="AsyncUploadHead";
	
}
