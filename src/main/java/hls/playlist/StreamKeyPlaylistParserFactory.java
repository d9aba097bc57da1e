package hls.playlist;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.util.List;

import filter.FilteringParser;

/** See {@link FilteringParser}. */
public final class StreamKeyPlaylistParserFactory implements PlaylistParserFactory {

    /**
     * Every parser from this factory comes from the wrapped factory and is then passed through
     * FilteringParser with the same stream keys.
     */
    public final PlaylistParserFactory factory;
    public final List<StreamKey> streamKeys;

    public StreamKeyPlaylistParserFactory(PlaylistParserFactory factory,
        List<StreamKey> streamKeys) {
        this.factory = factory;
        // The key list is kept as the same reference that was passed in. Later changes by the
        // caller affect parsers created afterwards.
        this.streamKeys = streamKeys;
    }

    @Override
    public ParsingLoadable.Parser<Playlist> createPlaylistParser(HlsMasterPlaylist masterPlaylist,
        @Nullable HlsMediaPlaylist previousMediaPlaylist) {
        // The previous media playlist is passed through unchanged, including null.
        return new FilteringParser<>(factory.createPlaylistParser(masterPlaylist, previousMediaPlaylist),
            streamKeys);
    }

    @Override
    public ParsingLoadable.Parser<Playlist> createDefaultPlaylistParser() {
        return new FilteringParser<>(factory.createDefaultPlaylistParser(), streamKeys);
    }
}
