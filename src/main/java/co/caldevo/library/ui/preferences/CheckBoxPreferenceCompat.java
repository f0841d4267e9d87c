package co.caldevo.library.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;

/**
 * The check box preference the library's settings screens use.
 */
public class CheckBoxPreferenceCompat extends CheckBoxPreference {
    public CheckBoxPreferenceCompat(Context context) {
        super(context);
    }
}
