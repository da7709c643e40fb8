// Stand-in for SDL's activity, which runs the native game engine: not rebuilt here.
package org.libsdl.app;

import android.app.Activity;

public class SDLActivity extends Activity {
}
