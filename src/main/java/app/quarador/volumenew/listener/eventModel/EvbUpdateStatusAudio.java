/*
 * Action event carrying a single flag, isReset, for observers to read.
 */
package app.quarador.volumenew.listener.eventModel;

public class EvbUpdateStatusAudio extends ObserverAction {
 public boolean isReset;
 public EvbUpdateStatusAudio(boolean isReset) {
  this.isReset = isReset;
 }
}
