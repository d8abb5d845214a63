/*
 * Growable array list: elements fill elementData from index 0 up to elementCount, with the unused
 * tail kept null. add grows the array by capacityIncrement slots when full, remove shifts later
 * elements left, and toArray trims the array to the element count and returns the backing array
 * itself.
 */
package com.galnonor;

import java.util.Arrays;

public class ObjectList implements List {

    protected Object[] elementData;
    protected int elementCount;
    protected int capacityIncrement;

    public ObjectList(int initialCapacity, int capacityIncrement) {
        elementData = new Object[initialCapacity];
        this.capacityIncrement = capacityIncrement;
    }

    public ObjectList(int initialCapacity) {
        this(initialCapacity, 1);
    }

    public ObjectList() {
        this(1);
    }

    public void copy(Object[] array) {
        // The target array must hold at least elementCount slots.
        System.arraycopy(elementData, 0, array, 0, elementCount);
    }

    public void copy(List list) {
        while (list.size() < elementCount) list.add(null);
        System.arraycopy(elementData, 0, list.toArray(), 0, elementCount);
    }

    public void trimToSize() {
        if (elementCount < elementData.length) {
            elementData = Arrays.copyOf(elementData, elementCount);
        }
    }

    public int capacity() {
        return elementData.length;
    }

    public int size() {
        return elementCount;
    }

    public boolean isEmpty() {
        return elementCount == 0;
    }

    public Object get(int index) {
        return elementData[index];
    }

    public void set(Object newElement, int index) {
        elementData[index] = newElement;
    }

    public void remove(int index) {
        // With 5 elements, removing index 1 moves the 3 elements after it down one slot, then
        // nulls the old last slot.
        final int numMoved = elementCount - index - 1;
        if (numMoved > 0) {
            System.arraycopy(elementData, index + 1, elementData, index, numMoved);
        }

        elementData[--elementCount] = null;
    }

    public void add(Object element) {
        grow();

        elementData[elementCount++] = element;
    }

    public void clear() {
        for (int i = 0; i < elementCount; i++) {
            elementData[i] = null;
        }

        elementCount = 0;
    }

    public Object[] toArray() {
        trimToSize();
        return elementData;
    }

    private void grow() {
        final int oldCapacity = elementData.length;
        if (elementCount >= oldCapacity) {
            // With the default increment of 1, each add on a full list copies the array to gain a
            // single slot.
            elementData = Arrays.copyOf(elementData, oldCapacity + capacityIncrement);
        }
    }

}
