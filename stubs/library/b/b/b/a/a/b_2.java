package b.b.b.a.a;

/**
 * Stand-in for the shrunk ads library's ad listener (b.b.b.a.a.b in that build).
 */
public abstract class b_2 {
    /** Left the app for the ad. */
    public void a() {
    }

    /** Failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** Closed. */
    public void c() {
    }

    /** Loaded. */
    public void d() {
    }

    /** Opened. */
    public void e() {
    }
}
