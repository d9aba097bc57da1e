/*
 * Abstract base for parsed playlist data that holds the base URI, tags and live flag; concrete
 * subclasses must supply the FilterableManifest copy method.
 */
package hls.playlist;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.offline.FilterableManifest;

/** Parsed playlist data. */
public abstract class Playlist implements FilterableManifest<Playlist> {

    public final String url;

    /** Stored as an unmodifiable view. */
    public final List<String> tags;

    public final boolean live;

    public Playlist(String baseUri, List<String> tags, boolean live) {
        // url keeps the baseUri argument as given.
        this.url = baseUri;
        this.tags = Collections.unmodifiableList(tags);
        this.live = live;
    }
}
