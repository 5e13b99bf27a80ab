// Replaces the maker's network module endpoint list (com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi), not served.
package com.tencent.RxRetrofitHttp.api;

import com.tencent.RxRetrofitHttp.EasyHttp;

/**
 * Paths on the replacement server (appserver.AppServer), relative to EasyHttp's base URL:
 * APP_X and other calls are "api/X"; the HTML_X web pages are full URLs "base/html/X".
 */
public final class BaseNetWorkAllApi {
    public static final String APP_ADD_ADDRESS = "api/ADD_ADDRESS";
    public static final String APP_FOLLOW = "api/FOLLOW";
    public static final String APP_ROOM_DETAILS = "api/ROOM_DETAILS";
    public static final String APP_ROOM_USER_INFO = "api/ROOM_USER_INFO";
    public static final String APP_CIRCLE_GUARD_MODIFY = "api/CIRCLE_GUARD_MODIFY";
    public static final String APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH = "api/GET_CIRCLE_LIST_RECOMMEND_REFRESH";
    public static final String APP_GOODSLIST = "api/GOODSLIST";
    public static final String APP_RankList = "api/RankList";
    public static final String APP_SEARCH_CIRCLE_BY_ID = "api/SEARCH_CIRCLE_BY_ID";
    public static final String APP_USERAUTHSTATUS = "api/USERAUTHSTATUS";
    public static final String APP_WMAGREEMENT = "api/WMAGREEMENT";
    public static final String APP_WRITEOFF = "api/WRITEOFF";
    public static final String APP_YOUTH_MODE_STATUS = "api/YOUTH_MODE_STATUS";
    public static final String APP_alipay_diamondRecharge = "api/alipay_diamondRecharge";
    public static final String APP_diamondRecharge = "api/diamondRecharge";
    public static final String APP_getMessage = "api/getMessage";
    public static final String APP_getRechargeAmountList = "api/getRechargeAmountList";
    public static final String APP_getTgiftQiang = "api/getTgiftQiang";
    public static final String APP_qiandao = "api/qiandao";
    public static final String getUserOnLine = "api/getUserOnLine";

    public static final String HTML_PRIVACY_AGREEMENT = EasyHttp.baseUrl() + "html/PRIVACY_AGREEMENT";
    public static final String HTML_USER_AGREEMENT = EasyHttp.baseUrl() + "html/USER_AGREEMENT";
    public static final String HTML_VIP_AGREEMENT = EasyHttp.baseUrl() + "html/VIP_AGREEMENT";

    private BaseNetWorkAllApi() {
    }
}
