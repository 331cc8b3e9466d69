/*
 * Keeps one shared cache of models, grouped first by runtime class and then by id. getInstance
 * creates the instance on first use. addOrReplace always overwrites an entry, while addIfNotExist
 * keeps and returns whatever is already stored. get returns null when the class or the id is not
 * known.
 */
package br.com.lanrivel.cegonheiro.models;

import java.util.HashMap;
import java.util.Map;

public class ModelPool {
    private static ModelPool instance;
    private HashMap<Class, Map<Integer, IModel>> pool;

    public ModelPool() {
        this.pool = new HashMap<>();
    }

    public static ModelPool getInstance() {
        if (instance == null) {
            instance = new ModelPool();
        }

        return instance;
    }

    public IModel addOrReplace(IModel model) {
        Map<Integer, IModel> classPool = this.pool.get(model.getClass());
        if (classPool == null) {
            classPool = new HashMap<Integer, IModel>();
            this.pool.put(model.getClass(), classPool);
        }

        classPool.put(model.getId(), model);

        return model;
    }

    /**
     * Uses the exact class as the key, so a model stored under a subclass is not found when asking
     * for its parent class.
     */
    public <T extends IModel> T get(Class<T> model_class, Integer model_id) {
        Map<Integer, IModel> classPool = this.pool.get(model_class);
        if (classPool != null) {
            return (T) classPool.get(model_id);
        }

        return null;
    }

    public IModel addIfNotExist(IModel model) {
        IModel retrieved = get(model.getClass(), model.getId());
        if (retrieved == null) {
            return this.addOrReplace(model);
        } else {
            return retrieved;
        }
    }
}
