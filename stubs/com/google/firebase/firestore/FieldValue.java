/*
 * Stand-in for com.google.firebase.firestore.FieldValue (firebase-firestore), which no registry
 * serves here. Part of the in-memory document store of FirebaseFirestore; only the two array
 * operations the app calls are here.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/**
 * An array change for DocumentReference.update. Elements are compared in their stored map form
 * (after conversion through getters), so a removal matches only an entry equal in every field.
 */
public abstract class FieldValue {

    FieldValue() {
    }

    /** Adds each element not already present; a field that is not an array becomes one. */
    public static FieldValue arrayUnion(Object... elements) {
        List<Object> stored = storedElements(elements);
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                ArrayList<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : stored)
                    if (!result.contains(element)) result.add(FieldMapper.copy(element));
                return result;
            }
        };
    }

    /** Removes every occurrence of each element; a field that is not an array becomes empty. */
    public static FieldValue arrayRemove(Object... elements) {
        List<Object> stored = storedElements(elements);
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                ArrayList<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                result.removeIf(stored::contains);
                return result;
            }
        };
    }

    /** The new stored value of the field, given its current stored value (may be null). */
    abstract Object applyTo(Object current);

    private static List<Object> storedElements(Object[] elements) {
        List<Object> stored = new ArrayList<>();
        for (Object element : elements) stored.add(FieldMapper.toStored(element));
        return stored;
    }
}
