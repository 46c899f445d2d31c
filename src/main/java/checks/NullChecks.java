/*
 * Static helpers that throw NullPointerException with a message built from the caller's label. A
 * non-null value returns with no effect.
 */
package checks;

/**
 * Null checks whose NullPointerException names what was null.
 */
public abstract class NullChecks {
    /**
     * Throws when the argument passed as paramName is null, e.g. "<this>" for a receiver.
     */
    public static void checkParameter(Object value, String paramName) {
        // The label is concatenated as given, so a null label appears as "null" in the message.
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /**
     * Throws when the result of expression, e.g. "asList(this)", is null.
     */
    public static void checkValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
