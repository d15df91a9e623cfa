package app.clock

/** The Compose clocks' config: the same fields as the S7 clock's. */
typealias ClockConfig = DigitalS7Config
