/*
 * Action event with no payload; observers react to its class alone.
 */
package app.quarador.volumenew.listener.eventModel;

public class EvbStopServiceBooster extends ObserverAction {
 public EvbStopServiceBooster() {

 }
}
