/*
 * Action event that carries one profile type to the observers it is sent to.
 */
package app.quarador.volumenew.listener.eventModel;

import app.quarador.volumenew.utils.Config;

public class EvbSelectModeFromNotifi extends ObserverAction {
    public Config.ProfileType mProfileType;

    public EvbSelectModeFromNotifi(Config.ProfileType mProfileType) {
        this.mProfileType = mProfileType;
    }

}
