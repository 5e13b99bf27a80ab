package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** The voice room as an audience member sees it (placeholder until the room areas write it). */
public class VoiceRoomNewAudienceActivity extends PlainActivity {
}
