/*
 * Serializable holder for five channel on/off flags (media, phone, notify, alarm, system) plus a
 * profile type, so it can be sent as an Intent extra. Both fields are freely mutable after
 * construction through plain getters and setters. The two constructors start from opposite flag
 * states, so the choice of constructor decides which channels begin enabled.
 */
package app.quarador.volumenew.model;

import app.quarador.volumenew.utils.Config;

import java.io.Serializable;

public class CheckBooster implements Serializable {
    private boolean isCheckMedia, isCheckPhone, isCheckNotify, isCheckAlarm, isCheckSystem;

    private Config.ProfileType mProfileType;

    /**
     * Only the profile is set here; every channel flag keeps Java's default of false.
     */
    public CheckBooster(Config.ProfileType type) {
        mProfileType =type;
    }

    /**
     * Turns on all five channel flags and leaves the profile type null.
     */
    public CheckBooster() {
        isCheckMedia = true;
        isCheckPhone = true;
        isCheckNotify = true;
        isCheckAlarm = true;
        isCheckSystem = true;
    }

    public Config.ProfileType getmProfileType() {
        return mProfileType;
    }

    public void setmProfileType(Config.ProfileType mProfileType) {
        this.mProfileType = mProfileType;
    }

    public boolean isCheckSystem() {
        return isCheckSystem;
    }

    public void setCheckSystem(boolean checkSystem) {
        isCheckSystem = checkSystem;
    }

    public boolean isCheckMedia() {
        return isCheckMedia;
    }

    public void setCheckMedia(boolean checkMedia) {
        isCheckMedia = checkMedia;
    }

    public boolean isCheckPhone() {
        return isCheckPhone;
    }

    public void setCheckPhone(boolean checkPhone) {
        isCheckPhone = checkPhone;
    }

    public boolean isCheckNotify() {
        return isCheckNotify;
    }

    public void setCheckNotify(boolean checkNotify) {
        isCheckNotify = checkNotify;
    }

    public boolean isCheckAlarm() {
        return isCheckAlarm;
    }

    public void setCheckAlarm(boolean checkAlarm) {
        isCheckAlarm = checkAlarm;
    }
}
