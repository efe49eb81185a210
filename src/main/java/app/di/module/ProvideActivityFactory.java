package app.di.module;

import android.app.Application;

import com.beldetor.gpsdata.activities.DisplaySettings;

/**
 * Only the static path is kept here. Each call asks the module again, so any reuse of one instance
 * has to come from the module.
 */
public final class ProvideActivityFactory implements c.a.b_2<DisplaySettings> {
  public static DisplaySettings provideActivity(GpsServiceModule module,
      Application application) {
    // The module call runs first; its result is passed on along with the fixed message for a null
    // result.
    return c.a.d_2.c(module.provideGpsActivityHelper(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
