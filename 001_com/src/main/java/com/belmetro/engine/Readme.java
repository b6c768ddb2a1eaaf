/*
 * Empty class with no fields or methods.
 */
package com.belmetro.engine;

public class Readme {
}
