/*
 * Turns the three TextWatcher callbacks into one listener call per text change, passing the
 * watched EditText and its full new text; the before and after callbacks do nothing.
 */
package com.epson.fastfoto.base.ui.custom

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class TextWatcherAdapter(private val view: EditText, private val listener: TextWatcherListener) :
    TextWatcher {
    interface TextWatcherListener {
        fun onTextChanged(view: EditText?, text: String?)
    }

    override fun afterTextChanged(s: Editable) {
        // no-op
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        listener.onTextChanged(view, s.toString())
    }


}
