/*
 * Lists the feed's stories. onCreate sets up a RecyclerView backed by an ItemAdapter and reads the
 * feed URL from the default shared preferences. If the "feed_url" key is unset, it falls back to a
 * string resource. It then fetches and parses the feed on a new thread and posts the resulting
 * list back to the UI thread, where the adapter takes it. Any failure while fetching or parsing is
 * only printed, and the list stays empty.
 */
package com.lanvato.shrimper;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvato.shrimper.adapters.ItemAdapter;
import com.lanvato.shrimper.objects.IArticle;
import com.lanvato.shrimper.objects.JSArticle;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The front page: the feed's stories, fetched when the activity is created.
 */
public class MainActivity extends Activity {

    /**
     * Set in onCreate before the worker thread starts, and touched afterwards only from the
     * runnable posted to the UI thread.
     */
    private ItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = findViewById(R.id.article_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(this);
        recyclerView.setAdapter(adapter);

        // Read on the UI thread before the worker starts; the final local is what the runnable
        // captures. The tests point the app at a local server by writing this preference first.
        final String feedUrl = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("feed_url", getString(R.string.feed_url));
        // The network is not touched on the UI thread; the stories are handed back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<IArticle> articles = fetchArticles(feedUrl);
                    // The adapter must be changed on the UI thread, so the list is posted back.
                    // notifyDataSetChanged then makes the RecyclerView bind rows for the new
                    // items.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addArticles(articles);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    // A bad URL, a network or HTTP error, or unparsable JSON all end here, leaving
                    // the list empty.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Gson maps a top-level JSON array onto JSArticle objects, read from the body decoded as
     * UTF-8. The finally block disconnects whether parsing succeeds or throws. The result is a
     * resizable ArrayList, not the fixed-size Arrays.asList view, and "[]" gives an empty list.
     */
    private static List<IArticle> fetchArticles(String feedUrl) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            JSArticle[] stories = new Gson().fromJson(reader, JSArticle[].class);
            return new ArrayList<IArticle>(Arrays.asList(stories));
        } finally {
            connection.disconnect();
        }
    }
}
