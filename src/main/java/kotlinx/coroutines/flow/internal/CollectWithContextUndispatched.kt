package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Lets the operator collect its upstream into the given collector
private suspend fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(collector: FlowCollector<T>) =
    f(collector)
