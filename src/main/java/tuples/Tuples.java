/*
 * Factory for Pair, whose constructor is private, so pairOf is the only way to make one. Pair
 * compares and hashes both elements with null-safe Objects helpers.
 */
package tuples;

import java.util.Objects;

public abstract class Tuples {
    public static Pair pairOf(Object first, Object second) {
        return new Pair(first, second);
    }

    /**
     * Immutable pair; equal to another pair with equal elements, printed as "(first, second)".
     */
    public static final class Pair {
        private final Object first;
        private final Object second;

        private Pair(Object first, Object second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof Pair) {
                Pair other = (Pair) o;
                // Objects.equals treats two nulls as equal, so pairOf(null, 1) equals pairOf(null,
                // 1).
                return Objects.equals(first, other.first) && Objects.equals(second, other.second);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Objects.hash agrees with equals: equal pairs give equal hashes, and null elements
            // hash as 0.
            return Objects.hash(first, second);
        }

        @Override
        public String toString() {
            return "(" + first + ", " + second + ")";
        }
    }
}
