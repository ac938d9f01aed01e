package app;

import android.app.Application;

/**
 * Base of the application class. The app's own setup lives in MyApplication.
 */
public class BaseApplication extends Application {
}
