/*
 * Groups transcoder entries into lists under string keys. It also keeps the keys in the order they
 * were first added. getOrAddEntryList creates a list on first use, and getTranscodeClasses scans
 * every list in key order to collect distinct target classes. Both methods synchronize on the
 * registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import z2.f_2;

public class TranscoderRegistry {
    public final List<String> transcodeClasses = new ArrayList();
    public final Map<String, List<TranscoderEntry<?, ?>>> transcoders = new HashMap();

    /**
     * Returns the live stored list, so entries added to it by the caller become visible to later
     * lookups. A key is recorded in transcodeClasses once, however often it is requested.
     */
    public final synchronized List<TranscoderEntry<?, ?>> getOrAddEntryList(String key) {
        if (!this.transcodeClasses.contains(key)) {
            this.transcodeClasses.add(key);
        }

        List entries = (List) this.transcoders.get(key);
        if (entries == null) {
            entries = new ArrayList();
            this.transcoders.put(key, entries);
        }

        return (List) entries;
    }

    /**
     * The result is empty when nothing matches, and it lists each target class once in first-seen
     * order. For example, an entry from Object to String matches an Integer resource with a
     * CharSequence target, giving [String].
     */
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> resourceClass, Class<R> transcodeClass) {
        ArrayList result = new ArrayList();
        for (String transKey: transcodeClasses) {
            List<TranscoderEntry<?, ?>> list = (List)this.transcoders.get(transKey);
            if(list == null) {
                continue;
            }
            for (TranscoderEntry<?, ?> entry : list) {
                if (entry.handles(resourceClass, transcodeClass) && !result.contains(entry.toClass)) {
                    result.add((Class<R>) entry.toClass);
                }
            }
        }
        return result;
    }

    public static class TranscoderEntry<Z, R> {
        public final f_2<Z, R> transcoder;
        public final Class<Z> fromClass;
        public final Class<R> toClass;

        public TranscoderEntry(Class<Z> fromClass, Class<R> toClass, f_2<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean handles(Class<?> from, Class<?> to) {
            // An entry matches when its source class accepts the given resource class and its
            // target class can be assigned to the requested class.
            return this.fromClass.isAssignableFrom(from) && to.isAssignableFrom(this.toClass);
        }
    }
}
