/*
 * Configures a KoinApplication when invoked with it. It sets INFO logging, registers the
 * application as the Android context and copies key/value pairs from an optional
 * assets/koin.properties file into Koin's property registry. It then loads one combined module
 * list, which ends with an inline module of API, repository and ViewModel definitions. The order
 * matters: reading the context needs it registered first, and properties must be in the registry
 * before definitions call getProperty, such as the Retrofit base URLs in databaseModule.
 */
package app.di.modules

import android.content.Context
import api.TelradorModules
import app.benefits.dao.ProviderModule
import app.session.SupportedProviders
import session.LogOutModule
import app.benefits.navigation.NavigationModule
import lambda.module as userIdModule
import account.secret.secretQuestionsModule
import alerts.AlertsModules
import app.benefits.favoriteModule
import app.opinion.opinionModule
import app.ui.cado.CadoModule
import app.wallet.providerEquipmentModule
import app.wallet.dashboardModule
import app.telbetra.TelbetraModule
import app.benefits.navigation.CesuModules
import org.koin.androidx.viewmodel.dsl.viewModel
import address.AddressFormModule
import address.AddressNameFormModule
import address.AddressViewModelModule
import app.benefits.AccountModule2
import app.benefits.benefitsModule
import app.benefits.userModule
import app.ui.listeners2.DonationModule
import cardblock.BlockCardModule
import cardblock.CardBlockModule
import quadatia.QuadaTiaModule
import cardmanagement.CardModule
import app.wallet.cadoModule
import profile.profileModule
import app.notification.module as NotificationsModule
import endpoints.endpointsModule
import fr.telrador.jaltebex.app.BimpliApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import org.koin.core.registry.saveProperties
import app.remoteconfig.modules.RemoteConfigModule.remoteConfigModule
import app.remoteconfig.modules.SchedulerModule.schedulerModule
import java.util.Properties

/**
 * Koin start-up configuration of the application: logger, Android context, properties and modules.
 */
class KoinStartup(val application: BimpliApplication) : (KoinApplication) -> Unit {

