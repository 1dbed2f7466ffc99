/*
 * Keeps an ordered list of observers and passes every action given to notifyObservers to each of
 * them in registration order. getInstance creates a shared instance lazily, but the public
 * constructor still allows separate, independent lists.
 */
package app.quarador.volumenew.listener;

import java.util.ArrayList;
import java.util.List;

public class ObserverUtils<T> implements Subject<ObserverInterface<T>, T>{

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ObserverUtils instance;

    public static ObserverUtils getInstance() {
        if (instance == null) {
            instance = new ObserverUtils();
        }
        return instance;
    }

    private List<ObserverInterface> observers = new ArrayList<>();

    public ObserverUtils() {
    }

    /**
     * registerObserver, ignored if already registered
     *
     * @param observer
     */
    @Override
    public void registerObserver(ObserverInterface<T> observer) {
        // The duplicate check uses equals, so an equal observer is added only once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * removeObserver
     *
     * @param observer
     */
    @Override
    public void removeObserver(ObserverInterface<T> observer) {
        observers.remove(observer);
    }

    /**
     * notifyAction all observer
     *
     * @param action
     */
    @Override
    public void notifyObservers(T action) {
        for (ObserverInterface observer : observers) {
            observer.notifyAction(action);
        }
    }
}
