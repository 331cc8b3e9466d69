/*
 * Gives each pooled model an Integer id that ModelPool uses as its key.
 */
package br.com.lanrivel.cegonheiro.models;

public interface IModel {
    Integer getId();
}
