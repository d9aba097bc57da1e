/*
 * A number-only password field that an input filter caps at LENGTH digits. A text watcher hands
 * the whole password to the listener each time the text reaches that length.
 */
package com.nornelix.base.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A numeric password field: once all [LENGTH] digits are typed, the listener gets the password. */
class PasswordInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    /**
     * Null until set, so text typed before then reaches no listener.
     */
    private var inputListener: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // Typing cannot go past LENGTH, so the test below matches only when the text is exactly
        // LENGTH long.
        filters = arrayOf(InputFilter.LengthFilter(LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Deleting a digit and typing another one fires the listener again with the new
                // password.
                if (s != null && s.length == LENGTH) inputListener?.invoke(s.toString())
            }
        })
    }

    fun setInputListener(listener: (String) -> Unit) {
        inputListener = listener
    }

    companion object {
        const val LENGTH = 4
    }
}
