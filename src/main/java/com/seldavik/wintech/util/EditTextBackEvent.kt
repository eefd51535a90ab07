/*
 * An edit field that reports, with its current text, a back key press made while the keyboard is
 * up.
 */
package com.seldavik.wintech.util

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

interface EditTextImeBackListener {
    fun onImeBack(ctrl: EditTextBackEvent, text: String)
}

/** An EditText that tells its listener when the back key closes the keyboard. */
class EditTextBackEvent(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    var imeBackListener: EditTextImeBackListener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release calls the listener, so one back press calls it once and not for
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            imeBackListener?.onImeBack(this, text.toString())
        }
        // The key is not consumed here, so the keyboard still closes as usual.
        return super.onKeyPreIme(keyCode, event)
    }
}
