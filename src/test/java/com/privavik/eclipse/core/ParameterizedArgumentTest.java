/*
 * Checks how ParameterizedArgument renders against a real JFace PreferenceStore. The cases cover
 * the literal before and after the value, the value alone, the literal alone, quoting, and
 * dropping arguments whose preference is unset.
 */
package com.privavik.eclipse.core;

import java.util.Arrays;

import junit.framework.TestCase;

import org.eclipse.jface.preference.PreferenceStore;

public class ParameterizedArgumentTest extends TestCase {

    public void testConvertToStringArray() {
        PreferenceStore prefs = new PreferenceStore();
        prefs.setValue("HOME", "/opt/was");
        ParameterizedArgument[] args = new ParameterizedArgument[] {
                new ParameterizedArgument("-Dwas.install.root=", "HOME", 0),
                new ParameterizedArgument("/bin", "HOME", 1),
                new ParameterizedArgument(null, "HOME", 0),
                new ParameterizedArgument("-Xquickstart", null, 0),
                new ParameterizedArgument("-Dserver.root=", "HOME", 0, true),
                new ParameterizedArgument("/config", "HOME", 1, true),
                new ParameterizedArgument("-Dopt=", "EMPTY", 0),
                new ParameterizedArgument(null, "EMPTY", 1, true) };
        // Both EMPTY arguments vanish, because an unset key reads as "". Quoting wraps only the
        // value, so a suffix like /config lands outside the quotes.
        assertEquals(Arrays.asList(new String[] { "-Dwas.install.root=/opt/was", "/opt/was/bin", "/opt/was",
                "-Xquickstart", "-Dserver.root=\"/opt/was\"", "\"/opt/was\"/config" }),
                Arrays.asList(ParameterizedArgument.convertToStringArray(args, prefs)));
    }
}
