/*
 * Registers shared address, employee and user repositories in Koin.
 */
package app.benefits

import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {
	single(definition = AddressServiceFactory)
	single {
		// Arguments are passed by position, and the fifth is the IO scheduler.
		EmployeeRepository(get(), get(), get(), get(), get(named("IO_Scheduler")), get())
	}
	// UserRepository receives every registered cache manager through getAll.
	single {
		UserRepository(
			cacheManagers = getAll(),
			userApi = get(),
			tokenApi = get(),
			userLoginCache = get(),
			ioScheduler = get(named("IO_Scheduler"))
		)
	}
}
