package app.recording.helpers

import kotlin.random.Random

/**
 * Generates IDs for audio, video, and transcription records.
 * ID format: [timestamp_ms][prefix (2 digits)][random (4 digits)]
 * Prefix: 01=audio, 02=video, 03=transcription
 */
object RecordIdGenerator {

    /**
     * Seeded from the clock and shared by every ID type, so calls from any helper draw from one
     * sequence.
     */
    @JvmField
    val random = Random(System.currentTimeMillis())

    fun nextAudioId(): String = generateId(1)

    fun nextVideoId(): String = generateId(2)

    fun nextTransId(): String = generateId(3)

    private fun generateId(type: Int): String {
        val timestamp = System.currentTimeMillis()
        val randomPart = random.nextInt(10000)
        return String.format(ID_FORMAT, timestamp, type, randomPart)
    }

    /**
     * Example: timestamp 123, type 2, random 7 gives "123020007". Two IDs of the same type in the
     * same millisecond collide when the random parts match.
     */
    const val ID_FORMAT = "%d%02d%04d"
}
