/*
 * Logs a fixed log-out message when run as an RxJava Action.
 */
package app.benefits;

import logging.ErrorLogger;
import io.reactivex.functions.Action;

public final class LogoutRunnable implements Action {
	@Override
	public final void run() {
		ErrorLogger.log("Log out completed");
	}
}
