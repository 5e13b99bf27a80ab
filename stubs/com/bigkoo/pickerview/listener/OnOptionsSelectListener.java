// Replaces Android-PickerView's OnOptionsSelectListener (not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Called on confirm with the chosen position in each of the three levels and the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
