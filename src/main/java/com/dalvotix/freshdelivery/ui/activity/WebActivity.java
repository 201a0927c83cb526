/*
 * Shows one web page in a QMUI web view container, with an animated loading bar above it. initView
 * builds the web view and attaches its clients before initData reads the URL and title extras and
 * calls loadUrl, so the clients are in place for the first page. Page and progress callbacks from
 * both clients go through sendProgressMessage to the ProgressHandler. The handler owns the bar
 * state (target value, duration and animator), animates the bar toward each target and hides it
 * once it reaches 100. Subclasses can hook in through configWebView, needDispatchSafeAreaInset and
 * onScrollWebContent.
 */
package com.dalvotix.freshdelivery.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.widget.QDWebView;

import java.lang.reflect.Field;

public class WebActivity extends BaseAppActivity{
    private static final int PROGRESS_PROCESS = 0;
    private static final int PROGRESS_GONE = 1;
    public static final String WEB_URL="web_url";
    public static final String WEB_TITLE="";
    private String webUrl;
    private String webTitle="";
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Only one animator drives the bar at a time: each new progress message cancels the current
     * one before replacing it, and onDestroy strips its listeners.
     */
    private ObjectAnimator mAnimator;
    private ProgressHandler mProgressHandler;
    private boolean mIsPageFinished = false;
    /**
     * Created in code rather than bound from the layout; initWebView adds it to mWebViewContainer
     * at runtime.
     */
    private QDWebView mWebView;
    @BindView(R.id.webview_container)
    QMUIWebViewContainer mWebViewContainer;
    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return   LayoutInflater.from(this).inflate(R.layout.activity_web,null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The handler must exist before any page loads, because both clients read its target
        // progress from their first callback.
        mProgressHandler = new ProgressHandler();
        initWebView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        webUrl=getIntent().getStringExtra(WEB_URL);
        // A title from the intent takes priority; if it is empty or missing, onPageFinished fills
        // it in from the loaded page.
        webTitle=getIntent().getStringExtra(WEB_TITLE);
        mTopBar.setTitle(webTitle);
        mWebView.loadUrl(webUrl);
    }

    private void initWebView() {
        mWebView = new QDWebView(this);

        // The same flag goes to the container here and to ExplorerWebViewClient in
        // getWebViewClient, so overriding needDispatchSafeAreaInset changes both together.
        boolean dispatchInset = needDispatchSafeAreaInset();
        mWebViewContainer.addWebView(mWebView, dispatchInset);
        // Scroll positions are forwarded to onScrollWebContent, which does nothing unless a
        // subclass overrides it.
        mWebViewContainer.setCustomOnScrollChangeListener(new QMUIWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onScrollWebContent(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });

        mWebView.setWebChromeClient(getWebViewChromeClient());
        mWebView.setWebViewClient(getWebViewClient());

        mWebView.requestFocus(View.FOCUS_DOWN);

        // webview默认的右下角缩放按钮，可以使用以下方法隐藏
        setZoomControlGone(mWebView);

        // configWebView runs last, so a subclass sees the fully wired container and web view and
        // can override any setting made above.
        configWebView(mWebViewContainer, mWebView);
    }

    /**
     * 配置WebView系列的容器等，方便子类进行配置
     */
    protected void configWebView(QMUIWebViewContainer container, QMUIWebView webView) {

    }

    /**
     * 是否让 WebView 分发全面屏安全区域，子类可覆盖
     */
    protected boolean needDispatchSafeAreaInset() {
        return false;
    }


