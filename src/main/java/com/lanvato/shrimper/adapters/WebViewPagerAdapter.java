/*
 * Supplies a two-tab pager. Tab 0 shows the article URL, upgraded through UrlUtils.forceHttps, and
 * tab 1 shows the comments URL as given. Each tab is a fresh WebviewFragment. getCount fixes the
 * count at two, which keeps positions inside tabTitles.
 */
package com.lanvato.shrimper.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvato.shrimper.fragments.WebviewFragment;
import com.lanvato.shrimper.utils.UrlUtils;

public class WebViewPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 2;
    private String tabTitles[] = new String[]{"Article","Comments"};
    private String articleUrl;
    private String commentUrl;

    public WebViewPagerAdapter(FragmentManager fm, String articleUrl, String commentUrl) {
        super(fm);

        // Only the article URL is forced to https; the comments URL is stored unchanged.
        this.articleUrl = UrlUtils.forceHttps(articleUrl);
        this.commentUrl = commentUrl;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {

        String url = articleUrl;
        // Any position other than 1 falls back to the article URL.
        switch(position){
            case 1:
                url = commentUrl;
                break;
            case 0:
            default:
                url=articleUrl;
                break;

        }
        return WebviewFragment.newInstance(url);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
