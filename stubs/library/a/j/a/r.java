package a.j.a;

/**
 * Stand-in for the shrunk support library's fragment transaction (a.j.a.r).
 */
public abstract class r {
    /** Commits the transaction. */
    public abstract int a();
}
