/*
 * Wraps another playlist parser factory so that each parser it returns filters its result by a
 * fixed list of stream keys. Both methods ask the wrapped factory for a parser with the same
 * arguments and wrap it in FilteringManifestParser, so the wrapped factory still decides how the
 * text is parsed.
 */
package hls.playlist;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.util.List;

import com.google.android.exoplayer2.offline.FilteringManifestParser;

/** See {@link FilteringManifestParser}. */
public final class StreamKeyPlaylistParserFactory implements PlaylistParserFactory {

    /**
     * Every parser from this factory comes from the wrapped factory and is then passed through
     * FilteringManifestParser with the same stream keys.
     */
    public final PlaylistParserFactory factory;
    /**
     * Stored as given and shared by every parser this factory creates.
     */
    public final List<StreamKey> streamKeys;

    public StreamKeyPlaylistParserFactory(PlaylistParserFactory factory,
        List<StreamKey> streamKeys) {
        this.factory = factory;
        this.streamKeys = streamKeys;
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMasterPlaylist masterPlaylist,
        @Nullable HlsMediaPlaylist previousMediaPlaylist) {
        // The inner parser is created fresh on each call; this factory adds only the wrapping.
        return new FilteringManifestParser<>(factory.createPlaylistParser(masterPlaylist, previousMediaPlaylist),
            streamKeys);
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createDefaultPlaylistParser() {
        return new FilteringManifestParser<>(factory.createDefaultPlaylistParser(), streamKeys);
    }
}
