/*
 * Builds JBStatisticEvent objects for a fixed set of event names plus caller-named ones, and each
 * event gets a fresh ID from generateId. Every builder passes a numeric second argument: 0 for
 * active, -1 for shutdown, 1 for the events that carry parameters, and 2 for simple events. Most
 * builders stamp the current time, while activeEvent and customEvent use a time supplied by the
 * caller. Parameter maps go through EventParams builders, and the order, paid and agreement events
 * also take an account ID. The only shared state is one Random, seeded once from the clock when
 * the object is first used.
 */
package app.statistic

import com.zalnevan.statistic.event.JBStatisticEvent
import params.EventParams
import kotlin.random.Random

/**
 * 事件工厂类
 */
object StatisticEventFactory {

    // active 事件名称
    const val EVENT_ACTIVE = "active"

    // register 事件名称
    const val EVENT_REGISTER = "register"

    // create_order 事件名称
    const val EVENT_CREATE_ORDER = "create_order"

    // paid 事件名称
    const val EVENT_PAID = "paid"

    // create_agree 事件名称
    const val EVENT_CREATE_AGREE = "create_agree"

    // sign_agree 事件名称
    const val EVENT_SIGN_AGREE = "sign_agree"

    // shutdown 事件名称
    const val EVENT_SHUTDOWN = "shutdown"

    // 事件ID格式
    const val ID_FORMAT = "%d%04d"

    // 随机数生成工具
    @JvmField
    val random = Random(System.currentTimeMillis())

    /**=================================================
     ** 创建启动事件
     */
    fun activeEvent(time: Long): JBStatisticEvent {
        val eventId = generateId()
        // The timestamp comes from the caller, not the clock, so it can differ from the
        // millisecond embedded in the ID.
        return JBStatisticEvent(eventId, 0, time, EVENT_ACTIVE)
    }

    /**=================================================
     ** 创建关闭应用事件
     */
    fun shutdownEvent(): JBStatisticEvent {
        val eventId = generateId()
        val time = System.currentTimeMillis()
        // Unlike the other builders, this takes no input: both the ID and the event time are read
        // from the clock here.
        return JBStatisticEvent(eventId, -1, time, EVENT_SHUTDOWN)
    }

    /**=================================================
     ** 创建注册事件
     */
    fun registerEvent(params: Map<String, String>?): JBStatisticEvent {
        val eventId = generateId()
        val time = System.currentTimeMillis()
        // The caller's map is passed straight to buildParams, including when it is null.
        val eventParams = EventParams.buildParams(params)
        return JBStatisticEvent(eventId, 1, time, EVENT_REGISTER, eventParams)
    }

    /**=================================================
     ** 创建订单事件
     */
    fun createOrderEvent(accountId: String?,
                         params: Map<String, String>?): JBStatisticEvent {
        val eventId = generateId()
        val time = System.currentTimeMillis()
        // The account ID reaches the order-specific builder and is not checked for null or
        // emptiness here.
        val eventParams = EventParams.buildOrderParams(accountId, params)
        return JBStatisticEvent(eventId, 1, time, EVENT_CREATE_ORDER, eventParams)
    }

    /**=================================================
     ** 创建支付完成事件
     */
    fun paidEvent(accountId: String?,
                  params: Map<String, String>?): JBStatisticEvent {
        val eventId = generateId()
        val time = System.currentTimeMillis()
        // Paid events use their own builder, buildPaidParams, rather than the order one.
        val eventParams = EventParams.buildPaidParams(accountId, params)
        return JBStatisticEvent(eventId, 1, time, EVENT_PAID, eventParams)
    }

    /**=================================================
     ** 创建创建协议事件
     */
    fun createAgreeEvent(accountId: String?,
                         params: Map<String, String>?): JBStatisticEvent {
        val eventId = generateId()
        val time = System.currentTimeMillis()
        val eventParams = EventParams.buildAgreeParams(accountId, params)
        // Create-agreement and sign-agreement events share buildAgreeParams, so they differ only
        // in event name.
        return JBStatisticEvent(eventId, 1, time, EVENT_CREATE_AGREE, eventParams)
    }

    /**=================================================
     ** 创建同意协议事件
     */
    fun signAgreeEvent(accountId: String?,
                       params: Map<String, String>?): JBStatisticEvent {
        val eventId = generateId()
        val time = System.currentTimeMillis()
        val eventParams = EventParams.buildAgreeParams(accountId, params)
        // Any change to buildAgreeParams affects both agreement events at once.
        return JBStatisticEvent(eventId, 1, time, EVENT_SIGN_AGREE, eventParams)
    }

    /**=================================================
     ** 创建自定义事件
     */
    fun customEvent(eventName: String, parTime: Long,
                    params: Map<String, String>?): JBStatisticEvent {
        val eventId = generateId()
        val eventParams = EventParams.buildParams(params)
        // The event name and time are passed through unchecked, so the caller controls both.
        return JBStatisticEvent(eventId, 1, parTime, eventName, eventParams)
    }

    /**=================================================
     ** 创建简单事件
     */
    fun simpleEvent(eventName: String): JBStatisticEvent {
        val eventId = generateId()
        val time = System.currentTimeMillis()
        // This builder attaches no parameter map, unlike the type-1 builders.
        return JBStatisticEvent(eventId, 2, time, eventName)
    }

    /**=================================================
     ** 生成事件ID
     */
    private fun generateId(): String {
        // The IDs of events built in the same millisecond share this prefix and differ only in the
        // random suffix.
        val currentTime: Long = System.currentTimeMillis()
        val randomNum: Int = random.nextInt(10000) // 生成4位随机数，范围是0-9999
        // ID_FORMAT appends the random number zero-padded to four digits. For example, time
        // 123456789 with random 42 gives "1234567890042". nextInt(10000) is at most 9999, so the
        // suffix is always exactly four digits.
        return String.format(ID_FORMAT, currentTime, randomNum)
    }

}
