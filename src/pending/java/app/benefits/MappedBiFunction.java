/*
 * Adapts a Function2 to a reactive BiFunction and casts its result to the type chosen by receiver:
 * 0 gives Card, 1 gives String, and any other value gives CesuCard.
 */
package app.benefits;

import fr.telrador.benefits.common.model.CesuCard;
import fr.telrador.benefits.common.model.open.Card;

import functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import reactive.BiFunction;

public final class MappedBiFunction implements BiFunction {
    /**
     * Checked for null on each apply call, not at construction.
     */
    public final Function2 mapper;
    // selects which result type the wrapped lambda produces
    public final int receiver;

    public MappedBiFunction(Function2 function2, int i) {
        this.receiver = i;
        this.mapper = function2;
    }

    @Override
    public final Object apply(Object p0, Object p1) {
        // Each cast checks the result's runtime type: a result of another type throws
        // ClassCastException, while a null result passes through.
        switch (this.receiver) {
            case 0:
                Function2 function2 = this.mapper;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return (Card) function2.invoke(p0, p1);
            case 1:
                Function2 function22 = this.mapper;
                Intrinsics.checkNotNullParameter(function22, "$tmp0");
                return (String) function22.invoke(p0, p1);
            default:
                Function2 function23 = this.mapper;
                Intrinsics.checkNotNullParameter(function23, "$tmp0");
                return (CesuCard) function23.invoke(p0, p1);
        }
    }
}
