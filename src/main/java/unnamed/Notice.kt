package unnamed

/** The announcement model under the name the foreground sync uses. */
typealias Notice = Announcement
