/*
 * Stand-in for the FontTextView of the Font Awesome library, which no registry here serves.
 * It is a plain TextView: the text is shown in the default font instead of as an icon glyph.
 */
package info.androidhive.fontawesome;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
