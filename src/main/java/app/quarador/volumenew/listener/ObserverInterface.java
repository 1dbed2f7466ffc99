/*
 * Callback contract: an observer receives each action a Subject broadcasts.
 */
package app.quarador.volumenew.listener;

public interface ObserverInterface<T> {
    void notifyAction(T action);
}
