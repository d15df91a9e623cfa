/*
 * Holds one log tag, built once by WorkManager's Logger.tagWithPrefix.
 */
package app.tracking

import androidx.work.Logger

object TrackingTag {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
