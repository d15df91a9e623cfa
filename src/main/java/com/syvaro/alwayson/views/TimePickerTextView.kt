package com.syvaro.alwayson.views

/** The time rules' times: only [Time] is used. */
class TimePickerTextView {
    /** A time of day, as the time rules dialog's pickers give it. */
    data class Time(val hour: Int, val minute: Int, val second: Int)
}
