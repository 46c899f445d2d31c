/*
 * Sizing helper: for example, an ArrayList of 3 gives 3, while a plain Iterable with a default of
 * 10 gives 10.
 */
package util.collections;

import java.util.Collection;

abstract class IterableSizesKt {
    /**
     * Only a Collection knows its size up front; any other Iterable gives defaultSize.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
