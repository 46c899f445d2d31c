/*
 * Checks that getRandom returns the calling thread's own ThreadLocalRandom instance.
 */
package random;

import static org.junit.Assert.assertSame;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;

public class ThreadLocalRandomSourceTest {
    @Test
    public void givesTheCallingThreadsRandom() {
        assertSame(ThreadLocalRandom.current(), new ThreadLocalRandomSource().getRandom());
    }
}
