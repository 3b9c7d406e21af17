package org.eclipse.jdt.launching;

import org.eclipse.core.runtime.CoreException;

/**
 * Stand-in for a classpath entry of an Eclipse launch, which only a running IDE provides. Its
 * memento is the entry's location.
 */
public interface IRuntimeClasspathEntry {

    public String getMemento() throws CoreException;
}
