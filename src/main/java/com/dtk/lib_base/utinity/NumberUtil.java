/*
 * Parses and formats the price and count texts that list rows show; missing or bad numbers become
 * 0 instead of throwing.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class NumberUtil {

    /**
     * The number in the text, or 0 when there is none.
     */
    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A price with at most two decimals and no trailing zeros: "19.90" → "19.9", "20.00" → "20".
     */
    public static String formatPrice(String price) {
        // Rounds half-up on the decimal form: "12.345" gives 12.35. Text that is not a number is
        // priced as 0.
        BigDecimal value = BigDecimal.valueOf(toDouble(price)).setScale(2, RoundingMode.HALF_UP);
        // toPlainString keeps a stripped 100 as "100", where toString would print "1E+2".
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * A count as it is below 10000, else in ten-thousands (万) with one decimal: 12345 → "1.2万".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Floors to tenths of 万 rather than rounding: 99999 gives "9.9万" and 10000 gives "1.0万".
        return String.format(Locale.CHINESE, "%.1f万", Math.floor(count / 1000.0) / 10);
    }
}
