/*
 * Declares an empty type that holds no fields, methods or state.
 */
package com.bellanix.medi2home.models;

public class Task {
}
