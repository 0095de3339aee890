package unnamed;

import android.content.Context;

/**
 * Stand-in for the hook of the AIDE IDE, a debugger app on the device that these machines lack.
 * The real hook hands the activity to that app; with no such app here it does nothing, so the
 * activity runs on.
 */
public class a {
    public static void a(Context context, String debuggerPackage) {
    }
}
