/*
 * Generic registry contract: T is the observer type and K the action type.
 */
package app.quarador.volumenew.listener;

public interface Subject<T,K> {
    void registerObserver(T observer);
    void removeObserver(T observer);
    void notifyObservers(K action);
}
