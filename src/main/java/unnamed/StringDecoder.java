package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 字符串解码：Base64 文本还原为 UTF-8 字符串
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