    /**
     * Because the class is a (KoinApplication) -> Unit, an instance can be handed over as the
     * start-up configuration. All work is done on the application passed in.
     */
    override fun invoke(startKoin: KoinApplication) {
        // INFO is the level tested by the isAt(Level.INFO) checks below, so the property-load
        // messages are logged at this setting.
        startKoin.androidLogger(Level.INFO)

        // declare used Android context module
        startKoin.androidContext(application)

        // load properties from assets/koin.properties file
        val koinProperties = Properties()
        // Resolves the Context registered by androidContext just above. If this line ran before
        // that call, the lookup would fail.
        val androidContext = startKoin.koin.get<Context>()
        // The outer try covers listing the assets, and the inner one covers opening, parsing and
        // saving the file. Both failures are only logged, so start-up carries on without file
        // properties. getProperty callers that pass a default, such as the base URLs in
        // databaseModule, then use that default.
        try {
            // list("") lists only the asset root, so the file is found only at
            // assets/koin.properties and not in a subfolder. orEmpty turns a null listing into an
            // empty array, which takes the no-file branch.
            if ("koin.properties" in androidContext.assets?.list("").orEmpty()) {
                try {
                    // use closes the stream even when load throws, and that exception then reaches
                    // the catch below.
                    androidContext.assets.open("koin.properties").use { koinProperties.load(it) }
                    // Each key becomes a Koin property. For example, an API_GEO_URL entry replaces
                    // the default that the API_GEO Retrofit passes to getProperty.
                    val savedProperties = startKoin.koin.propertyRegistry.saveProperties(koinProperties)
                    if (startKoin.koin.logger.isAt(Level.INFO)) startKoin.koin.logger.info("[Android-Properties] loaded $savedProperties properties from assets/koin.properties")
                } catch (e: Exception) {
                    startKoin.koin.logger.error("[Android-Properties] error for binding properties : $e")
                }
            } else {
                // A missing file is not treated as an error; it is only noted at INFO.
                if (startKoin.koin.logger.isAt(Level.INFO)) startKoin.koin.logger.info("[Android-Properties] no assets/koin.properties file to load")
            }
        } catch (e: Exception) {
            startKoin.koin.logger.error("[Android-Properties] error while loading properties from assets/koin.properties : $e")
        }

        // listOf holds the first three modules. Each following + appends either one Module or a
        // whole List<Module>, depending on the operand's type, and builds a new list each time.
        // databaseModule supplies the named Retrofit instances used below, and httpCacheModule
        // supplies the HTTP_CACHE the main client needs. Singles are built on first get, so these
        // modules only have to be in the same modules() call, not earlier in the list.
        val modules = listOf<Module>(
            endpointsModule,
            DatabaseKeyProvider.databaseModule,
            ApiModule.module
        ) + SupportedProviders.SUPPORTED_PROVIDERS +
            TelradorModules.TELRADOR_MODULE +
            schedulerModule +
            remoteConfigModule +
            apiModule +
            serviceModule +
            HttpCacheModules.httpCacheModule +
            ProviderModule +
            AuthenticatorModule.module +
            InterceptorModule.module +
            cadoServicesModule +
            app.benefits.serviceModule2 +
            app.benefits.serviceModule +
            LogOutModule.module +
            NavigationModule.module +
            userIdModule +
            secretQuestionsModule +
            AlertsModules.alertsModule +
            favoriteModule +
            app.benefits.TransactionModule.module +
            opinionModule +
            app.opinion.contactOpinionModule +
            cadoModule +
            CadoModule +
            providerEquipmentModule +
            dashboardModule +
            TelbetraModule.telbetraModule +
            advancepayment.telbetraAdvancePaymentModule +
            CesuModules.cesuModule +
            AddressFormModule.module +
            AddressNameFormModule.module +
            AddressViewModelModule.module +
            AccountModule2.module +
            benefitsModule +
            userModule +
            DonationModule.module +
            app.ui.listeners2.AssociationModule.module +
            app.ui.listeners2.donationViewModelModule +
            app.ui.listeners2.sendDonationViewModelModule +
            app.ui.listeners2.donationValidatorModule +
            app.ui.listeners2.addressFormValidatorModule +
            BlockCardModule.blockCardModule +
            CardBlockModule.cardBlockModule +
            QuadaTiaModule +
            CardModule.CardModule +
            app.benefits.CoreModules.coreModule +
            app.user.update.userModule +
            profileModule +
            NotificationsModule +
            app.ui.listeners.validatorModule +
            ui.security.PhoneNumberModule +
            ui.security.PinCodeModule +
            ui.security.PinCodeValidatorModule +
            ui.security.ReissuePinCodeModule +
            app.product.BenefitsModule.module +
            app.benefits.EquipmentModule.module +
            transactions.module +
            app.physicalcard.PhysicalCardModule +
            app.storelocator.MerchantsModule.merchantsModule +
            app.storelocator.module +
            app.details.module +
            app.cado.wallet.module +
            app.benefits.merchantModule +
            app.benefits.dao.LastMerchantSearch +
            app.benefits.searchModule +
            app.benefits.ProfileModule.module +
            app.employee.EmployeeModule +
            app.employee.dortaVexModule +
            app.employee.ContactLiteModule.ContactLiteModule +
            app.employee.ContactModule.ContactModule +
            app.employee.dortaVexAmountValidatorModule +
            app.employee.dortaVexAmountCreationModule +
            app.employee.dortaVexStatusModule +
            contact.contactViewModelModule +
            contact.contactValidatorModule +
            app.dortavex.closing.ClosingFormModule +
            app.dortavex.closing.ClosingViewModelModule +
            app.voucher.rates.voucherModule +
            app.ui.swap.AccountSwapModule.accountSwapModule +
            id.cardMigrationModule +
            id.viewModelModule +
            app.ui.listeners.viewModelModule +
            contact.contactMessageModule +
            app.jalvilia.home.jalviliaModule +
            jalvilia.question.jalviliaModule +
            app.recipes.JalviliaModules.jalviliaModule +
            jalvilia.JalviliaModules.module +
            app.adapters.module +
            app.cards.module +
            app.benefits.cgu.CguModule.module +
            app.benefits.accountModule +
            app.benefits.exchangeModule +
            app.benefits.AppModules.appModule +
            app.benefits.StorageModule.module +
            app.benefits.BankDetailsModule.module +
            module {
                // Uses the API_TELRADOR Retrofit from databaseModule, which has 60-second
                // timeouts, auth interceptor and authenticator, the HTTP cache and Gson with
                // LocalDate and LocalDateTime adapters. create returns a generated implementation
                // of the interface, kept as one single.
                single { get<Retrofit>(named("API_TELRADOR")).create(api.MerchantSearchApi::class.java) }
                // The API_GEO client has only the logging interceptor and a plain Gson converter.
                // Its base URL comes from the API_GEO_URL property or the built-in default.
                single { get<Retrofit>(named("API_GEO")).create(api.GeoSearchApi::class.java) }
                single { app.benefits.ContactService() }
                // The factory object itself is the definition, so it must fit Koin's
                // Scope.(ParametersHolder) -> T shape. Koin calls it once, on first resolution.
                single(definition = app.benefits.RecipeServiceFactory)
                // Each viewModel definition gives every ViewModel owner its own instance. The
                // unnamed get() is matched by type alone, and the Scheduler by the MAIN_Scheduler
                // name.
                viewModel { legalnotice.LegalNoticeViewModel(get(), get(named("MAIN_Scheduler"))) }
                viewModel { cguproducts.CguProductsViewModel(get(), get(named("MAIN_Scheduler"))) }
                // Unlike the ViewModels here, the repository is given the IO_Scheduler.
                single { app.benefits.ContactRepository(get(), get(), get(named("IO_Scheduler"))) }
                viewModel { spend.cards.CardsListViewModel() }
                // The three unnamed dependencies are matched by type in constructor order,
                // followed by the MAIN_Scheduler.
                viewModel { app.spend.SpendViewModel(get(), get(), get(), get(named("MAIN_Scheduler"))) }
                // Both schedulers share the Scheduler type, so only the names tell them apart. IO
                // goes to the second parameter and MAIN to the third; swapping them would still
                // compile.
                viewModel { spending.CadoSpendViewModel(get(), get(named("IO_Scheduler")), get(named("MAIN_Scheduler"))) }
                viewModel { gcu.CagnotteGcuViewModel(get(), get(named("MAIN_Scheduler"))) }
                viewModel { wd.CguUpdateViewModel(get(), get(named("MAIN_Scheduler"))) }
                // Follows the same pattern as the recipe service: the factory object is passed as
                // the single's definition.
                single(definition = app.benefits.HomeRepositoryFactory)
                viewModel { tabs.NewsViewModel() }
                viewModel { ui.news.bimplimarketing.BimpliNewsViewModel(get(), get(named("MAIN_Scheduler"))) }
                viewModel { app.cse.news.HeadlinesViewModel(get(), get(named("MAIN_Scheduler"))) }
                viewModel { app.cse.news.CseTypesViewModel() }
            }

        // load application modules
        startKoin.modules(modules)
    }
}
