/*
 * Shared helpers for the news screen tests, plus one runnable test that prints what the screen
 * shows. That test opens one item against whatever server stadion.server names, then prints the
 * title, which panels show, the HTML and the error text. open builds the activity from an intent
 * that carries a News made from JSON holding only an id. waitFor pumps the main looper until a
 * view shows.
 */
package com.elsatro.stadion.ui;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsatro.stadion.R;
import com.elsatro.stadion.util.JsonSingleHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the news screen for -Dnews.id against -Dstadion.server and prints what it shows.
 * Its name keeps it out of a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsViewRun {

    static NewsViewActivity open(int id) throws Exception {
        // The News is built through JsonSingleHelper, so every field but id takes its fallback for
        // an absent field, as UtilsTest checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsViewActivity.class)
                .putExtra("news_items", JsonSingleHelper.getNews(new JSONObject().put("id", id)));
        // setup drives the activity through create, start and resume, which begins its load.
        return Robolectric.buildActivity(NewsViewActivity.class, intent).setup().get();
    }

    /** Runs the main looper until one of the views shows, for five seconds at the most. */
    static void waitFor(NewsViewActivity activity, int... ids) throws InterruptedException {
        // 500 rounds with a 10 ms sleep bound the wait at about five seconds. On timeout it
        // returns quietly, leaving the caller's asserts to report the failure.
        for (int i = 0; i < 500; i++) {
            for (int id : ids) {
                if (shown(activity, id)) return;
            }
            // Idling the looper delivers what the background load posted to the main thread; the
            // sleep gives the network request time to finish.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static boolean shown(NewsViewActivity activity, int id) {
        // Checks only this view's own visibility flag, not that of its parents.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void run() throws Exception {
        // Keeps a property that is already set; otherwise it sets a local default server.
        System.setProperty("stadion.server", System.getProperty("stadion.server", "http://127.0.0.1:8080"));
        NewsViewActivity activity = open(Integer.getInteger("news.id", 1));
        waitFor(activity, R.id.webView, R.id.fl_error);
        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("WebView shown: " + shown(activity, R.id.webView) + ", error panel shown: " + shown(activity, R.id.fl_error));
        WebView webView = activity.findViewById(R.id.webView);
        // The shadow records nothing when the screen never loaded HTML, hence the "none" case.
        System.out.println("HTML: " + (shadowOf(webView).getLastLoadDataWithBaseURL() == null ? "none"
                : shadowOf(webView).getLastLoadDataWithBaseURL().data));
        System.out.println("Error text: " + ((TextView) activity.findViewById(android.R.id.empty)).getText());
    }
}
