package in.nortavan.bulbulapplication.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports vertical swipes to onSwipeTop and onSwipeBottom. It never consumes the touch, so the
 * view still scrolls.
 */
public class SwipeDetector implements View.OnTouchListener {
    private static final int MIN_DISTANCE = 100;
    private float downX, downY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) > MIN_DISTANCE) {
                    if (deltaY < 0) {
                        onSwipeTop();
                    } else {
                        onSwipeBottom();
                    }
                }
                break;
        }
        return false;
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
