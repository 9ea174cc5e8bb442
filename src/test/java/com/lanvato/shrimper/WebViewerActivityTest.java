/*
 * Opens the story viewer the way a user would. The test taps a row on a list of the served feed,
 * takes the intent Robolectric recorded, and starts WebViewerActivity with it. It then inspects
 * the pager's title strip and each page's WebView through Robolectric shadows.
 */
package com.lanvato.shrimper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewerActivityTest {

    /** Taps the row at position on a list of MainActivityTest.FEED and starts the viewer it asks for. */
    private static WebViewerActivity openRow(int position) throws Exception {
        // Each call starts a new server and a new MainActivity.
        RecyclerView list = Launch.startList(MainActivityTest.serveFeed());
        // The row's click listener calls startActivity. Robolectric records the intent instead of
        // launching anything, and getNextStartedActivity returns it.
        list.getChildAt(position).performClick();
        WebViewerActivity viewer = Robolectric.buildActivity(WebViewerActivity.class,
                shadowOf((Activity) list.getContext()).getNextStartedActivity()).setup().get();
        // Runs pending main-looper work so the pager creates its page fragments and their WebViews
        // load.
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private static WebView page(WebViewerActivity viewer, int position) {
        // This is the tag FragmentPagerAdapter gives the fragment at a position. If a page was
        // never created under it, findFragmentByTag returns null and this line throws.
        return viewer.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)
                .getView().findViewById(R.id.web_view);
    }

    @Test
    public void tappedRowShowsArticleAndComments() throws Exception {
        WebViewerActivity viewer = openRow(1);
        assertEquals("Plain SQL", viewer.getTitle());
        // The strip is the pager's first child. Its text children are the previous, current and
        // next titles, so index 1 is page 0's title and index 2 is page 1's.
        PagerTitleStrip strip = (PagerTitleStrip) ((ViewPager) viewer.findViewById(R.id.pager)).getChildAt(0);
        assertEquals("Article", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("Comments", ((TextView) strip.getChildAt(2)).getText().toString());
        assertEquals("https://www.example.org/sql", shadowOf(page(viewer, 0)).getLastLoadedUrl());
        assertEquals("http://lobste.rs/s/10", shadowOf(page(viewer, 1)).getLastLoadedUrl());
    }

    @Test
    public void textStoryOpensItsCommentsAndSpinnerFollowsLoading() throws Exception {
        WebView article = page(openRow(2), 0);
        // The comments URL, forced to https as every Article page is.
        assertEquals("https://lobste.rs/s/3", shadowOf(article).getLastLoadedUrl());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) article.getParent();
        // Robolectric's WebView loads nothing, so the test calls the client's callbacks itself.
        // The spinner is the SwipeRefreshLayout that wraps the WebView.
        WebViewClient client = shadowOf(article).getWebViewClient();
        client.onPageStarted(article, "http://lobste.rs/s/3", null);
        assertTrue(swipe.isRefreshing());
        client.onPageFinished(article, "http://lobste.rs/s/3");
        assertFalse(swipe.isRefreshing());
    }
}
