/*
 * No state or constructor logic; callers reach Random only through getRandom.
 */
package platform;

import java.util.Random;

/**
 * Source of a {@link Random}; subclasses decide which instance each call returns.
 */
public abstract class PlatformRandom {
    public abstract Random getRandom();
}
