/*
 * Mutable holder of six nullable Long fields, with no methods or behavior.
 */
package app.codec;

public final class StatsSnapshot {
    public Long firstSeen;
    public Long lastSeen;
    public Long totalBytes;
    public Long sampleCount;
    public Long peakValue;
    public Long errorCount;
}
