/*
 * Shows one news item in a video-capable web view, with a spinner while loading and an error panel
 * with a retry button. The item comes in as a serializable intent extra, and a loader then fetches
 * the full item through the injected service. When the loader finishes, onLoadFinished stores the
 * result, builds the web view in init and picks the visible panel through setListShown. Retry
 * restarts the same loader id 0. The menu opens a share sheet, and back presses go first to
 * full-screen video, then to web history, then to the activity.
 */
package com.elsatro.stadion.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.elsatro.stadion.R;
import com.elsatro.stadion.ThrowableLoader;
import com.elsatro.stadion.core.service.PublicService;
import com.elsatro.stadion.domain.News;
import com.elsatro.stadion.widget.VideoEnabledWebChromeClient;
import com.elsatro.stadion.widget.VideoEnabledWebView;
import com.elsatro.stadion.widget.bottomsheet.BottomSheet;
import com.elsatro.stadion.widget.bottomsheet.BottomSheetHelper;
import com.elsatro.stadion.wishlist.ViewUtils;
import com.google.inject.Inject;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.TextView;

public class NewsViewActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<News> {
    /**
     * Current item, replaced by each successful loader result; whether its content string is empty
     * decides between the web view and the error panel.
     */
    private News news;
    private VideoEnabledWebView webView;
    /**
     * Stays null until the first successful load runs init; onBackPressed checks for that.
     */
    private VideoEnabledWebChromeClient webChromeClient;

    @Inject
    private PublicService service;

    private BottomSheet sheet;

    protected RelativeLayout errorContent;

    protected TextView emptyView;

    protected ProgressView progressBar;

    /**
     * True once the loading phase has ended; setListShown compares against it to choose between
     * re-picking a panel and running a full transition.
     */
    protected boolean listShown;

    protected Button retry;

    private FrameLayout statusbar;

