/*
 * Hands back the very reference it is given, null included, so code that routes strings through
 * decode receives its input untouched.
 */
package unnamed;

/**
 * 字符串还原：原样返回传入的字符串，应用隐藏的字符串不做解码
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
