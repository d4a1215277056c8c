/*
 * A final class with no declared members; only its implicit constructor exists.
 */
package com.briridor.engine.extension.wallpaper;

public final class ResourceIds {
}
