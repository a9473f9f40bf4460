/*
 * Passes every touch on its view to a GestureDetector. Its onFling turns a mostly horizontal fling
 * that is long and fast enough into one of two abstract hooks, which a subclass fills in.
 */
package util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls onSwipeLeft or onSwipeRight for a horizontal fling on the view it listens to.
 */
public abstract class SwipeListener implements View.OnTouchListener {

    /**
     * The distance is in pixels and the velocity in pixels per second. Both must be exceeded, and
     * horizontal travel must beat vertical.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector detector;

    public SwipeListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouch return true, so the view keeps receiving
                // the gesture and the fling can be seen.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float deltaX = e2.getX() - e1.getX();
                // For example, a fling from (300, 100) to (100, 110) has |dx| 200, which beats
                // |dy| 10 and the 100 limit, so with enough speed it is a left swipe.
                if (Math.abs(deltaX) > Math.abs(e2.getY() - e1.getY())
                        && Math.abs(deltaX) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    if (deltaX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();
}
