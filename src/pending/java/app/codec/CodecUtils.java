/*
 * Static helpers with no shared state: builders that join a string with a tail, a JSON string
 * read, one-entry maps that the encoders use to key a tag by ProtoTag.class, a zero check that
 * throws NullPointerException, iterators over single built-in service implementations, and lookups
 * that turn small int codes into constant names, each of which returns the text "null" for an
 * unlisted code.
 */
package app.codec;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import org.json.JSONObject;

import checks.NullChecks;
import encoding.ValueEncoder;
import secondary.SecondService;
import serviceimpl.FirstServiceImpl;
import serviceimpl.SecondServiceImpl;
import services.FirstService;

public final class CodecUtils {
    /**
     * Example: statusName(2) gives "BAD_CONFIG", while 0 gives the four-letter string "null", not
     * a null reference.
     */
    public static String statusName(int status) {
        switch (status) {
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            default:
                return "null";
        }
    }

    /**
     * String.valueOf turns a null str into "null", so appendChar(null, 'x') gives "nullx" and
     * appendChar("ab", 'c') gives "abc".
     */
    public static String appendChar(String str, char tail) {
        StringBuilder sb = new StringBuilder(String.valueOf(str));
        sb.append(tail);
        return sb.toString();
    }

    /**
     * The int is appended as decimal digits, so concatWithInt("row", 12, "]") gives "row12]".
     */
    public static String concatWithInt(String str, int index, String tail) {
        StringBuilder sb = new StringBuilder(String.valueOf(str));
        sb.append(index);
        sb.append(tail);
        return sb.toString();
    }

    public static String concat3(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(String.valueOf(str));
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Appends into the caller's builder, which keeps the added text, and returns the builder's
     * whole contents: a builder holding "a", given "b" and 'c', returns "abc".
     */
    public static String appendCharTo(StringBuilder builder, String str, char tail) {
        builder.append(str);
        builder.append(tail);
        return builder.toString();
    }

    public static String appendStringTo(StringBuilder builder, String str, String tail) {
        builder.append(str);
        builder.append(tail);
        return builder.toString();
    }

    /**
     * optString gives an empty string, not null, for a missing key; str2 goes to the check along
     * with the value before the value is converted.
     */
    public static String getJsonString(JSONObject jsonObject, String str, String str2) {
        String value = jsonObject.optString(str);
        NullChecks.checkValueNotNull(value, str2);
        return com.salesforce.marketingcloud.internal.m_2.b(value);
    }

    /**
     * Each call returns a new mutable map holding just cls mapped to tag.
     */
    public static HashMap singletonMapOfEncoder(Class cls, ProtoTagImpl tag) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, tag);
        return hashMap;
    }

    public static HashMap singletonMapOfEncoderType(Class cls, ValueEncoder valueEncoder) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, valueEncoder);
        return hashMap;
    }

    /**
     * Only zero throws; the exception's message comes from NullChecks.parameterMessage, and its
     * stack trace goes through sanitizeStackTrace before the throw.
     */
    public static void checkNotNull(int value, String paramName) {
        if (value == 0) {
            NullPointerException nullPointerException = new NullPointerException(NullChecks.parameterMessage(paramName));
            NullChecks.sanitizeStackTrace(NullChecks.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    /**
     * Codes 4 and 5 give true and 1 to 3 give false; any other code throws NullPointerException,
     * as throwing null does.
     */
    public static boolean isTerminal(int i) {
        switch (i) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Any Throwable from building the implementation becomes a ServiceConfigurationError with the
     * same message and cause; the iterator comes from a fixed-size list, so its remove throws
     * UnsupportedOperationException.
     */
    public static Iterator findFirstServices() {
        try {
            return Arrays.asList(new FirstService[]{new FirstServiceImpl()}).iterator();
        } catch (Throwable x) {
            throw new ServiceConfigurationError(x.getMessage(), x);
        }
    }

    public static Iterator findSecondServices() {
        try {
            return Arrays.asList(new SecondService[]{new SecondServiceImpl()}).iterator();
        } catch (Throwable x) {
            throw new ServiceConfigurationError(x.getMessage(), x);
        }
    }

    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "NONE";
            case 2:
                return "ADDING";
            case 3:
                return "REMOVING";
            default:
                return "null";
        }
    }

    /**
     * Codes 1 to 5 map in order, so 4 gives "NOT_NEGATIVE".
     */
    public static String sampleRuleName(int sampleRule) {
        switch (sampleRule) {
            case 1:
                return "NORMAL";
            case 2:
                return "ALWAYS";
            case 3:
                return "NEVER";
            case 4:
                return "NOT_NEGATIVE";
            case 5:
                return "EXCEEDS_PAD";
            default:
                return "null";
        }
    }

    public static String sourceName(int source) {
        switch (source) {
            case 1:
                return "APZ";
            case 2:
                return "MOB";
            default:
                return "null";
        }
    }

    public static String clockName(int clock) {
        switch (clock) {
            case 1:
                return "UTC";
            case 2:
                return "WALL";
            case 3:
                return "STANDARD";
            default:
                return "null";
        }
    }

    public static String valueTypeName(int valueType) {
        switch (valueType) {
            case 1:
                return "STRING";
            case 2:
                return "STRING_SET";
            case 3:
                return "INT";
            case 4:
                return "LONG";
            case 5:
                return "FLOAT";
            case 6:
                return "BOOLEAN";
            default:
                return "null";
        }
    }
}
