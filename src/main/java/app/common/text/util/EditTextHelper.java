package app.common.text.util;

import android.widget.EditText;

public class EditTextHelper {

    /**
     * The field's text with leading and trailing white space removed.
     */
    public static String getText(EditText editText) {
        // trim() strips characters up to U+0020 at both ends, so "  ab \n" gives "ab".
        return editText.getText().toString().trim();
    }
}
