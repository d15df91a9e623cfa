/*
 * Runs for each true init value: it starts an interstitial load, then resets banners for the
 * current screen width.
 */
package ads

import banner.BannerEvent
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

/**
 * 初始化回调完成接收器
 */
internal class InitCompleteEmitter(private val adManager: AdManager) : FlowCollector<Boolean> {
    //初始化结束
    override suspend fun emit(value: Boolean) {
        val interstitialManager = adManager.interstitialManager
        Logger.debug("[InterstitialManager] onAdsProviderInitCompleted")
        interstitialManager.loadAd(0L)

        val bannerManager = adManager.bannerManager
        Logger.debug("[BannerManager] onAdsProviderInitCompleted")
        // Loaded banners are cleared before the width event is sent.
        bannerManager.loadedBanners.clear()
        val screenWidthDp = bannerManager.context.resources.configuration.screenWidthDp
        // Banners are handled through a width event carrying the current width in dp, for example
        // 411 on a 411dp-wide screen.
        bannerManager.onEvent(BannerEvent.ScreenWidthChanged(screenWidthDp))
    }
}
