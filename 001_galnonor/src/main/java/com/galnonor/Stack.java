/*
 * Last-in, first-out stack kept in an ObjectList, with the top at the highest index.
 */
package com.galnonor;

public class Stack {

    private final ObjectList mStack;

    public Stack() {
        mStack = new ObjectList();
    }

    public Object push(Object element) {
        mStack.add(element);
        return element;
    }

    public Object pop() {
        try {
            // The top element is read first and removed in the finally block, after the return
            // value is fixed.
            return peek();
        } finally {
            mStack.remove(mStack.size() - 1);
        }
    }

    public Object peek() {
        return mStack.get(mStack.size() - 1);
    }

    public int search(Object element) {
        // Counts how many stored elements equal the argument instead of giving a position; 0 means
        // absent.
        int result = 0, size = mStack.size();

        for (int i = 0; i < size; i++) {
            if (mStack.get(i).equals(element)) {
                ++result;
            }
        }

        return result;
    }

    public boolean empty() {
        return mStack.isEmpty();
    }

    public int size() {
        return mStack.size();
    }

}
