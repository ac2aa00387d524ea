/*
 * Wraps one single-argument function and serves it through the two interfaces it implements: apply
 * returns the function's result cast to a type picked by receiver, and accept calls the function
 * and drops its result. Both switches read the same receiver field, so any instance answers both
 * calls. Each call first checks that the function is not null, then invokes it with the given
 * value.
 */
package app.benefits;

import fr.telrador.benefits.common.model.open.Card;
import fr.telrador.benefits.common.model.open.Coordinates;
import fr.telrador.benefits.common.model.open.Employee;

import functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MappedFunction implements xg.e_2, xg.c_2 {
    /**
     * Invoked on every apply and accept call; a null here is caught only then, since the
     * constructor stores it unchecked.
     */
    public final Function1 action;
    // selects which wrapped lambda this instance stands for
    public final int receiver;

    /**
     * Takes receiver first and the function second, the reverse of MappedBiFunction's constructor
     * order.
     */
    public MappedFunction(int i, Function1 valueCallback) {
        this.receiver = i;
        this.action = valueCallback;
    }

    @Override
    public final Object apply(Object obj) {
        // Java matches the listed case labels before falling to default, wherever default sits, so
        // receivers 0–17, 19–23 and 28 reach their own branches and every other value, 18 and
        // 24–27 among them, reaches default. For example receiver 25 returns the result cast to
        // Card, and receiver 28 does the same through its own label.
        switch (this.receiver) {
            case 0:
                Function1 valueCallback = this.action;
                Intrinsics.checkNotNullParameter(valueCallback, "$tmp0");
                // Each cast checks the result's runtime type: a mismatch throws
                // ClassCastException, and a null result passes every cast and is returned as null.
                return (tg.s_2) valueCallback.invoke(obj);
            case 1:
                Function1 valueCallback2 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback2, "$tmp0");
                // Only receiver 1 casts to tg.o_2.
                return (tg.o_2) valueCallback2.invoke(obj);
            case 2:
                Function1 valueCallback3 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback3, "$tmp0");
                // Receivers 2 through 5 cast to the same type as receiver 0.
                return (tg.s_2) valueCallback3.invoke(obj);
            case 3:
                Function1 valueCallback4 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback4, "$tmp0");
                return (tg.s_2) valueCallback4.invoke(obj);
            case 4:
                Function1 valueCallback5 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback5, "$tmp0");
                return (tg.s_2) valueCallback5.invoke(obj);
            case 5:
                Function1 valueCallback6 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback6, "$tmp0");
                return (tg.s_2) valueCallback6.invoke(obj);
            case 6:
                Function1 valueCallback7 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback7, "$tmp0");
                // 6 and 7 share the tg.c_2 cast, as do 10, 11, 13 and 17.
                return (tg.c_2) valueCallback7.invoke(obj);
            case 7:
                Function1 valueCallback8 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback8, "$tmp0");
                return (tg.c_2) valueCallback8.invoke(obj);
            case 8:
                Function1 valueCallback9 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback9, "$tmp0");
                return (tg.s_2) valueCallback9.invoke(obj);
            case 9:
                Function1 valueCallback10 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback10, "$tmp0");
                // The only branch returning String.
                return (String) valueCallback10.invoke(obj);
            case 10:
                Function1 valueCallback11 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback11, "$tmp0");
                return (tg.c_2) valueCallback11.invoke(obj);
            case 11:
                Function1 valueCallback12 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback12, "$tmp0");
                return (tg.c_2) valueCallback12.invoke(obj);
            case 12:
                Function1 valueCallback13 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback13, "$tmp0");
                // Receivers 12 and 15 both give Employee.
                return (Employee) valueCallback13.invoke(obj);
            case 13:
                Function1 valueCallback14 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback14, "$tmp0");
                return (tg.c_2) valueCallback14.invoke(obj);
            case 14:
                Function1 valueCallback15 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback15, "$tmp0");
                return (tg.s_2) valueCallback15.invoke(obj);
            case 15:
                Function1 valueCallback16 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback16, "$tmp0");
                return (Employee) valueCallback16.invoke(obj);
            case 16:
                Function1 valueCallback17 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback17, "$tmp0");
                // The only branch returning Coordinates.
                return (Coordinates) valueCallback17.invoke(obj);
            case 17:
                Function1 valueCallback18 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback18, "$tmp0");
                return (tg.c_2) valueCallback18.invoke(obj);
            // default is placed here, but the receivers listed after it still match their own
            // labels first.
            default:
                Function1 valueCallback19 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback19, "$tmp0");
                return (Card) valueCallback19.invoke(obj);
            case 19:
                Function1 valueCallback20 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback20, "$tmp0");
                // 19 through 23 cast to tg.s_2, matching 0, 2–5, 8 and 14.
                return (tg.s_2) valueCallback20.invoke(obj);
            case 20:
                Function1 valueCallback21 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback21, "$tmp0");
                return (tg.s_2) valueCallback21.invoke(obj);
            case 21:
                Function1 valueCallback22 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback22, "$tmp0");
                return (tg.s_2) valueCallback22.invoke(obj);
            case 22:
                Function1 valueCallback23 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback23, "$tmp0");
                return (tg.s_2) valueCallback23.invoke(obj);
            case 23:
                Function1 valueCallback24 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback24, "$tmp0");
                return (tg.s_2) valueCallback24.invoke(obj);
            case 28:
                Function1 valueCallback25 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback25, "$tmp0");
                // Casts to Card just like default, so a receiver of 28 and any unlisted receiver
                // give the same result type.
                return (Card) valueCallback25.invoke(obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Every branch here does the same thing, so accept behaves alike for any receiver: check
        // the function, invoke it with obj, discard what it returns.
        switch (this.receiver) {
            case 18:
                Function1 valueCallback = this.action;
                Intrinsics.checkNotNullParameter(valueCallback, "$tmp0");
                valueCallback.invoke(obj);
                return;
            case 24:
                Function1 valueCallback2 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback2, "$tmp0");
                valueCallback2.invoke(obj);
                return;
            case 25:
                Function1 valueCallback3 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback3, "$tmp0");
                valueCallback3.invoke(obj);
                return;
            case 26:
                Function1 valueCallback4 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback4, "$tmp0");
                valueCallback4.invoke(obj);
                return;
            default:
                Function1 valueCallback5 = this.action;
                Intrinsics.checkNotNullParameter(valueCallback5, "$tmp0");
                // Values other than 18 and 24–26, including every receiver apply handles, land
                // here.
                valueCallback5.invoke(obj);
                return;
        }
    }
}
