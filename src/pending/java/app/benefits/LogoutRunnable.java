package app.benefits;

import logging.ErrorLogger;
import reactive.Action;

public final class LogoutRunnable implements Action {
	@Override
	public final void run() {
		// Does no cleanup itself and only records completion through the error logger.
		ErrorLogger.instance.log("Log out completed");
	}
}
