// Replaces Android-PickerView's OptionsPickerView (not served): a three-level options picker.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** A dialog of three wheels; choosing in one level refills the levels under it; confirm reports the positions. */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder.Options options;
    private List<T> first;
    private List<List<T>> second;
    private List<List<List<T>>> third;

    public OptionsPickerView(OptionsPickerBuilder.Options options) {
        this.options = options;
    }

    /** The items of each level: the first level, the items under each first-level item, and so on. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        first = options1;
        second = options2;
        third = options3;
    }

    public void show() {
        Context context = options.context;
        // Three NumberPickers in an AlertDialog stand in for the library's own wheel views, which
        // the library shows by default in a panel at the bottom of the screen rather than in a
        // dialog.
        NumberPicker[] wheels = new NumberPicker[3];
        LinearLayout row = new LinearLayout(context);
        for (int k = 0; k < wheels.length; k++) {
            wheels[k] = new NumberPicker(context);
            wheels[k].setTextColor(options.textColorCenter);
            wheels[k].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    context.getResources().getDisplayMetrics()));
            row.addView(wheels[k], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(wheels[0], first);
        refill(wheels, true);
        wheels[0].setOnValueChangedListener((picker, oldValue, newValue) -> refill(wheels, true));
        wheels[1].setOnValueChangedListener((picker, oldValue, newValue) -> refill(wheels, false));

        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> options.listener.onOptionsSelect(wheels[0].getValue(),
                        wheels[1].getValue(), wheels[2].getValue(), ((AlertDialog) d).getButton(which)))
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
    }

    /** Refills the second level (when asked) and the third from the positions chosen above them. */
    private void refill(NumberPicker[] wheels, boolean withSecond) {
        int i = wheels[0].getValue();
        if (withSecond) {
            fill(wheels[1], second == null || i >= second.size() ? null : second.get(i));
        }
        int j = wheels[1].getValue();
        List<List<T>> under = third == null || i >= third.size() ? null : third.get(i);
        fill(wheels[2], under == null || j >= under.size() ? null : under.get(j));
    }

    /** An empty level shows one blank row at position 0. */
    private static void fill(NumberPicker wheel, List<?> items) {
        // Unlike the library, which hides the wheel of a level whose list is null, this stub keeps
        // all three wheels and gives such a level one blank row.
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int k = 0; k < count; k++) {
            Object item = items.get(k);
            texts[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }
}
