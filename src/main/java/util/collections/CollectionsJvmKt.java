/*
 * Wraps Collections.singletonList, which returns an immutable one-element list, and checks the
 * result with NullChecks.
 */
package util.collections;

import checks.NullChecks;

import java.util.Collections;
import java.util.List;

abstract class CollectionsJvmKt {
    public static List singletonList(Object element) {
        List list = Collections.singletonList(element);
        NullChecks.checkValue(list, "singletonList(element)");
        return list;
    }
}
