/*
 * A LinearLayout holding one EditText, created in code and stretched to the full width, whose
 * number input type keeps entry to digits.
 */
package com.evberio.fitsw.utils

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout

/**
 * A field for a whole number: etInteger takes digits only.
 */
class IntegerEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    @JvmField
    val etInteger: EditText = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }

    init {
        addView(etInteger, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
