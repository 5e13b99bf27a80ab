/*
 * Pairs every returned profile with every seat item in a nested loop, matching on user id. A user
 * holding two seats therefore updates both, and seats with no matching profile keep their earlier
 * data. Errors are only logged.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatUserInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity.SeatItem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Receives profiles for the ids gathered in SeatListCallback and copies name, avatar and signature
 * onto the seats with matching user ids.
 */
final class SeatListProfilesCallback implements V2TIMValueCallback {
    final SeatListCallback callback;

    SeatListProfilesCallback(SeatListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // A null or empty list returns without touching any seat or refreshing the grid.
        List userInfos = (List) result;
        if (userInfos != null) {
            if (userInfos.size() == 0) {
                return;
            }

            // Copy the latest profile data onto every seat held by that user
            for (int i = 0; i < userInfos.size(); ++i) {
                for (int j = 0; j < callback.roomActivity.seatItems.size(); ++j) {
                    SeatItem item = callback.roomActivity.seatItems.get(j);
                    // A SeatUserInfo is built from the profile before the match test. Nickname
                    // maps to userName, face URL to avatarURL, and self-signature to userDefined,
                    // which SeatGridAdapter parses as JSON.
                    SeatUserInfo info = new SeatUserInfo();
                    info.userName = ((V2TIMUserFullInfo) userInfos.get(i)).getNickName();
                    info.userId = ((V2TIMUserFullInfo) userInfos.get(i)).getUserID();
                    info.avatarURL = ((V2TIMUserFullInfo) userInfos.get(i)).getFaceUrl();
                    info.userDefined = ((V2TIMUserFullInfo) userInfos.get(i)).getSelfSignature();

                    // The profile's id is the receiver, so a seat whose userId is null simply
                    // fails to match.
                    if (info.userId.equals(item.userId)) {
                        item.userName = info.userName;
                        item.userAvatar = info.avatarURL;
                        item.userDefined = info.userDefined;
                    }
                    // The adapter is notified for each profile and seat pair, so the grid redraws
                    // with whatever has been copied so far.
                    callback.roomActivity.seatAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public final void onError(int errorCode, String errorInfo) {
        Log.e("===获取最新麦位信息==", "onError：===" + errorCode + "====" + errorInfo);
    }
}
