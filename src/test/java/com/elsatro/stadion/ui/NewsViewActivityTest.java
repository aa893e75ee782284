/*
 * Robolectric tests for the news screen, run against a local HTTP server that serves items from a
 * temporary folder of JSON files. Each test opens the screen for an id through NewsViewRun.open
 * and waits for a panel to show. It then checks which of the web view, error panel and progress
 * view are visible, and the HTML handed to the WebView. Other tests cover the share sheet and the
 * full-screen video path. The server's address reaches PublicService through the stadion.server
 * system property.
 */
package com.elsatro.stadion.ui;

import static com.elsatro.stadion.ui.NewsViewRun.open;
import static com.elsatro.stadion.ui.NewsViewRun.shown;
import static com.elsatro.stadion.ui.NewsViewRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.stadion.R;
import com.elsatro.stadion.widget.bottomsheet.BottomSheet;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import newsserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NewsViewActivityTest {
    /**
     * A relative path, so the tests must run from the directory that holds this folder.
     */
    private static final Path NEWS = Paths.get("stubs/news");
    private Path folder;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh folder for each test, so a file one test adds, such as 9.json, is absent in the
        // next. Only items 1 and 3 are served; any other id gets the server's error JSON.
        folder = Files.createTempDirectory("news");
        Files.copy(NEWS.resolve("1.json"), folder.resolve("1.json"));
        Files.copy(NEWS.resolve("3.json"), folder.resolve("3.json"));
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = NewsServer.start(0, folder);
        // Set before any activity opens; PublicService reads this property on every request.
        System.setProperty("stadion.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private static String html(NewsViewActivity activity) {
        // The HTML the activity last passed to loadDataWithBaseURL, as the Robolectric shadow
        // recorded it.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    private static String errorText(NewsViewActivity activity) {
        return ((TextView) activity.findViewById(android.R.id.empty)).getText().toString();
    }

    @Test
    public void itemFromServerIsShownAsHtml() throws Exception {
        // Item 1 is served from 1.json, so the loaded item reaches the WebView, and the error
        // panel and progress view both end up hidden.
        NewsViewActivity activity = open(1);
        waitFor(activity, R.id.webView);
        assertTrue(shown(activity, R.id.webView));
        assertFalse(shown(activity, R.id.fl_error) || shown(activity, R.id.pb_loading));
        assertEquals("<html><body><h2>Стадион открыт</h2><p>После реконструкции стадион снова принимает болельщиков.</p></body></html>",
                html(activity));
        assertEquals("Новость", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void emptyContentShowsErrorPanel() throws Exception {
        // Though 3.json is served, this item must end on the error panel, with the web view
        // hidden.
        NewsViewActivity activity = open(3);
        waitFor(activity, R.id.fl_error);
        assertTrue(shown(activity, R.id.fl_error));
        assertFalse(shown(activity, R.id.webView) || shown(activity, R.id.pb_loading));
    }

    @Test
    public void unknownItemShowsErrorAndRetryLoadsItOnceServed() throws Exception {
        // There is no 9.json yet, so the server answers with its error JSON and the panel shows
        // the error_msg text.
        NewsViewActivity activity = open(9);
        waitFor(activity, R.id.fl_error);
        assertTrue(shown(activity, R.id.fl_error));
        assertEquals(activity.getString(R.string.error_msg), errorText(activity));

        // The file is added before the retry click, so the next request succeeds; this shows that
        // retry fetches again rather than keeping the earlier failure.
        Files.copy(NEWS.resolve("1.json"), folder.resolve("9.json"));
        activity.findViewById(R.id.retry).performClick();
        waitFor(activity, R.id.webView);
        assertFalse(shown(activity, R.id.fl_error));
        assertTrue(html(activity).contains("<h2>Стадион открыт</h2>"));
    }

    @Test
    public void shareSheetListsAppsAndSendsLinkToChosenOne() throws Exception {
        // Two apps are registered for a plain-text ACTION_SEND, and the sheet is expected to list
        // them in the order they were added.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (String app : new String[] {"mail", "chat"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "org.example." + app;
            info.activityInfo.name = "org.example." + app + ".Share";
            info.nonLocalizedLabel = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(share, info);
        }
        NewsViewActivity activity = open(1);
        waitFor(activity, R.id.webView);
        // The more menu item is expected to show dialog id 1.
        shadowOf(activity).clickMenuItem(R.id.viewnews_action_more);
        // Robolectric's showDialog asks onCreateDialog(int) alone; Android asks onCreateDialog(int, Bundle).
        assertEquals(1, (int) shadowOf(activity).getLastShownDialogId());
        BottomSheet sheet = (BottomSheet) activity.onCreateDialog(1, null);
        sheet.show();
        // BottomSheet.build sets the ListView as the content, so it is the only child of the
        // sheet's content root.
        ListView list = (ListView) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("mail", list.getAdapter().getItem(0).toString());
        // Clicking row 1 picks the chat app; its intent must carry the item's share link as
        // EXTRA_TEXT.
        shadowOf(list).performItemClick(1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.chat.Share", started.getComponent().getClassName());
        assertEquals("http://203.0.113.10:8080/backend/clientNewsController/newsview?enterdate=1797400000000",
                started.getStringExtra(Intent.EXTRA_TEXT));
        // The sheet must close once the chosen activity is started.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void videoPlaysFullScreenUntilBack() throws Exception {
        NewsViewActivity activity = open(1);
        waitFor(activity, R.id.webView);
        // The client the activity installed on its WebView; calling onShowCustomView on it stands
        // in for the page asking for full screen.
        WebChromeClient client = shadowOf((WebView) activity.findViewById(R.id.webView)).getWebChromeClient();
        View video = new View(activity);
        final boolean[] hidden = {false};
        client.onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        // Both flags must be set while in full screen and both cleared afterwards; the mask checks
        // just these two bits.
        int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        ViewGroup videoLayout = activity.findViewById(R.id.videoLayout);
        assertEquals(video, videoLayout.getChildAt(0));
        assertTrue(shown(activity, R.id.videoLayout));
        assertFalse(shown(activity, R.id.nonVideoLayout));
        assertEquals(fullscreen, activity.getWindow().getAttributes().flags & fullscreen);

        // The first back press leaves full screen through the client instead of finishing, so the
        // activity stays open.
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(0, videoLayout.getChildCount());
        assertTrue(shown(activity, R.id.nonVideoLayout));
        assertEquals(0, activity.getWindow().getAttributes().flags & fullscreen);
        assertFalse(activity.isFinishing());

        // The toolbar's ImageButton is taken to be its navigation button, and clicking it must
        // finish the activity.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
