/*
 * Five mutable static string fields shared across the process, each null until it is assigned.
 */
package app.util;

public final class ApiConstants {

    public static String keyOne;
    public static String keyTwo;
    public static String keyThree;
    public static String keyFour;
    public static String keyFive;
}
