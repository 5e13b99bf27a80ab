package com.torteren.secondmoveliveproject.activity.videolive;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/**
 * The room's members to pick one for a seat, opened with "SeatEntityList", "positionWheat", "isSeat",
 * "userRoomId" and "identity": the plainest form, its title "选择上麦用户".
 */
public class RoomAdminAllListActivity extends PlainActivity {
}
