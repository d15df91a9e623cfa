package app.ralvatro

/** What the music controls show: the playing title, whether there is a media notification, whether music plays. */
data class MusicPlayerState(
    val title: String?,
    val isNotification: Boolean,
    val isMusicActive: Boolean,
)
