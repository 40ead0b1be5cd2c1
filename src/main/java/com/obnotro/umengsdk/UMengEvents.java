/*
 * Defines the string identifiers for analytics events, grouped loosely by screen through the
 * Chinese doc comments. Every entry is a public static final String set to a literal. Each one is
 * therefore a compile-time constant, which the Java compiler copies into every class that refers
 * to it. If a value is changed, those classes must be recompiled to pick up the new text. Changing
 * a value changes the identifier that callers receive, but renaming a field does not. The class is
 * final and its only constructor is private, so it is never instantiated or extended and is only
 * read through static references.
 */
package com.obnotro.umengsdk;

/**
 * 友盟统计事件名称常量
 */
public final class UMengEvents {

    /** 登陆界面-登陆按钮 */
    public static final String login_enter_button = "login_enter_button";
    /** 注册界面-获取验证码 */
    public static final String register_get_verification_code = "register_get_verification_code";
    /** 登陆界面-微信登陆 */
    public static final String login_wechat = "login_wechat";
    /** 角色选择-我是老师 */
    public static final String role_select_teacher = "role_select_teacher";
    /** 角色选择-我是学生 */
    public static final String role_select_student = "role_select_student";
    /** 首页-1-创建话题 */
    public static final String ulab_homepage_create_topic = "ulab_homepage_create_topic";
    /** 首页-2-课程介绍 */
    public static final String ulab_homepage_course_introduction = "ulab_homepage_course_introduction";
    /** 首页-3-展开 */
    public static final String ulab_homepage_show_more = "ulab_homepage_show_more";
    /** 首页-4-查看全部课程 */
    public static final String ulab_homepage_all_course = "ulab_homepage_all_course";
    /** 课程首页-右上角切换课程按钮 */
    public static final String ulab_course_page_switch_btn = "ulab_course_page_switch_btn";
    /** 课程首页-筛选-按钮 */
    public static final String ulab_course_page_filter_btn = "ulab_course_page_filter_btn";
    /** 课程首页-开始旁听按钮 */
    public static final String ulab_start_course = "ulab_start_course";
    /** 课程首页-发起讨论按钮 */
    public static final String ulab_start_discuss = "ulab_start_discuss";
    /** 修改个人信息页（填空个人信息页面）-输入完成按钮 */
    public static final String account_fill_info_enter_btn = "account_fill_info_enter_btn";
    /** 认证页面-提交按钮 */
    public static final String account_upload_certification_commit = "account_upload_certification_commit";
    /** 认证页面-暂不认证按钮 */
    public static final String account_upload_certification_skip = "account_upload_certification_skip";
    /** 我的主页-编辑个人资料 */
    public static final String mine_profile_edit = "mine_profile_edit";
    /** 我的主页-编辑简介 */
    public static final String mine_intro_edit = "mine_intro_edit";
    /** 广场-绑定学校按钮 */
    public static final String square_bind_school_btn = "square_bind_school_btn";
    /** 我的主页-编辑专长 */
    public static final String mine_goodat_edit = "mine_goodat_edit";
    /** 我的主页-编辑荣誉*/
    public static final String mine_honor_edit = "mine_honor_edit";
    /** 粉丝列表-关注按钮 */
    public static final String fans_list_favorite_btn = "fans_list_favorite_btn";
    /** 我的主页-设置 */
    public static final String mine_fragment_to_setting = "mine_fragment_to_setting";
    /** 我的主页-消息通知 */
    public static final String mine_fragment_to_notification = "mine_fragment_to_notification";
    /** 我的主页-用户信息 */
    public static final String mine_fragment_to_user_info = "mine_fragment_to_user_info";
    /** 我的主页-U实验室 */
    public static final String mine_fragment_to_ulab = "mine_fragment_to_ulab";
    /** 我的-职位管理 */
    public static final String mine_fragment_to_job_mgr = "mine_fragment_to_job_mgr";
    /** 我的-点击简历 */
    public static final String mine_fragment_to_resume_detail = "mine_fragment_to_resume_detail";
    /** 我的-个人主页 */
    public static final String mine_fragment_to_personl_page = "mine_fragment_to_personl_page";
    /** 广场-分享 */
    public static final String square_share = "square_activity_share";
    /** 广场-点赞 */
    public static final String square_praise = "square_activity_praise";
    /** 我的-公司 */
    public static final String mine_fragment_to_company = "mine_fragment_to_company";
    /** 广场-创建 */
    public static final String square_create = "square_create";
    /** 企业 */
    public static final String square_company = "square_company";
    /** 社区 */
    public static final String square_community = "square_community";
    /** 职位 */
    public static final String square_position = "square_position";
    /** U实验室*/
    public static final String square_to_ulab = "square_to_ulab";
    /** 轮播图点击 */
    public static final String square_banner = "square_banner";
    /**
     * Unlike its neighbours, this constant and the next one have no doc comment of their own. The
     * doc above them belongs only to square_banner.
     */
    public static final String mine_fragment_to_coin_page = "mine_fragment_to_coin_page";
    /**
     * This event value shares the coin_page stem with the constant above it. There is no matching
     * page constant in UMengPages, so nothing links the two.
     */
    public static final String coin_page_to_bill_fragment = "coin_page_to_bill_fragment";
    /** 话题评论 */
    public static final String square_comment = "square_comment";
    /** 轮播图点击到webview */
    public static final String square_banner_to_webview = "square_banner_to_webview";
    /** 广场-搜索栏 */
    public static final String square_search_bar = "square_search_bar";
    /** 广场-创建话题按钮 */
    public static final String square_create_topic_btn = "square_create_topic_btn";
    /** 广场-我的社区 */
    public static final String square_my_circles = "square_my_circles";
    /** 广场-跳转话题详情 */
    public static final String square_to_circle_post_detail = "square_to_circle_post_detail";
    /** 广场-跳转讲座 */
    public static final String square_to_lecture = "square_to_lecture";
    /** 广场-跳转心愿墙 */
    public static final String square_to_wish_wall = "square_to_wish_wall";
    /** 设置-分享到微信 */
    public static final String setting_share_wechat = "setting_share_wechat";
    /** 设置-分享到微信朋友圈 */
    public static final String setting_share_wechat_timeline = "setting_share_wechat_timeline";
    /** 设置-分享到QQ */
    public static final String setting_share_qq = "setting_share_qq";
    /** 设置-分享到QQ空间 */
    public static final String setting_share_qzone = "setting_share_qzone";
    /** 设置-分享到腾讯微博 */
    public static final String setting_share_tencent = "setting_share_tencent";
    /** 设置-分享到人人 */
    public static final String setting_share_renren = "setting_share_renren";
    /** 设置-绑定账号 */
    public static final String setting_bind_account = "setting_bind_account";
    /** 简历详情--导入简历 */
    public static final String resume_detail_to_import_resume = "resume_detail_to_import_resume";
    /** 发现页面--发现页面 */
    public static final String discovery_fragment = "discovery_fragment";
    /** 发现页面--招聘会 */
    public static final String discovery_jobfair = "discovery_jobfair";
    /** 发现页面--简历指南 */
    public static final String discovery_resume_guide_fragment = "discovery_resume_guide_fragment";
    /** 发现页面--职业规划 */
    public static final String discovery_career_plan_fragment = "discovery_career_plan_fragment";
    /** 发现页面--技能提升 */
    public static final String discovery_skill_improvement_fragment = "discovery_skill_improvement_fragment";
    /** 发现页面--创业学习 */
    public static final String discovery_entrepreneurship_fragment = "discovery_entrepreneurship_fragment";
    /** 发现页面--其他 */
    public static final String discovery_other_fragment = "discovery_other_fragment";
    /** 绑定手机 */
    public static final String mine_fragment_bind_phone = "mine_fragment_bind_phone";
    /** 绑定账号页面--绑定手机 */
    public static final String bind_account_page_bind_phone = "bind_account_page_bind_phone";
    /** 绑定账号页面--绑定QQ */
    public static final String bind_account_page_bind_qq = "bind_account_page_bind_qq";
    /** 绑定账号页面--绑定微信 */
    public static final String bind_account_page_bind_wx = "bind_account_page_bind_wx";