    private Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_view);

        if (getIntent() != null && getIntent().getExtras() != null) {
            news = (News) getIntent().getExtras().getSerializable("news_items");
        }

        webView = (VideoEnabledWebView) findViewById(R.id.webView);

        progressBar = (ProgressView) findViewById(R.id.pb_loading);
        // The spinner runs from the start and is stopped by setListShown once a content or error
        // panel replaces it.
        progressBar.start();

        errorContent = (RelativeLayout) findViewById(R.id.fl_error);
        emptyView = (TextView) findViewById(android.R.id.empty);
        retry = (Button) findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWithProgress();
            }
        });

        toolbarStatusBar();

        // If the passed item already has content, loading ends at once without animation, so
        // listShown is already true when the loader returns. The later setListShown(true, true)
        // call then only re-picks a panel.
        if (!news.getContent().equals("")) {
            setListShown(true, false);
        }

        // Loader id 0 is reused by refreshWithProgress; results arrive in onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    /**
     * Wires the chrome client, its full-screen callback and the link handling, then loads the
     * item's content as HTML. It runs on every successful load, so each retry creates new clients
     * and reloads the page.
     */
    private void init() {

        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        // The client gets the normal layout, the video container, a loading view and the web view,
        // and switches between them for full-screen video.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
        {
            // Page progress is ignored here, so only the loader drives the activity's own spinner.
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Hide the status bar and keep the screen on while a video plays full screen
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // System UI flags need API 14, so older devices only get the window flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // Clearing with &= ~ removes just these two flags and leaves the window's
                    // other flags as they were.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }

                }
            }
        });
        webView.setWebChromeClient(webChromeClient);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://")) {
                }
                // Returning false lets the web view open every link itself instead of handing it
                // to another app.
                return false;
            }

        });

        // The content is inserted as raw markup into a minimal HTML document.
        String html = "<html><body>" + news.getContent() + "</body></html>";
        String mime = "text/html";
        String encoding = "utf-8";

        webView.setFocusable(false);
        webView.setClickable(false);
        // With a null base URL, relative links in the content have no page address to resolve
        // against; the history URL is null too.
        webView.loadDataWithBaseURL(null, html, mime, encoding, null);
    }

    public void toolbarStatusBar() {
        statusbar = (FrameLayout) findViewById(R.id.statusbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_temp));
        setSupportActionBar(toolbar);
        toolbar.setClickable(true);
        // The icon comes from the theme's homeAsUpIndicator, and a tap goes through onBackPressed,
        // so the video and history rules apply there too.
        toolbar.setNavigationIcon(getResIdFromAttribute(this, com.rey.material.R.attr.homeAsUpIndicator));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This second setTitle replaces the first one, so the toolbar shows title_news.
        toolbar.setTitle(R.string.title_news);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.news_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.viewnews_action_more:
                // A managed dialog, so the Activity calls onCreateDialog only the first time id 1
                // is shown and reuses that sheet afterwards.
                showDialog(1, null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int i, Bundle bundle) {
        // The shared link is built from the item's enterdate when the dialog is first created.
        String url = "http://203.0.113.10:8080/backend/clientNewsController/newsview?enterdate=" + news.getEnterdate();
        BottomSheet.Builder builder = getShareActions(url);

        sheet = builder.build();

        return sheet;

    }

    /**
     * Wraps the URL in a plain-text ACTION_SEND intent and lets BottomSheetHelper build the sheet
     * of share targets.
     */
    private BottomSheet.Builder getShareActions(String url) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        return BottomSheetHelper.shareAction(this, shareIntent);
    }

    @Override
    public void onBackPressed() {
        // Notify the VideoEnabledWebChromeClient, and handle it ourselves if it doesn't handle it
        if (webChromeClient == null || !webChromeClient.onBackPressed()) {
            // Pages opened from links inside the web view are left one at a time before the
            // activity itself closes.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Standard back button implementation (for example this could close the app)
                super.onBackPressed();
            }
        }
    }

    /**
     * Resolves a theme attribute to a resource id. An attr of 0 returns 0 without a theme lookup,
     * and an attribute that doesn't resolve leaves resourceId at its default of 0.
     */
    private static int getResIdFromAttribute(final Activity activity, final int attr) {
        if (attr == 0)
            return 0;
        final TypedValue typedvalueattr = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedvalueattr, true);
        return typedvalueattr.resourceId;
    }

    @Override
    public Loader<News> onCreateLoader(int i, Bundle bundle) {
        return new ThrowableLoader<News>(this, news) {
            @Override
            public News loadData() throws Exception {
                // Fetches the full item for the one currently held. A thrown exception is read
                // back in onLoadFinished through getException rather than passed as data.
                return service.getNewsById(news);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<News> loader, News data) {
        Exception exception = getException(loader);
        if (exception != null) {
            // On failure the old item is kept and init is skipped, so setListShown decides the
            // panel from the old item's content.
            showError(exception, R.string.error_msg);
            setListShown(true, true);
        } else {
            // The item is replaced before init so the HTML is built from the fresh content.
            news = data;
            init();
            setListShown(true, true);
        }
    }

    @Override
    public void onLoaderReset(Loader<News> loader) {

    }

    /**
     * Sets the content to be shown
     *
     * @param shown
     * @return this activity
     */
    public NewsViewActivity setListShown(final boolean shown, final boolean animate) {
        // Same state as before: only the panel is re-picked, with no fade and no change to the
        // spinner. For example, onCreate shows a passed item with content, then the loader returns
        // empty content, and this branch swaps the web view for the error panel.
        if (shown == listShown) {
            if (shown) {
                if (news.getContent().equals("")) {
                    hide(webView).show(errorContent);
                } else {
                    hide(errorContent).show(webView);
                }
            }
        } else {
            // Leaving the loading state stops the spinner and fades in whichever panel the content
            // calls for. Entering it hides both panels and restarts the spinner.
            listShown = shown;
            if (shown) {
                if (!news.getContent().equals("")) {
                    hide(progressBar).hide(errorContent).fadeIn(webView, animate).show(webView);
                    progressBar.stop();
                } else {
                    hide(progressBar).hide(webView).fadeIn(errorContent, animate).show(errorContent);
                    progressBar.stop();
                }
            } else {
                hide(webView).hide(errorContent).fadeIn(progressBar, animate).show(progressBar);
                progressBar.start();
            }
        }

        return this;
    }

    /**
     * With animate true the view plays the platform fade_in. With false any running animation is
     * cleared. A null view is ignored.
     */
    private NewsViewActivity fadeIn(final View view, final boolean animate) {
        if (view != null)
            if (animate)
                view.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            else
                view.clearAnimation();
        return this;
    }

    /**
     * Show view
     *
     * @param view
     * @return this activity
     */
    protected NewsViewActivity show(final View view) {
        // Visibility is set through ViewUtils.setGone, and these methods return this so calls can
        // be chained.
        ViewUtils.setGone(view, false);
        return this;
    }

    /**
     * Hide view
     *
     * @param view
     * @return this activity
     */
    protected NewsViewActivity hide(final View view) {
        ViewUtils.setGone(view, true);
        return this;
    }

    private void refreshWithProgress() {
        // restartLoader drops the old loader and starts a new one, so onLoadFinished runs again.
        // listShown stays true, so the spinner is not shown meanwhile.
        getSupportLoaderManager().restartLoader(0, null,
                NewsViewActivity.this);
    }

    /**
     * Get exception from loader
     *
     * @param loader
     * @return exception or null
     */
    protected Exception getException(final Loader<News> loader) {
        // Only a ThrowableLoader carries an exception; any other loader type is treated as having
        // none.
        if (loader instanceof ThrowableLoader) {
            ThrowableLoader<News> throwableLoader = (ThrowableLoader<News>) loader;
            return throwableLoader.clearException();

        } else
            return null;
    }

    /**
     * Show the given error
     *
     * @param e
     * @param defaultMessage
     */
    protected void showError(final Exception e, final int defaultMessage) {
        // The exception itself is not shown; the empty view always gets defaultMessage, if the
        // layout has one.
        if (emptyView != null)
            emptyView.setText(defaultMessage);
    }


}
