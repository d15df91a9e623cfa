/*
 * Passes only true values downstream and drops false ones; the cast assumes every value is a
 * Boolean.
 */
package ads

import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤器接收器
 */
internal class FilterEmitter<T>(private val downstream: FlowCollector<T>) :
        FlowCollector<T> {

    override suspend fun emit(value: T) {
        // 仅在值为 true 时向下游转发
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
