/*
 * Checks the front page against a local HTTP server that serves FEED, built by story() relative to
 * the current time. The tests check row text, the trending icon, tags, the drawn badge,
 * JSArticle's date parsing, and ButterKnife unbinding on a view holder. The server is static: each
 * serveFeed call stops the previous one and starts a fresh one on a new port, and Launch.startList
 * drives the activity.
 */
package com.lanvato.shrimper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lanvato.shrimper.adapters.ItemAdapter;
import com.lanvato.shrimper.objects.JSArticle;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.gujun.android.taggroup.TagGroup;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A known host trending at 11, a www. host with an http:// link at 10, text stories with an empty url and none. */
    static final String FEED = "[" + story("Regex in C", "https://github.com/a/regex", 90, 11, "\"c\",\"programming\"")
            + "," + story("Plain SQL", "http://www.example.org/sql", (48 + 12) * 60, 10, "\"databases\"")
            + "," + story("Ask: reading?", "", 0, 3, "\"ask\"") + "," + story("Show: a shell", null, 0, 1, "") + "]";

    /**
     * Shared across tests so that each serveFeed can stop the previous server; the last one
     * started is left running.
     */
    private static HttpServer server;

    static String story(String title, String url, int minutesAgo, int score, String tags) {
        String createdAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
        return String.format("{\"title\":\"%s\",%s\"created_at\":\"%s\","
                + "\"comments_url\":\"http://lobste.rs/s/%d\",\"score\":%d,\"tags\":[%s]}",
                title, url == null ? "" : "\"url\":\"" + url + "\",", createdAt, score, score, tags);
    }

    /** Serves FEED from 127.0.0.1 and returns its URL. */
    static String serveFeed() throws IOException {
        // Encoded once, so the declared length matches the bytes written.
        final byte[] body = FEED.getBytes("UTF-8");
        if (server != null) server.stop(0);
        // Port 0 lets the system pick a free port. The "/" context matches every path, so the
        // /hottest.json path in the returned URL is not checked.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/hottest.json";
    }

    @Test
    public void listShowsTheFeedsStories() throws Exception {
        RecyclerView list = Launch.startList(serveFeed());
        assertEquals(4, list.getChildCount());
        String[][] rows = {
                {"Regex in C", "github.com", "1 hour ago"},
                {"Plain SQL", "example.org", "2 days ago"},
                {"Ask: reading?", "Lobster", "just now"},
                {"Show: a shell", "Lobster", "just now"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertArrayEquals(rows[i], new String[]{Launch.text(row, R.id.article_title),
                    Launch.text(row, R.id.article_author), Launch.text(row, R.id.article_description)});
        }
        // Score 11 shows the trending icon and score 10 does not; this is all the test pins about
        // the threshold.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.trending_imageview).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.trending_imageview).getVisibility());
        assertArrayEquals(new String[]{"c", "programming"},
                ((TagGroup) list.getChildAt(0).findViewById(R.id.tag_group)).getTags());
    }

    @Test
    public void createdAtTakesItsOffsetAndIsZeroWhenItDoesNotMatch() {
        // Plain Gson, with no registered adapters, so any date handling comes from JSArticle
        // itself.
        Gson gson = new Gson();
        // 10:00 at offset -0600 is 16:00 UTC, and the two are compared in epoch milliseconds.
        assertEquals(new DateTime(2026, 12, 1, 16, 0, DateTimeZone.UTC).getMillis(),
                gson.fromJson("{\"created_at\":\"2026-12-01T10:00:00.000-0600\"}", JSArticle.class).getDate());
        // A string without the T, seconds, millis and offset gives 0 instead of throwing.
        assertEquals(0, gson.fromJson("{\"created_at\":\"2026-12-01 10:00\"}", JSArticle.class).getDate());
    }

    @Test
    public void badgeShowsTheHostsGlyphOrLetters() throws Exception {
        RecyclerView list = Launch.startList(serveFeed());
        // Row 0 is github.com and gets its glyph from FontUtils. Row 1's example.org has no icon
        // and shows the letters "EX", and the text story shows "L".
        String[] badges = {"\uf09b", "EX", "L"};
        for (int i = 0; i < badges.length; i++) {
            final StringBuilder drawn = new StringBuilder();
            ((ImageView) list.getChildAt(i).findViewById(R.id.textDrawable)).getDrawable().draw(new Canvas() {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    drawn.append(text);
                }
            });
            assertEquals(badges[i], drawn.toString());
        }
    }

    @Test
    public void secondUnbindThrows() {
        Context app = RuntimeEnvironment.getApplication();
        ItemAdapter.ViewHolder holder = new ItemAdapter(app).onCreateViewHolder(new FrameLayout(app), 0);
        // A second binding made directly through ButterKnife, with its own Unbinder.
        Unbinder unbinder = ButterKnife.bind(holder, holder.itemView);
        unbinder.unbind();
        // The first unbind clears the bindings; a second call on the same Unbinder throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
