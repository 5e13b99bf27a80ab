package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** The voice room as its host sees it (placeholder until the voice-room area writes it). */
public class VoiceRoomMasterActivity extends PlainActivity {
}
