package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A one-to-one chat with an IM user, titled with their nick. */
public class ChatActivity extends PlainActivity {
    public static void startChat(Context context, String imUserId, String nick, String identity) {
        context.startActivity(new Intent(context, ChatActivity.class)
                .putExtra("title", nick).putExtra("imUserId", imUserId).putExtra("identity", identity));
    }
}
