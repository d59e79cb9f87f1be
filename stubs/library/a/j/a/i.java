package a.j.a;

import android.app.FragmentManager;

/**
 * Stand-in for the shrunk support library's fragment manager (a.j.a.i), over the platform's
 * android.app.FragmentManager.
 */
public class i {
    private final FragmentManager manager;

    public i(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public r a() {
        return new a_2(manager.beginTransaction());
    }

    /** The number of back-stack entries. */
    public int b() {
        return manager.getBackStackEntryCount();
    }

    /** The back-stack entry at that index; its name is k_3. */
    public r a(int index) {
        a_2 entry = new a_2(null);
        entry.k_3 = manager.getBackStackEntryAt(index).getName();
        return entry;
    }

    /** The fragment with that tag, or null. */
    public e a(String tag) {
        return (e) manager.findFragmentByTag(tag);
    }

    /** Pops the back stack to the entry of that name; flags 1 pops that entry too. */
    public void a(String name, int flags) {
        manager.popBackStack(name, flags);
    }
}
