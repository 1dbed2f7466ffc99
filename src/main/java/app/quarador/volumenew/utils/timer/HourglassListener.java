/*
 * Callback interface for a countdown timer's ticks, with remaining time, and its finish.
 */
package app.quarador.volumenew.utils.timer;

public interface HourglassListener {

    void onTimerTick(long timeRemaining);

    void onTimerFinish();
}
