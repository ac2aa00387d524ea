/*
 * Creates a JsonTypeAdapter for the type described by the given token within a JsonContext.
 */
package app.adapter;

public interface JsonTypeAdapterFactory {
    <T> JsonTypeAdapter<T> create(JsonContext jsonContext, oa.a_2<T> typeToken);
}
