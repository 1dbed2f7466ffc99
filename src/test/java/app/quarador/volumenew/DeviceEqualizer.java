/*
 * Shadows android.media.audiofx.Equalizer for Robolectric. The three static fields shape the
 * device that every Equalizer built in a test sees, and EqualizerTest resets them after each test.
 * Current-preset writes are caught in native_setParameter and kept per instance. Reads of band
 * count, level range, band levels, preset count and preset names are answered in
 * getDefaultParameter, and any other parameter falls back to ShadowEqualizer.
 */
package app.quarador.volumenew;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host device's equalizer: by default five bands from -1500 to 1500 mB and ten presets, preset
 * p setting band b to ((p + b) % 7 - 3) x 300 mB. Robolectric's own shadow knows no band range or
 * levels. A test may give the device another range or band count, or none at all.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    /**
     * Lower band limit in mB. The upper limit is always its negation, so the range stays
     * symmetric.
     */
    static short minLevel = -1500;
    /**
     * Band count reported to the app. EqualizerTest sets 6 to check that only five bars follow.
     */
    static short bands = 5;
    /**
     * When set, every new Equalizer fails in its constructor.
     */
    static boolean unavailable;
    /**
     * Preset last written through native_setParameter. It is 0 until one is chosen, so band levels
     * start as preset 0's.
     */
    private short preset;

    @RealObject
    private Equalizer equalizer;

    @Implementation
    protected void __constructor__(int priority, int audioSession) {
        if (unavailable) {
            throw new UnsupportedOperationException("Effect library not loaded");
        }
        // Runs the framework constructor on the real object so the rest of Equalizer works on it.
        Shadow.invokeConstructor(Equalizer.class, equalizer, ClassParameter.from(int.class, priority), ClassParameter.from(int.class, audioSession));
    }

    /**
     * Preset 2, band 0 gives (2 % 7 - 3) x 300 = -300 mB, and preset 0, band 4 gives 300. Results
     * always lie within -900..900, inside both the default range and the narrower -1200 one.
     */
    public static short presetLevel(int preset, int band) {
        return (short) (((preset + band) % 7 - 3) * 300);
    }

    private static ByteBuffer buffer(int size) {
        // Native byte order matches how Equalizer packs its parameter arrays.
        return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    @Implementation
    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        // Id 6 is the current-preset write, whose value is a short preset index. It is recorded
        // before the parent stores the parameter.
        if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == 6) {
            preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
        }
        return super.native_setParameter(psize, param, vsize, value);
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer param = parameter.duplicate().order(ByteOrder.nativeOrder());
        switch (param.getInt(0)) {
            case 0:
                // Band count as one short.
                return Optional.of(buffer(2).putShort(bands).rewind());
            case 1:
                // Level range as two shorts: the minimum, then its negation.
                return Optional.of(buffer(4).putShort(minLevel).putShort((short) -minLevel).rewind());
            case 2:
                // Level of the band given as the second int, taken from the recorded preset.
                return Optional.of(buffer(2).putShort(presetLevel(preset, param.getInt(4))).rewind());
            case 7:
                // Ten presets.
                return Optional.of(buffer(2).putShort((short) 10).rewind());
            case 8:
                // Preset name: one letter counted from 'A' by preset index, then a zero byte
                // ending the string, so preset 2 is named C.
                return Optional.of(buffer(2).put((byte) ('A' + param.getInt(4))).put((byte) 0).rewind());
            default:
                // Other parameters keep the parent shadow's answers.
                return super.getDefaultParameter(parameter);
        }
    }
}
