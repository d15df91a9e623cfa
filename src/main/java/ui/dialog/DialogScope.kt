package ui.dialog

/**
 * The content scope of a settings dialog (the text colour dialog); the colour picker section is
 * drawn in it.
 */
interface DialogScope
