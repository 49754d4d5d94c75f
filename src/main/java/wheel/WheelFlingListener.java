/*
 * Forwards a fling on the wheel to WheelView.scrollBy using only the vertical velocity, ignoring
 * the horizontal velocity and both events, and returns true so the fling counts as handled.
 */
package wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melmevio.lesiter.view.wheelview.view.WheelView;

public final class WheelFlingListener
        extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        wheelView.scrollBy(velocityY);
        return true;
    }
}
