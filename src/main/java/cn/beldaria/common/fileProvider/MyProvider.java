/*
 * Subclasses FileProvider unchanged, so it serves app files through content URIs.
 */
package cn.beldaria.common.fileProvider;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
