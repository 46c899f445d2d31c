package util.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Public entry point; each method only forwards to the package-private helper that holds the
 * logic.
 */
public abstract class CollectionsKt extends CollectionUtilsKt {
    public static boolean addAll(Collection addAll, Iterable elements) {
        return MutableCollectionUtilsKt.addAll(addAll, elements);
    }

    public static List emptyList() {
        return ListsKt.emptyList();
    }

    /**
     * Size minus one, so -1 for an empty list.
     */
    public static int lastIndex(List lastIndex) {
        return ListsKt.lastIndex(lastIndex);
    }

    /**
     * Sizes 0 and 1 yield immutable replacements; larger lists come back as the same instance.
     */
    public static List optionalList(List optionalList) {
        return ListsKt.optionalList(optionalList);
    }

    public static void throwIndexOverflow() {
        ListsKt.throwIndexOverflow();
    }

    public static int collectionSizeOrDefault(Iterable collectionSizeOrDefault, int defaultSize) {
        return IterableSizesKt.collectionSizeOrDefault(collectionSizeOrDefault, defaultSize);
    }

    public static List toListOfIterable(Iterable toListOfIterable) {
        return CollectionUtilsKt.toListOfIterable(toListOfIterable);
    }

    public static Set toSetOfIterable(Iterable toSetOfIterable) {
        return CollectionUtilsKt.toSetOfIterable(toSetOfIterable);
    }

    /**
     * Pairs up to the shorter input; extra elements of the longer one are dropped.
     */
    public static List zipIterables(Iterable zipIterables, Iterable other) {
        return CollectionUtilsKt.zipIterables(zipIterables, other);
    }

    public static List listOf(Object... elements) {
        return ListsKt.listOf(elements);
    }

    public static List singletonList(Object singletonList) {
        return CollectionsJvmKt.singletonList(singletonList);
    }
}
