package app.storelocator

import app.codec.f3_2

/**
 * This module registers BaseMerchantsViewModelFactory as the definition for
 * BaseMerchantsViewModel.
 */
val module: zj.a_2 = o5.a_2.R {
    f3_2.l(vj.a_2(ck.b_2.c, BaseMerchantsViewModel::class, null, BaseMerchantsViewModelFactory, 2), this)
}
