package subtitle.dvb;

import util.NonNullApi;

/**
 * Carries the NonNullApi annotation and declares no members.
 */
@NonNullApi
public interface DvbApiMarker {
}
