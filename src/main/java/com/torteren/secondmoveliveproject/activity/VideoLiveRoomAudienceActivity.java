package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** The video live room as an audience member sees it (placeholder until the video area writes it). */
public class VideoLiveRoomAudienceActivity extends PlainActivity {
}