    /** 网页--购买U实验室 */
    public static final String webview_purchase_ulab = "webview_purchase_ulab";
    /** 面试指南页--面试指南页面 */
    public static final String discovery_interview_guide_fragment = "discovery_interview_guide_fragment";
    /** 认识自已--进入测评 */
    public static final String discovery_evaluation_to_evaluate = "discovery_evaluation_to_evaluate";
    /** 认识自已--查看结果 */
    public static final String discovery_evaluation_to_result = "discovery_evaluation_to_result";
    /** 认识自已--分享检测结果 */
    public static final String evaluation_result_share = "evaluation_result_share";
    /** 认识自已--分享测评 */
    public static final String evaluation_share = "evaluation_share";


    /** 聊天页面 */
    public static final String chat_fragment_create_club_btn = "chat_fragment_create_club_btn";
    /**
     * A doc comment attaches only to the declaration right after it. The 聊天页面 doc above therefore
     * documents chat_fragment_create_club_btn alone, and this field and the following
     * chat_fragment_ fields are undocumented members of the same group.
     */
    public static final String chat_fragment_join_club_btn = "chat_fragment_join_club_btn";
    /**
     * Belongs to the chat_fragment_ group that starts under the 聊天页面 heading, and has no doc of
     * its own.
     */
    public static final String chat_fragment_private_chat_btn = "chat_fragment_private_chat_btn";
    /**
     * This is the last constant with the chat_fragment_ prefix. From here on the names switch to
     * common_input_bar_.
     */
    public static final String chat_fragment_add_btn = "chat_fragment_add_btn";
    public static final String common_input_bar_emoji_btn = "common_input_nar_emoji_btn";
    /**
     * The common_input_bar_ constants come after the chat group but do not share its prefix. Keep
     * any new input-bar buttons under this prefix so they stay grouped when sorted by value.
     */
    public static final String common_input_bar_photo_btn = "common_input_bar_photo_btn";
    /**
     * Like the other common_input_bar_ constants, this value is the field name spelled out as a
     * literal.
     */
    public static final String common_input_bar_red_pocket_btn = "common_input_bar_red_pocket_btn";
    /**
     * Belongs to the common_input_bar_ sequence, which has no doc comment.
     */
    public static final String common_input_bar_position_btn = "common_input_bar_position_btn";
    /**
     * Belongs to the common_input_bar_ sequence, which has no doc comment.
     */
    public static final String common_input_bar_vote_btn = "common_input_bar_vote_btn";
    /**
     * Belongs to the common_input_bar_ sequence, which has no doc comment.
     */
    public static final String common_input_bar_task_btn = "common_input_bar_task_btn";
    /**
     * This is the last of the common_input_bar_ constants. The 话题相关 group starts on the next doc
     * comment.
     */
    public static final String common_input_bar_end_lecture_btn = "common_input_bar_end_lecture_btn";
    /** 话题相关 */
    public static final String card_topic_summary_card_title = "card_topic_summary_card_title";
    /**
     * The 话题相关 doc documents only card_topic_summary_card_title. This field and the next two share
     * its card_topic_summary_ prefix but carry no doc.
     */
    public static final String card_topic_summary_circle_name = "card_topic_summary_circle_name";
    /**
     * Belongs to the card_topic_summary_ group, which has no doc of its own.
     */
    public static final String card_topic_summary_show_more = "card_topic_summary_show_more";
    /**
     * This is the last card_topic_summary_ constant.
     */
    public static final String card_topic_summary_root_view = "card_topic_summary_root_view";
    /** 首页社区及热点话题相关 */
    public static final String square_show_my_circles = "square_show_my_circles";

