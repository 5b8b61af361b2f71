package com.telrerel.yxg.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.telrerel.lib_common.app.AppContext;

import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.network.chat.ChatSocketClientTest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout that a binder mapper lists (the app's and lib_common's, read from the mappers'
 * tag tables at run time) inflates through DataBindingUtil to the binding class its mapper builds
 * for it, with the root tagged and every public final View field of the binding bound.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingsInflateTest {
    private static final String[] MAPPERS = {
        "com.telrerel.yxg.DataBinderMapperImpl", "com.telrerel.lib_common.DataBinderMapperImpl"};

    @Parameters(name = "{0}")
    public static Collection<Object[]> layouts() throws Exception {
        Collection<Object[]> params = new ArrayList<>();
        for (String mapper : MAPPERS) {
            Field keys = Class.forName(mapper + "$InnerLayoutIdLookup").getDeclaredField("sKeys");
            keys.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, Integer> tags = new TreeMap<>((Map<String, Integer>) keys.get(null));
            for (Map.Entry<String, Integer> e : tags.entrySet()) {
                String name = e.getKey().replaceFirst("^layout/", "").replaceFirst("_0$", "");
                params.add(new Object[] {name, e.getKey(), e.getValue(), mapper});
            }
        }
        return params;
    }

    private final String name;
    private final String tag;
    private final int layoutId;
    private final String mapperClass;

    public BindingsInflateTest(String name, String tag, int layoutId, String mapperClass) {
        this.name = name;
        this.tag = tag;
        this.layoutId = layoutId;
        this.mapperClass = mapperClass;
    }

    @Test
    public void inflatesToItsBindingWithViewsBound() throws Exception {
        // The app's Application hands itself to AppContext at start; custom views read it.
        AppContext.init(RuntimeEnvironment.getApplication());
        // A session, as the screens that host the "my" page (the personal centre) are opened with one.
        ChatSocketClientTest.logIn();
        // An activity's inflater, as in the app: FragmentContainerView needs its FragmentManager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater().cloneInContext(context);
        FrameLayout parent = new FrameLayout(context);
        DataBinderMapper mapper = (DataBinderMapper) Class.forName(mapperClass).newInstance();
        assertEquals(name + ": getLayoutId(" + tag + ")", layoutId, mapper.getLayoutId(tag));

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        assertNotNull(name + ": DataBindingUtil.inflate gave no binding", binding);
        // The class the layout's own mapper builds for a plainly inflated copy of the layout.
        ViewDataBinding own = mapper.getDataBinder(null, inflater.inflate(layoutId, parent, false), layoutId);
        assertNotNull(name + ": " + mapperClass + " maps no binding", own);
        assertSame(name + ": binding class", own.getClass(), binding.getClass());

        View root = binding.getRoot();
        assertNotNull(name + ": root", root);
        assertSame(name + ": root not tagged with its binding", binding, DataBindingUtil.getBinding(root));

        StringBuilder unbound = new StringBuilder();
        for (Field f : binding.getClass().getFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || !Modifier.isFinal(mod) || !View.class.isAssignableFrom(f.getType())) {
                continue;
            }
            if (f.get(binding) == null) {
                unbound.append(' ').append(f.getName());
            }
        }
        assertTrue(name + " (" + binding.getClass().getSimpleName() + "): unbound views:" + unbound,
                unbound.length() == 0);
    }

    @After
    public void logOut() {
        UserConfig.getInstance().logout();
    }
}
