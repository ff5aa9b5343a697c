/*
 * Declares an empty class with no fields or methods.
 */
package com.pellator.tygj.util;

public class ManualServiceModel {
}
