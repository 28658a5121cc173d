/*
 * Checks that isEmptyAndToast reports empty text and shows the message of the given string
 * resource, and stays silent for non-empty text.
 */
package com.lj.common.util;

import com.lj.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextCheckUtilTest {

    @Test
    public void emptyTextIsReportedWithTheGivenMessage() {
        assertFalse(TextCheckUtil.isEmptyAndToast("name", R.string.llib_reload));
        // No toast at all: non-empty text must not show one.
        assertNull(ShadowToast.getLatestToast());

        assertTrue(TextCheckUtil.isEmptyAndToast("", R.string.llib_reload));
        // The toast text must be the resolved resource string, not its id.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.llib_reload),
                ShadowToast.getTextOfLatestToast());
    }
}
