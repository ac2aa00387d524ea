/*
 * Contract for sources that take a result listener and fetch on a caller-supplied executor.
 */
package callbacks;

import results.ResultListener;

import java.util.concurrent.Executor;

public interface Fetcher {
    void setListener(ResultListener listener);

    void fetch(Executor executor, FetchCallback callback);
}
