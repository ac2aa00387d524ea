/*
 * Adapts one ValueCallback to both the ValueConsumer and ValueMapper interfaces, so a single class
 * serves many call sites. accept() calls the callback and drops its result. apply() calls it and
 * casts the result to the type chosen by kind. That kind is fixed in the constructor and read by
 * both methods.
 */
package app.benefits.dao;

import callback.ValueCallback;
import flow.FlowValue;
import fr.telrador.benefits.common.model.open.Employee;
import fr.telrador.benefits.common.model.open.User;
import fr.telrador.benefits.common.model.telbetra.TelbetraWallet;
import functions.ValueConsumer;
import functions.ValueMapper;
import reactive.OptionalValue;
import reactive.SingleValue;

import java.util.List;

// Wraps a callback as consumer or mapper; kind identifies the call site and the result type.
public final class FunctionWrapper2 implements ValueConsumer, ValueMapper {
    /**
     * Set by the creator: apply() reads it to pick the cast, while accept() treats every value the
     * same way.
     */
    public final int kind;
    public final ValueCallback function;

    /**
     * Nothing is checked here, so a null callback or an unknown kind is only noticed when accept()
     * or apply() runs.
     */
    public FunctionWrapper2(int kind, ValueCallback valueCallback) {
        this.kind = kind;
        this.function = valueCallback;
    }

    @Override
    public final void accept(Object obj) {
        ValueCallback valueCallback = this.function;
        // Case 22 and the default branch do the same thing, so kind has no effect here and the
        // callback's return value is discarded.
        switch (this.kind) {
            case 22:
                valueCallback.invoke(obj);
                return;
            default:
                valueCallback.invoke(obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        ValueCallback valueCallback = this.function;
        // Each case only casts, and the value itself is returned unchanged. A result of the wrong
        // type throws ClassCastException: kind 16 expects a List, so a String result fails there.
        // A null result passes every cast.
        switch (this.kind) {
            case 0:
                return (String) valueCallback.invoke(obj);
            case 1:
                return (SingleValue) valueCallback.invoke(obj);
            case 2:
                return (SingleValue) valueCallback.invoke(obj);
            case 3:
                return (SingleValue) valueCallback.invoke(obj);
            case 4:
                return (SingleValue) valueCallback.invoke(obj);
            case 5:
                return (SingleValue) valueCallback.invoke(obj);
            case 6:
                return (SingleValue) valueCallback.invoke(obj);
            case 7:
                return (OptionalValue) valueCallback.invoke(obj);
            case 8:
                return (SingleValue) valueCallback.invoke(obj);
            case 9:
                return (SingleValue) valueCallback.invoke(obj);
            case 10:
                return (OptionalValue) valueCallback.invoke(obj);
            case 11:
                return (String) valueCallback.invoke(obj);
            case 12:
                return (OptionalValue) valueCallback.invoke(obj);
            case 13:
                return (SingleValue) valueCallback.invoke(obj);
            case 14:
                return (FlowValue) valueCallback.invoke(obj);
            case 15:
                return (SingleValue) valueCallback.invoke(obj);
            case 16:
                return (List) valueCallback.invoke(obj);
            case 17:
                return (Employee) valueCallback.invoke(obj);
            case 18:
                return (SingleValue) valueCallback.invoke(obj);
            case 19:
                return (List) valueCallback.invoke(obj);
            case 20:
                return (SingleValue) valueCallback.invoke(obj);
            case 21:
                return (SingleValue) valueCallback.invoke(obj);
            case 23:
                return (SingleValue) valueCallback.invoke(obj);
            case 24:
                return (TelbetraWallet) valueCallback.invoke(obj);
            case 26:
                return (User) valueCallback.invoke(obj);
            case 27:
                return (OptionalValue) valueCallback.invoke(obj);
            // Kinds 22 and 25 have no case of their own and land here with the OptionalValue cast,
            // as does any other number not listed.
            default:
                return (OptionalValue) valueCallback.invoke(obj);
        }
    }
}
