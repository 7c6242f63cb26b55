/*
 * Gives ExoPlayer the extractor array from ExtractorRegistry.c() for the no-argument call, while
 * the URI-aware overload defers to the interface default.
 */
package app.media;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

public final class MediaExtractorsFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        return ExtractorRegistry.c();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
