/*
 * Runs one upload attempt for a job. It cleans the event store through the guard, checks
 * connectivity, and then either uploads or schedules the next attempt. completion runs on every
 * path.
 */
package app.scheduling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import guard.GuardException;
import transport.SimpleUploadJob;
import transport.UploadJob;

public final class UploadRetryTask
	implements Runnable {

	public final Uploader uploader;

	public final UploadJob job;

	public final int attempt;

	public final Runnable completion;

	public UploadRetryTask(
		final Uploader uploader,
		final SimpleUploadJob job,
		final int attempt,
		final Runnable completion) {

		this.uploader = uploader;
		this.job = job;
		this.attempt = attempt;
		this.completion = completion;
	}

	@Override
	public void run() {
		Uploader uploader = this.uploader;
		UploadJob job = this.job;
		int attempt = this.attempt;

		Runnable completion = this.completion;

		try {
			// Cleanup goes through CallbackAdapter kind 0, whose execute() calls cleanUp on the
			// event store.
			uploader.guard.run(new CallbackAdapter(0, uploader.eventStore));

			final NetworkInfo activeNetwork = ((ConnectivityManager) uploader.context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();

			final boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

			// Offline: schedule the next attempt instead of uploading now
			if (!isConnected) {
				uploader.guard.run(new RetryScheduleCallback(uploader, job, attempt));

				return;
			}

			uploader.performUpload(job, attempt);

		} catch (GuardException exception) {
			// If a guarded step fails, the job is rescheduled with attempt + 1 directly on the
			// work scheduler, outside the guard.
			uploader.workScheduler.schedule(job, attempt + 1);

		} finally {
			// Runs after success, after the offline return, after a guard failure, and when any
			// other exception escapes.
			completion.run();
		}
	}
}
