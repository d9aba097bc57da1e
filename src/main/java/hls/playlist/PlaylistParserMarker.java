package hls.playlist;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * This interface has no members. Its only content is the NonNullApi annotation.
 */
@NonNullApi
public interface PlaylistParserMarker {
}
