/*
 * Public static facade whose methods each forward to the package-private helpers ListsKt,
 * CollectionUtilsKt, CollectionsJvmKt, IterableSizesKt or MutableCollectionUtilsKt, so callers
 * outside the package use only this class.
 */
package util.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class CollectionsKt extends CollectionUtilsKt {
    public static boolean addAll(Collection collection, Iterable elements) {
        return MutableCollectionUtilsKt.addAll(collection, elements);
    }

    public static List emptyList() {
        return ListsKt.emptyList();
    }

    public static int lastIndex(List list) {
        return ListsKt.lastIndex(list);
    }

    public static List optionalList(List list) {
        return ListsKt.optionalList(list);
    }

    public static void throwIndexOverflow() {
        // ListsKt.throwIndexOverflow always throws ArithmeticException, so this method never
        // returns normally.
        ListsKt.throwIndexOverflow();
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return IterableSizesKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static List toListOfIterable(Iterable iterable) {
        // Explicitly named because this class inherits from CollectionUtilsKt; the call goes to
        // the same implementation.
        return CollectionUtilsKt.toListOfIterable(iterable);
    }

    public static Set toSetOfIterable(Iterable iterable) {
        return CollectionUtilsKt.toSetOfIterable(iterable);
    }

    public static List zipIterables(Iterable iterable, Iterable other) {
        return CollectionUtilsKt.zipIterables(iterable, other);
    }

    public static List listOf(Object... elements) {
        return ListsKt.listOf(elements);
    }

    public static List singletonList(Object element) {
        return CollectionsJvmKt.singletonList(element);
    }
}
