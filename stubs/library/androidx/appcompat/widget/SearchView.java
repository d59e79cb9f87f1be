package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's SearchView, over the platform's android.widget.SearchView,
 * with the shrunk build's query listener m.
 */
public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the platform's query events on to the listener. */
    public void setOnQueryTextListener(final m listener) {
        super.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.a(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.b(newText);
            }
        });
    }

    /** The query listener: a(String) on submit, b(String) on change. */
    public interface m {
        boolean a(String query);

        boolean b(String newText);
    }
}
