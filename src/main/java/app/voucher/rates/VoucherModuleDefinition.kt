package app.voucher.rates

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

val VoucherModuleDefinition: ModuleDeclaration = {
    viewModel(definition = voucherViewModel)
}
