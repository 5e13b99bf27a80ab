package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.dialog.DialogUtils;

/** The rooms' views: the seat grid's layout, and menus (a column of text rows) in a bottom dialog or a dimming popup. */
public class RoomUi {
    /** Four seats a row, the host's seat (0) alone on the first. */
    public static GridLayoutManager seatGrid(Context context) {
        GridLayoutManager grid = new GridLayoutManager(context, 4);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        return grid;
    }

    public static LinearLayout create(Context context) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        return menu;
    }

    /** Adds a row (a button when it has a listener). */
    public static TextView add(LinearLayout menu, String text, View.OnClickListener listener) {
        TextView item = new TextView(menu.getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#FF333333"));
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(listener);
        int dp = (int) menu.getResources().getDisplayMetrics().density;
        item.setMinHeight(48 * dp);
        item.setPadding(12 * dp, 0, 12 * dp, 0);
        menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /** A user card's follow row and (where the card has one) its mute row, as the user stands. */
    public static void showCardState(RoomUserDataBean.DataBean user, TextView follow, TextView mute) {
        follow.setText(user.getGuanzhuState() == 1 ? "已关注" : "关注");
        if (mute != null) {
            mute.setText(user.getIsjinyan() == 2 ? "解除禁言" : "禁言");
        }
    }

    public static Dialog dialog(View menu) {
        Dialog dialog = DialogUtils.createDialog(menu);
        dialog.show();
        return dialog;
    }

    /** Shows the menu at the bottom and dims the screen; the dismiss listener brings the light back. */
    public static PopupWindow popup(Activity activity, View menu, PopupWindow.OnDismissListener onDismiss) {
        PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(onDismiss);
        showDimmed(activity, popup);
        return popup;
    }

    /** Dims the screen and shows the popup at the bottom. */
    public static void showDimmed(Activity activity, PopupWindow popup) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
