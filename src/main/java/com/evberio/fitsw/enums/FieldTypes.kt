/*
 * Names three kinds of input field: regular, spinner and notes.
 */
package com.evberio.fitsw.enums

enum class FieldTypes {
    REGULAR_FIELD,
    SPINNER_FIELD,
    NOTES_FIELD
}
