/*
 * Read-only list of twelve modules, kept apart from allModules, which holds neither this list nor
 * any of its entries.
 */
package app.modules

val featureModules = listOf(
        AddressFormModule,
        CardBlockModule,
        PinCodeValidatorModule,
        ContactValidationModule,
        validatorModule,
        AddressNameFormModule,
        DonationValidatorModule,
        AddressFormValidatorModule,
        module,
        ClosingFormValidatorModule,
        PlusOfferAmountValidatorModule,
        cardMigrationModule
)
