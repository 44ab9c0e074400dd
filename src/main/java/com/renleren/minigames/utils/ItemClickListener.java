/*
 * A callback that receives the position of a clicked item.
 */
package com.renleren.minigames.utils;

public interface ItemClickListener {
    void click(int position);
}
