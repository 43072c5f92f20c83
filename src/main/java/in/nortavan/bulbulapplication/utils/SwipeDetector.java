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
    private boolean tracking;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts afresh, then is read as a move.
                tracking = false;
            case MotionEvent.ACTION_MOVE:
                // A row that takes the touch first hands it to the list only once the list
                // scrolls, so a swipe starts at the first event seen here.
                if (!tracking) {
                    downX = event.getX();
                    downY = event.getY();
                    tracking = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                if (tracking && Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) > MIN_DISTANCE) {
                    if (deltaY < 0) {
                        onSwipeTop();
                    } else {
                        onSwipeBottom();
                    }
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
        return false;
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
