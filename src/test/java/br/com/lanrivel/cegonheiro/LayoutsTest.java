/*
 * Inflates every layout in R.layout that has a generated binding class, using an inflater themed
 * with AppTheme, and counts how many were inflated. toBindingName maps each layout name to its
 * binding class name. Layouts without such a class are skipped, and the final count pins how many
 * bindings exist.
 */
package br.com.lanrivel.cegonheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every app layout that has a binding class inflates through it under the app theme, so each
 * binding finds all of its views with the right classes.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> inflated = new ArrayList<>();

        // getFields on R.layout can list layouts that have no binding class in this package; the
        // ClassNotFoundException is the signal to skip them.
        for (Field field : R.layout.class.getFields()) {
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName("br.com.lanrivel.cegonheiro.databinding." + toBindingName(field.getName()));
            } catch (ClassNotFoundException libraryLayout) {
                continue;
            }
            // The static inflate(LayoutInflater) is invoked reflectively with a null target. A
            // failure inside it surfaces wrapped in InvocationTargetException and fails the test.
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class);
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
            assertNotNull(field.getName(), binding.getRoot());
            inflated.add(field.getName());
        }

        // 41 bindings of the first commit, 21 activities and 7 app bars
        assertEquals(inflated.toString(), 69, inflated.size());
    }

    /**
     * Splits on underscores, capitalises the first letter of each part and appends Binding, so
     * "activity_main" becomes "ActivityMainBinding". Empty parts from leading or doubled
     * underscores are dropped.
     */
    private static String toBindingName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_"))
            if (!part.isEmpty())
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return name.append("Binding").toString();
    }
}
