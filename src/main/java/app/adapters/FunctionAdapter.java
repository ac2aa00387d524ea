package app.adapters;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * One function serves as both an Rx consumer and an Rx mapper.
 */
public final class FunctionAdapter implements Consumer, Function {
   // Identifies the call site that created this adapter; every kind forwards to the same function.
   public final int kind;
   public final Function1 function;

   public FunctionAdapter(int kind, Function1 function) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final void accept(Object p0) {
      // The callback's result is discarded here.
      this.function.invoke(p0);
   }

   @Override
   public final Object apply(Object p0) {
      return this.function.invoke(p0);
   }
}
