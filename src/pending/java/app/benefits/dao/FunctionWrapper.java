/*
 * Lets a single wrapped function object serve two callback interfaces: accept calls it and
 * discards the result, while apply calls it and returns the result. Each instance holds an integer
 * id and the function. Both methods switch on the id, but every branch makes the same invoke call
 * with the same argument, so the id picks a branch without changing what runs or what is returned.
 */
package app.benefits.dao;

import ci.l_2;

import xg.c_2;
import xg.e_2;

public final class FunctionWrapper implements e_2, c_2 {
    /**
     * Set once in the constructor, switchingField is used only to choose a switch branch.
     */
    public final int switchingField;
    public final l_2 function;

    /**
     * Any int is accepted. Values outside the listed cases fall through to default, which makes
     * the same call.
     */
    public FunctionWrapper(int id, l_2 function) {
        this.switchingField = id;
        this.function = function;
    }

    // The id tells the merged lambdas apart; every case forwards to the wrapped function.
    @Override
    public final void accept(Object p1) {
        // This switch lists cases 2, 18, 20, 21 and 22, while apply lists the other ids from 0 to
        // 27. For example, id 5 passed to accept takes default and still invokes the function.
        switch (this.switchingField) {
            case 2: {
                this.function.invoke(p1);
                break;
            }
            case 18: {
                this.function.invoke(p1);
                break;
            }
            case 20: {
                this.function.invoke(p1);
                break;
            }
            case 21: {
                this.function.invoke(p1);
                break;
            }
            case 22: {
                this.function.invoke(p1);
                break;
            }
            default: {
                this.function.invoke(p1);
            }
        }
    }

    @Override
    public final Object apply(Object p1) {
        Object result;
        // Every branch, default included, assigns result before the switch ends, so it is always
        // set when returned.
        switch (this.switchingField) {
            case 0: {
                result = this.function.invoke(p1);
                break;
            }
            case 1: {
                result = this.function.invoke(p1);
                break;
            }
            case 3: {
                result = this.function.invoke(p1);
                break;
            }
            case 4: {
                result = this.function.invoke(p1);
                break;
            }
            case 5: {
                result = this.function.invoke(p1);
                break;
            }
            case 6: {
                result = this.function.invoke(p1);
                break;
            }
            case 7: {
                result = this.function.invoke(p1);
                break;
            }
            case 8: {
                result = this.function.invoke(p1);
                break;
            }
            case 9: {
                result = this.function.invoke(p1);
                break;
            }
            case 10: {
                result = this.function.invoke(p1);
                break;
            }
            case 11: {
                result = this.function.invoke(p1);
                break;
            }
            case 12: {
                result = this.function.invoke(p1);
                break;
            }
            case 13: {
                result = this.function.invoke(p1);
                break;
            }
            case 14: {
                result = this.function.invoke(p1);
                break;
            }
            case 15: {
                result = this.function.invoke(p1);
                break;
            }
            case 16: {
                result = this.function.invoke(p1);
                break;
            }
            case 17: {
                result = this.function.invoke(p1);
                break;
            }
            case 19: {
                result = this.function.invoke(p1);
                break;
            }
            case 23: {
                result = this.function.invoke(p1);
                break;
            }
            case 24: {
                result = this.function.invoke(p1);
                break;
            }
            case 25: {
                result = this.function.invoke(p1);
                break;
            }
            case 26: {
                result = this.function.invoke(p1);
                break;
            }
            case 27: {
                result = this.function.invoke(p1);
                break;
            }
            default: {
                result = this.function.invoke(p1);
            }
        }
        return result;
    }
}
