/*
 * Shows one URL in a WebView inside a pull-to-refresh layout. newInstance stores the URL in the
 * arguments bundle, onCreate reads it back, and onCreateView inflates the layout, configures the
 * WebView and starts loading. The refresh spinner follows page loading through the WebViewClient
 * callbacks.
 */
package com.lanvato.shrimper.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvato.shrimper.R;

public class WebviewFragment extends Fragment {

    public static final String ARG_URL="ARG_URL";
    private String mUrl;

    /**
     * The URL goes into the arguments bundle, which Android keeps when it recreates the fragment,
     * unlike a plain field.
     */
    public static WebviewFragment newInstance(String url){
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);

        WebviewFragment
                fragment = new WebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so mUrl is ready when loading starts; a fragment built without
        // newInstance has no arguments here.
        mUrl = getArguments().getString(ARG_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.article_layout, container, false);

        WebView webView = rootView.findViewById(R.id.web_view);
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_layout);

        // The client is installed before loadUrl so that the first page's start and finish reach
        // the spinner.
        initWebView(webView,swipeRefreshLayout);
        webView.loadUrl(mUrl);

        return rootView;
    }

    private void initWebView(WebView web, final SwipeRefreshLayout swipeRefresh ){

        web.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every followed link inside this WebView instead of handing it to another
                // app; returning true marks the load as handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner shows during every page load, including links followed inside the
                // view.
                swipeRefresh.setRefreshing(true);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeRefresh.setRefreshing(false);
            }
        });

        // Enable Javascript
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The page's viewport meta tag is honoured, so mobile layouts size correctly.
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
    }
}
