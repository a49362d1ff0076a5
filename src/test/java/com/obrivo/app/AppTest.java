/*
 * Robolectric tests that load the app's merged resources and check them against the generated R
 * class: the manifest's package, label, theme and icon, that every R field maps back to a resource
 * of matching type and name, and that one resource of each kind reads back its declared value.
 */
package com.obrivo.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.obrivo.app", app.getPackageName());
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.style.AppTheme, info.theme);
    assertEquals(R.mipmap.ic_launcher, info.icon);
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    int ids = 0;
    // Each nested class of R holds one resource type; its fields are static ints, so getInt(null)
    // needs no instance.
    for (Class<?> kind : R.class.getDeclaredClasses()) {
      for (Field field : kind.getDeclaredFields()) {
        int id = field.getInt(null);
        assertEquals(kind.getSimpleName(), res.getResourceTypeName(id));
        // Dotted resource names such as Theme.App.SplashScreen appear with underscores in R, so
        // dots are swapped before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        ids++;
      }
    }
    // Pins the total count, so adding or removing any resource fails here until this number
    // changes.
    assertEquals(64, ids);
  }

  @Test
  public void eachKindReadsItsDeclaredValue() throws Exception {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(1, res.getDrawable(R.drawable.splashscreen_logo, null).getIntrinsicWidth());
    assertEquals(1, res.getDrawable(R.mipmap.ic_launcher_round, null).getIntrinsicHeight());
    // A first read() of -1 means the raw file is empty.
    assertEquals(-1, res.openRawResource(R.raw.keep).read());
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray window = theme.obtainStyledAttributes(
        new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    // getResourceId returns the referenced color's id, not the color value; 0 is returned when the
    // attribute is unset.
    assertEquals(R.color.splashscreen_background, window.getResourceId(0, 0));
    assertEquals(R.color.colorPrimary, window.getResourceId(1, 0));
    window.recycle();
  }
}
