/*
 * Checks how NewBaseActivity builds a screen from parts and passes lifecycle events on to them.
 * Screen supplies a layout id, a BaseUserInterface and a BaseInteractor, and through the
 * interactor's adapter a BaseWrapper. Each override appends to the static LOG. Building and then
 * destroying the activity must log, in order: variable setup, view binding, the interactor step,
 * the wrapper's resume and the wrapper's destroy.
 */
package com.belvirex.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.arch.ext.NewBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewBaseActivityTest {

    /**
     * Static so the anonymous parts can write to it; the test clears it first because static state
     * outlives a single run.
     */
    static final List<String> LOG = new ArrayList<>();

    public static class Screen extends NewBaseActivity {
        /**
         * Set in bind from the bound layout, so a non-null value proves bind ran on the real root
         * view.
         */
        View text;

        @Override
        public int getLayoutId() {
            // A platform layout that contains android.R.id.text1, the view bind looks up.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public boolean initVariable(Intent intent) {
            LOG.add("variable");
            // Returns true, and the expected LOG shows setup going on to bind afterwards.
            return true;
        }

        @Override
        public BaseUserInterface initUI() {
            return new BaseUserInterface() {
                @Override
                public View bind(Activity activity, int layoutId) {
                    // The root returned by super.bind is searched for text1 and then returned
                    // unchanged.
                    View root = super.bind(activity, layoutId);
                    text = root.findViewById(android.R.id.text1);
                    LOG.add("bind");
                    return root;
                }

                @Override
                public void setInteractor(Activity activity, BaseInteractor interactor) {
                    // Only logs, so nothing is wired between the interactor and any view.
                    LOG.add("interactor");
                }
            };
        }

        @Override
        public BaseInteractor initInteractor() {
            return new BaseInteractor() {
                @Override
                public BasePlatformAdapter initAdapter() {
                    return new BasePlatformAdapter() {
                        @Override
                        public BaseWrapper initWrapper() {
                            return new BaseWrapper() {
                                @Override
                                public void onResume() {
                                    LOG.add("wrapper resume");
                                }

                                @Override
                                public void onDestroy() {
                                    LOG.add("wrapper destroy");
                                }
                            };
                        }
                    };
                }
            };
        }
    }

    @Test
    public void screenIsBuiltFromItsPartsAndItsLifeReachesTheWrapper() {
        LOG.clear();
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        assertNotNull(controller.get().text);
        // Only onResume and onDestroy are overridden on the wrapper, so pause and stop add no
        // entries and destroy adds "wrapper destroy".
        controller.pause().stop().destroy();

        assertEquals(List.of("variable", "bind", "interactor", "wrapper resume", "wrapper destroy"), LOG);
    }
}
