package com.cytanex.utils;

import h.i.c.b;

/**
 * A no-body subclass; the manifest can reference it under this name.
 */
public final class GenericFileProvider extends b {
}
