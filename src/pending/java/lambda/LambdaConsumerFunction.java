/*
 * Adapts one l_2 function to both the c_2 and e_2 interfaces. accept invokes it and discards the
 * result; apply invokes it and returns the result cast to s_2.
 */
package lambda;

import ci.l_2;

import di.j_2;

import tg.s_2;

import xg.c_2;
import xg.e_2;

public final class LambdaConsumerFunction implements c_2, e_2 {

    public final l_2 function;

    public LambdaConsumerFunction(l_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object p0) {
        j_2.g(this.function, "$tmp0");
        this.function.invoke(p0);
    }

    @Override
    public final Object apply(Object p0) {
        j_2.g(this.function, "$tmp0");
        // A result that is not an s_2 throws ClassCastException at this cast.
        return (s_2) this.function.invoke(p0);
    }
}
