/*
 * Writes one boolean setting by passing the key and value straight to SharedPrefs.put.
 */
package unnamed;

/**
 * 写入应用设置（与 SharedPrefs 同一个文件）
 */
public final class PrefWriter {

    private PrefWriter() {
    }

    public static void write(String key, boolean value) {
        SharedPrefs.put(key, value);
    }
}
