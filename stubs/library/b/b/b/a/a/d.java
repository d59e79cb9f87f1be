package b.b.b.a.a;

import android.os.Bundle;

/**
 * Stand-in for the shrunk ads library's ad request (b.b.b.a.a.d); there is no ad network here.
 */
public class d {
    /** The request's contents, as the interstitial's load takes them. */
    public final Bundle a = new Bundle();

    /** The request builder. */
    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
