package com.torteren.secondmoveliveproject.utils;

import java.math.BigDecimal;

/** Writes a number without trailing zeros: "10.0" becomes "10", "30.50" becomes "30.5". */
public class NumberUtils {
    public static String formatNumber(String number) {
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }
}
