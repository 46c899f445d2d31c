/*
 * Small list factories and queries that return shared or singleton instances for empty and
 * one-element results.
 */
package util.collections;

import checks.NullChecks;

import java.util.List;

abstract class ListsKt extends CollectionsJvmKt {
    public static List emptyList() {
        // Every empty result shares this single instance.
        return EmptyReadOnlyList.INSTANCE;
    }

    public static int lastIndex(List list) {
        NullChecks.checkParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static List listOf(Object... elements) {
        NullChecks.checkParameter(elements, "elements");
        if (elements.length > 0) {
            // A non-empty result is a fixed-size view over the varargs array.
            return ArrayUtilsKt.asList(elements);
        }
        return CollectionsKt.emptyList();
    }

    public static List optionalList(List list) {
        NullChecks.checkParameter(list, "<this>");
        int size = list.size();
        // Size 0 gives the shared empty list, size 1 gives a new singleton, and larger lists are
        // returned as they are.
        return size != 0 ? size != 1 ? list : CollectionsKt.singletonList(list.get(0)) : CollectionsKt.emptyList();
    }
}
