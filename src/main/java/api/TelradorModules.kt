/*
 * Registers a Koin module that exposes each API interface as one shared instance, created by
 * Retrofit from a client looked up by name. Token revocation uses the client named
 * API_TELRADOR_IDP, and every other interface uses API_TELRADOR. Both named Retrofit instances
 * must be defined in another loaded module; otherwise resolving any of these fails when it is
 * first requested.
 */
package api

import benefits.equipment.api.EquipmentApi
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

object TelradorModules {
    /**
     * Each single block runs create only on first resolution, and Koin then hands that same proxy
     * to every later injection.
     */
    val TELRADOR_MODULE = module {
        // The only binding on the IDP client, so revocation requests go to that client's base URL
        // and not to the main API.
        single<TokenRevocationApi> {
            get<Retrofit>(named("API_TELRADOR_IDP")).create(TokenRevocationApi::class.java)
        }

        single<EquipmentApi> {
            get<Retrofit>(named("API_TELRADOR")).create(EquipmentApi::class.java)
        }

        single<UserApi> {
            get<Retrofit>(named("API_TELRADOR")).create(UserApi::class.java)
        }

        single<NoticeService> {
            get<Retrofit>(named("API_TELRADOR")).create(NoticeService::class.java)
        }

        single<DynamicContributionService> {
            get<Retrofit>(named("API_TELRADOR")).create(DynamicContributionService::class.java)
        }

        single<TransactionsApi> {
            get<Retrofit>(named("API_TELRADOR")).create(TransactionsApi::class.java)
        }
        single<CitiesApi> {
            get<Retrofit>(named("API_TELRADOR")).create(CitiesApi::class.java)
        }

        single<BenefitsApi> {
            get<Retrofit>(named("API_TELRADOR")).create(BenefitsApi::class.java)
        }

        single<VoucherApi> {
            get<Retrofit>(named("API_TELRADOR")).create(VoucherApi::class.java)
        }

        single<CardService> {
            get<Retrofit>(named("API_TELRADOR")).create(CardService::class.java)
        }

        single<AdvancePaymentApi> {
            get<Retrofit>(named("API_TELRADOR")).create(AdvancePaymentApi::class.java)
        }

        single<ContactRequestService> {
            get<Retrofit>(named("API_TELRADOR")).create(ContactRequestService::class.java)
        }

        single<CharityService> {
            get<Retrofit>(named("API_TELRADOR")).create(CharityService::class.java)
        }

        single<HolderAccountsService> {
            get<Retrofit>(named("API_TELRADOR")).create(HolderAccountsService::class.java)
        }
    }
}
