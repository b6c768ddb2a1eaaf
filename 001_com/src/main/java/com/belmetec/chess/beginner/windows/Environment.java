package com.belmetec.chess.beginner.windows;

import java.util.HashMap;

/**
 * Среда приложения: общие объекты (окно, меню, настройки, изображения, звуки) по ключу
 */
public class Environment {

    private static final HashMap<String, Object> objects = new HashMap<String, Object>();

    /**
     * Поместить объект в среду, заменяя прежний под тем же ключом
     * 
     * @param key ключ
     * @param object объект
     */
    public static void put(String key, Object object) {
        objects.put(key, object);
    }

    /**
     * @param key ключ
     * @return объект под ключом или null, если его нет
     */
    public static Object getObject(String key) {
        return objects.get(key);
    }

}
