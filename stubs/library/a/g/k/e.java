package a.g.k;

import android.view.MenuItem;

/**
 * Stand-in for the shrunk support library's action-expand listener (a.g.k.e).
 */
public interface e {
    /** Called when the item's action view expands; true lets it expand. */
    boolean a(MenuItem item);
}
