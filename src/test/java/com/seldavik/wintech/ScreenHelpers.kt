package com.seldavik.wintech

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper until the condition holds, for at most about five seconds. */
fun waitFor(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

fun <T : View> View.find(cls: Class<T>): T? = if (cls.isInstance(this)) cls.cast(this)
else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(cls) } }

/** Taps a picker field of ProductSelectionActivity and picks the item with this name. */
fun pick(field: View, name: String) {
    field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    val list = ShadowDialog.getLatestDialog().window!!.decorView.find(ListView::class.java)!!
    list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == name }, 0)
}

/** The row at this position, after a layout tall enough to hold it. */
fun RecyclerView.row(position: Int): View {
    measure(0, 0)
    layout(0, 0, 1000, 5000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