    /** 任务相关 */
    public static final String task_page_get_more_tasks_btn = "task_page_get_more_tasks_btn";
    /**
     * The 任务相关 doc above covers only task_page_get_more_tasks_btn. This second task_page_ constant
     * belongs to the same group without a doc.
     */
    public static final String task_page_accept_task_btn = "task_page_accept_task_btn";

    /**
     * This begins an undocumented run of discovery_ constants that all share the
     * discovery_disabuse or discovery_ prefix. UMengPages holds the related page value
     * disabuse_aty.
     */
    public static final String discovery_disabuse = "discovery_disabuse";
    /**
     * Belongs to the discovery_disabuse run. The value adds an _ask_send_button suffix to the
     * discovery_disabuse stem above.
     */
    public static final String discovery_disabuse_ask_send_button = "discovery_disabuse_ask_send_button";
    public static final String discovery_disabuse_to_personal_page = "getDiscovery_disabuse_to_personal_page";
    /**
     * Belongs to the undocumented discovery_ run, whose values end in _to_question_detail.
     */
    public static final String discovery_after_answer_to_question_detail = "discovery_after_answer_to_question_detail";
    /**
     * This is the last constant in the discovery_ run. It ends in _to_question_detail, like the
     * line above.
     */
    public static final String discovery_my_answer_to_question_detail = "discovery_my_answer_to_question_detail";
    /** 首页-社区跳转 */
    public static final String square_to_circles = "square_to_circles";

