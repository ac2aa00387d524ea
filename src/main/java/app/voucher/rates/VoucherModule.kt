package app.voucher.rates

import org.koin.dsl.module

/**
 * Koin must load this module before VoucherViewModel can be injected.
 */
val voucherModule = module(moduleDeclaration = VoucherModuleDefinition)
