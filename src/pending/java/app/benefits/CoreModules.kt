package app.benefits

object CoreModules {
    val coreModule: zj.a_2 = o5.a_2.R(ServiceModule)

    /**
     * Applied to coreModule to add its definitions; only the referential repository is registered
     * here.
     */
    object ServiceModule : Function1<zj.a_2, Unit> {
        override fun invoke(module: zj.a_2) {
            with(module) {
                // Registers the referential repository as a single definition
                val factory = a6.f3_2.j(vj.a_2(ck.b_2.c, ReferentialRepository::class, null, ReferentialRepositoryFactory, 1), this)
                if (a) {
                    c.add(factory)
                }
            }
        }
    }
}