    /**
     * Has no doc. It is one of two constants about custom cards: this one uses the square_ prefix,
     * and the next uses cards_custom_page_.
     */
    public static final String square_custom_cards_btn = "square_custom_cards_btn";
    /**
     * This is the second custom-cards constant. Its value starts with cards_ rather than square_,
     * so a search by prefix finds only one of the two.
     */
    public static final String cards_custom_page_confirm_btn = "cards_custom_page_confirm_btn";
    /** 话题详情-表情 */
    public static final String square_topic_detail_emoji = "square_topic_detail_emoji";
    /**
     * Has no doc. It is one of two square_vote_ constants that differ only in the trailing digit 1
     * or 2.
     */
    public static final String square_vote_button1 = "square_vote_button1";
    /**
     * This pairs with square_vote_button1, and the two values differ only in the final digit.
     */
    public static final String square_vote_button2 = "square_vote_button2";
    /**
     * This begins the guide_page_dialog_ group. Its prefix matches the guide_page_dialog value in
     * UMengPages, plus a button suffix.
     */
    public static final String guide_page_dialog_collect_lectures_btn = "guide_page_dialog_collect_lectures_btn";
    public static final String guide_page_dialog_join_circles_btn = "guide_page_dialog_join_circle_btn";
    /**
     * This is the last guide_page_dialog_ constant. Like the others in the group, it has no doc
     * comment.
     */
    public static final String guide_page_dialog_accept_tasks_btn = "guide_page_dialog_accept_tasks_btn";
    /** 广场-消息盒子 */
    public static final String square_msg_box = "square_msg_box";

