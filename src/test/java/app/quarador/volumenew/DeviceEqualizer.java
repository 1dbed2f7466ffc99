package app.quarador.volumenew;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * The host device's equalizer: five bands from -1500 to 1500 mB and ten presets, preset p setting
 * band b to ((p + b) % 7 - 3) x 300 mB. Robolectric's own shadow knows no band range or levels.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    private short preset;

    public static short presetLevel(int preset, int band) {
        return (short) (((preset + band) % 7 - 3) * 300);
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    @Implementation
    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == 6) {
            preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
        }
        return super.native_setParameter(psize, param, vsize, value);
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer param = parameter.duplicate().order(ByteOrder.nativeOrder());
        switch (param.getInt(0)) {
            case 1:
                return Optional.of(buffer(4).putShort((short) -1500).putShort((short) 1500).rewind());
            case 2:
                return Optional.of(buffer(2).putShort(presetLevel(preset, param.getInt(4))).rewind());
            case 7:
                return Optional.of(buffer(2).putShort((short) 10).rewind());
            case 8:
                return Optional.of(buffer(2).put((byte) ('A' + param.getInt(4))).put((byte) 0).rewind());
            default:
                return super.getDefaultParameter(parameter);
        }
    }
}
