/*
 * Adapts DvbParser to ExoPlayer's SimpleSubtitleDecoder: the constructor reads two page ids from
 * the first initialization buffer, and each decode call parses one sample into cues wrapped in a
 * DvbSubtitle.
 */
package subtitle.dvb;

import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class DvbDecoder extends SimpleSubtitleDecoder {

    public final DvbParser dvbParser;

    public DvbDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        // This buffer needs at least four bytes: two big-endian unsigned shorts, the subtitle page
        // id first.
        ParsableByteArray data = new ParsableByteArray(initializationData.get(0));
        int subtitlePageId = data.readUnsignedShort();
        int ancillaryPageId = data.readUnsignedShort();
        dvbParser = new DvbParser(subtitlePageId, ancillaryPageId);
    }

    @Override
    public Subtitle decode(byte[] data, int size, boolean reset) {
        // A reset request clears the parser state before the sample is parsed.
        if (reset) {
            dvbParser.reset();
        }
        List<Cue> cues = dvbParser.parse(data, size);
        return new DvbSubtitle(cues);
    }
}
