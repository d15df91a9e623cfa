/*
 * No-op update callback for a banner view, shared through one companion instance.
 */
package app.menu

import com.zipoapps.ads.PhShimmerBannerAdView

class BannerAdConsumer : Function1<PhShimmerBannerAdView, Unit> {
    override fun invoke(view: PhShimmerBannerAdView) {}

    companion object {
        val instance = BannerAdConsumer()
    }
}
