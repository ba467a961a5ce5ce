/*
 * Holds an a_2 map from i_2 keys to t_2 values, together with an atomic reference to one i_2. It
 * also defines a shared constant t_2 whose three class arguments are all Object.class. That
 * constant wraps a one-element list holding a j_2 built with an empty list, a new d_2 and null.
 */
package app.registry;

import b3.j_2;
import b3.t_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import n.a_2;
import n3.d_2;
import v3.i_2;

public class ResourceRegistry {
    /**
     * Static and final, so one EMPTY_PATH instance is shared by all ResourceRegistry objects.
     */
    public static final t_2<?, ?, ?> EMPTY_PATH =
            new t_2(Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new j_2(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new d_2(),
                                    null)),
                    null);
    public final a_2<i_2, t_2<?, ?, ?>> entries = new a_2();
    /**
     * Starts holding null until something sets it.
     */
    public final AtomicReference<i_2> currentKey = new AtomicReference();

    public ResourceRegistry() {
    }
}
