/*
 * Declares a public class that has no members.
 */
package br.com.lanrivel.cegonheiro.helpers;

public class CacheHelper {
}
