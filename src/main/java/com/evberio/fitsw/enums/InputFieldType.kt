/*
 * Enumerates three input field types with no extra data attached.
 */
package com.evberio.fitsw.enums

enum class InputFieldType {
    TEXT,
    IET,
    AMRAP
}
