package unnamed

import java.time.Instant

/** Turns the server-clock probe's median reading (SettingsManager, epoch milliseconds) into an instant. */
object Mappers {
    fun fromMillis(millis: Long): Instant = Instant.ofEpochMilli(millis)
}
