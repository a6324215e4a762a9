/*
 * Empty marker interface annotated as experimental; it declares no members.
 */
package app.download;

import api.ExperimentalApi;

@ExperimentalApi
public interface ApiMarker {
}
