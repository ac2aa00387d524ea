/*
 * Captures a throwable as plain data: its class name, localized message and trimmed stack trace.
 * It then builds the same snapshot for each cause in turn, passing one trimmer down the chain.
 */
package app.trace;

public final class SerializableThrowable {
    public final SerializableThrowable cause;
    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;

    public SerializableThrowable(Throwable throwable, StackTraceTrimmer stackTraceTrimmer) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = stackTraceTrimmer.trim(throwable.getStackTrace());
        Throwable throwableCause = throwable.getCause();
        this.cause = throwableCause != null ? new SerializableThrowable(throwableCause, stackTraceTrimmer) : null;
    }
}
