/*
 * A checked exception that carries an integer code along with its message.
 */
package app.errors;

import g5.o_2;

public final class CodedException extends Exception {

    public final int code;

    public CodedException(String message, int i) {
        super(message);
        o_2.g("Provided message must not be empty.", message);
        this.code = i;
    }

    /**
     * The form that wraps a cause takes no code parameter and always sets the code to 13.
     */
    public CodedException(String str, Exception exc) {
        super(str, exc);
        o_2.g("Provided message must not be empty.", str);
        this.code = 13;
    }
}
