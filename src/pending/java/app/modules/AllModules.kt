/*
 * Builds one mutable list of modules from the entries listed here, then the apply block inserts
 * every core module ahead of them. userModule is the only entry imported by name, and
 * featureModules is not part of this list.
 */
package app.modules

import app.user.update.userModule

/**
 * arrayListOf returns a mutable ArrayList, which addAll(0, …) needs. With five core modules,
 * CardModule moves from index 0 to index 5 once they are inserted.
 */
val allModules = arrayListOf(CardModule,
        BlockCardModule,
        CardProviderModule,
        CardNotificationModule,
        ReissuedCardNotificationModule,
        AddressViewModelModule,
        ContactViewModelModule,
        ProfileViewModelModule,
        userModule,
        AlertInstallationsViewModelModule,
        settingsModule,
        rulesSignedViewModelModule,
        rulesViewModelModule,
        cguVersionModule,
        smartListRefreshedModule,
        appsModule,
        lambdaModule,
        secretModule,
        associationModule,
        donationsModule,
        SendDonationViewModelModule,
        UserMessageModule,
        ClosingViewModelModule,
        servicesModule,
        BenefitsViewModelModule,
        CesuModule,
        cguModule,
        phoneNumberModule,
        PinCodeHubModule,
        plusOfferModule,
        ContactModule,
        ContactLiteModule,
        PlusOfferStatusModule,
        PlusOfferAmountCreationModule,
        viewModelModule,
        AccountSwapModule,
        BenefitsModule,
        dashboardDetailModule,
        transactionsModule,
        dashboardModule,
        VoucherCatalogBrowserModule,
        providerEquipmentModule,
        SubsidyModule,
        ServicesModule,
        serviceDetailModule,
        merchantsModule,
        merchantsLocatorModule,
        VoucherCreationModule,
        cadoModule,
        navigationModule,
        quadaTiaModule,
        menuModule,
        homeNavigationModule,
        telbetraModule,
        telbetraAdvancePaymentModule,
        paymentDetailModule).apply {
    // The core modules come first.
    addAll(0, coreModules)
}
