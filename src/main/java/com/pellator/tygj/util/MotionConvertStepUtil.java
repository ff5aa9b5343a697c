/*
 * Declares an empty public class with no fields or methods.
 */
package com.pellator.tygj.util;

public class MotionConvertStepUtil {
}
