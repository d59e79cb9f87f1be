package a.j.a;

import android.app.FragmentTransaction;

/**
 * Stand-in for the shrunk support library's back-stack record (a.j.a.a in that build), over the
 * platform's android.app.FragmentTransaction.
 */
public class a_2 extends r {
    /** Whether this transaction may go on the back stack. */
    public boolean j = true;
    /** Whether it goes on the back stack when committed. */
    public boolean i;
    /** Its back-stack name. */
    public String k_3;
    private final FragmentTransaction transaction;

    a_2(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds an operation; op 2 replaces the container's fragment. */
    public void a(int container, e fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(container, fragment, tag);
        }
    }

    @Override
    public int a() {
        if (i) {
            transaction.addToBackStack(k_3);
        }
        return transaction.commit();
    }
}
