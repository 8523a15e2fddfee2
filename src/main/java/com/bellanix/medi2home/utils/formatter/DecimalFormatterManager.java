package com.bellanix.medi2home.utils.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formats with English digits, whatever the app language.
 */
public class DecimalFormatterManager {

    /**
     * Seconds as ":SS", e.g. 59 gives ":59" and 5 gives ":05", for a "MM" text put in front.
     */
    public static DecimalFormat getFormatterTime() {
        return new DecimalFormat(":00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }
}
