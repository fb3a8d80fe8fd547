/*
 * Declares a generic supplier whose single method, getOrThrow, produces a value.
 */
package functional;

public interface ThrowingSupplier<T, E extends Throwable> {
    T getOrThrow();
}
