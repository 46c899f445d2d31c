package util.collections;

import java.util.Collection;

abstract class IterableSizesKt {
    /**
     * Only a Collection knows its size up front; any other Iterable gives defaultSize.
     */
    public static int collectionSizeOrDefault(Iterable collectionSizeOrDefault, int defaultSize) {
        return collectionSizeOrDefault instanceof Collection ? ((Collection) collectionSizeOrDefault).size() : defaultSize;
    }
}
