/*
 * Shows one tapped story. It reads the title, the comments URL and the article URL from the intent
 * extras, and chooses which URL the article page loads. It then hands both URLs to a
 * WebViewPagerAdapter on the ViewPager; the tests show page 0 as the article and page 1 as the
 * comments.
 */
package com.lanvato.shrimper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lanvato.shrimper.adapters.WebViewPagerAdapter;

/**
 * Shows one story in two pages, the article and its comments. The extra keys are those that
 * ItemAdapter.ViewHolder.onClick puts.
 */
public class WebViewerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_viewer);

        // A missing string extra comes back as null. A missing is_lobster flag counts as false, so
        // the article page then uses url_key.
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("url_title"));
        String commentsUrl = intent.getStringExtra("url_comments");
        // A text story has no link of its own: its text is on the comments page.
        String articleUrl = intent.getBooleanExtra("is_lobster", false)
                ? commentsUrl : intent.getStringExtra("url_key");

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new WebViewPagerAdapter(getSupportFragmentManager(), articleUrl, commentsUrl));
    }
}
