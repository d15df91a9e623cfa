/*
 * Handles a preference click by casting the stored value to Context and calling d_2.a(). Only when
 * that context is an AppCompatActivity does it pass the activity's fragment manager to
 * e_2.a().o.f.
 */
package app.reorder

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.e_2

class PreferenceClickListener(private val context: Any) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = this.context as Context
        d_2.a()
        val activity = context as? AppCompatActivity
        if (activity != null) {
            e_2.a().o.f(activity.supportFragmentManager, -1, "preferences", null)
        }
        // Returning true marks the click as consumed, even when no activity was found.
        return true
    }
}
