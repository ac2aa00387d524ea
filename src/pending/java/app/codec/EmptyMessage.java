/*
 * A memberless final class; ModelEncoder2b casts its encoded input to this type.
 */
package app.codec;

public final class EmptyMessage {

}
