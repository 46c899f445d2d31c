/*
 * Picks a smaller read-only set by size.
 */
package util.collections;

import java.util.Collections;
import java.util.Set;

abstract class SetUtilsKt {
    public static Set emptySet() {
        return Collections.emptySet();
    }

    /**
     * 0 gives the empty set, 1 an immutable single-element set, 2 or more the input itself.
     */
    public static Set optimizeReadOnlySet(Set set) {
        // The size is read once, and only the one-element case touches the iterator, taking its
        // sole element. With two or more elements the input object itself is returned, so later
        // changes to it show through.
        int size = set.size();
        return size != 0 ? size != 1 ? set : SetsKt.singleton(set.iterator().next()) : emptySet();
    }
}
