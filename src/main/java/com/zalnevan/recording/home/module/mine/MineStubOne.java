/*
 * Declares an empty final class with no members or behavior.
 */
package com.zalnevan.recording.home.module.mine;

public final class MineStubOne {
}
