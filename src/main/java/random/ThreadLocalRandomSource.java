package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import platform.PlatformRandom;

/**
 * Random source backed by the {@link ThreadLocalRandom} of the current thread.
 */
public final class ThreadLocalRandomSource extends PlatformRandom {
    public ThreadLocalRandomSource() {
    }

    /**
     * The instance is fetched on every call and never stored, because ThreadLocalRandom.current()
     * belongs to the calling thread.
     */
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
