/*
 * Stand-in for the driving-recorder SDK's parameter codec (obfuscated package v0; no registry
 * serves it): encode makes a null value empty; toSafe drops control characters, which a query
 * value cannot carry. The request builder URL-encodes what it is given.
 */
package v0;

public final class ParamCodec {
    public static String encode(String value) {
        return value == null ? "" : value;
    }

    public static String toSafe(String value) {
        return value == null ? "" : value.replaceAll("\\p{Cntrl}", "");
    }
}
