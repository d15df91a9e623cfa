package configuration

/** The message box that shows the newest notification: on with notification previews. */
class MessageBoxConfig(val isEnabled: Boolean, val textColor: Int)
