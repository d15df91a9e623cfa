/*
 * Builds a fresh shimmer banner ad view for each context passed in, through one shared instance.
 */
package app.menu

import android.content.Context
import com.zipoapps.ads.PhShimmerBannerAdView

class BannerAdFactory : Function1<Context, PhShimmerBannerAdView> {
    override fun invoke(context: Context): PhShimmerBannerAdView = PhShimmerBannerAdView(context)

    companion object {
        val instance = BannerAdFactory()
    }
}
