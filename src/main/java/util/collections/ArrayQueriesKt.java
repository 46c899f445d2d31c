/*
 * Kotlin-style array queries implemented as static methods, each checking its array argument
 * through NullChecks first.
 */
package util.collections;

import checks.NullChecks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

abstract class ArrayQueriesKt extends ArrayUtilsKt {
    public static List filterNotNullToList(Object[] filterNotNullTo) {
        NullChecks.checkParameter(filterNotNullTo, "<this>");
        // Builds a new ArrayList through filterNotNullTo, so the original element order is kept
        // without the nulls.
        return (List) filterNotNullTo(filterNotNullTo, new ArrayList());
    }

    public static final int lastIndex(Object[] array) {
        NullChecks.checkParameter(array, "<this>");
        // An empty array gives -1.
        return array.length - 1;
    }

    public static char single(char[] array) {
        NullChecks.checkParameter(array, "<this>");
        int length = array.length;
        // Zero elements throw NoSuchElementException, and two or more throw
        // IllegalArgumentException.
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length == 1) {
            return array[0];
        }
        throw new IllegalArgumentException("Array has more than one element.");
    }

    public static Object singleOrNull(Object[] array) {
        NullChecks.checkParameter(array, "<this>");
        int length = array.length;
        // Empty arrays, longer arrays and a one-element array holding null all return null.
        if (length == 1) {
            return array[0];
        }
        return null;
    }

    public static final Collection filterNotNullTo(Object[] array, Collection destination) {
        NullChecks.checkParameter(array, "<this>");
        NullChecks.checkParameter(destination, "destination");
        // Appends to the destination without clearing it, in array order, and returns the same
        // destination.
        for (Object obj : array) {
            if (obj != null) {
                destination.add(obj);
            }
        }
        return destination;
    }
}
