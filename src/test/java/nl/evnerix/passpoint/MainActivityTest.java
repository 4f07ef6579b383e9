/*
 * Robolectric tests for MainActivity's startup and its timed page probes. The first test checks
 * that the launcher intent opens MainActivity and loads the bundled index page. The second
 * advances the main looper to 6, 15 and 30 seconds and checks that each step evaluates script with
 * a new callback, and that each result is logged. The third checks that stopping the activity
 * prevents any probe from running.
 */
package nl.evnerix.passpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsBundledPage() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("nl.evnerix.passpoint");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebView webView = activity.getBridge().getWebView();
        assertEquals("file:///android_asset/public/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void probesAtSixFifteenAndThirtySecondsLogWhatThePageSees() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView webView = shadowOf(activity.getBridge().getWebView());
        // At five seconds no script has been evaluated yet, so the first probe must fire later
        // than that.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(webView.getLastEvaluatedJavascript());
        ValueCallback<String> previous = null;
        int logged = 0;
        // Idling 1, then 9, then 15 more seconds reaches 6, 15 and 30 seconds after setup, and
        // each step must yield a callback different from the previous one.
        for (long seconds : new long[] {1, 9, 15}) {
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
            ValueCallback<String> callback = webView.getLastEvaluatedJavascriptCallback();
            assertNotSame(previous, callback);
            callback.onReceiveValue("page " + logged);
            // The counter indexes both the value fed in and the expected CAPTEST entry, so "page
            // 0" must log "probe: page 0".
            assertEquals("probe: page " + logged, ShadowLog.getLogsForTag("CAPTEST").get(logged++).msg);
            previous = callback;
        }
    }

    @Test
    public void probesPendingAtStopAreCancelled() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping before the first probe and then idling past the last probe time shows that
        // every pending probe was dropped.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get().getBridge().getWebView()).getLastEvaluatedJavascript());
    }
}
