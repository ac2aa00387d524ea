/*
 * Abstract subtype of BaseThrowableProxy that declares no members of its own.
 */
package app.error2;

import app.error.BaseThrowableProxy;

public abstract class AbstractThrowableProxy extends BaseThrowableProxy {
}
