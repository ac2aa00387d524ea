/*
 * Factory that builds converters in both directions from one shared JSON context. Method a builds
 * a JsonRequestBodyConverter, and b builds an n3.b_2 that converts from e_2 values. Both look up
 * the type adapter through context.e.
 */
package converter;

import app.adapter.i_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.net.calls.b0_2;
import app.net.calls.f_2;

import yi.e0_2;

public final class JsonConverterFactory extends f_2.a_2 {
    public final i_2 context;

    public JsonConverterFactory(i_2 gson) {
        this.context = gson;
    }

    @Override // ok.f_2.a_2
    public final f_2 a(Type type) {
        // The adapter is looked up on each call, and the context also goes to the converter, which
        // uses it to create the JSON writer.
        return new JsonRequestBodyConverter<>(this.context, this.context.e(oa.a_2.get(type)));
    }

    @Override // ok.f_2.a_2
    public final f_2<e0_2, ?> b(Type type, Annotation[] annotations, b0_2 retrofit) {
        return new n3.b_2(this.context, this.context.e(oa.a_2.get(type)));
    }
}
