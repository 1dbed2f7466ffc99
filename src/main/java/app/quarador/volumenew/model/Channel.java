/*
 * Describes one audio channel by its type plus the string and drawable resource ids looked up for
 * it, and can be passed between components as a Parcelable. The constructor fills both ids from
 * two parallel lists indexed by the enum ordinal. The parcel form stores the type by name,
 * followed by the two ids, so values changed through the setters survive the round trip.
 */
package app.quarador.volumenew.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.quarador.volumenew.R;

import java.util.ArrayList;
import java.util.List;

public class Channel implements Parcelable {
    /**
     * The icon and name lists run parallel to ChannelType: entry i belongs to the constant with
     * ordinal i, so reordering or adding a constant needs the same change in both lists.
     */
    static final List<Integer> CHANNELS_ICONS_RES = new ArrayList<Integer>() {{
        add(R.drawable.ic_boost_phone);
        add(R.drawable.ic_boost_media);
        add(R.drawable.ic_boost_notify);
        add(R.drawable.ic_boost_system);
        add(R.drawable.ic_boost_alarm);
    }};
    static final List<Integer> CHANNELS_NAMES_RES = new ArrayList<Integer>() {{
        add(R.string.ringtone);
        add(R.string.media);
        add(R.string.notification);
        add(R.string.system);
        add(R.string.alarm);
    }};

    public enum ChannelType {
        TYPE_RINGTONE,
        TYPE_MEDIA,
        TYPE_NOTIFICATION,
        TYPE_SYSTEM,
        TYPE_ALARM,
    }

    ChannelType type;
    int nameRes;
    int iconRes;

    public Channel(ChannelType type) {
        this.type = type;
        // Example: TYPE_NOTIFICATION has ordinal 2, which gives R.string.notification and
        // R.drawable.ic_boost_notify.
        this.nameRes = CHANNELS_NAMES_RES.get(type.ordinal());
        this.iconRes = CHANNELS_ICONS_RES.get(type.ordinal());
    }

    public ChannelType getType() {
        return type;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    protected Channel(Parcel in) {
        // Reads must follow the order writeToParcel writes: type name, then name id, then icon id.
        type = ChannelType.valueOf(in.readString());
        nameRes = in.readInt();
        iconRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.toString());
        dest.writeInt(nameRes);
        dest.writeInt(iconRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    @Override
    public String toString() {
        return "Channel{" +
                "type=" + type +
                ", nameRes='" + nameRes + '\'' +
                ", iconRes=" + iconRes +
                '}';
    }
}
