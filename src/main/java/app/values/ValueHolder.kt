/*
 * Exposes a single string value; StringValue implements it by returning its wrapped string.
 */
package app.values

interface ValueHolder {
    val value: String
}
