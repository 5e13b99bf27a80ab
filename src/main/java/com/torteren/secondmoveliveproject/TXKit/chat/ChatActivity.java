package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A one-to-one chat, titled with the other user's nick; "identity" names the room to go back to. */
public class ChatActivity extends PlainActivity {
    public static void startChat(Context context, String chatId, String chatName, String identity) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("chatId", chatId)
                .putExtra("title", chatName).putExtra("identity", identity));
    }
}