    // 隐藏webview缩放按钮
    public static void setZoomControlGone(WebView view) {
        Class classType;
        Field field;
        // The settings flag hides the on-screen zoom controls; the reflection below also replaces
        // WebView's private mZoomButtonsController with one whose controls are GONE.
        view.getSettings().setDisplayZoomControls(false);
        try {
            classType = WebView.class;
            // If this platform's WebView has no such field, NoSuchFieldException is printed and
            // swallowed, and only the settings flag above takes effect.
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }

        } catch (SecurityException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    protected void onScrollWebContent(int l, int t, int oldl, int oldt) {
    }

    private WebChromeClient getWebViewChromeClient() {
        return new ExplorerWebViewChromeClient(this);
    }

    private QMUIWebViewClient getWebViewClient() {
        return new ExplorerWebViewClient(needDispatchSafeAreaInset());
    }

    protected class ExplorerWebViewClient extends QMUIWebViewClient {

        public ExplorerWebViewClient(boolean dispatchSafeAreaInset) {
            super(dispatchSafeAreaInset, true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // A target of 0 means no progress run is active, because the handler resets it on
            // PROGRESS_GONE. A fresh load therefore eases the bar to 30 over 500 ms. If
            // onProgressChanged has already set a higher target, this ramp is skipped.
            if (mProgressHandler.mDstProgressIndex == 0) {
                sendProgressMessage(PROGRESS_PROCESS, 30, 500);
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The PROGRESS_GONE branch does not read the 100 in arg1; it resets everything to 0
            // and hides the bar at once.
            sendProgressMessage(PROGRESS_GONE, 100, 0);
            // Only when no title came with the intent does the page's own title replace it and go
            // to the top bar.
            if(TextUtils.isEmpty(webTitle))
            {
                webTitle= view.getTitle();
                mTopBar.setTitle(webTitle);
            }
        }
    }



    public static class ExplorerWebViewChromeClient extends WebChromeClient {

        /**
         * The class is static, so it reaches the activity's handler and sendProgressMessage
         * through this reference.
         */
        private WebActivity webActivity;

        public ExplorerWebViewChromeClient(WebActivity webActivity) {
            this.webActivity = webActivity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Only progress beyond the current target is forwarded, so the bar never runs
            // backward. For example, while the start ramp targets 30, a report of 20 is dropped,
            // and a report of 55 animates to 55 over 100 ms.
            if (newProgress > webActivity.mProgressHandler.mDstProgressIndex) {
                webActivity.sendProgressMessage(PROGRESS_PROCESS, newProgress, 100);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Calling onCustomViewHidden right away declines every full-screen custom view
            // request, so content stays inside the normal web view.
            callback.onCustomViewHidden();
        }

        @Override
        public void onHideCustomView() {
        }
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that ran initView.
     */
    @SuppressLint("HandlerLeak")
    private class ProgressHandler extends Handler {

        /**
         * The value the bar is animating toward; 0 means idle. Both clients read it to decide
         * whether to send a new target.
         */
        private int mDstProgressIndex;
        /**
         * Length in ms of the current animation, taken from the message's arg2.
         */
        private int mDuration;

        @Override
        public void handleMessage(Message msg) {
            // Any exception is swallowed, so a failing update leaves the bar as it was.
            try {
                switch (msg.what) {
                    case PROGRESS_GONE: {
                        // Both are reset to 0 first, so the next onPageStarted sees an idle
                        // handler and starts the 30% ramp again.
                        mDuration = mDstProgressIndex = 0;

                        mProgressBar.setProgress(0);
                        mProgressBar.setVisibility(View.GONE);
                        if (null != mAnimator && mAnimator.isRunning()) {
                            mAnimator.cancel();
                        }
                        // This replacement animator is not started; it stays as mAnimator with no
                        // listeners until the next PROGRESS_PROCESS replaces it.
                        mAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", mDstProgressIndex);
                        mAnimator.setDuration(mDuration);
                        mAnimator.removeAllListeners();
                        mIsPageFinished = true;
                    }
                    break;
                    case PROGRESS_PROCESS: {
                        mIsPageFinished = false;
                        mDstProgressIndex = msg.arg1;
                        mDuration = msg.arg2;
                        mProgressBar.setVisibility(View.VISIBLE);
                        // Cancelling before replacing keeps two animators from driving the bar at
                        // once.
                        if (null != mAnimator && mAnimator.isRunning()) {
                            mAnimator.cancel();
                        }

                        // With a single value, ofInt animates from the bar's current progress. A
                        // move from 30 to 80 therefore continues from wherever the cancelled run
                        // stopped.
                        mAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", mDstProgressIndex);
                        mAnimator.setDuration(mDuration);
                        mAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The bar is hidden only after a run actually reaches 100, with a
                                // 500 ms pause so the full bar is seen. Lower targets leave the
                                // bar visible for the next update.
                                if (mProgressBar.getProgress() == 100) {
                                    sendEmptyMessageDelayed(PROGRESS_GONE, 500);
                                }
                            }
                        });
                        mAnimator.start();
                    }
                    break;
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mProgressHandler) {
            // Dropping pending messages keeps a delayed PROGRESS_GONE from touching the bar after
            // the activity is destroyed.
            mProgressHandler.removeCallbacksAndMessages(null);
        }
        // Clients are detached before destroy so late callbacks cannot reach the handler or the
        // top-bar title.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.destroy();
        mWebView = null;

        if (mAnimator != null) {
            // Removing listeners stops a still-running animator's end callback from posting a new
            // hide message.
            mAnimator.removeAllListeners();
        }
    }


    /**
     * arg2 carries the animation duration in ms for the handler, not a send delay; the message is
     * posted immediately.
     */
    private void sendProgressMessage(int what, int arg1, int delayed) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = delayed;
        mProgressHandler.sendMessage(msg);
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }
}
