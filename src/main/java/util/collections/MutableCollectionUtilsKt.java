/*
 * Bulk add that works for any Iterable source. Elements a set rejects as duplicates count as no
 * change, so adding [a, a] to an empty set still gives true.
 */
package util.collections;

import java.util.Collection;

abstract class MutableCollectionUtilsKt {
    /**
     * Adds every element in iteration order; true when the collection changed as a result.
     */
    public static boolean addAll(Collection collection, Iterable elements) {
        // A Collection source goes to the target's own addAll, so the target decides the result.
        if (elements instanceof Collection) {
            return collection.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (collection.add(element)) {
                changed = true;
            }
        }
        return changed;
    }
}
