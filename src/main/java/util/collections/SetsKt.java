/*
 * Wraps Collections.singleton, which returns an immutable one-element set, and checks the result
 * with NullChecks.
 */
package util.collections;

import checks.NullChecks;

import java.util.Collections;
import java.util.Set;

abstract class SetsKt {
    public static final Set<Object> singleton(Object element) {
        Set<Object> singleton = Collections.singleton(element);
        NullChecks.checkValue(singleton, "singleton(element)");
        return singleton;
    }
}
