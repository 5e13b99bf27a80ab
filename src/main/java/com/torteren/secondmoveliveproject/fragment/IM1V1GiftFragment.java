/*
 * A dialog fragment that shows fragment_im1v1_gift labelled with a target user id; setUserid must
 * run before the panel's view is created, since onCreateView reads the stored id once.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torteren.secondmoveliveproject.R;

/** The gift panel, aimed at one user. */
public class IM1V1GiftFragment extends DialogFragment {
    private String userId;

    public void setUserid(String userId, String imUserId, String identity) {
        this.userId = userId;
    }

    public void show(FragmentManager manager) {
        show(manager, "IM1V1GiftFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im1v1_gift, container, false);
        ((TextView) view.findViewById(R.id.tv_giftTarget)).setText("送给 ID：" + userId);
        return view;
    }
}
