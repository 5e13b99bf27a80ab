package com.torteren.secondmoveliveproject.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** The gift panel for one user (app id, IM id), opened from a room ("identity"): the plainest form. */
public class IM1V1GiftFragment extends DialogFragment {
    private String userId;

    /** The gift's receiver (app id and IM id) and the room ("identity") to go back to after a recharge. */
    public void setUserid(String userId, String txCode, String identity) {
        this.userId = userId;
    }

    public void show(FragmentManager manager) {
        show(manager, "IM1V1GiftFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView panel = new TextView(inflater.getContext());
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(0, 48, 0, 48);
        panel.setText("送礼物给 ID:" + userId);
        return panel;
    }
}
