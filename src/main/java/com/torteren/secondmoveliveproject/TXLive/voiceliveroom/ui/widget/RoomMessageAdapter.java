/*
 * Turns each chat message in the list into one text row of the room message layout, labelling
 * notices and prefixing other lines with the sender's name. Only non-notice rows forward their
 * sender's id, through the consumer given at construction.
 */
package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget;

import android.content.Context;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoom;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

import java.util.List;
import java.util.function.Consumer;

/** The room's chat lines: the notice, then "name：message"; tapping a line hands its sender's user id to onSender. */
public class RoomMessageAdapter extends BaseAdapter<RoomMessageDataBean.MessageDataBean> {
    /**
     * May be null, and then no row ever gets a click listener.
     */
    private final Consumer<String> onSender;

    public RoomMessageAdapter(Context context, List<RoomMessageDataBean.MessageDataBean> list, Consumer<String> onSender) {
        super(context, list);
        this.onSender = onSender;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recy_room_message_item;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        RoomMessageDataBean.MessageDataBean message = list.get(position);
        // The notice check decides both the row's text and whether the row can be tapped.
        boolean notice = message.getMessageType() == VoiceRoom.TYPE_NOTICE;
        holder.getTextView(R.id.tv_messageText).setText(notice ? "公告：" + message.getMessage()
                : message.getName() + "：" + message.getMessage());
        if (onSender != null) {
            // Notice rows get a null listener, which clears any listener a recycled row kept from
            // an earlier chat line.
            holder.itemView.setOnClickListener(notice ? null : v -> onSender.accept(message.getUserid()));
        }
    }
}
