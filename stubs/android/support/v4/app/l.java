package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's FragmentManager, under its shrunk name, on the platform's
 * FragmentManager: a() begins a transaction.
 */
public class l {

    private final FragmentManager manager;

    public l(FragmentManager manager) {
        this.manager = manager;
    }

    public q a() {
        return new q(manager.beginTransaction());
    }
}
