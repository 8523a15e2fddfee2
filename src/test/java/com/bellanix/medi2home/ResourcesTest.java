package com.bellanix.medi2home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The linked resources keep R.java's ids, and every binding inflates its layout in the app theme. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void committedIdsResolveToTheirResources() throws Exception {
        Resources res = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getResources();
        List<String> bad = new ArrayList<>();
        int pinned = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                String want = type.getSimpleName() + "/" + f.getName();
                int byName = res.getIdentifier(f.getName().replace('_', '.'), type.getSimpleName(), "com.bellanix.medi2home")
                        | res.getIdentifier(f.getName(), type.getSimpleName(), "com.bellanix.medi2home");
                if (byName == 0) continue;
                String got = res.getResourceTypeName(f.getInt(null)) + "/" + res.getResourceEntryName(f.getInt(null)).replace('.', '_');
                if (want.equals(got)) pinned++;
                else bad.add(want + " -> " + got);
            }
        }
        assertTrue(String.join("\n", bad), bad.isEmpty());
        assertTrue("pinned " + pinned, pinned > 600);
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        File dir = new File("src/main/java/com/bellanix/medi2home/databinding");
        int count = 0;
        for (String name : dir.list()) {
            Class<?> binding = Class.forName("com.bellanix.medi2home.databinding." + name.replace(".java", ""));
            // a fresh activity each: two layouts hold the same navigation host fragment
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            activity.setTheme(R.style.Theme_Medi2Home);
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            Object b = inflate.invoke(null, LayoutInflater.from(activity));
            assertTrue(name, binding.getMethod("getRoot").invoke(b) instanceof View);
            count++;
        }
        assertEquals(58, count);
    }
}
