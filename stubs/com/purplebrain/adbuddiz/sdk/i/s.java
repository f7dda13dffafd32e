/* Stand-in for the AdBuddiz SDK's stream helper: reads a stream to text. */
package com.purplebrain.adbuddiz.sdk.i;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class s {
    public static String a(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }
}
