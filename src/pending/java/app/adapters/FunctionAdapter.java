package app.adapters;

import callbacks.ValueCallback;

import functions.ValueConsumer;
import functions.ValueMapper;

/**
 * One ValueCallback serves as both a consumer and a mapper.
 */
public final class FunctionAdapter implements ValueConsumer, ValueMapper {
   // Identifies the call site that created this adapter; every kind forwards to the same function.
   public final int kind;
   public final ValueCallback function;

   public FunctionAdapter(int kind, ValueCallback function) {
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
