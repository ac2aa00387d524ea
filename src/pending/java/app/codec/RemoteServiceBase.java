package app.codec;

/**
 * Abstract base combining StubBase with RemoteService and defining STATUS_OK as 0.
 */
public abstract class RemoteServiceBase extends StubBase implements RemoteService {
    public static final int STATUS_OK;

    static {
        STATUS_OK = 0;
    }
}
