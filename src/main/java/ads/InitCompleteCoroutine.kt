/*
 * Suspends while collecting the manager's init flow, running the init-complete work for each true
 * value.
 */
package ads

/**
 * 初始化完成回调请求类
 */
internal suspend fun initCompleteCoroutine(adManager: AdManager) {
    return adManager.initFlow.collect(FilterEmitter(InitCompleteEmitter(adManager)))
}
