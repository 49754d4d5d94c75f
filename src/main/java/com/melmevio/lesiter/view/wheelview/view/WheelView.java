package com.melmevio.lesiter.view.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import adapter.ItemAdapter;
import wheel.WheelFlingListener;

/**
 * Vertical wheel picker that draws the adapter's items around the current one. Dragging moves the
 * wheel with the finger, a fling decelerates onto an item, and every movement ends snapped on an
 * item, which is then reported to the OnItemSelectedListener.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * The number of rows the measured height asks for. A taller view draws more rows.
     */
    private static final int VISIBLE_ROWS = 7;
    // Row height as a multiple of the text size.
    private static final float ROW_FACTOR = 2.5f;
    // Fling deceleration in dp per second squared.
    private static final float DECELERATION_DP = 5000f;
    /**
     * Shortest animation, and also the length of the snap after a drag.
     */
    private static final long SETTLE_MS = 200;
    /**
     * About 60 frames per second.
     */
    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Main looper, because frames change position and redraw on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;

    private ItemAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int colorCenter = Color.BLACK;
    private int colorOut = Color.GRAY;
    private int gravity = Gravity.CENTER;
    private float itemHeight;

    // Current position in items: 2.0 means item 2 sits exactly in the centre row.
    private float position;
    /**
     * The last touch Y, so each move applies only its own delta.
     */
    private float lastY;

    /**
     * True while frames are posted. ACTION_UP uses it to leave a fling's ending alone.
     */
    private boolean animating;
    private float animFrom, animTo;
    private long animStart, animDuration;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Fraction of the animation elapsed; it reaches 1 or more once the time is up.
            float t = (SystemClock.uptimeMillis() - animStart) / (float) animDuration;
            if (t >= 1f) {
                animating = false;
                // Rounded so the wheel always ends on an item. finishAt wraps or clamps it.
                finishAt(Math.round(animTo));
                return;
            }
            // Quadratic ease-out: starts at the fling speed and slows down evenly to zero.
            float eased = 1f - (1f - t) * (1f - t);
            // e.g. from 2 to 6 at t 0.5: eased is 0.75, so position is 5.
            position = animFrom + (animTo - animFrom) * eased;
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fling detection goes through WheelFlingListener; drags are handled in onTouchEvent.
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        // With long press on, a finger held still before flicking would get no fling.
        gestureDetector.setIsLongpressEnabled(false);
        // Gives itemHeight a value before the first measure. Moves and drawing divide by it.
        setTextSize(16);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        colorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        colorOut = color;
        invalidate();
    }

    /**
     * Size is in sp; the row height follows from it.
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        paint.setTextSize(px);
        // e.g. 16sp at density 2 and font scale 1 is 32px, so rows are 80px.
        itemHeight = px * ROW_FACTOR;
        // The measured height depends on itemHeight.
        requestLayout();
        invalidate();
    }

    public void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
        stopAnimation();
        // The old position is rounded and clamped into the new range. With no items clamp gives 0.
        position = clamp(Math.round(position));
        requestLayout();
        invalidate();
    }

    /**
     * Jumps straight to index, clamped to the adapter's range, without notifying the listener.
     */
    public void setCurrentItem(int index) {
        stopAnimation();
        // With no adapter yet, only negatives are cut. setAdapter clamps the index later.
        position = adapter == null ? Math.max(0, index) : clamp(index);
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a fling with the given vertical velocity in px/s. A negative velocity (finger moving
     * up) moves toward higher indexes. The wheel decelerates and stops exactly on an item.
     */
    public void scrollBy(float velocityY) {
        // With no items there is nothing to land on.
        if (count() <= 0) return;
        float max = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        // Capped at the system maximum and negated, so a positive v moves toward higher indexes.
        float v = -Math.max(-max, Math.min(max, velocityY));
        // In px/s², e.g. 5000dp at density 2 gives 10000.
        float decel = DECELERATION_DP * getResources().getDisplayMetrics().density;
        // Distance travelled under constant deceleration, rounded to the nearest item.
        float distance = v * Math.abs(v) / (2f * decel);
        // e.g. v 4000 and decel 10000 give a distance of 800px, which with 80px rows is 10 items
        // on.
        float target = Math.round(position + distance / itemHeight);
        // A cyclic target may run past the ends; finishAt wraps it.
        if (!cyclic) target = clamp((int) target);
        // The time to stop is v/decel, e.g. 4000/10000 gives 400ms. It is never shorter than
        // SETTLE_MS.
        long duration = Math.max(SETTLE_MS, (long) (Math.abs(v) / decel * 1000f));
        animateTo(target, duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fling detected here on ACTION_UP starts its own animation through scrollBy.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch halts any fling or snap, leaving the wheel mid-item until release.
                stopAnimation();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (count() > 0) {
                    // Finger moving up brings later items into the centre.
                    position -= (event.getY() - lastY) / itemHeight;
                    // Without cycling, a drag stops at the first and last item.
                    if (!cyclic) position = Math.max(0, Math.min(count() - 1, position));
                    invalidate();
                }
                // Updated even with no items, so a later move doesn't jump.
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The detector ran first, so a fling has already set animating. Only a plain drag
                // gets snapped here.
                if (!animating) settle();
                break;
        }
        // Always consumed, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // e.g. 80px rows give 560px plus padding.
        int desired = (int) Math.ceil(VISIBLE_ROWS * itemHeight) + getPaddingTop() + getPaddingBottom();
        desired = Math.max(desired, getSuggestedMinimumHeight());
        // The width is whatever the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n <= 0) return;
        int top = getPaddingTop();
        // Middle of the padded area, where the item at position is drawn.
        float centerY = top + (getHeight() - top - getPaddingBottom()) / 2f;
        // Rows drawn each way, plus one so partial rows at both edges show. e.g. height 560 with
        // 80px rows: 4 + 1 = 5.
        int half = (int) Math.ceil(getHeight() / 2f / itemHeight) + 1;

        // Horizontal alignment from gravity; anything but left or right is centred.
        float x;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            paint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if (horizontal == Gravity.RIGHT) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifts the baseline so text is centred vertically on its row.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // e.g. position 2.3 gives first 2 and frac 0.3, so item 2 is drawn 0.3 rows above centre.
        int first = (int) Math.floor(position);
        float frac = position - first;
        for (int k = -half; k <= half; k++) {
            int index = first + k;
            if (cyclic) {
                // Wraps negatives too, e.g. -1 with n 10 gives 9.
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float offset = k - frac;
            // Only the row within half a row of centre gets the centre colour.
            paint.setColor(Math.abs(offset) < 0.5f ? colorCenter : colorOut);
            canvas.drawText(String.valueOf(adapter.getItem(index)), x,
                    centerY + offset * itemHeight + baselineShift, paint);
        }
    }

    private int count() {
        // No adapter counts as no items.
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        // With count 0 this returns 0, never -1.
        return Math.max(0, Math.min(count() - 1, index));
    }

    // Moves to the nearest item after a drag.
    private void settle() {
        if (count() <= 0) return;
        float target = Math.round(position);
        if (!cyclic) target = clamp((int) target);
        animateTo(target, SETTLE_MS);
    }

    private void animateTo(float target, long duration) {
        // Drops any pending frame, so only one animation runs at a time.
        handler.removeCallbacks(frame);
        animFrom = position;
        animTo = target;
        animStart = SystemClock.uptimeMillis();
        // At least 1ms, so the elapsed fraction never divides by zero.
        animDuration = Math.max(1, duration);
        animating = true;
        // Each frame reposts itself until t reaches 1.
        handler.post(frame);
    }

    private void stopAnimation() {
        handler.removeCallbacks(frame);
        animating = false;
    }

    // Snaps onto index (wrapped or clamped) and reports it.
    private void finishAt(int index) {
        int n = count();
        if (n <= 0) return;
        // e.g. cyclic with 10 items: 12 becomes 2.
        index = cyclic ? ((index % n) + n) % n : clamp(index);
        position = index;
        invalidate();
        // Reported after every settled movement, even when the index is unchanged. setCurrentItem
        // never reports.
        if (listener != null) listener.onItemSelected(index);
    }
}
