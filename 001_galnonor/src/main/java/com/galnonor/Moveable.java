/*
 * Shifts an object's position by a step in one of four directions; ImageItem and TextItem
 * implement it.
 */
package com.galnonor;

public interface Moveable {

    void moveRight(int step);

    void moveLeft(int step);

    void moveUp(int step);

    void moveDown(int step);

}
