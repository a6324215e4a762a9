package com.dordenia.common.utils;

import java.util.Random;

/**
 * Random names for files that come without one.
 */
public final class RandomUtils {

    public static final RandomUtils instance = new RandomUtils();

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    private final Random random = new Random();

    /** length letters and digits, e.g. "k3x9a" for 5. */
    public String randomString(int length) {
        // A negative length would make the StringBuilder constructor throw; clamped, the loop
        // never runs and the result is empty.
        StringBuilder builder = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
