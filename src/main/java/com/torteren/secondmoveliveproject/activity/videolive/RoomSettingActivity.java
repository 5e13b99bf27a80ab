package com.torteren.secondmoveliveproject.activity.videolive;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A room's settings, opened with "userRoomId" and "identity": the plainest form, its title "房间设置". */
public class RoomSettingActivity extends PlainActivity {
}
