/*
 * Holds six references read once from a RequestState at construction; the referenced objects are
 * shared with it, not copied, and the final fields cannot be reassigned.
 */
package app.codec;

public final class ScanSettings {
    public final ResponseInfo settings;
    public final ConfigSource storage;
    public final NetworkClient networkClient;
    public final ComponentBundle clock;
    public final HandlerWrapper logger;
    public final InferenceStats metrics;

    public ScanSettings(RequestState scannerConfig) {
        this.settings = scannerConfig.settings;
        this.storage = scannerConfig.storage;
        this.networkClient = scannerConfig.networkClient;
        this.clock = scannerConfig.clock;
        this.logger = scannerConfig.logger;
        this.metrics = scannerConfig.metrics;
    }
}
