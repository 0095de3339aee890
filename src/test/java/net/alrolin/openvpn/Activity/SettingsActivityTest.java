/*
 * Checks that text typed into the update URL preference of SettingsActivity ends up in the default
 * preferences under Util.custom_update_url. Clicking list row 0 opens that preference's dialog, so
 * the test relies on the URL preference being the first row. It confirms with the positive button,
 * then idles the main looper to run pending work before reading the value back.
 */
package net.alrolin.openvpn.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import net.alrolin.openvpn.Utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
    @Test
    public void enteredUpdateUrlIsStoredUnderItsKey()
    {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        EditTextPreference url = (EditTextPreference) activity.findPreference(Util.custom_update_url);
        ListView list = activity.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        url.getEditText().setText("127.0.0.1:8000/networks.json");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("127.0.0.1:8000/networks.json",
                PreferenceManager.getDefaultSharedPreferences(activity).getString(Util.custom_update_url, null));
    }
}
