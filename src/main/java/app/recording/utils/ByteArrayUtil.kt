package app.recording.utils

/**
 * Conversions between 16-bit PCM sample arrays and their little-endian bytes, as AudioRecord
 * delivers them, and range copies between byte arrays.
 */
object ByteArrayUtil {

    /** Each sample becomes two bytes, low byte first. */
    fun toBytes(samples: ShortArray): ByteArray {
        val bytes = ByteArray(samples.size * 2)
        for (i in samples.indices) {
            // toByte keeps the low 8 bits, so the sign bits from shr are dropped: the sample -2
            // (0xFFFE) gives 0xFE, then 0xFF.
            bytes[2 * i] = samples[i].toInt().toByte()
            bytes[2 * i + 1] = (samples[i].toInt() shr 8).toByte()
        }
        return bytes
    }

    /** Copies source[from, to) to the start of target. */
    fun copyRangeTo(source: ByteArray, from: Int, to: Int, target: ByteArray) {
        // Copies to - from bytes: from 4, to 10 copies 6. Bounds are not checked here; arraycopy
        // throws on them.
        System.arraycopy(source, from, target, 0, to - from)
    }

    /** Copies the start of source into target[from, to). */
    fun copyInto(source: ByteArray, target: ByteArray, from: Int, to: Int) {
        System.arraycopy(source, 0, target, from, to - from)
    }
}
