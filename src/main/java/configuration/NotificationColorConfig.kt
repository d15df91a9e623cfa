package configuration

/** The screen tint in a new notification's colour: on with notification flicker. */
class NotificationColorConfig(val isEnabled: Boolean)
