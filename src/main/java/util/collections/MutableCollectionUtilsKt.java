package util.collections;

import java.util.Collection;

abstract class MutableCollectionUtilsKt {
    /**
     * Adds every element in iteration order; true when addAll changed as a result.
     */
    public static boolean addAll(Collection addAll, Iterable elements) {
        if (elements instanceof Collection) {
            return addAll.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (addAll.add(element)) {
                changed = true;
            }
        }
        return changed;
    }
}
