/*
 * Tests collection helpers called from Java: zipping, ordered de-duplication, list narrowing by
 * size, single, copyInto's default-argument entry, addAll's result, and the message of a
 * null-argument check. Plain Iterables are passed where a helper might handle Collections
 * differently.
 */
package util.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import tuples.Tuples;

public class CollectionsKtTest {
    /** An Iterable that is not a Collection. */
    private static Iterable<Object> iterable(Object... items) {
        // Each iterator() call gives a fresh iterator over the items, so the result can be walked
        // more than once, yet it is not a Collection.
        return () -> Arrays.asList(items).iterator();
    }

    @Test
    public void zipStopsAtShorterInput() {
        // Three numbers against two letters give two pairs; the extra 3 is dropped.
        assertEquals(Arrays.asList(Tuples.pairOf(1, "a"), Tuples.pairOf(2, "b")),
                CollectionsKt.zipIterables(Arrays.asList(1, 2, 3), iterable("a", "b")));
    }

    @Test
    public void toSetKeepsFirstSeenOrderWithoutDuplicates() {
        List<Object> expected = Arrays.asList("b", "a");
        // A List and a plain Iterable both give b then a, in first-seen order, with the repeated b
        // dropped.
        assertEquals(expected, new ArrayList<>(CollectionsKt.toSetOfIterable(Arrays.asList("b", "a", "b"))));
        assertEquals(expected, new ArrayList<>(CollectionsKt.toSetOfIterable(iterable("b", "a", "b"))));
        assertEquals(Collections.singleton("a"), CollectionsKt.toSetOfIterable(iterable("a", "a")));
    }

    @Test
    public void optionalListBySize() {
        // An empty list gives the shared emptyList instance. One element gives a new unmodifiable
        // list holding it. Two or more elements give back the argument list itself.
        assertSame(CollectionsKt.emptyList(), CollectionsKt.optionalList(new ArrayList<>()));
        List one = CollectionsKt.optionalList(new ArrayList<>(Arrays.asList("a")));
        assertEquals(Arrays.asList("a"), one);
        assertThrows(UnsupportedOperationException.class, () -> one.add("b"));
        List<Object> two = new ArrayList<>(Arrays.asList("a", "b"));
        assertSame(two, CollectionsKt.optionalList(two));
    }

    @Test
    public void singleNeedsExactlyOneElement() {
        // An empty array throws NoSuchElementException. Two elements, here two zero chars, throw
        // IllegalArgumentException.
        assertThrows(NoSuchElementException.class, () -> ArrayQueriesKt.single(new char[0]));
        assertThrows(IllegalArgumentException.class, () -> ArrayQueriesKt.single(new char[2]));
    }

    @Test
    public void copyIntoDefaultMaskBits() {
        Object[] source = {1, 2, 3, 4, 5};
        // 12 defaults start and end only; 2 defaults the destination offset only.
        assertArrayEquals(new Object[] {null, 1, 2, 3, 4, 5}, ArrayUtilsKt.copyInto$default(source, new Object[6], 1, 9, 9, 12, null));
        // In the second call the offset defaults to 0, so source indices 1 and 2, which hold 2 and
        // 3, fill indices 0 and 1, and index 2 stays null.
        assertArrayEquals(new Object[] {2, 3, null}, ArrayUtilsKt.copyInto$default(source, new Object[3], 9, 1, 3, 2, null));
    }

    @Test
    public void addAllTellsWhetherChanged() {
        Set<Object> set = new TreeSet<>(Arrays.asList("a"));
        // Adding b and a to a set holding a returns true because b was new. Adding a again changes
        // nothing and returns false.
        assertTrue(CollectionsKt.addAll(set, iterable("b", "a")));
        assertFalse(CollectionsKt.addAll(set, iterable("a")));
        assertEquals(new TreeSet<>(Arrays.asList("a", "b")), set);
    }

    @Test
    public void nullParameterIsNamed() {
        // Passing null as the second argument throws a NullPointerException whose message ends
        // with a colon and the parameter name, other.
        NullPointerException e = assertThrows(NullPointerException.class, () -> CollectionsKt.zipIterables(iterable(), null));
        assertTrue(e.getMessage().endsWith(": other"));
    }
}
