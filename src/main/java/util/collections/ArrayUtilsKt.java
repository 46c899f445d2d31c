/*
 * Array copy, fill and list-view helpers; copyInto$default fills in defaults and then calls
 * copyInto.
 */
package util.collections;

import checks.NullChecks;

import java.util.Arrays;
import java.util.List;

abstract class ArrayUtilsKt extends ArraysKtBase {
    public static Object[] copyInto$default(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        // Each mask bit replaces one argument with its default: 2 sets the offset to 0, 4 sets
        // start to 0, 8 sets end to source.length. For example, mask 14 copies the whole source to
        // the start of the destination.
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = source.length;
        }
        return copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    public static final Object[] copyInto(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        NullChecks.checkParameter(source, "<this>");
        NullChecks.checkParameter(destination, "destination");
        // endIndex is exclusive. An out-of-range index, or an end before the start, makes
        // System.arraycopy throw.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    public static final void fill(Object[] array, Object element, int fromIndex, int toIndex) {
        NullChecks.checkParameter(array, "<this>");
        // toIndex is exclusive; Arrays.fill throws when fromIndex exceeds toIndex.
        Arrays.fill(array, fromIndex, toIndex, element);
    }

    public static final List asList(Object[] array) {
        NullChecks.checkParameter(array, "<this>");
        // The list is a fixed-size view backed by the array, so writes through either one show in
        // the other.
        List list = ArraysJvmKt.asList(array);
        NullChecks.checkValue(list, "asList(this)");
        return list;
    }
}
