package json

import com.dordenia.common.http.gson.DoubleGsonAdapter
import com.dordenia.common.http.gson.FloatGsonAdapter
import com.dordenia.common.http.gson.IntegerGsonAdapter
import com.dordenia.common.http.gson.LongGsonAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's one Gson instance; numbers that don't parse (empty strings, null) read as the
 * adapters' defaults instead of failing the whole response.
 */
object GsonProvider {

    private val gson: Gson = GsonBuilder().apply {
        // Gson matches adapters by exact type, so the primitive and the boxed class each need an
        // entry, covering Int and Int? fields alike.
        listOf(Int::class.java, Int::class.javaObjectType).forEach { registerTypeAdapter(it, IntegerGsonAdapter()) }
        listOf(Long::class.java, Long::class.javaObjectType).forEach { registerTypeAdapter(it, LongGsonAdapter()) }
        listOf(Float::class.java, Float::class.javaObjectType).forEach { registerTypeAdapter(it, FloatGsonAdapter()) }
        listOf(Double::class.java, Double::class.javaObjectType).forEach { registerTypeAdapter(it, DoubleGsonAdapter()) }
    }.create()

    /**
     * getGson and get return the same instance.
     */
    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun get(): Gson = gson
}
