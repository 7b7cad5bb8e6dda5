/*
 * Checks that SystemUtils.compareVersions compares dotted versions part by part as numbers, so
 * 1.0.18 sorts after 1.0.9 and 1.10.0 after 1.2.0, where a plain string compare would order them
 * the other way.
 */
package com.pridalia.smart.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    @Test
    public void compareVersionsOrdersMajorThenMinorThenPatch() {
        assertEquals(0, SystemUtils.compareVersions("1.0.18", "1.0.18"));
        assertTrue(SystemUtils.compareVersions("1.0.18", "1.0.9") > 0);
        assertTrue(SystemUtils.compareVersions("1.2.0", "1.10.0") < 0);
        assertTrue(SystemUtils.compareVersions("2.0.0", "1.99.99") > 0);
    }
}
