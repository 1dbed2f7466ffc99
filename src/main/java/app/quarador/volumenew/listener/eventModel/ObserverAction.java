/*
 * Common base type for the action events sent through observers.
 */
package app.quarador.volumenew.listener.eventModel;

public class ObserverAction {
 public ObserverAction() {
 }
}
