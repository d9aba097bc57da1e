/*
 * Default factory that returns ExoPlayer's HlsPlaylistParser, either bound to a master playlist
 * and the previous media playlist or with neither.
 */
package hls.playlist;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

/** Creates {@link HlsPlaylistParser} instances. */
public final class HlsPlaylistParserFactory implements PlaylistParserFactory {

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMasterPlaylist masterPlaylist,
        @Nullable HlsMediaPlaylist previousMediaPlaylist) {
        // A new parser is built on each call, and the previous media playlist may be null.
        return new HlsPlaylistParser(masterPlaylist, previousMediaPlaylist);
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createDefaultPlaylistParser() {
        return new HlsPlaylistParser();
    }
}
