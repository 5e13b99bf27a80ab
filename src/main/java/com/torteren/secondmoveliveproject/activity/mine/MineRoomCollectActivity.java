package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "收藏的房间". */
public class MineRoomCollectActivity extends PlainActivity {
}
