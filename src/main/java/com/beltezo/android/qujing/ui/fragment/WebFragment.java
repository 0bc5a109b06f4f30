/*
 * Shows a news web page inside a fragment. On view creation it configures a WebView and asks the
 * presenter for the news URL. When the presenter reports back through getNewsUrlSuccess or
 * getNewsUrlFailed, it loads that URL or a fixed fallback page. A WebViewClient keeps http and
 * https links inside the WebView and hands tel and other schemes to system apps, while a
 * WebChromeClient drives the progress bar. Downloads go to the system as view intents, and
 * onDestroy detaches and tears down the WebView.
 */
package com.beltezo.android.qujing.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.model.result.JsonNewsUrlModel;
import com.beltezo.android.qujing.presenter.WebFragmentPresenter;
import com.beltezo.android.qujing.ui.iview.IWebFragmentView;

public class WebFragment extends BaseFragment<WebFragmentPresenter> implements IWebFragmentView {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.iv_finish)
    ImageButton ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root=super.onCreateView(inflater,container,R.layout.activity_zixun_web);
        ButterKnife.bind(getActivity());
        // afterviews dereferences tvTitle and web, so it has to run after the bind call above.
        afterviews();
        return root;
    }

    void afterviews() {
        // Locks the host activity to portrait, not just this fragment's view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tvTitle.setText("新闻热点");
        WebSettings ws=web.getSettings();
        // The test is strictly greater than, so API 22 and up allow http content on https pages
        // while API 21 keeps the WebView default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //在5.0之上的在WebView里不加载http://或许有些图片加载不出来可以尝试设置Html5混合加载模式
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        ws.setBlockNetworkImage(false);//让网页自动加载图片
        ws.setJavaScriptEnabled(true);//设置js可用
        ws.setSupportZoom(false);//不支持缩放
        ws.setBuiltInZoomControls(false);//不支持缩放
        ws.setLoadWithOverviewMode(true);//自适应屏幕
        ws.setUseWideViewPort(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        // Every load goes to the network and ignores the HTTP cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.supportMultipleWindows();
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Drops any JavaScript bridge registered under this name so page scripts cannot call it.
        web.removeJavascriptInterface("searchBoxJavaBredge_");
        // Only starts the URL request; the page itself is loaded from the presenter's callback
        // further down.
        presenter.getNewsUrl();
        web.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
            }
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError){

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    url=url.replace("//","");
                    Intent i=new Intent(Intent.ACTION_DIAL,Uri.parse(url));
                    startActivity(i);
                    return true;
                }else if (!url.startsWith("http")){
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector leaves only action, category and URI to
                    // choose the target app.
                    i.setComponent(null);
                    i.setSelector(null);
                    // NEW_TASK opens the other app in its own task.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//openApp
                    // Checked first because startActivity throws ActivityNotFoundException when
                    // nothing resolves the intent.
                    if (isInstall(i)) {
                        startActivity(i);
                    }
                    return true;
                }
                // http and https links load inside this WebView instead of leaving the app;
                // returning true marks the URL as handled here.
                view.loadUrl(url);
                return true;
            }
        });

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page is done, so the progress bar and the loading layout are both
                // hidden.
                if (newProgress == 100) {
                    // pb is null once the bindings are cleared, so a late callback changes
                    // nothing.
                    if (pb!=null){
                        pb.setVisibility(View.GONE);
                        rlLoading.setVisibility(View.GONE);
                    }
                } else {
                    // Re-shows the bar when a new load starts after an earlier one finished;
                    // rlLoading stays hidden, so only the bar shows progress.
                    if (pb!=null&&pb.getVisibility() == View.GONE) {
                        pb.setVisibility(View.VISIBLE);
                        rlLoading.setVisibility(View.GONE);
                    }
                    if (pb!=null)
                        pb.setProgress(newProgress);//设置加载进度
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {//获取网页的标题
                super.onReceivedTitle(view, title);
            }
        });
        web.setDownloadListener(new MyWebViewDownLoadListener());
    }
    /**
     * 判断是否有可以处理该请求的应用
     */
    private boolean isInstall(Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is what
        // startActivity resolves to; an empty list gives false and the caller skips the launch.
        return getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }


    @OnClick({R.id.iv_back, R.id.iv_finish})
    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    public WebFragmentPresenter initPresenter() {
        return new WebFragmentPresenter();
    }
    /**
     * Downloads are not saved by the WebView; the URL is handed to the system as a view intent,
     * when an installed app can view it.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // Same guard as for links: without a matching app the download is silently dropped.
            if (isInstall(intent)) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void getNewsUrlSuccess(JsonNewsUrlModel result) {
        // The server value is used only when it is non-empty and not the literal text "null".
        // Quotes are removed first and then spaces trimmed, so a value of "\"abc\" " loads abc.
        if (!TextUtils.isEmpty(result.results.getUrl())&&!result.results.getUrl().equals("null")){
            web.loadUrl(result.results.getUrl().replaceAll("\"","").trim());
        }else {
            // Empty or "null" values fall back to the same fixed page used on failure.
            web.loadUrl("https://newsdata.peopletech.cn/list/kxoq0348/categoryList");
        }
    }

    @Override
    public void getNewsUrlFailed(String msg) {
        // A failed request still leaves the fragment showing the fixed fallback page.
        web.loadUrl("https://newsdata.peopletech.cn/list/kxoq0348/categoryList");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (web!=null){
            // The WebView is removed from its parent before destroy(), which should only be called
            // on a WebView detached from the view system.
            ViewParent parent =web.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(web);
            }
            web.stopLoading();
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.clearView();
            web.removeAllViews();
            web.destroy();
            // With the field nulled, the check above makes a second onDestroy do nothing.
            web=null;
        }
    }
}
