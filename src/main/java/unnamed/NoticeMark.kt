package unnamed

/** The announcement mark (seen, dismissed, opened) under the name the foreground sync uses. */
typealias NoticeMark = NoticeState
