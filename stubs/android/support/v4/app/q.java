package android.support.v4.app;

import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's FragmentTransaction, under its shrunk name, on the
 * platform's FragmentTransaction: a(enter, exit) sets the animations, a(container, fragment)
 * replaces what the container shows and b() commits.
 */
public class q {

    private final FragmentTransaction transaction;

    q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public q a(int enter, int exit) {
        transaction.setCustomAnimations(enter, exit);
        return this;
    }

    public q a(int containerViewId, g fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public int b() {
        return transaction.commit();
    }
}
