// Replaces the IM UI kit's group chat screen (opened through TUICore by this name): a plain stand-in titled with the chat's name.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;

import com.torteren.secondmoveliveproject.base.PlainActivity;

public class GroupChatActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", getIntent().getStringExtra("chatName"));
        super.onCreate(savedInstanceState);
    }
}
