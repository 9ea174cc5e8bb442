/*
 * Formats a Joda Period by scanning its fields from years down to minutes. The first positive
 * field is formatted with its plural resource, so smaller remainders are dropped.
 */
package com.lanvato.shrimper.utils;

import android.content.Context;
import android.content.res.Resources;

import com.lanvato.shrimper.R;

import org.joda.time.Period;

public class DateFormatUtils {

    /**
     * Names the period's largest non-zero unit, from years down to minutes: "1 hour ago",
     * "2 days ago". Under a minute it reads "just now".
     */
    public static String formatPeriod(Context context, Period period) {
        Resources resources = context.getResources();
        int[] counts = {period.getYears(), period.getMonths(), period.getWeeks(),
                period.getDays(), period.getHours(), period.getMinutes()};
        int[] units = {R.plurals.years_ago, R.plurals.months_ago, R.plurals.weeks_ago,
                R.plurals.days_ago, R.plurals.hours_ago, R.plurals.minutes_ago};

        // For 2 days 12 hours the counts are {0,0,0,2,12,0}: the scan stops at index 3 and gives
        // "2 days ago". Seconds are never read, and negative or zero fields are skipped, so those
        // periods reach just_now.
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                // The count appears twice: once to choose the plural form and once as the format
                // argument.
                return resources.getQuantityString(units[i], counts[i], counts[i]);
            }
        }
        return resources.getString(R.string.just_now);
    }
}
