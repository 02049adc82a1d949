/*
 * Subclasses androidx FileProvider unchanged, so file URI sharing uses only inherited behavior.
 */
package cn.beldaria.familytree.provider;

import androidx.core.content.FileProvider;

public class RongProvider extends FileProvider {
}
