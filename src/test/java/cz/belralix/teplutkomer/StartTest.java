package cz.belralix.teplutkomer;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import cz.belralix.teplutkomer.activity.LoginActivity;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.activity.StartActivity;

import org.junit.Test;

/** Job 1: the app starts as Android starts it (MyApplication, then the launcher) and routes on. */
public class StartTest extends JobTest {

    private Activity launch() {
        assertTrue(app instanceof MyApplication);
        Activity start = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(start instanceof StartActivity);
        idleFor(1000);
        return next(start);
    }

    /** README's start command: prints the screen the app reaches and its texts. */
    @Test
    public void startsOnTheMainScreen() {
        Activity screen = launch();
        assertTrue(screen instanceof MainActivity);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + texts(screen.getWindow().getDecorView()));
    }
}
