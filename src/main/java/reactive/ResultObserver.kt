package reactive

import io.reactivex.Observer

/** An RxJava observer of one request's result. */
interface ResultObserver<T> : Observer<T>
