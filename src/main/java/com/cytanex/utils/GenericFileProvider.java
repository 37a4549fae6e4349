/*
 * Application-specific FileProvider subclass that adds no behaviour of its own.
 */
package com.cytanex.utils;

import androidx.core.content.FileProvider;

public final class GenericFileProvider extends FileProvider {
}
