/*
 * Drives MainActivity under Robolectric against a local HTTP server that reads its reply from body
 * on each request, so a test can change what the next update receives. Setup stores the server URL
 * before building the activity, then waits until the on-create update has logged a line. Every
 * test therefore starts with the three networks of the default body loaded. The tests check those
 * entries, that a bad body from the update button shows and then dismisses a dialog while keeping
 * the list, and that the settings button starts SettingsActivity.
 */
package net.alrolin.openvpn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicReference;

import lite.fakenetvpn.com.xyruss.solution.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * An AtomicReference, because the server handler reads it on its own thread while a test sets
     * it on the test thread.
     */
    private final AtomicReference<String> body =
            new AtomicReference<>("[{\"Name\":\"SUN 1\"},{\"Name\":\"Default\"},{\"Name\":\"DU 5\"}]");
    private HttpServer server;
    private MainActivity activity;
    private Spinner networks;
    private ListView log;

    @Before
    public void start() throws Exception
    {
        server = UpdateAsyncTest.serve(exchange -> UpdateAsyncTest.reply(body.get()).handle(exchange));
        Start.storeUrl(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/networks.json");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        networks = activity.findViewById(R.id.networks);
        log = activity.findViewById(R.id.log);
        // The startup update finishes in the background; without this wait the tests would race
        // it.
        Start.await(() -> log.getCount() > 0);
    }

    @After
    public void stop()
    {
        server.stop(0);
    }

    @Test
    public void startFillsTheNetworksAndLogsTheUpdate() throws Exception
    {
        assertEquals(3, networks.getCount());
        assertEquals("DU 5", ((JSONObject) networks.getItemAtPosition(2)).getString("Name"));
        assertEquals("Updated: 3 networks", log.getItemAtPosition(0).toString());
    }

    @Test
    public void updateButtonShowsTheDialogAndKeepsTheListOnABadBody() throws Exception
    {
        body.set("<html>not found</html>");
        activity.findViewById(R.id.update).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Index 0 holds the startup entry, so a second line marks the end of the button's update.
        Start.await(() -> log.getCount() > 1);
        assertFalse(dialog.isShowing());
        assertEquals(3, networks.getCount());
        assertTrue(log.getItemAtPosition(1).toString().startsWith("Update unreadable: "));
    }

    @Test
    public void settingsButtonOpensTheSettings()
    {
        activity.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
