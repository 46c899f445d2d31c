package util.collections;

import checks.NullChecks;

import java.util.Collections;
import java.util.List;

abstract class CollectionsJvmKt {
    /**
     * Immutable one-element list; a null element is kept.
     */
    public static List singletonList(Object singletonList) {
        List list = Collections.singletonList(singletonList);
        NullChecks.checkValue(list, "singletonList(element)");
        return list;
    }
}
