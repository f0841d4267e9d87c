// Stand-in for the support library FragmentActivity (an AAR Maven cannot put on the class path):
// the phone's MainActivity uses none of its fragment support, so a plain Activity is enough.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
