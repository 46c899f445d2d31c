/*
 * A static holder for one empty list. Its raw List type lets it stand in for any element type.
 */
package util.collections;

import java.util.Collections;
import java.util.List;

abstract class EmptyReadOnlyList {
    /**
     * The one shared empty list: changes throw UnsupportedOperationException, and it equals any
     * other empty list.
     */
    static final List INSTANCE = Collections.emptyList();
}
