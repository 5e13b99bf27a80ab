/*
 * Result handler for an enterSeat call. It receives the code and message but does not change any
 * activity state or UI.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;

final class AudienceEnterSeatCallback implements VoiceRoomCallback.ResultCallback {
         final VoiceRoomNewAudienceActivity activity;

         AudienceEnterSeatCallback(VoiceRoomNewAudienceActivity activity) {
             this.activity = activity;
         }

         @Override
         public final void onCallback(int i, String s) {
             new StringBuilder("====code===").append(i).append("==msg===").append(s);
         }
     }
