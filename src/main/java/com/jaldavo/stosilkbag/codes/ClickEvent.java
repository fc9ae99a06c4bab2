/*
 * Defines every click event the app reports to analytics, grouped into login, home, message,
 * contacts, business card and personal-settings screens. The reported id is the constant name
 * itself, written in lower snake case exactly as sent. Renaming a constant therefore changes the
 * id that is reported and splits its statistics across two ids. The label is description text only
 * and is not used as the id.
 */
package com.jaldavo.stosilkbag.codes;

/**
 * 统计用点击事件：code 为上报的事件 id（即常量名），label 为说明
 */
public enum ClickEvent {
    //登录
    loginfir_actpword_login_ck("账号密码登录"),
    loginfir_mobile_login_ck("手机号登录"),
    loginfir_fotword_ck("忘记密码"),
    loginfake_fon_login_ck("刷脸登录"),
    loginfake_fon_actpw_login_ck("已开启刷脸-账号密码登录"),
    loginfake_nof_login_ck("未开启刷脸-登录"),
    login_addface_skip_ck("录入人脸-跳过"),
    login_addface_success_ck("人脸识别-已录入"),
    login_addface_update_ck("版本更新-立即更新"),
    login_addface_wifiload_ck("版本更新-WiFi下自动下载"),
    login_addface_cancel_ck("版本更新-取消"),

    //首页
    home_head_ck("首页-头像"),
    home_edit_ck("首页-编辑看板"),
    home_app_all_ck("首页-全部应用"),
    home_todu_task_ck("首页-待办任务"),
    home_todu_sche_ck("首页-待办日程"),
    home_todu_meeting_ck("首页-待办会议"),
    home_todu_note_ck("首页-待办便签"),
    home_bottab_table_ck("底部导航-锦囊"),
    home_bottab_app_ck("底部导航-应用"),
    home_bottab_mesge_ck("底部导航-消息"),
    home_bottab_cont_ck("底部导航-通讯录"),

    //消息
    message_saerch_ck("消息-搜索"),
    message_popover_group_ck("消息-发起群聊"),
    message_linephone_ck("消息-电话"),

    //通讯录
    contacts_search_ck("通讯录-搜索"),
    contacts_organize_ck("通讯录-组织架构"),
    contacts_userdeptmt_ck("通讯录-我的部门"),
    contacts_mygroup_ck("通讯录-我的群组"),
    contacts_newgroup_ck("通讯录-发起群聊"),

    //名片
    cardf_bot_message_ck("名片-发消息"),
    cardf_bot_onlphone_ck("名片-网络电话"),

    //我的
    mine_informat_ck("我的-个人资料"),
    mine_inf_email_ck("个人资料-邮箱"),
    mine_inf_tell_ck("个人资料-座机"),
    mine_notific_ck("设置-消息通知"),
    mine_notific_showon_ck("消息通知-显示详情"),
    mine_notific_notdisturb_ck("消息通知-免打扰"),
    mine_facereco_delete_ck("人脸识别-删除"),
    mine_feedback_submit_ck("意见反馈-提交"),
    mine_feedback_record_ck("意见反馈-反馈记录");

    private final String label;

    ClickEvent(String label) {
        this.label = label;
    }

    /**
     * Returns name(), so home_head_ck is reported as the id home_head_ck, unchanged in case and
     * spelling.
     */
    public String getCode() {
        return name();
    }

    public String getLabel() {
        return label;
    }
}
