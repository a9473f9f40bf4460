package launcher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Starts the next screen and closes the current one. The keys name the screens that showed ads;
 * ads are not rebuilt here, so the key goes unused and pause, resume and destroy have nothing to do.
 */
public class ScreenLauncher {
    /**
     * These are static, so they outlive each screen and are shared by all launchers.
     */
    public static String firstKey;
    public static String cakeIndexKey;
    public static String cakeKey;
    public static String cookiesIndexKey;
    public static String cookiesKey;
    public static String iceCreamIndexKey;
    public static String iceCreamKey;
    public static String sandwichIndexKey;
    public static String sandwichKey;
    public static String lastKey;

    Activity activity;

    public ScreenLauncher(Activity activity, String key) {
        this.activity = activity;
    }

    public void startRecipe(Intent intent, ProgressBar progressBar) {
        startScreen(intent, progressBar);
    }

    /**
     * Every back path creates its screen afresh, so the screen left is closed.
     */
    public void startScreen(Intent intent, ProgressBar progressBar) {
        // This is shown before the start so the bar is visible while the next screen opens.
        progressBar.setVisibility(View.VISIBLE);
        activity.startActivity(intent);
        // The tests assert isFinishing after each launch, so back never returns to a kept screen.
        activity.finish();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
