package net.alrolin.openvpn.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import lite.fakenetvpn.com.xyruss.solution.R;

import net.alrolin.openvpn.Utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start, under Robolectric: stores the update URL given as -Dupdate.url in
 * the default preferences, as the settings screen would, starts MainActivity, waits for its
 * on-create update to end and prints what the screen shows. The default test run leaves it out:
 * mvn -B test -Dtest=Start -Dupdate.url=127.0.0.1:8000/networks.json
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start() throws InterruptedException
    {
        storeUrl(RuntimeEnvironment.getApplication(), System.getProperty("update.url", ""));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView log = activity.findViewById(R.id.log);
        await(() -> log.getCount() > 0);

        Spinner networks = activity.findViewById(R.id.networks);
        for (int i = 0; i < networks.getCount(); i++)
        {
            View row = networks.getAdapter().getView(i, null, networks);
            System.out.println("network: " + text(row, R.id.promo_name) + " | " + text(row, R.id.infod)
                    + " | " + text(row, R.id.xyruss));
        }
        for (int i = 0; i < log.getCount(); i++)
        {
            System.out.println("log: " + log.getItemAtPosition(i));
        }
    }

    /** Stores the update URL as the settings screen does. */
    static void storeUrl(Context context, String url)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Util.custom_update_url, url).commit();
    }

    private static CharSequence text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText();
    }

    /** Runs the main looper until the background work has posted what makes {@code done} true. */
    static void await(BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; i < 1000; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
            {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
