/*
 * Tests the rows of networkAdapter, built from JSON strings parsed one per entry. shown flattens a
 * row into its three texts and its background resource, checked against four drawables, so a
 * single string comparison covers the whole row. The tests confirm that getView and
 * getDropDownView render the same row. They also check that the start of the Name field picks the
 * hint, tag and background. A name matching none of these echoes itself in all three texts with no
 * background, and an entry without Name shows empty texts.
 */
package net.alrolin.openvpn.Adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import lite.fakenetvpn.com.xyruss.solution.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class networkAdapterTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    private static networkAdapter adapter(Context context, String... json) throws Exception
    {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (String entry : json)
        {
            list.add(new JSONObject(entry));
        }
        return new networkAdapter(context, list);
    }

    /** The row's three texts and the id of its background, "none" where no rule set one. */
    private static String shown(View row)
    {
        View bg = row.findViewById(R.id.category_bg);
        // Robolectric records which resource a drawable was created from; an id matching none of
        // the four drawables prints as none.
        int resId = shadowOf(bg.getBackground()).getCreatedFromResId();
        return text(row, R.id.promo_name) + " | " + text(row, R.id.infod) + " | " + text(row, R.id.xyruss)
                + " | " + (resId == R.drawable.lodi_ph ? "lodi_ph" : resId == R.drawable.lodi_def ? "lodi_def"
                : resId == R.drawable.lodi_th ? "lodi_th" : resId == R.drawable.lodi_uae ? "lodi_uae" : "none");
    }

    private static CharSequence text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText();
    }

    @Test
    public void rowAndDropDownShowTheNetwork() throws Exception
    {
        networkAdapter adapter = adapter(context, "{\"Name\":\"SUN 50\"}");
        assertEquals("SUN 50 | Use Sun Network | 1 to 2GB | lodi_ph", shown(adapter.getView(0, null, parent)));
        assertEquals("SUN 50 | Use Sun Network | 1 to 2GB | lodi_ph", shown(adapter.getDropDownView(0, null, parent)));
    }

    @Test
    public void namePrefixChoosesHintTagAndBackground() throws Exception
    {
        // Entries pair with expected rows by index: a bare DU with no suffix still matches its
        // rule, and the last entry has no Name at all.
        networkAdapter adapter = adapter(context, "{\"Name\":\"Default\"}", "{\"Name\":\"FSUN x\"}",
                "{\"Name\":\"My GTM\"}", "{\"Name\":\"DTAC 1\"}", "{\"Name\":\"DU\"}", "{\"Name\":\"Other\"}",
                "{\"Port\":1}");
        String[] expected = {
                "Default | Default Network | DIRECT | lodi_def",
                "FSUN x | Use Sun Network | 8GB ADAY | lodi_ph",
                "My GTM | Use Globe or TM Network | NO BLOCKING | lodi_ph",
                "DTAC 1 | Use Dtac Network | THAILAND | lodi_th",
                "DU | Use DU Network or Wifi | Unli | lodi_uae",
                "Other | Other | Other | none",
                " |  |  | none"};
        for (int i = 0; i < expected.length; i++)
        {
            assertEquals(expected[i], shown(adapter.getView(i, null, parent)));
        }
    }
}
