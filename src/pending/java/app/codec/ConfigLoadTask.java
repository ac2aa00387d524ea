/*
 * Runnable that completes a ConfigRequest and submits it to the owner's transport. It stores the
 * source on the request state, chooses a source id, copies app details and mode from the owner,
 * and adds the system locale language tags, which are cached in a static ConfigCache field. The
 * config is attached before submission, so the transport receives it whole.
 */
package app.codec;

import android.content.res.Resources;

import db.LocaleSource;
import options.ConfigBuilder;

import java.util.Arrays;
import java.util.Locale;

public final class ConfigLoadTask implements Runnable {
    public final ConfigCache owner;

    public final LoadRequest target;

    public final ConfigSource source;

    public final String tag;

    @Override
    public final void run() {
        ConfigCache owner = this.owner;
        LoadRequest target = this.target;
        ConfigSource source = this.source;
        String tag = this.tag;
        // target must be a ConfigRequest; anything else fails this cast before any request state
        // is changed.
        ConfigRequest request = (ConfigRequest) target;
        RequestState state = request.state;
        state.source = source;
        SourceInfo info = state.info;
        String sourceId;
        // A missing info, or a null or empty id, falls back to the literal "NA".
        if (info != null && !StringUtil.isNullOrEmpty(info.id)) {
            sourceId = info.id;
            g5.o_2.i(sourceId);
        } else {
            sourceId = "NA";
        }
        ConfigBuilder config = new ConfigBuilder();
        config.appName = owner.appName;
        config.appVersion = owner.appVersion;
        ArrayImmutableList languages;
        // The language tags of the system locales are built once and shared.
        synchronized (ConfigCache.class) {
            languages = ConfigCache.cachedLanguages;
            // Checking and filling the field under the same lock stops two tasks from building the
            // list at the same time.
            if (languages == null) {
                k0.f_2 locales = k0.e_2.a(Resources.getSystem().getConfiguration());
                Object[] tags = new Object[4];
                int index = 0;
                int count = 0;
                while (index < locales.a.size()) {
                    Locale locale = locales.a.get(index);
                    g5.i_2 format = LocaleSource.FORMAT;
                    String languageTag = locale.toLanguageTag();
                    int newCount = count + 1;
                    int length = tags.length;
                    if (length < newCount) {
                        // grow by half, or to the next power of two if that is still too small
                        int capacity = length + (length >> 1) + 1;
                        // Example: with 4 slots, the fifth tag grows the array to 4 + 2 + 1 = 7
                        // and the eighth to 7 + 3 + 1 = 11. The power-of-two branch, e.g. 16 for a
                        // need of 9, applies only when that growth falls short.
                        if (capacity < newCount) {
                            int highestOneBit = Integer.highestOneBit(newCount - 1);
                            capacity = highestOneBit + highestOneBit;
                        }
                        // An int overflow in the sum turns negative, so the capacity is capped at
                        // Integer.MAX_VALUE.
                        if (capacity < 0) {
                            capacity = Integer.MAX_VALUE;
                        }
                        tags = Arrays.copyOf(tags, capacity);
                    }
                    tags[count] = languageTag;
                    index++;
                    count = newCount;
                }
                languages = ImmutableList.fromArray(count, tags);
                ConfigCache.cachedLanguages = languages;
            }
        }
        config.languages = languages;
        config.enabled = Boolean.TRUE;
        config.sourceId = sourceId;
        config.tag = tag;
        // Uses versionTask's result when o() reports true, otherwise asks versionSource.
        config.version = owner.versionTask.o() ? (String) owner.versionTask.k() : owner.versionSource.get();
        config.level = 10;
        config.mode = owner.mode;
        request.config = config;
        owner.transport.submit(target);
    }

    public ConfigLoadTask(ConfigCache owner, LoadRequest target, ConfigSource source, String tag) {
        this.owner = owner;
        this.target = target;
        this.source = source;
        this.tag = tag;
    }
}
