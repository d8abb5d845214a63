/*
 * Index-based container contract that ObjectList implements; set takes the element before the
 * index.
 */
package com.galnonor;

public interface List {

    Object get(int index);

    Object[] toArray();

    int size();

    void set(Object element, int index);

    void remove(int index);

    void add(Object element);

    void clear();

    boolean isEmpty();

}
