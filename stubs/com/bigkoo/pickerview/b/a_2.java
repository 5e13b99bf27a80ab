// Replaces Android-PickerView's options-picker builder under the obfuscated names the code uses (b.a_2, field bnv).
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.c;

public class a_2 {
    /** The picker's settings, filled in by the caller and handed to the picker. */
    public final Options bnv = new Options();

    public a_2(Context context, c listener) {
        bnv.context = context;
        bnv.listener = listener;
    }

    public static class Options {
        public Context context;
        public c listener;
        /** Title text. */
        public String bnU = "";
        /** Title colour. */
        public int bmP = 0xFF000000;
        /** Confirm button colour. */
        public int bnW = 0xFF000000;
        /** Cancel button colour. */
        public int bnV = 0xFF000000;
        /** Colour of the items' text. */
        public int boe = 0xFF000000;
        /** Size of the items' text, in sp. */
        public int boc = 18;
    }
}