    /** 心愿相关 */
    /** 心愿标签页——创建心愿按钮事件 */
    public static final String wish_label_create_wish = "wish_label_create_wish";
    /** 心愿文章详情界面——查看心愿扩展事件 */
    public static final String wish_post_detail_wish_expand_btn = "wish_post_detail_wish_expand_btn";
    /** 心愿页面——创建心愿事件 */
    public static final String wish_fragment_create_wish = "wish_fragment_create_wish";
    /** 心愿指引页面——开始按钮事件 */
    public static final String wish_fragment_wish_guide_start_btn = "wish_fragment_wish_guide_start_btn";
    /** 创建心愿——时间选择按钮事件 */
    public static final String create_wish_time_picker_btn = "create_wish_time_picker_btn";
    /** 创建心愿——公开按钮*/
    public static final String create_wish_is_public_btn = "create_wish_is_public_btn";
    /** 创建心愿——1月按钮事件 */
    public static final String create_wish_one_month_btn = "create_wish_one_month_btn";
    /** 创建心愿——半年按钮事件 */
    public static final String create_wish_six_month_btn = "create_wish_six_month_btn";
    /** 创建心愿——一年按钮事件 */
    public static final String create_wish_one_year_btn = "create_wish_one_year_btn";
    /** 创建心愿——四年按钮事件 */
    public static final String create_wish_four_year_btn = "create_wish_four_year_btn";
    /** 创建心愿——心愿池按钮事件 */
    public static final String create_wish_wish_pool_btn = "create_wish_wish_pool_btn";
    /** 我的心愿标签详情页——心愿完成按钮 */
    public static final String my_wish_label_detail_complete_btn = "my_wish_label_detail_complete_btn";
    /** 心愿墙页面—创建新心愿按钮事件 */
    public static final String wish_wall_create_new_wish = "wish_wall_create_new_wish";
    /** 我的心愿标签详情弹框——话题按钮事件 */
    public static final String my_wish_label_detail_dialog_topic_btn = "my_wish_label_detail_dialog_topic_btn";
    /** 我的心愿标签详情弹框——完成按钮事件 */
    public static final String my_wish_label_detail_dialog_complete_btn = "my_wish_label_detail_dialog_complete_btn";
    /** 广场——心愿查看更多按钮 */
    public static final String wish_show_more_btn_on_square = "wish_show_more_btn_on_square";
    /** 我的心愿标签详情页——创建心愿按钮 */
    public static final String my_wish_label_detail_create_wish = "my_wish_label_detail_create_wish";
    /** 扩展心愿点击事件*/
    public static final String wish_expand_wish_resource_topic = "wish_expand_wish_resource_topic";
    /**
     * The 扩展心愿点击事件 doc covers only wish_expand_wish_resource_topic. This field shares the
     * wish_expand_wish_ prefix and has no doc of its own.
     */
    public static final String wish_expand_wish_team_show_more = "wish_expand_wish_team_show_more";
    /** 心愿点击事件 */
    public static final String wish_team_show_wish = "wish_team_show_wish";
    /** 心愿团队——经验点击事件 */
    public static final String wish_team_show_experience = "wish_team_show_experience";

    public static final String wish_post_detail_same_feeling_btn = "wish_post_detail_same_feeling_ben";
    /**
     * Has no doc. Its value starts with wish_fragment_, the same stem as the wish_fragment page
     * value in UMengPages.
     */
    public static final String wish_fragment_empty_page_create_wish_btn = "wish_fragment_empty_page_create_wish_btn";
    /** 引导页——1.心愿指引页 */
    public static final String wish_guide_page_one_btn = "wish_guide_page_one_btn";
    /** 引导页——2.心愿指引页 */
    public static final String wish_guide_page_two_btn = "wish_guide_page_two_btn";
    /** 引导页——3.心愿指引页 */
    public static final String wish_guide_page_three_btn = "wish_guide_page_three_btn";
    /** 引导页——3.心愿指引页“年龄” */
    public static final String wish_guide_page_three_age_btn = "wish_guide_page_three_age_btn";
    /** 引导页——4.心愿指引页 */
    public static final String wish_guide_page_four_btn = "wish_guide_page_four_btn";

    /** 广场-来源社区 */
    public static final String square_from_which_circle = "square_from_which_circle";

    /** 专场页面 */
    public static final String lecture_fragment_activity_page = "lecture_fragment_activity_page";
    /** 讲座页面 */
    public static final String lecture_fragment_lecture_page = "lecture_fragment_lecture_page";
    /** 已参与页面 */
    public static final String lecture_fragment_joined_page = "lecture_fragment_joined_page";
    /** 俱乐部主页--跳转讲座间 */
    public static final String club_homepage_to_lecture_room = "club_homepage_to_lecture_room";

