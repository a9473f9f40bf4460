package android.support.v4.a;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat, under its shrunk name: c gives a colour.
 */
public class a_2 {

    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
