package app.ui.swap

import app.codec.Texts

object AccountSwapModule {

    /**
     * Built once, on first access to AccountSwapModule, because it is a property of an object.
     */
    val accountSwapModule: zj.a_2 = o5.a_2.R(AccountSwapModuleDefinition.instance)

    class AccountSwapModuleDefinition : (zj.a_2) -> Unit {

        companion object {
            val instance = AccountSwapModuleDefinition()
        }

        override fun invoke(module: zj.a_2) {
            val kscope = AccountSwapViewModelInit.instance
            // Registers the view model factory in the root scope
            Texts.subscribeNew(vj.a_2(ck.b_2.c, AccountSwapViewModel::class, null, kscope, 2), module)
        }
    }
}
