/*
 * Shows a spinner of network entries fetched as a JSON array, plus a log of what each update did.
 * On create it binds both adapters to the two backing lists, then starts an UpdateAsync with the
 * shared listener. The update button starts another with false as its second argument, and the
 * settings button opens SettingsActivity. The listener replaces the network list only after the
 * whole body has parsed, so a bad body keeps the old entries and adds a log line instead. Success,
 * failure and cancel are each appended to the log through log().
 */
package net.alrolin.openvpn.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;

import lite.fakenetvpn.com.xyruss.solution.R;

import net.alrolin.openvpn.Adapter.LogAdapter;
import net.alrolin.openvpn.Adapter.networkAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.a;

public class MainActivity extends Activity
{
    /**
     * Backing list shared with networkAdapter; it is changed in place, never replaced, so the
     * adapter keeps seeing the same object.
     */
    private final ArrayList<JSONObject> networks = new ArrayList<>();
    private final ArrayList<Spanned> logs = new ArrayList<>();
    private networkAdapter networkAdapter;
    private LogAdapter logAdapter;

    private final UpdateAsync.Listener listener = new UpdateAsync.Listener()
    {
        @Override
        public void onCompleted(String body)
        {
            try
            {
                JSONArray array = new JSONArray(body);
                ArrayList<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++)
                {
                    list.add(array.getJSONObject(i));
                }
                // Clearing only after every element has parsed keeps the old networks on a
                // JSONException; an HTML body, for example, throws in the JSONArray constructor
                // before clear runs.
                networks.clear();
                networks.addAll(list);
                networkAdapter.notifyDataSetChanged();
                log("Updated: " + list.size() + " networks");
            }
            catch (JSONException e)
            {
                log("Update unreadable: " + e.getMessage());
            }
        }

        @Override
        public void onException(String error)
        {
            log("Update failed: " + error);
        }

        @Override
        public void onCancelled()
        {
            log("Update cancelled");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        a.a(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        networkAdapter = new networkAdapter(this, networks);
        ((Spinner) findViewById(R.id.networks)).setAdapter(networkAdapter);
        logAdapter = new LogAdapter(this, logs);
        ((ListView) findViewById(R.id.log)).setAdapter(logAdapter);

        findViewById(R.id.update).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new UpdateAsync(MainActivity.this, false, listener).execute();
            }
        });
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        // The callbacks touch both adapters, so those must exist before this first update starts.
        new UpdateAsync(this, true, listener).execute();
    }

    /**
     * Wrapped as a SpannableString because LogAdapter holds Spanned lines.
     */
    private void log(String line)
    {
        logs.add(new SpannableString(line));
        logAdapter.notifyDataSetChanged();
    }
}
