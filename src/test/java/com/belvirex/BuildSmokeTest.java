/*
 * Checks under Robolectric that dip2px from the date-time picker library converts 10 dp to 10
 * times the screen density, rounded to the nearest integer; for example, density 1.5 gives 15.
 */
package com.belvirex;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.loper7.date_time_picker.ext.ContextExtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void dipToPxRoundsWithTheScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(10 * density), ContextExtKt.dip2px(context, 10f));
    }
}
