package app.media;

import android.net.Uri;

import e0.r_2;
import e0.w_2;
import e0.x_2;

import java.util.Map;

public final class MediaExtractorsFactory implements x_2 {

    /**
     * Every call returns the array built by ExtractorRegistry.c().
     */
    @Override
    public r_2[] a() {
        return ExtractorRegistry.c();
    }

    @Override
    public r_2[] b(Uri uri, Map map) {
        return w_2.a(this, uri, map);
    }
}
