// Replaces the maker's network module endpoint list (com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi), not served.
package com.tencent.RxRetrofitHttp.api;

import com.tencent.RxRetrofitHttp.EasyHttp;

/**
 * Paths on the replacement server (appserver.AppServer), relative to EasyHttp's base URL:
 * APP_X and other calls are "api/X"; the HTML_X web pages are full URLs "base/html/X".
 */
public final class BaseNetWorkAllApi {
    public static final String APP_ADD_ADDRESS = "api/ADD_ADDRESS";
    public static final String APP_ADDRESS_LIST = "api/ADDRESS_LIST";
    public static final String APP_ARTICLE_LIKE = "api/ARTICLE_LIKE";
    public static final String APP_ARTICLE_LIST = "api/ARTICLE_LIST";
    public static final String APP_ARTICLE_UNLIKE = "api/ARTICLE_UNLIKE";
    public static final String APP_FOLLOW = "api/FOLLOW";
    public static final String APP_ROOM_DETAILS = "api/ROOM_DETAILS";
    public static final String APP_ROOM_USER_INFO = "api/ROOM_USER_INFO";
    public static final String APP_CIRCLE_GUARD_MODIFY = "api/CIRCLE_GUARD_MODIFY";
    public static final String APP_EDIT_DATA = "api/EDIT_DATA";
    public static final String APP_CIRCLE_DYNAMIC_DELETE = "api/CIRCLE_DYNAMIC_DELETE";
    public static final String APP_CIRCLE_DYNAMIC_ESSENCE = "api/CIRCLE_DYNAMIC_ESSENCE";
    public static final String APP_CIRCLE_DYNAMIC_LIKE = "api/CIRCLE_DYNAMIC_LIKE";
    public static final String APP_CIRCLE_DYNAMIC_LIST = "api/CIRCLE_DYNAMIC_LIST";
    public static final String APP_CIRCLE_DYNAMIC_TOP = "api/CIRCLE_DYNAMIC_TOP";
    public static final String APP_CIRCLE_DYNAMIC_UNLIKE = "api/CIRCLE_DYNAMIC_UNLIKE";
    public static final String APP_CIRCLE_INFO = "api/CIRCLE_INFO";
    public static final String APP_CIRCLE_LIST = "api/CIRCLE_LIST";
    public static final String APP_CIRCLE_MODIFY = "api/CIRCLE_MODIFY";
    public static final String APP_CIRCLE_RECOMMEND = "api/CIRCLE_RECOMMEND";
    public static final String APP_CIRCLE_RECOMMEND_USERS = "api/CIRCLE_RECOMMEND_USERS";
    public static final String APP_CIRCLE_SIGN_IN = "api/CIRCLE_SIGN_IN";
    public static final String APP_CIRCLE_SIGN_IN_INFO = "api/CIRCLE_SIGN_IN_INFO";
    public static final String APP_DYNAMIC_CHANGE_LIKE = "api/DYNAMIC_CHANGE_LIKE";
    public static final String APP_FIND_DYNAMIC_LIST = "api/FIND_DYNAMIC_LIST";
    public static final String APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH = "api/GET_CIRCLE_LIST_RECOMMEND_REFRESH";
    public static final String APP_GOODSLIST = "api/GOODSLIST";
    public static final String APP_NEARBY_PEOPLE = "api/NEARBY_PEOPLE";
    public static final String APP_GROUP_FREE_JOIN = "api/GROUP_FREE_JOIN";
    public static final String APP_GROUP_INFO = "api/GROUP_INFO";
    public static final String APP_GROUP_MEMBERS = "api/GROUP_MEMBERS";
    public static final String APP_GROUP_NOTICE_EDIT = "api/GROUP_NOTICE_EDIT";
    public static final String APP_GROUP_PAY_JOIN = "api/GROUP_PAY_JOIN";
    public static final String APP_GROUP_PREVIEW = "api/GROUP_PREVIEW";
    public static final String APP_GROUP_QUIT = "api/GROUP_QUIT";
    public static final String APP_RankList = "api/RankList";
    public static final String APP_SEARCH_CIRCLE_BY_ID = "api/SEARCH_CIRCLE_BY_ID";
    public static final String APP_SET_DISTURB = "api/SET_DISTURB";
    public static final String APP_USERAUTHSTATUS = "api/USERAUTHSTATUS";
    public static final String APP_WMAGREEMENT = "api/WMAGREEMENT";
    public static final String APP_WORK_LIST = "api/WORK_LIST";
    public static final String APP_WRITEOFF = "api/WRITEOFF";
    public static final String APP_YOUTH_MODE_STATUS = "api/YOUTH_MODE_STATUS";
    public static final String APP_alipay_diamondRecharge = "api/alipay_diamondRecharge";
    public static final String APP_diamondRecharge = "api/diamondRecharge";
    public static final String APP_getMessage = "api/getMessage";
    public static final String APP_getOtherUserData = "api/getOtherUserData";
    public static final String APP_getRechargeAmountList = "api/getRechargeAmountList";
    public static final String APP_getTgiftQiang = "api/getTgiftQiang";
    public static final String APP_qiandao = "api/qiandao";
    public static final String APP_VIDEO_ROOM_ADMIN = "api/VIDEO_ROOM_ADMIN";
    public static final String APP_VIDEO_ROOM_CLOSE = "api/VIDEO_ROOM_CLOSE";
    public static final String APP_VIDEO_ROOM_FOLLOW = "api/VIDEO_ROOM_FOLLOW";
    public static final String APP_VIDEO_ROOM_INFO = "api/VIDEO_ROOM_INFO";
    public static final String APP_VIDEO_ROOM_MUTE = "api/VIDEO_ROOM_MUTE";
    public static final String APP_VIDEO_ROOM_ONLINE = "api/VIDEO_ROOM_ONLINE";
    public static final String APP_VIDEO_ROOM_USER = "api/VIDEO_ROOM_USER";
    public static final String getUserOnLine = "api/getUserOnLine";

    public static final String HTML_PRIVACY_AGREEMENT = EasyHttp.baseUrl() + "html/PRIVACY_AGREEMENT";
    public static final String HTML_USER_AGREEMENT = EasyHttp.baseUrl() + "html/USER_AGREEMENT";
    public static final String HTML_VIP_AGREEMENT = EasyHttp.baseUrl() + "html/VIP_AGREEMENT";

    private BaseNetWorkAllApi() {
    }
}
