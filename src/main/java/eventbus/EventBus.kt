package eventbus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import logging.Logger

/**
 * App-wide event bus: post from any thread; a subscriber gets the events of its class on the main
 * thread until its owner (the activity or fragment that subscribed) is unregistered.
 */
object EventBus {

    /**
     * Serialized so posts from several threads at once still reach subscribers one at a time.
     */
    private val subject = PublishSubject.create<Any>().toSerialized()
    private val subscriptions = HashMap<Any, CompositeDisposable>()

    @JvmStatic
    fun post(event: Any) {
        // There is no replay: events posted before a subscribe are never seen by it.
        subject.onNext(event)
    }

    @JvmStatic
    fun <T : Any> subscribe(owner: Any, clazz: Class<T>, callback: Consumer<T>) {
        // After a callback throws, the error is logged and that subscription ends; it gets no
        // further events.
        val disposable = subject.ofType(clazz)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback) { Logger.error("EventBus", "subscriber of ${clazz.simpleName} failed", it) }
        synchronized(subscriptions) {
            // Each call adds a subscription. The same owner subscribing twice to a class gets
            // every event twice.
            subscriptions.getOrPut(owner) { CompositeDisposable() }.add(disposable)
        }
    }

    @JvmStatic
    fun <T : Any> register(owner: Any, clazz: Class<T>, callback: Consumer<T>) = subscribe(owner, clazz, callback)

    @JvmStatic
    fun <T : Any> observeEvent(owner: Any, clazz: Class<T>, callback: Consumer<T>) = subscribe(owner, clazz, callback)

    @JvmStatic
    fun <T : Any> toSubscribe(owner: Any, clazz: Class<T>, callback: Consumer<T>) = subscribe(owner, clazz, callback)

    /** Drops every subscription the owner made. */
    @JvmStatic
    fun unregister(owner: Any) {
        // Disposed outside the lock. An owner with no subscriptions is a no-op.
        synchronized(subscriptions) { subscriptions.remove(owner) }?.dispose()
    }
}
