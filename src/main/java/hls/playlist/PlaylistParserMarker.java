package hls.playlist;

import annotation.TypeMarker;

/**
 * This interface has no members. Its only content is the TypeMarker annotation.
 */
@TypeMarker
public interface PlaylistParserMarker {
}
