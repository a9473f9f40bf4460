package util;

import android.os.Parcelable;

/**
 * State shared by the screens: where the user came from ("fav" for favourites), the category
 * table, the screen title and the grid's saved scroll position.
 */
public class AppState {
    public static String origin = "";
    public static String category = "";
    public static String title = "";
    /**
     * This is null until a grid saves its position, so restoring must allow for null.
     */
    public static Parcelable scrollState;
}
