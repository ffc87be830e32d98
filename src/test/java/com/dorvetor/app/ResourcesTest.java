/*
 * Robolectric tests compare the app's generated R ids with the resources the loaded application
 * actually holds. One test walks every nested class of R by reflection. It checks that each id
 * maps back to its package-qualified name, and that common kinds such as strings, colors,
 * drawables and raw files really load. The other test checks the label, theme and icon in the
 * application info, and the colors the splash theme resolves.
 */
package com.dorvetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyIdInRNamesAReadableResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String typeName = type.getSimpleName();
            for (Field field : type.getDeclaredFields()) {
                // R fields are static, so getInt(null) reads each id without an instance.
                int id = field.getInt(null);
                // Style fields use underscores where resource names use dots, so
                // Theme_App_SplashScreen must be compared as Theme.App.SplashScreen.
                String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
                assertEquals("com.dorvetor.app:" + typeName + "/" + name, res.getResourceName(id));
                switch (typeName) {
                    case "string":
                        assertNotNull(res.getString(id));
                        break;
                    case "color":
                        // There is no assertion here because the call throws if the color cannot
                        // be resolved, and that failure is the check.
                        res.getColor(id, null);
                        break;
                    case "integer":
                        res.getInteger(id);
                        break;
                    case "drawable":
                    case "mipmap":
                        assertNotNull(res.getDrawable(id, null));
                        break;
                    case "raw":
                        try (InputStream in = res.openRawResource(id)) {
                            // Reading to the end proves the raw file's bytes are present, not just
                            // its id.
                            in.readAllBytes();
                        }
                        break;
                    default:
                        break;
                }
                count++;
            }
        }
        // Fixed total across all resource types, so adding or removing any resource means updating
        // this number.
        assertEquals(53, count);
    }

    @Test
    public void appLoadsWithItsLabelIconAndThemes() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.style.AppTheme, info.theme);
        assertEquals(R.mipmap.ic_launcher, info.icon);

        Resources res = app.getResources();
        Resources.Theme splash = res.newTheme();
        splash.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedArray attrs = splash.obtainStyledAttributes(
                new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
        // Indexes 0 and 1 follow the order of the attribute array, and 0 is the fallback when the
        // theme lacks that attribute.
        assertEquals(res.getColor(R.color.splashscreen_background, null), attrs.getColor(0, 0));
        assertEquals(res.getColor(R.color.colorPrimary, null), attrs.getColor(1, 0));
        attrs.recycle();
    }
}
