// Replaces Android-PickerView's options-select listener under the obfuscated name the code uses (d.c).
package com.bigkoo.pickerview.d;

public interface c {
    /** Called on confirm with the chosen position in each of the three levels. */
    void n(int options1, int options2, int options3);
}
