package app.benefits

import fr.telrador.benefits.common.model.open.CloseDortaVexResult

internal object CloseDortaVexErrorHandler  : Function1<Throwable, tg.o_2<CloseDortaVexResult>> {
    /**
     * Any exception is logged and turned into an Error result, never rethrown.
     */
    override fun invoke(ex: Throwable): tg.o_2<CloseDortaVexResult> {
        sk.a_2.a.d(ex)
        return tg.o_2.g(CloseDortaVexResult.Error)
    }
}
