/*
 * Adapts one target object to several callback roles, and each method casts target to the type its
 * role needs, so a mismatched target throws ClassCastException. As a value factory it hands back
 * the target. As a preference listener it uses the target as a Context. As a Task continuation,
 * kind 3 copies the task's outcome into a TaskCompletionSource, and any other kind treats the
 * target as RemoteConfig and reacts to activation. As an analytics listener it registers a crash
 * listener and gives the listener and the proxy one shared breadcrumb receiver and event logger.
 */
package app.config

import analytics.AnalyticsProxy
import analyticslistener.CrashAnalyticsListener
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.preference.Preference
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import configcache.ConfigContainer
import connector.AnalyticsBridge
import events.BlockingEventLogger
import events.BreadcrumbReceiver
import inject.DeferredValue
import inject.ValueProvider
import logging.CrashLogger
import org.json.JSONException
import remoteconfig.RemoteConfig
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Callback shared by several roles; [target] is the object each role works on and
 * [kind] selects what [then] does.
 */
class CompositeCallback(
    val target: Any,
    val kind: Int,
) : ValueFactory, DeferredValue.OnParameterUpdateListener, Preference.OnPreferenceClickListener,
    Continuation<Any?, Any?> {
    /**
     * Ignores ref and returns the same target instance on every call.
     */
    override fun getValue(ref: ComponentLookup): Any {
        return target
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Every click reports itself handled by returning true, but only an Activity context is
        // passed to the call below.
        val target = target as Context
        com.zipoapps.premiumhelper.d_2.a()
        val activity = when (target) {
            is Activity -> target
            else -> null
        }
        if (activity != null) {
            com.zipoapps.premiumhelper.e_2.a_2.a().p(activity)
        }
        return true
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            3 -> {
                // The try methods leave an already completed source unchanged instead of throwing,
                // so a repeated completion does no harm.
                val taskCompletionSource = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    taskCompletionSource.trySetResult(task.result)
                } else {
                    // Objects.requireNonNull throws NullPointerException if the unsuccessful task
                    // has no exception.
                    taskCompletionSource.trySetException(Objects.requireNonNull(task.exception))
                }
                // The completion source carries the outcome, so this continuation's own result is
                // always null.
                return null
            }

            else -> {
                val remoteConfig = target as RemoteConfig
                // Returns true for any successful task, including one whose result is null. It
                // returns false only when the task failed, and then the cache is left untouched.
                var success = false
                if (task.isSuccessful) {
                    val handler = remoteConfig.activatedCache
                    // Replaces the cached task with an already completed null task while holding
                    // the handler's lock, then clears storage.
                    synchronized(handler) { handler.cachedTask = Tasks.forResult(null) }
                    handler.storage.clear()
                    if (task.result != null) {
                        val fetchedConfigs = (task.result as ConfigContainer).experiments
                        val abtClient = remoteConfig.abt
                        // With no ABT client the experiments are skipped. Parse errors are logged
                        // as errors and update failures as warnings, and neither changes the
                        // returned success value.
                        if (abtClient != null) {
                            try {
                                abtClient.updateExperiments(RemoteConfig.toExperimentList(fetchedConfigs))
                            } catch (e: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.",
                                    e,
                                )
                            } catch (e: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    success = true
                }
                return success
            }
        }
    }

    override fun onAnalyticsAvailable(provider: ValueProvider) {
        val proxy = target as AnalyticsProxy

        CrashLogger.instance.debug("AnalyticsConnector now available.")
        // The provider must yield an AnalyticsBridge or the cast fails.
        val analyticsConnector = provider.get() as AnalyticsBridge
        val fwDeferredAl = androidx.appcompat.app.l_2(analyticsConnector)
        val listener = CrashAnalyticsListener()
        // Try the "clx" origin first, then fall back to "crash".
        var listenerRegistration = analyticsConnector.registerListener("clx", listener)

        // A null registration means the first origin was refused, so the "crash" origin is tried
        // next. A non-null second result only adds a warning.
        if (listenerRegistration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null,
                )
            }
            listenerRegistration = analyticsConnector.registerListener("crash", listener)
            if (listenerRegistration != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. " +
                            "For improved performance and compatibility with Crashlytics, please update to the " +
                            "latest version.",
                    null,
                )
            }
        }
        if (listenerRegistration != null) {
            CrashLogger.instance.debug("Registered Firebase Analytics listener.")
            // The receiver copies every breadcrumb handler already queued on the proxy. The same
            // receiver and logger are then set on both listener and proxy while holding the
            // proxy's lock, so the copy and the handover happen as one step for other code that
            // locks on the proxy.
            val breadcrumbSource = BreadcrumbReceiver()
            val analyticsDeferredProxy = BlockingEventLogger(fwDeferredAl, TimeUnit.MILLISECONDS)
            synchronized(proxy) {
                for (breadcrumb in proxy.breadcrumbs) {
                    breadcrumbSource.registerHandler(breadcrumb)
                }
                listener.breadcrumbReceiver = breadcrumbSource
                listener.eventLogger = analyticsDeferredProxy

                proxy.breadcrumbSource = breadcrumbSource
                proxy.eventLogger = analyticsDeferredProxy
            }
        } else {
            // If both origins fail, the proxy keeps its previous breadcrumb source and event
            // logger.
            CrashLogger.instance.warn(
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null,
            )
        }
    }
}
