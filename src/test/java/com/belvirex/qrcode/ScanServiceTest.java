/*
 * Checks ScanService.buildBitmap for a valid payload and for empty content, and getResult on null,
 * under Robolectric so that Bitmap and Color work.
 */
package com.belvirex.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hms.hmsscankit.WriterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanServiceTest {

    @Test
    public void buildsAQrBitmapAndTurnsBadInputIntoIllegalArgument() {
        ScanService service = new ScanService();
        // A 200 by 200 request with a white colour and null as the last argument must come back
        // 200 pixels wide.
        Bitmap bitmap = service.buildBitmap("device:ABC123", 200, 200, Color.WHITE, null);
        assertEquals(200, bitmap.getWidth());

        try {
            // Empty content makes the HMS writer fail; the service wraps its WriterException in an
            // IllegalArgumentException, which is checked through getCause.
            service.buildBitmap("", 200, 200, Color.WHITE, null);
            fail("empty content must be refused");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getCause() instanceof WriterException);
        }
        assertNull(service.getResult(null));
    }
}
