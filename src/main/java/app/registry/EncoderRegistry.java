/*
 * Maps data classes to g_2 encoders using an ordered list of entries searched under the object's
 * lock. A lookup returns the encoder of the first entry whose class is the requested class or one
 * of its supertypes, so the order of the list decides which encoder wins.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import z2.g_2;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> encoders = new ArrayList();


    /**
     * Returns null when no entry matches. If an Object entry precedes a String entry, a request
     * for String gets the Object entry's encoder.
     */
    public synchronized <Z> g_2<Z> getEncoder(Class<Z> dataClass) {
        int size = this.encoders.size();

        for (int i = 0; i < size; ++i) {
            EncoderEntry listEncoders = (EncoderEntry) this.encoders.get(i);
            if (listEncoders.dataClass.isAssignableFrom(dataClass)) {
                return listEncoders.encoder;
            }
        }

        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final g_2<T> encoder;

        public EncoderEntry(Class<T> dataClass, g_2<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }


}
