/*
 * Loads a native ad through adManager and hands an AppLovin MaxNativeAdView to the given
 * continuation. A failed load is logged and resumes the caller with null. If the continuation is
 * no longer active after a successful load, it returns without building a view. Otherwise it
 * builds the view on the main thread from the exit-ad layout binder, renders the ad into it and
 * resumes the caller with it.
 */
package app.minenor

import android.content.Context
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.syvaro.alwayson.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nativeads.LoadedNativeAd
import util.LoadResult
import util.errorOf

internal suspend fun MineNor.nativeAppLovinLoadCoroutine(
    continuation: CancellableContinuation<Any?>,
    context: Context
) {

    val result: LoadResult =
        adManager.loadNativeAd(true, null)
    if (result !is LoadResult.Success) {
        log.error("AppLovin exit ad failed to load. Error: " + errorOf(result))
        // Null tells the caller that no exit ad is available; the resume is only attempted while
        // the caller is still waiting.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
        return
    }

    if (!continuation.isActive) return

    // build the MaxNativeAdView on the main thread
    val maxNativeAdView = withContext(Dispatchers.Main) {
        val nativeAdViewBinder: MaxNativeAdViewBinder =
            MaxNativeAdViewBinder.Builder(R.layout.max_exit_ad_native_layout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build()
        MaxNativeAdView(nativeAdViewBinder, context)
    }
    // The success value is destructured into its loader and ad; any other type fails the cast
    // here.
    val (nativeAdLoader, ad) =
        result.value as LoadedNativeAd
    nativeAdLoader.render(maxNativeAdView, ad)
    continuation.resumeWith(Result.success(maxNativeAdView))
}
