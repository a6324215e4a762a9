/*
 * Chooses a concrete Player implementation from the configured audio player type.
 */
package app.common.select;

import app.player.exo.ExoAudioPlayer;
import app.player.exo.SysAudioPlayer;

import com.zalnevan.recording.config.RecConfig;

import org.jetbrains.annotations.NotNull;

public final class PlayerFactory {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALT = 1;

    @NotNull
    public static final PlayerFactory INSTANCE = new PlayerFactory();

    @NotNull
    public static Player createPlayer() {
        // The type is read on every call, so a config change affects the next player created. Any
        // value other than 1, including 0, yields SysAudioPlayer.
        int type = RecConfig.INSTANCE.getAudioPlayerType();
        switch (type) {
            case TYPE_ALT:
                return new ExoAudioPlayer();
            case TYPE_DEFAULT:
            default:
                return new SysAudioPlayer();
        }
    }
}
