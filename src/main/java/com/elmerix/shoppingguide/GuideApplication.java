package com.elmerix.shoppingguide;

import android.app.Application;

import com.elmerix.shoppingguide.config.ConfigManager;
import com.elmerix.shoppingguide.widget.toast.ToastManager;

/**
 * The application: keeps the one instance for the code that has no Context at hand, and sets up
 * what the screens need before the first of them starts.
 */
public class GuideApplication extends Application {

    /**
     * Null until onCreate runs. ShareConfig, IntroPrefs and LevelManager reach resources through
     * it, so they must not run before then.
     */
    private static GuideApplication instance;

    /**
     * Created with the class, before onCreate, so getConfigManager works even while instance is
     * still null.
     */
    private static final ConfigManager configManager = new ConfigManager();

    public static GuideApplication getInstance() {
        return instance;
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the toast setup, so code run from it can already call getInstance.
        instance = this;
        ToastManager.getInstance().initialize(this);
    }
}
