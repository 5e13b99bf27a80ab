package com.torteren.secondmoveliveproject.activity.videolive;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A room's settings, opened with "identity" and "userRoomId". */
public class RoomSettingActivity extends PlainActivity {
}
