/*
 * Shows a web page through AgentWeb, wrapped around a WebView this activity creates itself. Its
 * inputs are the "url", "title", "type" and "articleInfo" extras, read in getBundleExtras before
 * bindView builds the page. A non-empty title extra is used as the screen title; otherwise the
 * page's own title is shown once it arrives. Type 1 adds a share button that needs a logged-in
 * user. Pause, resume and destroy are forwarded to AgentWeb's web lifecycle. The page can call
 * methods on a JavaScript object named "App".
 */
package com.quavifen.qiaoke.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.ArticleInfo;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.quavifen.qiaoke.util.share.WeChatShare;
import com.just.agentweb.AgentWeb;

public class WebActivity extends BaseActivity {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    private String mUrl;
    private String mTitle;
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    /**
     * 1 enables the share button; the default when the extra is absent is 0.
     */
    private int type;

    ArticleInfo articleInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mUrl = extras.getString("url");
        mTitle = extras.getString("title");
        type = extras.getInt("type", 0);
        // This is null when the extra is missing, and the share click then does nothing.
        articleInfo = (ArticleInfo) extras.getSerializable("articleInfo");
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void bindView() {
        if (!TextUtils.isEmpty(mTitle))
            setTitle(mTitle);
        if (type == 1)
            setBtnRight(R.drawable.ic_black_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (articleInfo != null) {
                        // A guest is sent to LoginActivity instead, and the share is not resumed
                        // after logging in.
                        if (!App.getInstance().isLogin()) {
                            startActivity(LoginActivity.class);
                            return;
                        }
                        WeChatShare.showShareDialog(mContext, "头条分享", articleInfo.getTitle(), TextTipsComm.text.getUnify_share_note(),
                                articleInfo.getImgs(), articleInfo.getLink_url());
                    }
                }
            });
        // The WebView is created here so the "App" interface is registered before AgentWeb loads
        // mUrl.
        mWebView = new WebView(this);
        mWebView.addJavascriptInterface(new JsInterface(), "App");
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // AgentWeb adds its view to rootView at index -1 (the end) with rootView's layout params,
        // and uses a 1-pixel progress bar in color_FC6A21. A main-frame load error shows
        // agentweb_error_page.
        mAgentWeb = AgentWeb.with(this)//
                .setAgentWebParent(rootView, -1, rootView.getLayoutParams())//
                .useDefaultIndicator(ContextCompat.getColor(App.getInstance(), R.color.color_FC6A21), 1)//
                .setWebChromeClient(mWebChromeClient)
                .setWebView(mWebView)//
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//
                .createAgentWeb()//
                .ready()//
                .go(mUrl);
    }


    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // mAgentWeb is set in bindView, so these lifecycle calls assume bindView has already run.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        /**
         * 收到标题
         * @param view
         * @param title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page title only fills in when no title extra was given, so an explicit title is
            // never overwritten.
            if (TextUtils.isEmpty(mTitle))
                setTitle(title);
        }
    };


    public class JsInterface {

        @JavascriptInterface
        public String getToken() {
            return null;
        }
    }

}
