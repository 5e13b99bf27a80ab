/*
 * Handles the personal-profile response for EditDataActivity. On code 0 it stores the raw JSON,
 * parses it into minePersonalBean, copies the fields into activity.userDataBean and saves that
 * row. It then writes a few flags to SharedPreferences, pushes avatar, nickname and level to the
 * Tencent IM profile, and fills the voice-signature views. Code 1001 wipes the stored user data
 * and sends the user to QuickLoginActivity; other codes only toast the server msg. The loading
 * indicator is hidden first on both the success and error paths.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DataBaseManager
import com.torteren.secondmoveliveproject.TXKit.IMSessionManager
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity
import com.torteren.secondmoveliveproject.base.AppManager
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import org.json.JSONException
import org.json.JSONObject

class PersonalInfoCallBack(private val activity:  EditDataActivity) : SimpleCallBack<String>() {
    override fun onSuccess(t: String?) {
        val result = t as String
        // Hidden before parsing, so the indicator goes away even if the body is not valid JSON and
        // the catch below swallows the error.
        activity.hideLoading()


        try {
            val jsonObject = JSONObject(result)
            // getInt throws JSONException when code is missing or not a number; that lands in the
            // catch and nothing further happens.
            val code: Int = jsonObject.getInt("code")
            if (code == 0) {
                // UserInfoHelper is handed the whole response string before Gson parsing, so that
                // call happens even if later steps throw.
                UserInfoHelper.saveUserInfo(activity, result)
                val gson = Gson()
                activity.minePersonalBean =
                    gson.fromJson(result, MinePersonalBean::class.java)
                // The DAO is fetched up front, but the row is only written once every field below
                // has been copied.
                val userDataBeanDao = DataBaseManager.getInstance(
                    activity,
                    "USER_DATA_BEAN"
                ).userDataBeanDao
                // states is assigned again from the response further down, so the value saved is
                // the response's, not this 1.
                activity.userDataBean.states = 1
                // The "" + prefix makes these fields strings; a null getter result becomes the
                // text "null" rather than null.
                activity.userDataBean.charmvalue = "" + activity.minePersonalBean.getData()
                    .getCharmvalue()
                activity.userDataBean.code = activity.minePersonalBean.getData()
                    .getCode()
                activity.userDataBean.createtime = activity.minePersonalBean.getData()
                    .getCreatetime()
                activity.userDataBean.diamonds = "" + activity.minePersonalBean.getData()
                    .getDiamonds()
                activity.userDataBean.dongtai =
                    "" + activity.minePersonalBean.getData().getDongtai()
                activity.userDataBean.dongtaiall =
                    "" + activity.minePersonalBean.getData().getDongtaiall()
                activity.userDataBean.endonlinetime =
                    "" + activity.minePersonalBean.getData().getEndonlinetime()
                activity.userDataBean.fansnumall =
                    "" + activity.minePersonalBean.getData().getFansnumall()
                activity.userDataBean.giftfunction =
                    "" + activity.minePersonalBean.getData().getGiftfunction()
                activity.userDataBean.guanzhu =
                    "" + activity.minePersonalBean.getData().getGuanzhu()
                activity.userDataBean.invitationcode =
                    "" + activity.minePersonalBean.getData().getInvitationcode()
                activity.userDataBean.jinbi =
                    "" + activity.minePersonalBean.getData().getJinbi()
                activity.userDataBean.loginname =
                    "" + activity.minePersonalBean.getData().getLoginname()
                activity.userDataBean.messagealert =
                    "" + activity.minePersonalBean.getData().getMessagealert()
                activity.userDataBean.mi =
                    "" + activity.minePersonalBean.getData().getMi()
                activity.userDataBean.nearfunction =
                    "" + activity.minePersonalBean.getData().getNearfunction()
                activity.userDataBean.onlinestatus =
                    "" + activity.minePersonalBean.getData().getOnlinestatus()
                // This status is the same value later saved under the Shimingrenzheng preference
                // key.
                activity.userDataBean.status =
                    activity.minePersonalBean.getData().getStatus()
                activity.userDataBean.pic =
                    "" + activity.minePersonalBean.getData().getPic()
                activity.userDataBean.sex =
                    "" + activity.minePersonalBean.getData().getSex()
                activity.userDataBean.shipinstate =
                    "" + activity.minePersonalBean.getData().getShipinstate()
                activity.userDataBean.shipinzb =
                    "" + activity.minePersonalBean.getData().getShipinzb()
                activity.userDataBean.states =
                    activity.minePersonalBean.getData().getStates()
                activity.userDataBean.teenagers =
                    "" + activity.minePersonalBean.getData().getTeenagers()
                activity.userDataBean.usercode =
                    "" + activity.minePersonalBean.getData().getUsercode()
                activity.userDataBean.yinpinzb =
                    "" + activity.minePersonalBean.getData().getYinpinzb()
                // From here on values are copied as returned, without string conversion, so nulls
                // stay null.
                activity.userDataBean.address =
                    activity.minePersonalBean.getData()
                        .getAddress()
                activity.userDataBean.xingxiang =
                    activity.minePersonalBean.getData()
                        .getXingxiang()
                activity.userDataBean.birthday =
                    activity.minePersonalBean.getData()
                        .getBirthday()
                activity.userDataBean.mysign =
                    activity.minePersonalBean.getData()
                        .getMysign()
                activity.userDataBean.nick =
                    activity.minePersonalBean.getData().getNick()
                activity.userDataBean.userId =
                    activity.minePersonalBean.getData().getId()
                activity.userDataBean.tengxuncode =
                    activity.minePersonalBean.getData().getTengxuncode()
                activity.userDataBean.fansnum =
                    activity.minePersonalBean.getData().getFansnum()
                activity.userDataBean.lat =
                    activity.minePersonalBean.getData().getLat()
                activity.userDataBean.lon =
                    activity.minePersonalBean.getData().getLon()
                activity.userDataBean.biaoqianname =
                    activity.minePersonalBean.getData().getBiaoqianname()
                activity.userDataBean.nianshouru =
                    activity.minePersonalBean.getData().getNianshouru()
                activity.userDataBean.shengao =
                    activity.minePersonalBean.getData().getShengao()
                activity.userDataBean.zhiyename =
                    activity.minePersonalBean.getData().getZhiyename()
                activity.userDataBean.tizhong =
                    activity.minePersonalBean.getData().getTizhong()
                activity.userDataBean.isguizu =
                    activity.minePersonalBean.getData().getIsguizu()
                activity.userDataBean.medal =
                    activity.minePersonalBean.getData().getMedal()
                activity.userDataBean.guizutime =
                    activity.minePersonalBean.getData().getGuizutime()
                activity.userDataBean.nobleid =
                    activity.minePersonalBean.getData().getNobleid()
                activity.userDataBean.headWear =
                    activity.minePersonalBean.getData().getHeadWear()
                activity.userDataBean.roomcollectnum =
                    activity.minePersonalBean.getData().getRoomcollectnum()
                activity.userDataBean.iswanshan =
                    activity.minePersonalBean.getData().getIswanshan()

                activity.userDataBean.issendimg =
                    activity.minePersonalBean.getData().getIssendimg()
                activity.userDataBean.minimgmoney =
                    activity.minePersonalBean.getData().getMinimgmoney()

                // Assumes getVipMap() is non-null; the same map is read again below to set the IM
                // level.
                activity.userDataBean.isVip =
                    activity.minePersonalBean.getData().getVipMap().getIsVip()

                // Four values are also written to SharedPreferences under fixed keys;
                // Shimingrenzheng takes status, which was copied into userDataBean just above.
                SharedPreferencesUtils.saveInt(
                    activity, "isSendFile",
                    activity.minePersonalBean.getData().getIssendimg()
                )
                SharedPreferencesUtils.saveString(
                    activity, "isSendFileExplain",
                    activity.minePersonalBean.getData().getMinimgmoney()
                )

                SharedPreferencesUtils.saveInt(
                    activity, "Shimingrenzheng",
                    activity.userDataBean.status
                )
                SharedPreferencesUtils.saveInt(
                    activity, "UserSex",
                    activity.minePersonalBean.getData().getSex()
                )
                // Saved only after all fields, including the one from vipMap, are on userDataBean,
                // so the stored row matches this response.
                userDataBeanDao.save(activity.userDataBean)
                //将本地用户资料与腾讯的资料关联
                val userProfile = V2TIMUserFullInfo()
                // Avatar and nickname go onto the IM profile only when non-empty, so an empty
                // value is not sent.
                if (!TextUtils.isEmpty(activity.minePersonalBean.getData().getPic())) {
                    userProfile.faceUrl = activity.minePersonalBean.getData().getPic()
                    IMSessionManager.getInstance().setAvatar(activity.minePersonalBean.getData().getPic())
                }
                if (!TextUtils.isEmpty(activity.minePersonalBean.getData().getNick())) {
                    userProfile.nickname = activity.minePersonalBean.getData().getNick()
                }

                // When isVip is text that is not a number, Integer.valueOf throws; the catch only
                // logs it, level stays unset and the rest carries on.
                try {
                    userProfile.level = Integer.valueOf(activity.minePersonalBean.getData().getVipMap().getIsVip())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                V2TIMManager.getInstance().setSelfInfo(userProfile, SetSelfInfoCallBack(this))
                // Called once both beans hold this response's values.
                activity.showUserInfo()
                val lists =
                    activity.minePersonalBean.getData().getUserAuthDtoList()
                // Only entries whose authNameEn is "VOICE" change the voice views; with no such
                // entry those views keep their current state.
                for (i in lists.indices) {
                    if (lists[i].getAuthNameEn() == "VOICE") {
                        val status: Int = lists[i].getStatus()
                        // Status 2: the label reads "re-record", the tip hides and the
                        // voice-signature row shows.
                        if (status == 2) {
                            activity.tvRecordVoice.text = "重新录制"
                            activity.tvSignTip.visibility = View.GONE
                            activity.rlVoiceSign.visibility = View.VISIBLE
                        } else if (status == 1) {
                            activity.tvRecordVoice.text = "审核中"
                            activity.tvSignTip.visibility = View.VISIBLE
                            activity.rlVoiceSign.visibility = View.GONE
                            activity.tvRecordVoice.isClickable = false
                        } else {
                            // Any other status: row hidden, tip shown, label invites recording;
                            // clickability is not set again here.
                            activity.rlVoiceSign.visibility = View.GONE
                            activity.tvSignTip.visibility = View.VISIBLE
                            activity.tvRecordVoice.text = "去录制"
                        }
                    }
                }
                // With no signature object the row is hidden and the method returns, overriding a
                // status-2 row shown above.
                if (activity.minePersonalBean.getData().getSignatureDto() == null) {
                    activity.rlVoiceSign.visibility = View.GONE
                    return
                }
                // Only a non-empty voiceUrl fills the playback fields; seconds is shown with an s
                // suffix, so 15 becomes "15s".
                if (!TextUtils.isEmpty(activity.minePersonalBean.getData().getSignatureDto().getVoiceUrl())) {
                    activity.tvVoiceSignTip.visibility = View.GONE
                    activity.voiceUrl =
                        activity.minePersonalBean.getData().getSignatureDto().getVoiceUrl()
                    activity.tvTimeLength.text =
                        "" + activity.minePersonalBean.getData().getSignatureDto().getSeconds() + "s"
                }
            } else if (code == 1001) {
                // Code 1001 ends the session: local user rows and preferences are cleared, all
                // tracked activities finish, and the login screen starts.
                val userDataBeanDao = DataBaseManager.getInstance(
                    activity,
                    "USER_DATA_BEAN"
                ).userDataBeanDao
                userDataBeanDao.deleteAll()
                SharedPreferencesUtils.SharedPreRemove(activity)
                AppManager.finishAllActivity()
                val intent =
                    Intent(activity, QuickLoginActivity::class.java)
                activity.startActivity(intent)
                ToastUtils.showToast(jsonObject.getString("msg"))
            } else {
                ToastUtils.showToast(jsonObject.getString("msg"))
            }
        } catch (e: JSONException) {
            // Parse failures are only logged; the user sees no message.
            e.printStackTrace()
        }
    }

    override fun onError(e: ApiException) {
        // On a request error only the loading indicator is hidden; the screen keeps whatever it
        // showed before.
        activity.hideLoading()
    }
}
