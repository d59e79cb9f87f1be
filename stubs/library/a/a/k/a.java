package a.a.k;

import android.app.ActionBar;

/**
 * Stand-in for the shrunk support library's action bar (a.a.k.a), over android.app.ActionBar.
 */
public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** Shows or hides the up arrow. */
    public void c(boolean showUp) {
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }
}
