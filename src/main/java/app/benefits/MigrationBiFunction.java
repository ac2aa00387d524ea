package app.benefits;

import fr.telrador.benefits.common.model.QuadaTiaInfo;
import fr.telrador.benefits.common.model.open.ValidCardMigrationResponse;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.BiFunction;

public final class MigrationBiFunction implements BiFunction {
    public final Function2 mapper;
    // selects which result type the wrapped lambda produces
    public final int receiver;

    /**
     * Takes the function first and the receiver second.
     */
    public MigrationBiFunction(Function2 function2, int i) {
        this.receiver = i;
        this.mapper = function2;
    }

    @Override
    public final Object apply(Object p0, Object p1) {
        // Receiver 0 yields ValidCardMigrationResponse. Any other value is cast to
        // QuadaTiaInfo, so a wrong receiver shows up as a ClassCastException.
        switch (this.receiver) {
            case 0:
                Function2 function2 = this.mapper;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return (ValidCardMigrationResponse) function2.invoke(p0, p1);
            default:
                Function2 function22 = this.mapper;
                Intrinsics.checkNotNullParameter(function22, "$tmp0");
                return (QuadaTiaInfo) function22.invoke(p0, p1);
        }
    }
}
