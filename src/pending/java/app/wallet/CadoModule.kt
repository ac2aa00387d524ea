package app.wallet

/**
 * Binds CadoViewModel to CadoViewModelDefinition, which builds it from the scope.
 */
val cadoModule = o5.a_2.R { module: zj.a_2 ->

    a6.f3_2.l(vj.a_2(ck.b_2.c, CadoViewModel::class, null, CadoViewModelDefinition, 2), module)

}
