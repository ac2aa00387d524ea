/*
 * Keeps encoders in a map keyed by message class, alongside a second class-keyed map and a shared
 * fallback encoder.
 */
package app.codec;

import config.ConverterConfig;
import encoders.Encoder;
import java.util.HashMap;

public final class ConverterRegistry implements ConverterConfig {

    public final HashMap encoderMap = new HashMap();
    public final HashMap lazyEncoderMap = new HashMap();
    public final FallbackEncoder fallbackEncoder = FallbackEncoder.INSTANCE;

    @Override
    public final ConverterConfig registerEncoder(Class messageClass, Encoder encoder) {
        encoderMap.put(messageClass, encoder);
        // Removing the class from lazyEncoderMap means an explicit registration supersedes any
        // entry there; returning this lets calls chain.
        lazyEncoderMap.remove(messageClass);
        return this;
    }
}
