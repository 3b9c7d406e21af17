package com.privavik.eclipse.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * One launch argument: a literal joined to the value of a preference. Type 0 puts the literal
 * before the value, type 1 after it. A null literal gives the value alone, a null key the literal
 * alone. Quoting wraps the value in double quotes, for paths with spaces.
 */
public class ParameterizedArgument {
    private String literal;
    private String prefKey;
    private int type;
    private boolean quote;

    public ParameterizedArgument(String literal, String prefKey, int type) {
        this(literal, prefKey, type, false);
    }

    public ParameterizedArgument(String literal, String prefKey, int type, boolean quote) {
        this.literal = literal;
        this.prefKey = prefKey;
        this.type = type;
        this.quote = quote;
    }

    /**
     * Arguments whose preference is empty are left out.
     */
    public static String[] convertToStringArray(ParameterizedArgument[] args, IPreferenceStore prefs) {
        List result = new ArrayList();
        for (int i = 0; i < args.length; ++i) {
            String arg = args[i].toString(prefs);
            if (arg != null) {
                result.add(arg);
            }
        }
        return (String[]) result.toArray(new String[result.size()]);
    }

    private String toString(IPreferenceStore prefs) {
        if (prefKey == null) {
            return literal;
        }
        String value = prefs.getString(prefKey);
        if (value.trim().length() == 0) {
            return null;
        }
        if (quote) {
            value = "\"" + value + "\"";
        }
        if (literal == null) {
            return value;
        }
        return (type == 0) ? literal + value : value + literal;
    }
}
