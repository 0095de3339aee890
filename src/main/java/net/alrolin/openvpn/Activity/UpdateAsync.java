/*
 * Fetches a text response over HTTP on a background thread, from a URL stored in the default
 * shared preferences, and hands it to a Listener. The constructor reads the preferences, and
 * onPreExecute may show a progress dialog. doInBackground then downloads the whole body, and
 * onPostExecute or onCancelled dismisses the dialog and calls back. Every failure collapses into
 * the string "error", which onPostExecute routes to onException instead of onCompleted.
 */
package net.alrolin.openvpn.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.alrolin.openvpn.Utils.Util;

public class UpdateAsync extends AsyncTask<String, Integer, String>
{
    private Context context;
    private PowerManager.WakeLock wakeLock;
    private HttpURLConnection urlConnection;
    private InputStream inputStream;
    private BufferedReader buffer;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private static final String TAG = "NetGuard.Download";
    /**
     * When true, onPreExecute creates no progress dialog, so each later dismissal has to check
     * this flag or the dialog for null.
     */
    private boolean isOnCreate;
    private ProgressDialog progressDialog;

    /**
     * AsyncTask delivers onPostExecute and onCancelled on the main thread, so these callbacks run
     * there and may touch views.
     */
    public interface Listener
    {
        void onCompleted(String vercode);
        void onException(String error);
        void onCancelled();
    }

    private Listener listener;

    public UpdateAsync(Context context, boolean isOnCreate, Listener listener)
    {
        this.context = context;
        this.listener = listener;
        this.isOnCreate = isOnCreate;

        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
    }

    @Override
    protected String doInBackground(final String... arg0)
    {
        // Stays "error" unless the whole body is read; onPostExecute compares the result against
        // this exact string.
        String response = "error";
        try
        {
            String url;
            String u = pref.getString(Util.custom_update_url, "");
            if (u.startsWith("http"))
            {
                url = u;
            }
            else
            {
                url = "http://" + u;
            }
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("GET");
            inputStream = urlConnection.getInputStream();
            buffer = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine strips line breaks, so a multi-line body is joined with no separator:
            // "1\n2" becomes "12".
            while ((line = buffer.readLine()) != null)
            {
                stringBuilder.append(line);
            }
            response = stringBuilder.toString();
        }
        catch (final Exception e)
        {
            response = "error";
        }
        finally
        {

            // The reader, then the stream, then the connection are released; each is null-checked
            // because the exception may occur before that field was assigned.
            if (buffer != null)
                try
                {
                    buffer.close();
                }
                catch (final IOException ignored)
                {
                }

            if (inputStream != null)
                try
                {
                    inputStream.close();
                }
                catch (final IOException ignored)
                {
                }

            if (urlConnection != null)
                urlConnection.disconnect();

        }

        return response;
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        Log.i(TAG, "Cancelled");
        // The dialog only exists when the task was not started from onCreate
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        listener.onCancelled();
    }

    @Override
    protected void onPostExecute(String response)
    {

        // This relies on onPreExecute having created the dialog whenever isOnCreate is false.
        if (!isOnCreate)
        {
            progressDialog.dismiss();
        }

        if (response.equals("error"))
        {
            listener.onException(response);
        }
        else
        {
            listener.onCompleted(response);
        }
    }

    @Override
    protected void onPreExecute()
    {
        if (!isOnCreate)
        {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Updating, Please wait...");
            progressDialog.show();
        }
    }
}
