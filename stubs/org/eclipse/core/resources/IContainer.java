package org.eclipse.core.resources;

/**
 * Stand-in for the Eclipse workspace container, which only a running IDE provides.
 */
public interface IContainer {
}
