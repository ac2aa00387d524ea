package scroll;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

import view.ViewHelper;
import view.ViewInfo;

/**
 * canTargetScroll and ScrollRunnable cast this instance to SortComparator to reach its listView. A
 * concrete subclass must therefore be a SortComparator before a vertical scroll is attempted.
 */
public abstract class AutoScroller implements View.OnTouchListener {

    /**
     * The default delay, in milliseconds, before scrolling starts.
     */
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public final ScrollState state = new ScrollState();
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    /**
     * The view that is scrolled.
     */
    public final View target;
    /**
     * Whether touch events are handled. When this is false, all events are ignored.
     */
    public boolean enabled;
    /**
     * How a position near an edge is turned into a scroll speed.
     */
    public int edgeType;
    /**
     * The size of the scroll edges, relative to the size of the touched view.
     */
    public float[] relativeEdges = {0.0F, 0.0F};
    /**
     * The maximum size of the scroll edges, in pixels.
     */
    public float[] maxValues = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * The scroll velocity relative to the size of the target. Each element corresponds to an
     * element of the {@link #relativeEdges} array.
     */
    public float[] relativeVelocity = {0.0F, 0.0F};
    /**
     * The set of minimum velocities. Each element corresponds to a relative speed of the {@link
     * #relativeVelocity} array.
     */
    public float[] minVelocity = {0.0F, 0.0F};
    /**
     * The set of maximum velocities. Each element corresponds to a relative speed of the {@link
     * #relativeVelocity} array.
     */
    public float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * The object that performs the scrolling. It is created the first time scrolling starts.
     */
    public ScrollRunnable scrollRunnable;
    /**
     * The delay, in milliseconds, between the first touch of a gesture and the start of
     * scrolling. By default, the delay is set to be {@link #TAP_TIMEOUT}.
     */
    public int delay;
    /**
     * Whether scrolling is active.
     */
    public boolean isAnimating;
    /**
     * Whether scrolling was requested but {@link #scrollRunnable} has not yet set up the scroll
     * state.
     */
    public boolean justStarted;
    /**
     * Whether a cancel event still has to be sent to the target before it is scrolled. Set when
     * {@link #onTouch(View, MotionEvent)} receives action down.
     */
    public boolean needsCancel;
    /**
     * Whether scrolling was already started during the current gesture, in which case it is
     * started again without delay.
     */
    public boolean started;

    public AutoScroller(View target) {
        this.target = target;

        float multi = Resources.getSystem().getDisplayMetrics().density;
        // Converts 1575 per second to pixels per millisecond for the screen density. At density 2
        // it is 3150, so 3.15 px/ms. The minimum below gives 630, so 0.63 px/ms.
        int maxVel = (int) (1575 * multi + 0.5f);
        maxVelocity[0] = maxVelocity[1] = maxVel / 1000f;
        int minVel = (int) (315 * multi + 0.5f);

        minVelocity[0] = minVelocity[1] = minVel / 1000f;
        edgeType = AutoScroller.EDGE_INSIDE;

        maxValues[0] = maxValues[1] = Float.MAX_VALUE;
        // An edge zone is 0.2 of the touched view's size. A 1000 px tall view gets 200 px zones at
        // top and bottom.
        relativeEdges[0] = relativeEdges[1] = AutoScroller.RELATIVE_EDGE_INCREMENT;
        // Base speed is 1e-3 of the target's size per millisecond. A 2000 px target gives 2 px/ms
        // before the min/max clamp.
        relativeVelocity[0] = relativeVelocity[1] = AutoScroller.RELATIVE_VELOCITY_INCREMENT;

        delay = AutoScroller.TAP_TIMEOUT;

        // Both ramp-up and the cap on the release time use 500 ms.
        long rampUpTime = 500;

        state.rampUpDuration = (int) rampUpTime;
        state.maxDuration = (int) rampUpTime;
    }

    /**
     * Edge type under which positions outside the view give no speed.
     */
    private static final int EDGE_OUTSIDE = 0;

    /**
     * Edge type under which positions outside the view give full speed while scrolling is active.
     */
    private static final int EDGE_INSIDE = 1;

    /**
     * Edge type under which only positions before the start of the view give a speed, growing
     * with the distance.
     */
    private static final int EDGE_INSIDE_EXTEND = 2;

    /**
     * The default scroll velocity relative to the size of the target.
     */
    private static final float RELATIVE_VELOCITY_INCREMENT = 1e-3f;

    /**
     * The default size of the scroll edges, relative to the size of the touched view.
     */
    private static final float RELATIVE_EDGE_INCREMENT = 0.2f;

    /**
     * Checks hi first, so hi wins when lo > hi. A NaN value fails both tests and is returned
     * unchanged.
     */
    public static float clamp(float value, float lo, float hi) {
        return (value > hi) ? hi : (value < lo) ? lo : value;
    }

    /**
     * Computes the proportion of the <var>value</var> that falls within the interval <code>[0,
     * edge]</code>, according to the current {@link #edgeType}.
     *
     * @param value the value for which the proportion must be computed.
     * @param edge  the upper edge of the interval.
     * @return the proportion of the <var>value</var> parameter that falls within the interval
     * described.
     */
    public final float edgeProportion(float value, float edge) {
        // With a zero edge the result stays 0, which keeps the divisions below from dividing by
        // zero.
        float returnValue = 0;
        if (edge != 0) {
            switch (edgeType) {
                case EDGE_OUTSIDE:
                case EDGE_INSIDE:
                    if (value < edge) {
                        if (value >= 0) {
                            // Linear falloff across the edge zone. With edge 200, value 50 gives
                            // 0.75 and value 200 or more gives 0.
                            returnValue = 1 - value / edge;
                        } else if (isAnimating && edgeType == EDGE_INSIDE) {
                            returnValue = 1;
                        }
                    }
                    break;

                case EDGE_INSIDE_EXTEND:
                    if (value < 0) {
                        // Not capped at 1. With edge 200, value -100 gives 0.5 and value -400
                        // gives 2.
                        returnValue = value / -edge;
                    }
                    break;

                default:
                    break;
            }
        }
        return returnValue;
    }

    /**
     * Called when the users action has indicated to stop the scrolling motion.
     */
    public final void release() {
        // The runnable has not yet stamped startTime. Clearing isAnimating makes its next run
        // return at once.
        if (justStarted) {
            // Scrolling has not really begun yet, so it simply stops.
            isAnimating = false;
        } else {
            ScrollState state = this.state;
            // Release the scroll.
            long stopTime = AnimationUtils.currentAnimationTimeMillis();
            int duration = (int) (stopTime - state.startTime);

            int elapsed = 0;
            // Scrolling time is held within 0 to maxDuration. A negative span gives 0.
            if (duration > state.maxDuration) {
                elapsed = state.maxDuration;
            } else if (duration >= 0) {
                elapsed = duration;
            }
            state.elapsed = elapsed;
            // Must run before stopTime is updated. Otherwise computeValue would take its release
            // branch instead of reading the ramp value at this moment.
            state.stopMultiplier = state.computeValue(stopTime);
            state.stopTime = stopTime;

        }
    }

    /**
     * Returns whether {@link #target} can be scrolled.
     *
     * @return true if the target can scroll, false otherwise.
     */
    public final boolean canTargetScroll() {
        ScrollState state = this.state;
        // Gives the sign of the vertical velocity. When targetY is 0, 0/0 is NaN, which casts to
        // int 0, so the method returns false.
        int dy = (int) (state.targetY / Math.abs(state.targetY));
        int dx = (int) (state.targetX / Math.abs(state.targetX));
        if (dy != 0) {
            ListView list = ((SortComparator) this).listView;
            int count = list.getCount();
            boolean canScroll = false;
            // An empty list never scrolls.
            if (count != 0) {
                int childCount = list.getChildCount();
                int firstPosition = list.getFirstVisiblePosition();

                if (dy > 0) {
                    // Is there more of the list below the visible part?
                    if (firstPosition + childCount < count
                            || list.getChildAt(childCount - 1).getBottom() > list.getHeight()) {
                        canScroll = true;
                    }
                } else if (dy < 0) {
                    // Is there more of the list above the visible part?
                    if (firstPosition > 0 || list.getChildAt(0).getTop() < 0) {
                        canScroll = true;
                    }
                }
            }
            return canScroll;
        } else {
            return false;
        }
    }

    // public methods

    /**
     * Processes a motion event from {@link #target}. The event is never consumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Always returns false, so the target still receives every event.
        if (!enabled) {
            return false;
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // No break: a down event falls through to the move case, so the first touch
                    // already sets the velocity.
                    needsCancel = true;
                    started = false;

                case MotionEvent.ACTION_MOVE:
                    float targetX =
                            computeTargetVelocity(HORIZONTAL, event.getX(), view.getWidth(), target.getWidth());
                    float targetY =
                            computeTargetVelocity(VERTICAL, event.getY(), view.getHeight(), target.getHeight());

                    state.targetX = targetX;
                    state.targetY = targetY;
                    if (!isAnimating && canTargetScroll()) {
                        if (scrollRunnable == null) {
                            scrollRunnable = new ScrollRunnable();
                        }
                        isAnimating = true;
                        justStarted = true;

                        // After scrolling has started once in the gesture, a restart skips the
                        // delay.
                        if (started || delay <= 0) {
                            scrollRunnable.run();
                        } else {
                            WeakHashMap<View, ViewInfo> viewInfos = ViewHelper.viewInfos;
                            ViewHelper.AnimationPoster.postOnAnimationDelayed(target, scrollRunnable, delay);
                        }
                        // Set only when scrolling is actually requested, not on every move.
                        started = true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Both up and cancel end scrolling. The runnable then decays the speed and
                    // stops itself.
                    release();
                    break;

                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Computes the relative velocity at which scrolling should occur while the user is at the
     * specified location.
     *
     * @param direction     the edge (of {@link #VERTICAL} or {@link #HORIZONTAL}) for which the target
     *                      velocity is desired.
     * @param value         the location of the users activity in view coordinates.
     * @param leadingEdge   the size of the view on which the users activity occurred.
     * @param trailingEdge  the size of the target.
     * @return a non-zero velocity if the specified location is on an edge of the view.
     */
    public final float computeTargetVelocity(int direction, float value, float leadingEdge, float trailingEdge) {
        float relativeEdge = relativeEdges[direction];
        float maxValue = maxValues[direction];

        // The zone size is relative to the touched view and capped at maxValues in pixels.
        relativeEdge = clamp(relativeEdge * leadingEdge, 0, maxValue);

        float leadingEdgeProportion = edgeProportion(value, relativeEdge);
        float trailingEdgeProportion = edgeProportion(leadingEdge - value, relativeEdge);
        // A position near the start gives a negative result, and one near the end gives a positive
        // result. When both zones overlap, they partly cancel.
        float adjustedProportion = trailingEdgeProportion - leadingEdgeProportion;
        float targetVelocity = 0;

        if (adjustedProportion < 0) {
            // AccelerateInterpolator with its default factor squares the input. For a 1000 px view
            // with a 200 px zone, y = 50 gives -0.75, which becomes -0.5625.
            targetVelocity = -interpolator.getInterpolation(-adjustedProportion);
            targetVelocity = clamp(targetVelocity, -1, 1);
        } else if (adjustedProportion > 0) {
            targetVelocity = interpolator.getInterpolation(adjustedProportion);
            targetVelocity = clamp(targetVelocity, -1, 1);
        }

        if (targetVelocity == 0) {
            return 0;
        }

        float relativeVelocity = this.relativeVelocity[direction];
        float minVelocity = this.minVelocity[direction];
        float maxVelocity = this.maxVelocity[direction];
        // Continuing the example with a 2000 px target: 0.5625 × 2 = 1.125 px/ms. That lies within
        // 0.63 to 3.15 at density 2, so it is kept with the negative sign.
        float absTargetVelocity = relativeVelocity * trailingEdge;

        if (targetVelocity > 0) {
            return clamp(targetVelocity * absTargetVelocity, minVelocity, maxVelocity);
        } else {
            return -clamp(-targetVelocity * absTargetVelocity, minVelocity, maxVelocity);
        }
    }

    /**
     * The direction that is passed to {@link #computeTargetVelocity(int, float, float, float)
     * computeTargetVelocity} to indicate that the current horizontal edge is being computed.
     */
    private static final int HORIZONTAL = 0;

    /**
     * The direction that is passed to {@link #computeTargetVelocity(int, float, float, float)
     * computeTargetVelocity} to indicate that the current vertical edge is being computed.
     */
    private static final int VERTICAL = 1;

    public static final class ScrollState {
        /**
         * The time, in milliseconds, over which the ramp value rises to 0.5.
         */
        public int rampUpDuration;
        /**
         * The horizontal target velocity.
         */
        public float targetX;
        /**
         * The vertical target velocity.
         */
        public float targetY;
        /**
         * The upper bound for {@link #elapsed} when scrolling is released.
         */
        public int maxDuration;
        /**
         * The time at which this scroller started scrolling.
         */
        public long startTime = Long.MIN_VALUE;
        /**
         * The time at which scrolling was released, or -1 while it has not been released.
         */
        public long stopTime = -1;
        /**
         * The time of the last scroll step.
         */
        public long lastUpdate = 0;
        /**
         * The time for which the scroller was scrolling before it was released, clamped to
         * {@link #maxDuration}.
         */
        public int elapsed;
        /**
         * The ramp value at the time scrolling was released.
         */
        public float stopMultiplier;

        /**
         * Computes the ramp value for the given time. It rises from 0 to 0.5 over {@link
         * #rampUpDuration} after {@link #startTime}. After {@link #stopTime} it goes from
         * 1 - {@link #stopMultiplier} to 1 over {@link #elapsed}.
         *
         * @param now the time at which to compute the value.
         * @return the value of the scroller.
         */
        public final float computeValue(long now) {
            float value;
            long startTime = this.startTime;

            if (now < startTime) {
                // This point has not yet been reached
                value = 0;
            } else {
                long endTime = stopTime;
                // A stopTime of -1 marks "not released". Before release, the value rises linearly
                // from 0 to 0.5. At 250 of 500 ms it is 0.25.
                if ((endTime < 0) || (now < endTime)) {
                    // Ramping up towards 0.5
                    float time = now - startTime;
                    float duration = rampUpDuration;

                    value = clamp(time / duration, 0, 1);
                    value *= 0.5f;
                } else {
                    // Scrolling was released
                    float time = now - endTime;
                    float duration = elapsed;

                    value = clamp(time / duration, 0, 1);
                    // After release, the value moves from 1 - stopMultiplier up to 1 over elapsed
                    // ms. With stopMultiplier 0.5 it goes from 0.5 to 1.
                    value = value * stopMultiplier + (1 - stopMultiplier);
                }
            }
            return value;
        }
    }

    public final class ScrollRunnable implements Runnable {
        @Override
        public final void run() {
            if (!isAnimating) {
                return;
            }
            if (justStarted) {
                // The first run stamps the start time. This is why release only computes a ramp
                // value once justStarted is false.
                justStarted = false;
                ScrollState state = AutoScroller.this.state;
                state.startTime = AnimationUtils.currentAnimationTimeMillis();
                state.stopTime = -1L;
                state.lastUpdate = state.startTime;
                state.stopMultiplier = 0.5f;

            }
            ScrollState state = AutoScroller.this.state;
            // Stops only once the release decay has fully run out, or when the list can no longer
            // move.
            boolean animationFinished = state.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > (state.stopTime + state.elapsed);

            if (animationFinished || !canTargetScroll()) {
                isAnimating = false;
                return;
            }
            // A single cancel is sent per gesture so the target drops its own handling of the
            // touch before it is scrolled.
            if (needsCancel) {
                needsCancel = false;
                long now = SystemClock.uptimeMillis();
                MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);

                target.onTouchEvent(cancel);
                cancel.recycle();
            }
            int momentScrollDelta;

            {
                ScrollState state1 = state;
                // lastUpdate is set on the first run, so this is reached only if run has never
                // started.
                if (state1.lastUpdate == 0) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }

                long systemClock = AnimationUtils.currentAnimationTimeMillis();
                float animationTime = state1.computeValue(systemClock);
                // The curve 4v - 4v² is 0 at v = 0, peaks at 1 when v = 0.5, and returns to 0 at v
                // = 1. For example, v = 0.25 gives 0.75. Speed rises during ramp-up and falls to 0
                // by the end of release.
                float clampedCurrentValue = animationTime * 4 + -4 * animationTime * animationTime;
                long currentTimeMillis = (systemClock) - state1.lastUpdate;

                state1.lastUpdate = systemClock;
                // Pixels for this frame are the factor × the milliseconds since the last step ×
                // targetY. With factor 1, 16 ms and 1.125 px/ms, that is 18 px. The cast truncates
                // toward zero. Only the vertical velocity is applied.
                momentScrollDelta = (int) (clampedCurrentValue * currentTimeMillis * state1.targetY);
            }
            ListViewScroller.scrollListBy(((SortComparator) AutoScroller.this).listView, momentScrollDelta);
            WeakHashMap<View, ViewInfo> viewInfos = ViewHelper.viewInfos;
            // Reposts itself each frame until one of the stop checks above returns.
            ViewHelper.AnimationPoster.postOnAnimation(target, this);
        }
    }
}
