package a.g.e;

import android.content.Context;

/**
 * Stand-in for the shrunk support library's context helper (a.g.e.a in that build).
 */
public class a_2 {
    /** The colour with that resource id. */
    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
