/*
 * Lists the generated binding sources in one source folder and loads each class by name. It calls
 * each class's static inflate(LayoutInflater) and asserts a root view comes back. A layout missing
 * a required view, or one of the wrong type, fails inside inflate.
 */
package com.ixviren.ticketspice;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Inflates every layout through its binding class, so each required view id and type is checked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {
    @Test
    public void everyBindingInflates() throws Exception {
        // Wrapping the application in AppTheme lets layouts resolve theme attributes while
        // inflating.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory. If the folder is not found, dir.list()
        // returns null and the loop throws.
        File dir = new File("src/main/java/com/ixviren/ticketspice/databinding");
        for (String name : dir.list()) {
            // The file name without ".java" is the binding class's simple name.
            Class<?> c = Class.forName("com.ixviren.ticketspice.databinding." + name.replace(".java", ""));
            ViewBinding binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = binding.getRoot();
            assertNotNull(name, root);
        }
    }
}
