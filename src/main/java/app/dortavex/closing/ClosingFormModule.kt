package app.dortavex.closing

import org.koin.dsl.module

val ClosingFormModule = module {
    // factory gives each closing screen's view model its own builder, with empty fields.
    factory(definition = FormBuilderFactory)
}
