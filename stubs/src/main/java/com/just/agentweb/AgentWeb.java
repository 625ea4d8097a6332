/*
 * Stand-in for AgentWeb 4.0.x (com.just.agentweb, library not served); written from the app's
 * calls. It puts the given WebView, under a thin progress bar, into a container added to the given
 * parent; turns on JavaScript, DOM storage and UTF-8; keeps navigation in the WebView; forwards
 * progress and title to the given WebChromeClient; shows the error layout over the page when the
 * main frame fails to load.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Sets up the WebView, progress bar, settings and clients once, when createAgentWeb runs, so go
 * only loads the URL and ready() has an empty body, unlike the library, where ready() runs that
 * setup.
 */
public class AgentWeb {
    private final Activity activity;
    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams layoutParams;
    private int indicatorColor;
    private int indicatorHeightDp;
    private WebChromeClient webChromeClient;
    private WebView webView;
    private int errorLayout;
    private FrameLayout container;
    private ProgressBar indicator;
    private View errorView;
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(new AgentWeb(activity));
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    private void create() {
        container = new FrameLayout(activity);
        container.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
        int height = (int) (indicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
        container.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        parent.addView(container, index, layoutParams);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                indicator.setVisibility(View.VISIBLE);
            }

            // Called for main-frame errors only (on API 23+ through the default
            // onReceivedError(WebView, WebResourceRequest, WebResourceError)).
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showErrorView();
            }
        });
        // Only onProgressChanged and onReceivedTitle reach the app's WebChromeClient; its other
        // callbacks, such as onJsAlert or onShowFileChooser, are never called, whereas the library
        // passes them on to the client it is given.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                if (webChromeClient != null) {
                    webChromeClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webChromeClient != null) {
                    webChromeClient.onReceivedTitle(view, title);
                }
            }
        });
    }

    private void showErrorView() {
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, container, false);
            container.addView(errorView);
        }
    }

    public enum SecurityType {
        STRICT_CHECK
    }

    public static class AgentBuilder {
        private final AgentWeb agentWeb;

        AgentBuilder(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            agentWeb.parent = parent;
            agentWeb.index = index;
            agentWeb.layoutParams = lp;
            return new IndicatorBuilder(agentWeb);
        }
    }

    public static class IndicatorBuilder {
        private final AgentWeb agentWeb;

        IndicatorBuilder(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            agentWeb.indicatorColor = color;
            agentWeb.indicatorHeightDp = heightDp;
            return new CommonBuilder(agentWeb);
        }
    }

    public static class CommonBuilder {
        private final AgentWeb agentWeb;

        CommonBuilder(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            agentWeb.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            agentWeb.webView = webView;
            return this;
        }

        // Only the one security level the app asks for exists; it changes nothing here.
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        // The app passes no click id (-1), so the error view needs none.
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            agentWeb.errorLayout = layoutRes;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            agentWeb.create();
            return new PreAgentWeb(agentWeb);
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /**
         * Loads url into the WebView; a null url loads nothing.
         */
        public AgentWeb go(String url) {
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    public class WebLifeCycle {

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
