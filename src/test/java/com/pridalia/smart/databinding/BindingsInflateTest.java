/*
 * Finds binding classes by listing class files in the class-path directories of two packages. It
 * then calls each class's static inflate reflectively, using an inflater themed with
 * R.style.AppTheme. Failures are collected rather than thrown at the first one, so a single run
 * reports every binding that breaks, and the test fails at the end if any did. Bindings for merge
 * layouts get a FrameLayout parent.
 */
package com.pridalia.smart.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.pridalia.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Inflates every view-binding class in the build through its own static inflate, under the app
 * theme, so a layout that lacks a bound view, holds it under the wrong type or names a view class
 * that cannot be built fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    private static final String[] PACKAGES = {
            "com.pridalia.smart.databinding",
            "com.realsil.sdk.support.databinding",
    };

    @Test
    public void everyBindingInflatesUnderTheAppTheme() throws Exception {
        List<String> names = bindingClassNames();
        // Prevents an empty pass: if the scan finds nothing, for example because the classes sit
        // in a jar, the loop would check no bindings at all.
        assertFalse("no binding classes found on the class path", names.isEmpty());
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            // Class.forName sits outside the try, so a listed class that cannot be loaded fails
            // the test at once instead of being collected.
            Class<?> cls = Class.forName(name);
            try {
                ViewBinding binding = inflate(cls, inflater);
                assertNotNull(binding.getRoot());
                inflated++;
            } catch (Throwable t) {
                // Reflection wraps exceptions thrown inside inflate in InvocationTargetException.
                // Unwrapping reports the inflation error itself.
                Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        System.out.println("BindingsInflateTest: " + inflated + " of " + names.size()
                + " bindings inflated");
        assertEquals("bindings that fail to inflate:\n" + String.join("\n", failures),
                0, failures.size());
    }

    private static ViewBinding inflate(Class<?> cls, LayoutInflater inflater) throws Exception {
        try {
            // Only bindings of ordinary layouts have the one-argument inflate. When it is missing,
            // NoSuchMethodException selects the merge path.
            Method m = cls.getMethod("inflate", LayoutInflater.class);
            return (ViewBinding) m.invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            // A <merge> layout: its binding inflates into a parent it is given.
            Method m = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            FrameLayout parent = new FrameLayout(inflater.getContext());
            ViewBinding binding = (ViewBinding) m.invoke(null, inflater, parent);
            // A merge layout adds its views straight into the parent, so an empty parent means
            // nothing was inflated.
            assertTrue(parent.getChildCount() > 0);
            return binding;
        }
    }

    /** The *Binding classes of the binding packages, found in the class-path directories. */
    private static List<String> bindingClassNames() throws Exception {
        Set<String> out = new HashSet<>();
        ClassLoader loader = BindingsInflateTest.class.getClassLoader();
        for (String pkg : PACKAGES) {
            Enumeration<URL> dirs = loader.getResources(pkg.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                // Only file: URLs can be listed as directories, so jar and other resources are
                // skipped.
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) {
                    continue;
                }
                for (File f : files) {
                    String n = f.getName();
                    // Names containing $ are nested or anonymous classes and are left out.
                    // FooBinding.class becomes pkg.FooBinding once the .class suffix is cut.
                    if (n.endsWith("Binding.class") && !n.contains("$")) {
                        out.add(pkg + "." + n.substring(0, n.length() - ".class".length()));
                    }
                }
            }
        }
        // The set drops duplicates when a package appears in more than one directory. Sorting
        // keeps the inflate order and the failure list the same between runs.
        List<String> sorted = new ArrayList<>(out);
        Collections.sort(sorted);
        return sorted;
    }
}
