package com.dtk.lib_base.utinity;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Prices and phone numbers as the screens show them.
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * The number in a price text; 0 for an empty or unreadable one.
     */
    public static double toDouble(String text) {
        try {
            // Spaces around the number are trimmed; "12abc" gives 0.
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A price without trailing zeros ("9.90" → "9.9", "10.00" → "10"); an unreadable text is
     * returned as it is, null as "".
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            // "1.50" becomes "1.5"; toPlainString keeps "1E+2" from showing and writes "100".
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Text BigDecimal cannot read, such as "¥9.9", is shown unchanged.
            return price;
        }
    }

    /**
     * The phone number with its middle four digits masked ("13812345678" → "138****5678");
     * a number shorter than 11 digits is returned as it is, null as "".
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        // Keeps the first three characters and everything from index 7, so a 12-character text
        // keeps five at the end.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
