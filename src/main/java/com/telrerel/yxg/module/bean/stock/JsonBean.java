/*
 * Converts a bean's own declared fields to and from org.json objects by reflection, using each
 * field's name as the JSON key. toJsonObj and toJsonStr walk the fields of the runtime class and
 * write boxed Boolean, String, Integer, Long and Double values, lists and nested JsonBean values.
 * The fromJsonString overloads walk the same fields and read them back. A failure on one field is
 * caught and printed, so the remaining fields are still handled. getInt and getString are helpers
 * that return 0 or null instead of throwing.
 */
package com.telrerel.yxg.module.bean.stock;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBean {

    public JSONObject toJsonObj() {
        JSONObject obj = null;
        // getDeclaredFields returns only fields declared on the runtime subclass, not inherited
        // ones; a field that cannot be accessed throws inside the try, so its key is left out.
        Field[] declaredFields = this.getClass().getDeclaredFields();
        obj = new JSONObject();

        for (Field field : declaredFields) {

            String key = field.getName();
            Class<?> clazz = field.getType();
            try {
                // Only the boxed classes are matched, so a primitive int, long, double or boolean
                // field fits no branch and is not written.
                if (clazz == Boolean.class) {
                    obj.put(key, (Boolean) field.get(this));
                }
                if (clazz == String.class) {
                    obj.put(key, (String) field.get(this));
                } else if (clazz == Integer.class) {
                    // A null Integer, Long or Double throws on unboxing here; the exception is
                    // caught below and the key is left out.
                    obj.put(key, (int) field.get(this));
                } else if (clazz == Long.class) {
                    obj.put(key, (long) field.get(this));
                } else if (clazz == Double.class) {
                    obj.put(key, (double) field.get(this));
                } else if (clazz == ArrayList.class || clazz == List.class) {
                    // JsonBean elements become nested objects and anything else goes into the
                    // array as it is; a null list throws and the key is skipped.
                    ArrayList slist = (ArrayList) field.get(this);
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < slist.size(); i++) {
                        if (slist.get(i) instanceof JsonBean) {
                            array.put(((JsonBean) slist.get(i)).toJsonObj());
                        } else {
                            array.put(slist.get(i));
                        }
                    }
                    obj.put(key, array);
                } else if (JsonBean.class.isAssignableFrom(clazz)) {
                    // Any subtype of JsonBean recurses, so nested beans are written depth first.
                    obj.put(key, ((JsonBean) field.get(this)).toJsonObj());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return obj;
    }

    public String toJsonStr() {
        return toJsonObj().toString();
    }

    public void fromJsonString(JSONObject json) {

        // This uses the same field walk as toJsonObj; json.get throws for a missing key, so an
        // absent key leaves its field unchanged and is logged.
        Field[] declaredFields = this.getClass().getDeclaredFields();

        for (Field field : declaredFields) {
            String key = field.getName();
            Class<?> type = field.getType();
            try {
                if (type == Boolean.class) {
                    field.set(this, (Boolean) json.get(key));
                } else if (type == String.class) {
                    // Strings are the only type checked with isNull first, so a missing or null
                    // value quietly keeps the old value.
                    if (!json.isNull(key)) {
                        field.set(this, (String) json.get(key));
                    }
                } else if (type == Integer.class) {
                    // The value is cast straight to Integer, so a JSON value held as a Long or
                    // Double throws here. The Long and Double branches below go through Number and
                    // accept any numeric value, e.g. 5 becomes 5L or 5.0.
                    field.set(this, (Integer) json.get(key));
                } else if (type == Long.class) {
                    field.set(this, ((Number) json.get(key)).longValue());
                } else if (type == Double.class) {

                    field.set(this, ((Number) json.get(key)).doubleValue());
                } else if (type == ArrayList.class || type == List.class) {
                    JSONArray array = (JSONArray) json.get(key);
                    ArrayList slist = new ArrayList();
                    // The element class comes from the field's declared generic type, so a raw
                    // List field fails this cast and the whole field is skipped.
                    ParameterizedType pt = (ParameterizedType) field.getGenericType();
                    Class<?> clazz = (Class<?>) pt.getActualTypeArguments()[0];
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            JSONObject obj = (JSONObject) array.get(i);
                            // newInstance needs a public no-argument constructor on the element
                            // class.
                            JsonBean element = (JsonBean) clazz.newInstance();
                            element.fromJsonString(obj);
                            slist.add(element);
                        } catch (ClassCastException cce) {
                            // When the element is not a JSONObject, or the element class is not a
                            // JsonBean, the raw JSON value is kept instead. For example, a string
                            // in a List<String> field is added as is and a message is printed for
                            // it.
                            slist.add(array.get(i));
                            System.err.println("JsonBean:" + key + ">>" + json.toString() + "\n" + cce.getMessage());
                        }
                    }
                    field.set(this, slist);
                } else if (type.getSuperclass() == JsonBean.class) {

                    JsonBean value = (JsonBean) type.newInstance();
                    value.fromJsonString((JSONObject) json.get(key));
                    field.set(this, value);
                }
            } catch (Exception e) {
                System.err.println(key + ">>" + json.toString());
                System.err.println(this.getClass().getName() + ".fromJsonString: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses str as a JSON object and fills the fields as fromJsonString(JSONObject) does. Text
     * that is not a JSON object is logged and changes nothing.
     */
    public void fromJsonString(String str) {
        try {
            fromJsonString(new JSONObject(str));
        } catch (JSONException e) {
            System.err.println(this.getClass().getName() + ".fromJsonString: " + e.getMessage());
        }
    }

    public final int getInt(JSONObject json, String key) {
        // Returns 0 both when the key is missing or null and when the value cannot be read as an
        // int.
        if (!json.isNull(key)) {
            try {
                return json.getInt(key);
            } catch (JSONException e) {
                return 0;
            }
        }
        return 0;
    }

    public final String getString(JSONObject json, String key) {
        // Returns null when the key is missing or null, or when getString throws.
        if (!json.isNull(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
