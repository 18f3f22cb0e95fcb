/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.valrono.mastermarket.utlis;

public class Settings {
}
