/*
 * Wraps one decoded cue list as a subtitle with a single event at time 0 that returns the same
 * cues for any query time.
 */
package subtitle.dvb;

import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

/**
 * A representation of a list of DVB <i>events</i>.
 */
public final class DvbSubtitle implements Subtitle {

    public final List<Cue> cues;

    public DvbSubtitle(List<Cue> cues) {
        this.cues = cues;
    }

    /**
     * Returning -1 reports that no event follows the given time.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return cues;
    }

    @Override
    public long getEventTime(int index) {
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
