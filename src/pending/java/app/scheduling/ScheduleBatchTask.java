/*
 * Guarded step that records a batch of events as failed and then moves the job's next call time
 * back by a delay.
 */
package app.scheduling;

import guard.CriticalSectionGuard;
import transport.UploadJob;

public final class ScheduleBatchTask
	implements CriticalSectionGuard.CriticalSection {

	public final Uploader scheduler;

	public final Iterable events;

	public final UploadJob job;

	public final long delayMillis;

	public ScheduleBatchTask(
		final Uploader scheduler,
		final Iterable events,
		final UploadJob job,
		final long delayMillis) {

		this.scheduler = scheduler;
		this.events = events;
		this.job = job;
		this.delayMillis = delayMillis;
	}

	@Override
	public Object execute() {
		final Uploader scheduler = this.scheduler;
		final Iterable events = this.events;
		final UploadJob job = this.job;
		final long delayMillis = this.delayMillis;

		// Failures are recorded before the next call time is set. With the clock at 1000 and a
		// delay of 500, the job's next call is recorded as 1500.
		scheduler.eventStore.recordFailure(events);
		scheduler.eventStore.recordNextCallTime(scheduler.clock.getTime() + delayMillis, job);

		return null;
	}
}
