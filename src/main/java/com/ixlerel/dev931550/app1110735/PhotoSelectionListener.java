/*
 * A single callback that passes the chosen photo's grid position.
 */
package com.ixlerel.dev931550.app1110735;

/**
 * Told which photo of the grid was chosen.
 */
public interface PhotoSelectionListener {
    void openContent(int position);
}
