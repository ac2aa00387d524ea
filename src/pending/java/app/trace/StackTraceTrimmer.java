/*
 * Takes a stack trace array and returns a possibly shorter one.
 */
package app.trace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
