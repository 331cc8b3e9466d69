/*
 * Declares an empty class with no fields or methods.
 */
package br.com.lanrivel.cegonheiro.network;

public class FirebaseMessagingServiceEVO {}
