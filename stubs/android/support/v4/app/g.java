package android.support.v4.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, under its shrunk name, built on the platform's
 * android.app.Fragment: a(LayoutInflater, ViewGroup, Bundle) is the view factory and a(Bundle)
 * the creation step.
 */
public class g extends Fragment {

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public LayoutInflater r() {
        return getLayoutInflater();
    }

    public Bundle i() {
        return getArguments();
    }

    public void g(Bundle arguments) {
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }
}
