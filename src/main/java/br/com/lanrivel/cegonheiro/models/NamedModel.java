package br.com.lanrivel.cegonheiro.models;

/**
 * Base of the pooled models that have an id and a name (keys "id" and "name").
 */
public abstract class NamedModel implements IModel {
    private int id;
    private String name;

    public NamedModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
