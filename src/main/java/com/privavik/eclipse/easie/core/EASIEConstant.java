/*
 * Declares no members, so implementing it adds nothing.
 */
package com.privavik.eclipse.easie.core;

public interface EASIEConstant {
}
