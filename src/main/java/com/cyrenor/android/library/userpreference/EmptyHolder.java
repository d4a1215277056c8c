/*
 * Declares a final class with no members of its own.
 */
package com.cyrenor.android.library.userpreference;

public final class EmptyHolder {

}
