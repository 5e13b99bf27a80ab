/*
 * Runs the address book from end to end as user 10002. It opens the list and taps the bottom bar
 * to start AddAddressActivity. It checks the empty-name validation, picks a district in the picker
 * dialog and submits, then sees the new row after the list is paused and resumed. It then edits
 * that row's receiver and checks the list again. The item count read before adding is kept as
 * count, so the new address is expected at adapter position count, right after the rows that were
 * already there.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper after the tap runs posted work, such as toasts, dialogs and activity
     * starts, before the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Measuring and laying the RecyclerView out in a 1000 by 3000 box makes it bind view holders;
     * without this, findViewHolderForAdapterPosition can return null for a row that was never laid
     * out.
     */
    private String row(RecyclerView rows, int position, int id) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void anAddedAddressIsListedAndAnEditChangesIt() throws Exception {
        TestServer.signIn(app, 10002);
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        TestServer.await();
        RecyclerView rows = list.get().findViewById(R.id.recy_address);
        int count = rows.getAdapter().getItemCount();
        click(list.get().findViewById(R.id.ll_bootom));
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        click(form.llBootom);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        // Polls at most 1000 times, 5 ms apart (about 5 seconds), and stops early once the form
        // holds three district entries. It does not fail on timeout, so a slow load shows up only
        // in the address assertion.
        for (int i = 0; i < 1000 && form.districtList.size() < 3; i++) {
            Thread.sleep(5);
        }
        click(form.findViewById(R.id.choose_city));
        // The picker is confirmed with its positive button at its default selection; the expected
        // text is province, city and district run together.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京市北京市东城区", form.edit_address.getText().toString());
        form.editReceiver.setText("张三");
        form.editTelphone.setText("13900000000");
        form.editIndoaddress.setText("长安街1号");
        click(form.llBootom);
        TestServer.await();
        assertTrue(form.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The list is paused, resumed and awaited before its count is read, so the added address
        // has to show up through that resume.
        list.pause().resume();
        TestServer.await();
        assertEquals(count + 1, rows.getAdapter().getItemCount());
        assertEquals("张三  13900000000", row(rows, count, R.id.tv_receiver));
        assertEquals("北京市北京市东城区长安街1号", row(rows, count, R.id.tv_address));

        // Position count is the row that was just added, so its edit link is the one tapped.
        click(rows.findViewHolderForAdapterPosition(count).itemView.findViewById(R.id.tv_edit));
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals("update", edit.getStringExtra("type"));
        form = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        assertEquals("修改信息", form.text_add.getText().toString());
        form.editReceiver.setText("李四");
        click(form.llBootom);
        TestServer.await();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        TestServer.await();
        // The count stays at count + 1 after the edit, so the update has to change the existing
        // row and not add a second one.
        assertEquals(count + 1, rows.getAdapter().getItemCount());
        assertEquals("李四  13900000000", row(rows, count, R.id.tv_receiver));
    }
}
