/*
 * Turns an expected count into an initial HashMap capacity. The cast truncates toward zero, so 1
 * gives 2 (2.33) and a negative count such as -3 gives -3.
 */
package util.collections;

abstract class MapSizingKt {
    /**
     * HashMap capacity that holds expectedSize elements at load factor 0.75 without rehashing,
     * e.g. 0 gives 1, 2 gives 3 and 3 gives 5 (table 8, threshold 6).
     */
    public static int mapCapacity(int expectedSize) {
        // The division is done in double, so it stays exact; a result past Integer.MAX_VALUE is
        // cast down to Integer.MAX_VALUE instead of overflowing.
        return (int) (expectedSize / 0.75 + 1.0);
    }
}
