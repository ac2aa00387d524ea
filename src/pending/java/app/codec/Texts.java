/*
 * Static helpers of three kinds: building text on a StringBuilder, wrapping a ProviderSource in a
 * provider and handing it to a ProviderConsumer, and mapping small int codes to names or checked
 * values. None of them keeps state.
 */
package app.codec;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import consumers.ProviderConsumer;
import app.di.FactoryProvider;
import app.di.SingletonProvider;
import providers.ProviderSource;
import tags.MapBuilder;

public final class Texts {
    /**
     * Appends view.z() to the caller's builder, which stays changed, and returns all of its text,
     * not just the new part.
     */
    public static String appendViewState(RecyclerView view, StringBuilder builder) {
        builder.append(view.z());
        return builder.toString();
    }

    /**
     * Example: ("id=", 42) gives "id=42".
     */
    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * Appends the fragment's string form and then suffix, and returns the builder's whole text.
     */
    public static String appendFragment(StringBuilder builder, Fragment fragment, String suffix) {
        builder.append(fragment);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The list is appended in its toString form, e.g. [a, b], followed by the separator char.
     */
    public static String appendList(StringBuilder builder, List list, char separator) {
        builder.append(list);
        builder.append(separator);
        return builder.toString();
    }

    /**
     * Returns the builder so callers can append more; ("a", 3, "b") holds "a3b".
     */
    public static StringBuilder buildText(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder joinThree(String prefix, String middle, String suffix) {
        return new StringBuilder().append(prefix).append(middle).append(suffix);
    }

    /**
     * The returned MapBuilder is new and does not depend on the map's contents; a null map fails
     * in the HashMap copy.
     */
    public static MapBuilder newBuilderFrom(HashMap map) {
        Collections.unmodifiableMap(new HashMap(map));
        return new MapBuilder();
    }

    /**
     * The same SingletonProvider given to consumer is returned, so the caller and consumer share
     * one instance.
     */
    public static SingletonProvider createSubscriber(ProviderSource provider, ProviderConsumer consumer) {
        SingletonProvider singleton = new SingletonProvider<>(provider);
        consumer.accept(singleton);
        return singleton;
    }

    /**
     * Zero counts as null and throws NullPointerException with a message built from name; any
     * other int passes.
     */
    public static void requireNonNull(int i, String name) {
        if (i == 0) {
            throw new NullPointerException(androidx.fragment.app.z0_2.f(name, " must not be null"));
        }
    }

    /**
     * Unlike createSubscriber, this does not return the FactoryProvider; only consumer receives
     * it.
     */
    public static void subscribeNew(ProviderSource provider, ProviderConsumer consumer) {
        consumer.accept(new FactoryProvider<>(provider));
    }

    /**
     * Returns 1, 2, 3 or 4 unchanged; any other input ends in an exception.
     */
    public static int checkMode(int input) {
        if (input == 1) {
            return 1;
        } else {
            if (input == 2) {
                return 2;
            } else {
                if (input == 3) {
                    return 3;
                } else {
                    if (input == 4) {
                        return 4;
                    } else {
                        throw null;
                    }
                }
            }
        }
    }

    /**
     * Computes (value - inMin) * inMax + outMin; e.g. (5, 1, 2, 3) gives 4 * 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float inMin, float inMax, float outMin) {
        return (value - inMin) * inMax + outMin;
    }

    /**
     * Codes 1 to 4 map to fixed names; any other code ends in an exception.
     */
    public static String describeCode(int code) {
        if (code == 1) {
            return "EXCHANGE";
        } else {
            if (code == 2) {
                return "BALANCE_TRANSFER";
            } else {
                if (code == 3) {
                    return "REMATERIALIZATION";
                } else {
                    if (code == 4) {
                        return "TELBETRA_ELIGIBILITY";
                    }
                }
            }
        }
        throw null;
    }

    /**
     * Statuses outside 1 to 4 give the four-letter string "null", not a null reference.
     */
    public static String statusName(int status) {
        if (status == 1) {
            return "OK";
        } else {
            if (status == 2) {
                return "TRANSIENT_ERROR";
            } else {
                if (status == 3) {
                    return "FATAL_ERROR";
                } else {
                    if (status == 4) {
                        return "INVALID_PAYLOAD";
                    } else {
                        return "null";
                    }
                }
            }
        }
    }

    /**
     * Maps token types 1 to 10 to names in order; e.g. 5 gives "NAME", and any other value gives
     * the string "null".
     */
    public static String tokenTypeName(int tokenType) {
        if (tokenType == 1) {
            return "BEGIN_ARRAY";
        } else {
            if (tokenType == 2) {
                return "END_ARRAY";
            } else {
                if (tokenType == 3) {
                    return "BEGIN_OBJECT";
                } else {
                    if (tokenType == 4) {
                        return "END_OBJECT";
                    } else {
                        if (tokenType == 5) {
                            return "NAME";
                        } else {
                            if (tokenType == 6) {
                                return "STRING";
                            } else {
                                if (tokenType == 7) {
                                    return "NUMBER";
                                } else {
                                    if (tokenType == 8) {
                                        return "BOOLEAN";
                                    } else {
                                        if (tokenType == 9) {
                                            return "NULL";
                                        } else {
                                            if (tokenType == 10) {
                                                return "END_DOCUMENT";
                                            } else {
                                                return "null";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
