package app.opinion

import converters.Converters
import definitions.Definition
import registry.Qualifiers
import app.codec.Texts

val contactOpinionModule = Converters.module {
    // Registers ContactOpinionViewModel in the default scope through the shared factory instance.
    Texts.declare(Definition(Qualifiers.defaultScope, ContactOpinionViewModel::class, null, ContactOpinionViewModelFactory.factory, 2), this)
}
