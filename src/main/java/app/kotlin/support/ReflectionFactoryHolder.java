/*
 * Provides one process-wide ReflectionFactory, chosen while the class initialises. It prefers the
 * reflective implementation loaded by name and falls back to a plain ReflectionFactory. It also
 * shares a zero-length u4.a_2 array.
 */
package app.kotlin.support;

public class ReflectionFactoryHolder {
    /**
     * Built once in static initialisation, so every reader sees the same instance.
     */
    public final static ReflectionFactory factory = create();

    private static ReflectionFactory create() {
        ReflectionFactory factory = null;
        // Only the four listed exceptions are absorbed; anything else thrown while loading or
        // constructing the class escapes from static initialisation.
        try {
            String implName = "kotlin.reflect.jvm.internal.ReflectionFactoryImpl";
            Class<?> implClass = Class.forName(implName);
            Object rawFactory = implClass.newInstance();
            factory = (ReflectionFactory) (Object) rawFactory;
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        // fall back to the plain factory when the full implementation is unavailable
        if (factory == null) {
            factory = new ReflectionFactory();
        }
        return factory;
    }

    /**
     * A single shared empty array, so callers need not allocate a new zero-length array each time.
     */
    public final static u4.a_2[] EMPTY_ARRAY = new u4.a_2[0];

}
