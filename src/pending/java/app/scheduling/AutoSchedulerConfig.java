/*
 * Holds a scheduler's clock and its per-Priority config values in final fields, and the
 * constructor rejects null for either. Equality and hashing are built from both fields. equals
 * accepts any SchedulerConfig whose getters return equal values, not only this class.
 */
package app.scheduling;

import java.util.Map;

import priority.Priority;
import time.Clock;

public final class AutoSchedulerConfig
	extends SchedulerConfig {

	public final Clock clock;

	public final Map<Priority, SchedulerConfig.ConfigValue> values;

	public AutoSchedulerConfig(
		final Clock clock, final Map<Priority, SchedulerConfig.ConfigValue> values) {

		if (clock == null) {
			throw new NullPointerException("Null clock");
		}
		this.clock = clock;

		if (values == null) {
			throw new NullPointerException("Null values");
		}
		this.values = values;
	}

	@Override
	public final Map<Priority, SchedulerConfig.ConfigValue> getValues() {
		return values;
	}

	/**
	 * Gets the clock of the scheduler.
	 */
	@Override
	public final Clock getClock() {
		return clock;
	}

	@Override
	public final boolean equals(final Object o) {
		if (o == this) {
			return true;
		}

		if (o instanceof SchedulerConfig) {
			final SchedulerConfig other = (SchedulerConfig) o;

			return clock.equals(other.getClock()) && values.equals(other.getValues());
		}

		return false;
	}

	@Override
	public final int hashCode() {
		// Mixes the clock hash with a fixed constant, multiplies by 1000003 and XORs in the map
		// hash, so a change in either field changes the input to the result.
		return (clock.hashCode() ^ 0xf4243) * 1000003 ^ values.hashCode();
	}

	@Override
	public final String toString() {
		return android.support.v4.media.a_2.c("SchedulerConfig{clock=").append(clock).append(", values=").append(values)
			.append("}").toString();
	}
}
