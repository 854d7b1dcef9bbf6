/*
 * Support FileProvider subclass adding no behaviour of its own.
 */
package com.ixlerel.dev931550.app1110735;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
