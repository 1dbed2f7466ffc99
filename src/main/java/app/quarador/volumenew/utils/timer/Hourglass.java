package app.quarador.volumenew.utils.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown of a given time on the main thread: onTimerTick every interval with the time left,
 * then onTimerFinish. It can be paused and resumed; one not yet started counts as paused at its
 * full time, and one stopped or finished stays stopped.
 */
public abstract class Hourglass implements HourglassListener {
    private final long time;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long timeRemaining;
    /**
     * When the countdown reaches zero, on the elapsed-realtime clock; 0 while it is not running.
     */
    private long deadline;
    private boolean stopped;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timeRemaining = deadline - SystemClock.elapsedRealtime();
            if (timeRemaining <= 0) {
                timeRemaining = 0;
                deadline = 0;
                stopped = true;
                onTimerFinish();
            } else {
                onTimerTick(timeRemaining);
                handler.postDelayed(this, Math.min(interval, timeRemaining));
            }
        }
    };

    public Hourglass(long time, long interval) {
        this.time = time;
        this.interval = interval;
        this.timeRemaining = time;
    }

    /**
     * Counts down the full time from now.
     */
    public void startTimer() {
        stopTimerWithNoAction();
        stopped = false;
        timeRemaining = time;
        run();
    }

    public void pauseTimer() {
        if (deadline > 0) {
            handler.removeCallbacks(tick);
            timeRemaining = deadline - SystemClock.elapsedRealtime();
            deadline = 0;
        }
    }

    /**
     * Goes on from the time left at the pause; does nothing while running or once stopped.
     */
    public void resumeTimer() {
        if (isPaused()) {
            run();
        }
    }

    /**
     * Ends the countdown without calling onTimerFinish.
     */
    public void stopTimerWithNoAction() {
        handler.removeCallbacks(tick);
        deadline = 0;
        stopped = true;
    }

    public boolean isPaused() {
        return !stopped && deadline == 0;
    }

    private void run() {
        deadline = SystemClock.elapsedRealtime() + timeRemaining;
        handler.postDelayed(tick, Math.min(interval, timeRemaining));
    }
}
