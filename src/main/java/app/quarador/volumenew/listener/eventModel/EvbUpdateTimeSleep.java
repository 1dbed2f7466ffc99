/*
 * Action event carrying a time value as a plain string.
 */
package app.quarador.volumenew.listener.eventModel;

public class EvbUpdateTimeSleep extends ObserverAction {
 public String time;
 public EvbUpdateTimeSleep(String time) {
  this.time = time;
 }
}
