/*
 * Abstract base for a converter that writes a T to one stream type and reads a T back from
 * another.
 */
package app.adapter;

public abstract class JsonTypeAdapter<T> {
    public abstract void write(pa.b_2 writer, T value);
    public abstract T read(pa.a_2 reader);
}
