/*
 * Builds a LogAdapter over two Spanned lines and checks that the row for index 1 shows that line
 * in log_item_text with its span intact. A passing test means the adapter keeps the styling rather
 * than reducing the line to a plain string.
 */
package net.alrolin.openvpn.Adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import lite.fakenetvpn.com.xyruss.solution.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogAdapterTest
{
    @Test
    public void eachLineGetsItsRowWithItsStyle()
    {
        Context context = RuntimeEnvironment.getApplication();
        SpannableString bold = new SpannableString("Update failed: error");
        // Characters 0 to 13 are exactly "Update failed", so a bold prefix has to survive into the
        // row.
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, 0);
        LogAdapter adapter = new LogAdapter(context,
                new ArrayList<Spanned>(Arrays.asList(new SpannableString("Updated: 3 networks"), bold)));

        TextView row = adapter.getView(1, null, new FrameLayout(context)).findViewById(R.id.log_item_text);

        assertEquals("Update failed: error", row.getText().toString());
        StyleSpan[] spans = ((Spanned) row.getText()).getSpans(0, row.length(), StyleSpan.class);
        // The only span set is the bold one, so it is the first StyleSpan read back.
        assertEquals(Typeface.BOLD, spans[0].getStyle());
    }
}