    /** 新社区 */
    /** 创建话题*/
    public static final String circle_detail_create_post = "circle_Topic_post";
    /** 创建视频话题 */
    public static final String circle_detail_create_video_post = "circle_video_Topic_post";
    /** 准备上传视频话题 */
    public static final String circle_detail_upload_video_post = "circle_upload_video_post";
    /** 社区申请加入 */
    public static final String circle_join = "circle_apply_join";
    /** 社区问题弹框--关闭 */
    public static final String circle_question_dialog_close = "circle_question_close";
    /** 社区问题弹框--确认 */
    public static final String circle_question_dialog_confirm = "circle_question_confirm";
    /** 退出社区 */
    public static final String circle_setup_quit = "circle_setting_quit_circle";
    /** 新话题提醒 */
    public static final String circle_setup_switch_notify = "circle_home_update_remind";

    /** 话题详情-分享免费讲座按钮 */
    public static final String circel_post_detail_share_free_lecture_btn = "circel_post_detail_share_free_lecture_btn";

    /** 社区post item category 标签 */
    public static final String circle_category = "circle_category";

    /** 发现页面--校园 */
    public static final String discovery_campus_consult = "discovery_campus_consult";
    /**
     * The 发现页面--校园 doc documents only discovery_campus_consult. This field and the next belong to
     * the same campus group without docs.
     */
    public static final String discovery_campus_join_discuss = "discovery_campus_join_discuss";
    /**
     * This is the plain discovery_campus value. The other two campus constants add _consult and
     * _join_discuss to the same stem.
     */
    public static final String discovery_campus = "discovery_campus";

    /** 招聘会详情 */
    public static final String jobfair_detail_favorite = "jobfair_detail_favorite";
    /** 职位详情-申请 */
    public static final String post_detail_apply_post = "post_detail_apply_post";

    /**
     * Stands alone with no doc. It shares the qaa_ prefix with the question-and-answer page values
     * in UMengPages.
     */
    public static final String qaa_wait_answer_answer = "qaa_wait_answer_answer";

    /** 用户信息-选择学校 */
    public static final String user_info_to_school_select = "user_info_to_school_select";

    /** 话题页面 */
    public static final String circle_post_detail_page = "circle_post_detail_page";
    /** 话题页面-点赞按钮 */
    public static final String circle_post_detail_praise_btn = "circle_post_detail_praise_btn";
    /** 话题页面-长按点赞 */
    public static final String circle_post_detail_long_click_praise_btn = "circle_post_detail_long_click_praise_btn";
    /** 话题页面-跳转社区详情按钮 */
    public static final String circle_post_detail_to_circle_detail_btn = "circle_post_detail_to_circle_detail_btn";
    /** 话题页面-长按回复 */
    public static final String circle_post_detail_long_click_reply_btn = "circle_post_detail_long_click_reply_btn";
    /** 话题页面-长按撤回 */
    public static final String circle_post_detail_long_click_recall_btn = "circle_post_detail_long_click_recall_btn";
    /** 话题页面-长按打赏 */
    public static final String circle_post_detail_long_click_pay_btn = "circle_post_detail_long_click_pay_btn";

    /** 话题页面-语音按钮 */
    public static final String circle_post_detail_voice_button = "circle_post_detail_voice_button";
    /** 话题页面-图片按钮 */
    public static final String circle_post_detail_picture_button = "circle_post_detail_picture_button";
    /** 话题页面-分享按钮 */
    public static final String circle_post_detail_share_button = "circle_post_detail_share_button";
    /** 话题页面-分享获取免费讲座按钮 */
    public static final String circle_post_detail_get_free_lecture_by_share_btn = "circle_post_detail_get_free_lecture_by_share_btn";
    /** 话题页面-推荐话题按钮 */
    public static final String circle_post_detail_recommend_topic_btn = "circle_post_detail_recommend_topic_btn";

    /** 社区详情页 */
    public static final String circle_detail_page = "circle_detail_page";

    /**
     * This is the only constructor and it is private. With the final modifier, it keeps the class
     * from being created or extended, so the constants are reached only statically.
     */
    private UMengEvents() {}
}
