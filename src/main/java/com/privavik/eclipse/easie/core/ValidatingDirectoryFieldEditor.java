package com.privavik.eclipse.easie.core;

import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.swt.widgets.Composite;

public class ValidatingDirectoryFieldEditor extends DirectoryFieldEditor {

    public ValidatingDirectoryFieldEditor(String name, String labelText, Composite parent) {
        super(name, labelText, parent);
    }

    /**
     * Drops one trailing '/' or '\', so that paths built from this one get no doubled separator.
     */
    public static String removeSeparatorFromPathIfNeeded(String path) {
        if (path.endsWith("/") || path.endsWith("\\")) {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }
}
