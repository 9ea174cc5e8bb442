/*
 * Robolectric harness shared by the other tests. startList writes the feed URL preference, starts
 * MainActivity, and pumps the main looper until the background fetch has delivered rows. It then
 * lays the list out so rows exist as child views; start prints them.
 */
package com.lanvato.shrimper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, on the feed that -Dfeed.url names, and prints the
 * article list as the screen shows it. Surefire's default includes skip it: run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts MainActivity on the feed at feedUrl and returns its list once it has rows, laid out. */
    static RecyclerView startList(String feedUrl) throws InterruptedException {
        // commit writes synchronously, so the value is already there when MainActivity's onCreate
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("feed_url", feedUrl).commit();
        // setup runs the activity through create, start and resume, and onCreate launches the real
        // fetch thread.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.article_list);
        // The loop polls for up to 10 seconds. The sleep gives the fetch thread time, and idle
        // runs the runnable it posted to the main looper. A feed that fails or is empty waits the
        // full 10 seconds and returns a list with no rows.
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The RecyclerView has child rows only after a measure and layout. The fixed 1080 by 4000
        // size decides how many rows are attached, so getChildCount counts only rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws InterruptedException {
        // Without -Dfeed.url the URL is null: the fetch fails, the loop waits out its 10 seconds,
        // and "0 stories" is printed.
        RecyclerView list = startList(System.getProperty("feed.url"));
        System.out.println(list.getChildCount() + " stories");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts as trending when its trending icon is visible.
            boolean trending = row.findViewById(R.id.trending_imageview).getVisibility() == View.VISIBLE;
            System.out.println(text(row, R.id.article_title) + (trending ? "  [trending]" : "")
                    + "\n    " + text(row, R.id.article_author) + " | " + text(row, R.id.article_description)
                    + " | tags " + Arrays.toString(((TagGroup) row.findViewById(R.id.tag_group)).getTags()));
        }
    }
}
