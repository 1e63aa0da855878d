// Stand-in for Lawnchair's settings screen (app.lawnchair.ui.preferences.PreferenceActivity): a plain activity;
// its companion w.a(context, route) gives the Intent that opens it at a route.
package app.lawnchair.ui.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PreferenceActivity extends Activity {
    public static final Companion w = new Companion();

    public static final class Companion {
        public Intent a(Context context, String route) {
            return new Intent(context, PreferenceActivity.class).putExtra("route", route);
        }
    }
}
