/*
 * Encoding context that accepts at most one value per instance and writes it through the
 * ValueWriter under fieldName, using the inline flag. fieldName and inline are public and are not
 * set in the constructor, so they must be set before encoding. Nothing shown resets hasValue, so a
 * second encode call on the same instance throws EncodingException.
 */
package app.codec;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;

public final class ValueEncoderContextImpl implements ValueEncoderContext {
    public final ValueWriter valueWriter;
    public FieldDescriptor fieldName;
    public boolean hasValue = false;
    public boolean inline = false;

    public ValueEncoderContextImpl(ValueWriter valueWriter) {
        this.valueWriter = valueWriter;
    }

    @Override
    public final ValueEncoderContext encodeString(String str) {
        if (this.hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before the write, so a write that throws still blocks any further value
        // on this context.
        this.hasValue = true;
        this.valueWriter.writeString(this.fieldName, str, this.inline);
        return this;
    }

    @Override
    public final ValueEncoderContext encodeBoolean(boolean z) {
        if (!this.hasValue) {
            this.hasValue = true;
            // Booleans go out as ints: true becomes 1 and false becomes 0.
            this.valueWriter.writeInt(this.fieldName, z ? 1 : 0, this.inline);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
