/*
 * Guarded step that hands an upload job back to the work scheduler for its next attempt;
 * UploadRetryTask runs it when no network is connected.
 */
package app.scheduling;

import guard.CriticalSectionGuard;
import transport.UploadJob;

public final class RetryScheduleCallback
	implements CriticalSectionGuard.CriticalSection {

	public final Uploader scheduler;

	public final UploadJob job;

	public final int attempt;

	public RetryScheduleCallback(
		final Uploader scheduler, final UploadJob jobInfo, final int attempt) {

		this.scheduler = scheduler;
		this.job = jobInfo;
		this.attempt = attempt;
	}

	@Override
	public Object execute() {
		// Schedules attempt + 1, so a callback built with attempt 2 schedules attempt 3.
		this.scheduler.workScheduler.schedule(this.job, this.attempt + 1);

		return null;
	}
}
