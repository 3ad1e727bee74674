/*
 * Turns a resource path into a full address. Relative paths are resolved against the
 * resource_base_url system property; absolute ones, and any path while that property is unset,
 * come back unchanged.
 */
package unnamed;

import android.net.Uri;

import java.net.URI;

/**
 * 资源地址：相对地址按 resource_base_url 设置补全，绝对地址原样返回
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    public static String resolveUrl(String url) {
        String base = System.getProperty("resource_base_url");
        // Example: base file:/tmp/a/ with url wallpaper.mp4 gives file:/tmp/a/wallpaper.mp4. The
        // base needs its trailing slash, since URI.resolve otherwise replaces the base's last
        // segment. A url with a scheme counts as absolute.
        if (base == null || Uri.parse(url).isAbsolute()) {
            return url;
        }
        return URI.create(base).resolve(url).toString();
    }
}
