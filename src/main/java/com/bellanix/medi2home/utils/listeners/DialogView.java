/*
 * Lets a view receive the object of type T it should display.
 */
package com.bellanix.medi2home.utils.listeners;

public interface DialogView<T> {
    void setData(T object);
}
