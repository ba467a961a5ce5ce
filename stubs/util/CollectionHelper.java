// Stand-in for a library collection helper (not served here): an array seen as a fixed-size List.
package util;

import java.util.Arrays;
import java.util.List;

public final class CollectionHelper {
    private CollectionHelper() {
    }

    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
