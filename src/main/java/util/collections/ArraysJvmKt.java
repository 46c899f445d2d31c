/*
 * Wraps Arrays.asList, giving a fixed-size view backed by the array.
 */
package util.collections;

import java.util.Arrays;
import java.util.List;

abstract class ArraysJvmKt {
    static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}
