package a.g.k;

import android.view.MenuItem;

/**
 * Stand-in for the shrunk support library's wrapper (a.g.k.d) that hands an e on to the platform
 * as a MenuItem.OnActionExpandListener.
 */
public class d implements MenuItem.OnActionExpandListener {
    private final e listener;

    public d(e listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return listener.a(item);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }
}
