/*
 * Base activity for the detail screen: it owns the shared progressBar field and
 * attachSwipeListener, which routes right swipes from SwipeListener to a click on the prev view
 * and left swipes to a click on the next view, so the hosting layout must contain both ids.
 */
package noble.bakingrecipes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import util.SwipeListener;

@SuppressLint("Registered")
public class ToolbarSwipeActivity extends Activity {
    ProgressBar progressBar;

    void attachSwipeListener(View view) {
        view.setOnTouchListener(new SwipeListener(getHostActivity()) {

            @Override
            public void onSwipeRight() {
                ToolbarSwipeActivity.this.getHostActivity().findViewById(R.id.prev).callOnClick();
            }

            @Override
            public void onSwipeLeft() {
                ToolbarSwipeActivity.this.getHostActivity().findViewById(R.id.next).callOnClick();
            }
        });
    }

    /**
     * Returns this activity; the swipe listener uses it as its context and to look up the prev and
     * next views.
     */
    public Activity getHostActivity() {
        return ToolbarSwipeActivity.this;
    }

}
