/*
 * Writes a value through its type adapter into an in-memory buffer as UTF-8 JSON. The resulting
 * bytes are wrapped with a fixed JSON media type and returned as the converted body.
 */
package converter;

import di.j_2;

import app.adapter.i_2;
import app.adapter.y_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import lj.e_2;

import app.net.calls.f_2;

import yi.w_2;

import zi.c_2;

public final class JsonRequestBodyConverter<T> implements f_2 {
    /**
     * Media type attached to every body this converter returns.
     */
    public static final w_2 MEDIA_TYPE = c_2.a("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final y_2<T> adapter;
    public final i_2 gson;

    public JsonRequestBodyConverter(i_2 gson, y_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override // ok.f_2
    public final Object c(Object value) throws IOException {
        e_2 buffer = new e_2();
        OutputStreamWriter writer = new OutputStreamWriter(new lj.f_2(buffer), UTF_8);
        pa.b_2 jsonWriter = this.gson.g(writer);
        this.adapter.b(jsonWriter, (T) value);
        // Closed before the buffer is read so that any characters still held in the writer chain
        // reach the buffer first.
        jsonWriter.close();
        lj.i_2 content = buffer.F();
        j_2.g(content, "content");
        return new zi.e_2(MEDIA_TYPE, content);
    }
}
