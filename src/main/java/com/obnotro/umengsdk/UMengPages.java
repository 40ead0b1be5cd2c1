/*
 * Defines the string identifiers for analytics page names as public static final String literals,
 * so each one is a compile-time constant copied into the classes that use it. In several entries
 * the value differs from the field name; for example, square holds square_all_list, circle holds
 * circle_list and circle_setup holds circle_list_setting. When matching stored identifiers, go by
 * the value. The private constructor keeps the class from being instantiated.
 */
package com.obnotro.umengsdk;

/**
 * 友盟统计页面名称常量
 */
public class UMengPages {
    /**
     * This is the first constant and has no doc. Its value equals the field name.
     */
    public static final String login = "login";
    /** 主页面 */
    public static final String main_activity = "main_activity";
    /** 欢迎页，角色选择 */
    public static final String role_select = "role_select";
    /** 注册界面 */
    public static final String register = "register";
    /** 心愿首页 */
    public static final String wish_fragment = "wish_fragment";
    /** 广场首页 */
    public static final String square = "square_all_list";
    /**
     * Has no doc. It sits under the square page, but its value does not carry the square_ prefix.
     */
    public static final String topic_fragment = "topic_fragment";
    /** 广场话题横幅详情 */
    public static final String square_topic_banner = "square_activity_detail";
    /** 消息通知 */
    public static final String square_topic_msg_box = "square_messagebox";
    /** 我的首页 */
    public static final String mine = "mine";
    /**
     * This begins an undocumented run of mine_ values. Each of them equals its field name.
     */
    public static final String mine_settings = "mine_settings";
    /**
     * Belongs to the mine_ run that follows the documented mine constant.
     */
    public static final String mine_notifications = "mine_notifications";
    /**
     * Belongs to the mine_ run that follows the documented mine constant.
     */
    public static final String mine_wallet = "mine_wallet";
    /**
     * This mine_ value is the plural form. The detail page below uses mine_evaluation_detail.
     */
    public static final String mine_evaluations = "mine_evaluations";
    /**
     * Belongs to the mine_ run and has no doc.
     */
    public static final String mine_bill_detail = "mine_bill_detail";
    /**
     * This is the detail counterpart of mine_evaluations above.
     */
    public static final String mine_evaluation_detail = "mine_evaluation_detail";
    /**
     * Belongs to the mine_ run and has no doc.
     */
    public static final String mine_resume_preview = "mine_resume_preview";
    /**
     * The events class has mine_fragment_to_company, whose value ends with this page's company
     * suffix.
     */
    public static final String mine_company = "mine_company";
    /**
     * Belongs to the mine_ run and has no doc.
     */
    public static final String mine_share = "mine_share";
    /**
     * This is the last mine_ page constant. UMengEvents has mine_fragment_to_resume_detail, whose
     * value ends with resume_detail.
     */
    public static final String mine_resume_detail = "mine_resume_detail";
    /**
     * Has no doc and no mine_ prefix, although it follows the mine group.
     */
    public static final String personal_page = "personal_page";
    /** 就业首页 */
    public static final String job = "job";
    /** 职位详情页 */
    public static final String job_post_detail = "job_post_detail";
    /**
     * The job_post_detail doc above covers only that field. This one and the next three carry the
     * job_ prefix without docs.
     */
    public static final String job_jobfair_detail = "job_jobfair_detail";
    /**
     * Belongs to the undocumented job_ group.
     */
    public static final String job_company_detail = "job_company_detail";
    /**
     * This is the last job_ page constant.
     */
    public static final String job_pick_university = "job_pick_university";
    /**
     * This begins a pair of elite_resume_ values, the list page and its detail page.
     */
    public static final String elite_resume_list = "elite_resume_list";
    /**
     * This is the detail counterpart of elite_resume_list.
     */
    public static final String elite_resume_detail = "elite_resume_detail";

    /** 老师详情 */
    public static final String teacher_detail = "teacher_detail";

    /**
     * Has no doc. The discovery_disabuse_ events in UMengEvents share its disabuse stem.
     */
    public static final String disabuse_aty = "disabuse_aty";
    /** 新社区模块 */
    /** 首页圈子列表 */
    public static final String circle = "circle_list";
    /** 社区话题列表 */
    public static final String circle_detail = "circle_topic_list";
    /** 推荐圈子列表 */
    public static final String circle_recommend = "circle_recommend";
    /**
     * Has no doc. Unlike several circle page values, this value equals its field name.
     */
    public static final String circle_transition_page = "circle_transition_page";
    /** 圈子设置页面 */
    public static final String circle_setup = "circle_list_setting";
    /** 话题详情 */
    public static final String circle_post_detail = "circle_topic_list_detail";
    /** 问答主页 */
    public static final String qaa_main = "qaa_main";
    //问答界面
    public static final String qaa_chat = "qaa_chat";
    //提问界面
    public static final String qaa_ask = "qaa_ask";
    //我的问题界面
    public static final String qaa_my_question = "qaa_my_question";

    /**
     * Has no doc. It belongs to the qaa_ group whose entries above carry line comments.
     */
    public static final String qaa_suggested_teacher = "qaa_suggested_teacher";

    /**
     * This is the last qaa_ constant and has no doc.
     */
    public static final String qaa_my_teacher = "qaa_my_teacher";

    /** 基本信息 */
    public static final String account_fill_info = "account_fill_info";

    /**
     * The events account_upload_certification_commit and account_upload_certification_skip are
     * this value with a suffix added. account_fill_info above pairs the same way with
     * account_fill_info_enter_btn.
     */
    public static final String account_upload_certification = "account_upload_certification";

    /**
     * This begins an undocumented wish-related group. The event constants
     * my_wish_label_detail_complete_btn and my_wish_label_detail_create_wish build on this value.
     */
    public static final String my_wish_label_detail = "my_wish_label_detail";
    /**
     * The create_wish_ events in UMengEvents use this value as their prefix.
     */
    public static final String create_wish = "create_wish";
    /**
     * The event wish_label_create_wish starts with this value.
     */
    public static final String wish_label = "wish_label";
    /**
     * The guide_page_dialog_ events in UMengEvents use this value as their prefix.
     */
    public static final String guide_page_dialog = "guide_page_dialog";
    /**
     * Has no doc. It belongs to the wish group.
     */
    public static final String wish_expand_page = "wish_expand_page";
    /**
     * The wish_team_ events in UMengEvents use this value as their prefix.
     */
    public static final String wish_team = "wish_team";
    //心愿墙
    public static final String wish_wall = "wish_wall";

    /**
     * The class is not declared final. Even so, this private constructor is its only one, so no
     * other top-level class can instantiate it or extend it.
     */
    private UMengPages() {}
}
