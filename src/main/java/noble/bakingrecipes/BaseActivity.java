/*
 * Activity base giving subclasses getActivity, which returns the activity itself, for use inside
 * anonymous listeners.
 */
package noble.bakingrecipes;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
