package a.a.k;

import android.app.Activity;
import android.widget.Toolbar;

import a.j.a.i;

/**
 * Stand-in for the shrunk support library's activity base (named a.a.k.l in that build), over the
 * platform's android.app.Activity.
 */
public class l extends Activity {
    private i fragments;

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null where the activity has none. */
    public a j() {
        return getActionBar() == null ? null : new a(getActionBar());
    }

    /** The fragment manager. */
    public i d() {
        if (fragments == null) {
            fragments = new i(getFragmentManager());
        }
        return fragments;
    }
}
