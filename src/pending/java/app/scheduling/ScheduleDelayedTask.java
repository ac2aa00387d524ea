/*
 * Guarded step that only moves an upload job's next call time back by a delay; it records no event
 * failures.
 */
package app.scheduling;

import guard.CriticalSectionGuard;
import transport.UploadJob;

public final class ScheduleDelayedTask
	implements CriticalSectionGuard.CriticalSection {

	public final Uploader scheduler;

	public final UploadJob job;

	public final long delayMillis;

	public ScheduleDelayedTask(
		final Uploader scheduler, final UploadJob job, final long delayMillis) {

		this.scheduler = scheduler;
		this.job = job;
		this.delayMillis = delayMillis;
	}

	@Override
	public Object execute() {
		final Uploader scheduler = this.scheduler;
		final UploadJob job = this.job;
		final long delayMillis = this.delayMillis;

		// The next call time is the clock's current time plus the delay, for example 2000 + 300 =
		// 2300.
		scheduler.eventStore.recordNextCallTime(scheduler.clock.getTime() + delayMillis, job);

		return null;
	}
}
