/*
 * Supplies a value of type T through a single no-argument method.
 */
package functional;

public interface ValueSupplier<T> {
    T get();
}
