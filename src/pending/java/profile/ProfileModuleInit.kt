package profile

import definition.Definition
import injection.DependencyModule
import registry.ScopeQualifiers
import support.Beans

object ProfileModuleInit : DependencyModule.() -> Unit {
    override fun invoke(module: DependencyModule) {
        // Binds ProfileViewModel to the root scope qualifier and builds each instance through
        // ProfileViewModelFactory.
        Beans.subscribeNew(Definition(
                                            ScopeQualifiers.root,
                                            ProfileViewModel::class,
                                            null,
                                            ProfileViewModelFactory,
                                            2
                                        ), module)
    }
}
