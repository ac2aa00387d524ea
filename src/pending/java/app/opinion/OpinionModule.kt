package app.opinion

import converters.Converters
import definitions.Definition
import registry.Qualifiers
import app.codec.Texts

val opinionModule = Converters.module {
    // Registers OpinionViewModel in the default scope through the shared factory instance.
    Texts.declare(Definition(Qualifiers.defaultScope, OpinionViewModel::class, null, OpinionViewModelFactory.factory, 2), this)
}
