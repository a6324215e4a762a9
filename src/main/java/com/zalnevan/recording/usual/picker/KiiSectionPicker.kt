package com.zalnevan.recording.usual.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import app.model.NamedCounter

/**
 * A wheel that picks one entry of a list, showing each entry's name; the value is the entry's
 * index. Used by the scene pickers.
 */
open class KiiSectionPicker<T : NamedCounter> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    interface OnValueChangedListener<T : NamedCounter> {
        fun onValueChanged(picker: KiiSectionPicker<T>, oldVal: T, newVal: T)
    }

    private var items: List<T> = emptyList()

    init {
        wrapSelectorWheel = false
    }

    /**
     * items is replaced first, so the change listener reads the new list.
     */
    fun setDisplayedValues(values: List<T>) {
        items = values
        // The old names must go before the range shrinks, or NumberPicker rejects the range.
        displayedValues = null
        minValue = 0
        maxValue = (values.size - 1).coerceAtLeast(0)
        // An empty list still gets one blank entry, because NumberPicker needs a range of at least
        // 0..0. The listener skips it since items has no index 0.
        displayedValues = if (values.isEmpty()) arrayOf("") else values.map { it.name }.toTypedArray()
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener<T>?) {
        setOnValueChangedListener(if (listener == null) null else OnValueChangeListener { _, oldVal, newVal ->
            val newItem = items.getOrNull(newVal) ?: return@OnValueChangeListener
            listener.onValueChanged(this, items.getOrNull(oldVal) ?: newItem, newItem)
        })
    }
}
