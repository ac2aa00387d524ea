package app.dortavex.closing

import org.koin.dsl.module

val ClosingFormModule = module {
    // single keeps one builder per Koin container, so field values are shared by all users.
    single(definition = FormBuilderFactory)
}
