package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget;

import android.content.Context;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoom;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

import java.util.List;

/** The room's chat lines: the notice, then "name：message". */
public class RoomMessageAdapter extends BaseAdapter<RoomMessageDataBean.MessageDataBean> {
    public RoomMessageAdapter(Context context, List<RoomMessageDataBean.MessageDataBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recy_room_message_item;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        RoomMessageDataBean.MessageDataBean message = list.get(position);
        holder.getTextView(R.id.tv_messageText).setText(message.getMessageType() == VoiceRoom.TYPE_NOTICE
                ? "公告：" + message.getMessage() : message.getName() + "：" + message.getMessage());
    }
}
