package app.reorder

/** The display's elements in the order they have until the user arranges them. */
val defaultOrder: List<String> = listOf("clock", "date", "battery", "weather", "memo", "music", "notifications")
