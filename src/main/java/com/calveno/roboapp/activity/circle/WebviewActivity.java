/*
 * Shows a web page in an embedded WebView with JavaScript enabled. The "title" extra is captured
 * once as a final local, so the chrome client callback can later decide whether to replace the
 * header with the page's own title.
 */
package com.calveno.roboapp.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;

/**
 * 网页界面：加载 "url"，标题用 "title"，没有传标题时显示网页自己的标题
 */
public class WebviewActivity extends BaseActivity {

    ImageView imgBack;
    TextView tvTitle;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        final String title = getIntent().getStringExtra("title");
        // A missing extra passes null, which leaves the header empty until onReceivedTitle fills
        // it.
        tvTitle.setText(title);
        webview.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // isEmpty treats both null and "" as no title, so an empty-string extra also falls
                // back to the page title. A non-empty extra is never overwritten.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra nothing is loaded and the page stays blank.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    void setImgBack() {
        finish();
    }
}
