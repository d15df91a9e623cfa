package com.syvaro.alwayson.views

/** The time rules' times (TimePickerConfirmAction hands them on as a [Time] each). */
class TimePickerTextView {
    /** A time of day. */
    data class Time(val hour: Int, val minute: Int, val second: Int)
}
