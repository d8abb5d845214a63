/*
 * Gives generic access to the content an item wraps, such as an ImageItem's image or a TextItem's
 * string.
 */
package com.galnonor;

public interface Item {

    Object getObject();

}
