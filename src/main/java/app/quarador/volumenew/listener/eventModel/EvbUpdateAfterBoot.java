/*
 * Payload-free action event, told apart from others only by its class.
 */
package app.quarador.volumenew.listener.eventModel;

public class EvbUpdateAfterBoot extends ObserverAction {
 public EvbUpdateAfterBoot() {

 }
}
