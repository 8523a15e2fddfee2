/*
 * Empty placeholder class with no fields or behaviour of its own.
 */
package com.bellanix.medi2home.models;

public class ChangePassword {}
