/*
 * Declares a Koin module holding one shared AssociationRepository, built by
 * BenefitsServiceFactory.
 */
package app.benefits

import org.koin.dsl.module

val benefitsModule = module {
	single { BenefitsServiceFactory(this, it) }
}
