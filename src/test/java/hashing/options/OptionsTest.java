/*
 * Tests Options using two Glide disk options, with defaults d1 and d2, whose cache-key updaters
 * record each value they receive into digested.
 */
package hashing.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.bumptech.glide.load.Option;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OptionsTest {
    private final List<String> digested = new ArrayList<>();
    private final Option<String> first = Option.disk("first", "d1", (key, value, digest) -> digested.add(value));
    private final Option<String> second = Option.disk("second", "d2", (key, value, digest) -> digested.add(value));

    @Test
    public void defaultOnlyWhenUnset() {
        // Setting null stores an explicit null, which get returns instead of the default d1. The
        // second option was never set, so get gives its default d2.
        Options options = new Options().set(first, null);
        assertNull(options.get(first));
        assertEquals("d2", options.get(second));
    }

    @Test
    public void digestCoversOnlySetEntries() throws Exception {
        // Only the option that was set feeds the digest, so the second option's default d2 is
        // never recorded.
        new Options().set(first, "v").updateDiskCacheKey(MessageDigest.getInstance("SHA-256"));
        assertEquals(Arrays.asList("v"), digested);
    }

    @Test
    public void equalityFollowsSetEntries() {
        // Setting first to its own default still counts as an entry. The copy made by putAll is
        // equal and has the same hash, but an empty Options is not equal.
        Options options = new Options().set(first, "d1");
        Options copy = new Options();
        copy.putAll(options);
        assertEquals(options, copy);
        assertEquals(options.hashCode(), copy.hashCode());
        assertNotEquals(options, new Options());
    }
}
