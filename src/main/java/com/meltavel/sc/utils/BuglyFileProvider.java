/*
 * An empty subclass that inherits all FileProvider behaviour unchanged.
 */
package com.meltavel.sc.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
