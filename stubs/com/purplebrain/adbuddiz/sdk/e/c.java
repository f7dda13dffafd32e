/* Stand-in for the AdBuddiz SDK's media store: reads an ad's file from the app's files. */
package com.purplebrain.adbuddiz.sdk.e;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class c {
    public static InputStream a(Context context, com.purplebrain.adbuddiz.sdk.f.a.a.c resource) throws IOException {
        return new FileInputStream(new File(context.getFilesDir(), resource.a));
    }
}
