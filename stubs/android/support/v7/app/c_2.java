package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.l;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's AppCompatActivity, under its shrunk name, on the platform's
 * Activity: f() gives the fragment manager and a(Toolbar) makes the toolbar the action bar.
 */
public class c_2 extends Activity {

    public l f() {
        return new l(getFragmentManager());
    }

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
        // The collapsing layout around the toolbar shows the title.
        getActionBar().setDisplayShowTitleEnabled(false);
    }
}
