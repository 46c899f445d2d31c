/*
 * Stores Glide Option-to-value pairs in a map and serves as a cache Key: equals and hashCode
 * delegate to the map. updateDiskCacheKey lets each stored Option write its value into the digest.
 * set returns this so calls can be chained, and putAll overwrites entries whose key already
 * exists.
 */
package hashing.options;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {

    private final SimpleArrayMap values = new CachedHashCodeArrayMap();

    private static void updateDigest(Option option, Object value, MessageDigest messageDigest) {
        option.update(value, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only explicitly set entries reach the digest; defaults returned by get never do.
        for (int i = 0; i < values.size(); i++) {
            Option key = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            updateDigest(key, value, messageDigest);
        }
    }

    public Object get(Option option) {
        // A missing option yields its default; an option explicitly set to null yields null,
        // because containsKey is true.
        return values.containsKey(option) ? values.get(option) : option.getDefaultValue();
    }

    public void putAll(Options other) {
        values.putAll(other.values);
    }

    public Options set(Option option, Object value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + "}";
    }
}
