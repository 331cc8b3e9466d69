/*
 * Declares a class with no fields or methods, so it provides no date or time behavior.
 */
package br.com.lanrivel.cegonheiro.util;

public class DateTimeUtil {
}
