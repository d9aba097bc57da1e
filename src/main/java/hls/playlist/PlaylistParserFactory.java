package hls.playlist;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

/** Factory for {@link ParsingLoadable.Parser} instances of {@link Playlist}. */
public interface PlaylistParserFactory {

    /**
     * Creates a playlist parser.
     *
     * @param masterPlaylist The {@link HlsMasterPlaylist} for which the parser is needed.
     * @param previousMediaPlaylist The previous media playlist, or {@code null}.
     * @return The new created parser.
     */
    ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMasterPlaylist masterPlaylist,
        @Nullable
        HlsMediaPlaylist previousMediaPlaylist);

    /**
     * Creates a playlist parser without a master or previous playlist.
     *
     * @return The new created parser.
     */
    ParsingLoadable.Parser<HlsPlaylist> createDefaultPlaylistParser();
}
