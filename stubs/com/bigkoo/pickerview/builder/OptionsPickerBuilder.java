// Replaces Android-PickerView's OptionsPickerBuilder (not served): the settings of a three-level options picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    /** The picker's settings, filled in through the setters and handed to the picker. */
    private final Options options = new Options();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    /** Colour of the confirm button. */
    public OptionsPickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    /** Colour of the items' text. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    /** Size of the items' text, in sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        options.contentTextSize = size;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }

    public static class Options {
        public Context context;
        public OnOptionsSelectListener listener;
        public String titleText = "";
        public int titleColor = Color.BLACK;
        public int submitColor = Color.BLACK;
        public int cancelColor = Color.BLACK;
        public int textColorCenter = Color.BLACK;
        public int contentTextSize = 18;
    }
}
