/*
 * Converts iterables into lists, sets and paired lists. Collections are handled by size, and other
 * iterables are first copied and then shrunk.
 */
package util.collections;

import checks.NullChecks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import tuples.Tuples;

abstract class CollectionUtilsKt extends CollectionsBaseKt {
    /**
     * Adds every element in iteration order to the destination's existing contents and returns
     * that same destination.
     */
    public static final Collection toCollection(Iterable iterable, Collection destination) {
        NullChecks.checkParameter(iterable, "<this>");
        NullChecks.checkParameter(destination, "destination");
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            destination.add(it.next());
        }
        return destination;
    }

    public static List toListOfIterable(Iterable iterable) {
        NullChecks.checkParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            // Zero elements give the shared empty list and one gives an immutable singleton;
            // larger sizes get a new mutable ArrayList copy.
            if (size != 0) {
                // Lists are read by index to avoid creating an iterator for the single element.
                return size != 1 ? toArrayList(collection) : CollectionsKt.singletonList(iterable instanceof List ? ((List) iterable).get(0) : iterable.iterator().next());
            }
            return CollectionsKt.emptyList();
        }
        // Plain iterables are copied first, then optionalList replaces a 0- or 1-element copy with
        // the shared empty list or a singleton.
        return CollectionsKt.optionalList(toMutableList(iterable));
    }

    public static final List toMutableList(Iterable iterable) {
        NullChecks.checkParameter(iterable, "<this>");
        // Always returns a new ArrayList, even for an empty input.
        return iterable instanceof Collection ? toArrayList((Collection) iterable) : (List) toCollection(iterable, new ArrayList());
    }

    public static final List toArrayList(Collection collection) {
        NullChecks.checkParameter(collection, "<this>");
        return new ArrayList(collection);
    }

    public static Set toSetOfIterable(Iterable iterable) {
        NullChecks.checkParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            if (size == 0) {
                return SetUtilsKt.emptySet();
            }
            if (size != 1) {
                // The LinkedHashSet keeps first-seen order and drops duplicates, e.g. [a, b, a]
                // becomes {a, b}. It is presized from mapCapacity.
                return (Set) toCollection(iterable, new LinkedHashSet(MapSizingKt.mapCapacity(collection.size())));
            }
            return SetsKt.singleton(iterable instanceof List ? ((List) iterable).get(0) : iterable.iterator().next());
        }
        return SetUtilsKt.optimizeReadOnlySet((Set) toCollection(iterable, new LinkedHashSet()));
    }

    public static List zipIterables(Iterable iterable, Iterable other) {
        NullChecks.checkParameter(iterable, "<this>");
        NullChecks.checkParameter(other, "other");
        Iterator it = iterable.iterator();
        Iterator it2 = other.iterator();
        // The capacity is the smaller of the two size hints from collectionSizeOrDefault, with 10
        // passed as the fallback.
        ArrayList arrayList = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(iterable, 10), CollectionsKt.collectionSizeOrDefault(other, 10)));
        // Stops at the shorter input: [1, 2, 3] zipped with [x, y] gives [(1, x), (2, y)].
        while (it.hasNext() && it2.hasNext()) {
            arrayList.add(Tuples.pairOf(it.next(), it2.next()));
        }
        return arrayList;
    }
}
