/*
 * Declares nothing; abstract and package-private, so it cannot be instantiated directly.
 */
package util.collections;

abstract class CollectionsBaseKt {
}
