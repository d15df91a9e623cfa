/*
 * Forwards interstitial ad events from an AppLovin MAX listener to an owner object, and separately
 * parses settings responses and builds request headers and query parameters. The owner's runtime
 * type decides which part works: the ad callbacks cast it to vh.e_2, while handleResponse casts it
 * to String. An instance therefore serves only one role, and the other use throws
 * ClassCastException. Load events are ignored.
 */
package app.alwayson.display

import android.text.TextUtils
import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

import java.util.HashMap

import org.json.JSONObject

import state.AppState

class InterstitialAdListener : MaxAdListener {
    val owner: Any

    constructor(owner: Any) { this.owner = owner }

    /**
     * Rejects a null url so that handleResponse's cast to String has a value to work with.
     */
    constructor(url: String?, appState: AppState) {
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        this.owner = url
    }

    override fun onAdLoaded(ad: MaxAd) {}
    override fun onAdLoadFailed(adUnit: String, error: MaxError) {}
    override fun onAdDisplayed(ad: MaxAd) {
        km.a_2.a("[InterstitialManager] Applovin onAdDisplayed")
        (owner as vh.e_2).apply { e(); d() }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        km.a_2.a("[InterstitialManager] Applovin onAdDisplayFailed. Error code=${error.code}")
        // Known codes map to fixed values, -5001 wraps the error message, and any other code is
        // passed through; for example, code 42 becomes nh.f0_2.o_2(42).
        val errorType = when (error.code) {
            204 -> nh.f0_2.m_2.b
            -1009 -> nh.f0_2.n_2.b
            -1001 -> nh.f0_2.j_2.b
            -1000 -> nh.f0_2.i_2.b
            -24 -> nh.f0_2.d_2.b
            -23 -> nh.f0_2.c_2.b
            -1 -> nh.f0_2.p_2.b
            -5001 -> nh.f0_2.h_2(error.message)
            else -> nh.f0_2.o_2(error.code)
        }
        (owner as vh.e_2).c(errorType)
    }

    override fun onAdClicked(ad: MaxAd) {
        km.a_2.a("[InterstitialManager] Applovin onAdClicked")
        (owner as vh.e_2).a()
    }

    override fun onAdHidden(ad: MaxAd) {
        km.a_2.a("[InterstitialManager] Applovin onAdHidden")
        (owner as vh.e_2).b()
    }

    fun handleResponse(response: gl.j_2): JSONObject? {
        val code = response.a
        val message = "Settings response code was: $code"
        val logger = pa.e_2.a
        logger.c(message)
        var result: JSONObject? = null
        val url = owner as String
        // Only 200 to 203 count as success. A 204 or 404, for example, returns null and logs the
        // failure only when logger.a(6) is true.
        if (code != 200 && code != 201 && code != 202 && code != 203) {
            val failure = "Settings request failed; (status: $code) from $url"
            if (logger.a(6)) {
                Log.e("FirebaseCrashlytics", failure, null)
            }
        } else {
            val body = response.b as String
            try {
                // A body that is not valid JSON is logged along with its text and yields null, the
                // same result as a failed status.
                result = JSONObject(body)
            } catch (e: Exception) {
                logger.d("Failed to parse settings JSON from $url", e)
                logger.d("Settings response $body", null)
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun applyHeaders(request: wa.a_2, settings: za.i_2) {
            applyNonNullHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settings.a)
            applyNonNullHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            applyNonNullHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.1")
            applyNonNullHeader(request, "Accept", "application/json")
            applyNonNullHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", settings.b)
            applyNonNullHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settings.c)
            applyNonNullHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settings.d)
            applyNonNullHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", settings.e.c())
        }

        @JvmStatic
        fun applyNonNullHeader(request: wa.a_2, name: String, value: String?) {
            if (value != null) {
                request.c.put(name, value)
            }
        }

        @JvmStatic
        fun buildQueryParams(settings: za.i_2): HashMap<String, String> {
            val map = HashMap<String, String>()
            map["build_version"] = settings.h
            map["display_version"] = settings.g
            map["source"] = Integer.toString(settings.i)
            val instance = settings.f
            // TextUtils.isEmpty is true for both null and empty strings, so instance is added only
            // when it has text; the other three keys are always set.
            if (!TextUtils.isEmpty(instance)) {
                map["instance"] = instance
            }
            return map
        }
    }
}
