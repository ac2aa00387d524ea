/*
 * Interface for objects that report through isReady whether they are ready.
 */
package validation;

public interface Validatable<T> {
    boolean isReady();
}
