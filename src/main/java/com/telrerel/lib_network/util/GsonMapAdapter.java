/*
 * Gson adapter that turns a JSON object into nested HashMaps and ArrayLists whose leaves are
 * String, Boolean, Long, Double or null. readValue peeks at each token and recurses into
 * readObject or readArray for containers, so objects and arrays may nest to any depth. Serializing
 * is refused: write passes the value to writeMap, which always throws
 * UnsupportedOperationException.
 */
package com.telrerel.lib_network.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Type adapter for deserializing a JSON object as a {@link HashMap}.
 */
public class GsonMapAdapter extends TypeAdapter {

  @Override
  public void write(JsonWriter writer, Object value) throws IOException {
    writeMap(writer, (HashMap<String, Object>) value);
  }

  @Override
  public Object read(JsonReader reader) throws IOException {
    return readMap(reader);
  }

  public void writeMap(JsonWriter writer, HashMap<String, Object> value) throws IOException {
    throw new UnsupportedOperationException("Writing JSON is not supported by GsonMapAdapter");
  }

  public HashMap<String, Object> readMap(JsonReader reader) throws IOException {
    return readObject(reader);
  }

  private HashMap<String, Object> readObject(JsonReader reader) throws IOException {
    HashMap<String, Object> unsortedMap = new HashMap<String, Object>();
    reader.beginObject();
    while (reader.hasNext()) {
      // Later duplicates win, because put replaces the value already stored under the same name.
      unsortedMap.put(reader.nextName(), readValue(reader));
    }
    reader.endObject();

    return unsortedMap;
  }

  private Object readValue(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    switch (peek) {
      case BEGIN_ARRAY:
        return readArray(reader);
      case BEGIN_OBJECT:
        return readObject(reader);
      case STRING:
        return reader.nextString();
      case NUMBER:
        return readNumber(reader);
      case BOOLEAN:
        return reader.nextBoolean();
      case NULL:
        reader.nextNull();
        return null;
      // A token that cannot begin a value, such as END_OBJECT or NAME, means the reader is out of
      // step with the JSON, so reading stops with an exception.
      default:
        throw new IllegalStateException("Unexpected token: " + peek);
    }
  }

  private Object readNumber(JsonReader reader) throws IOException {
    double value = reader.nextDouble();
    // Integral doubles are narrowed to Long: 42 and 42.0 give 42L, while 0.5 stays a Double.
    // Infinity is excluded and remains a Double.
    if (value == Math.floor(value)
        && !Double.isInfinite(value)) {
      return (long) value;
    }
    return value;
  }

  private List<Object> readArray(JsonReader reader) throws IOException {
    List<Object> list = new ArrayList<Object>();

    reader.beginArray();
    while (reader.hasNext()) {
      list.add(readValue(reader));
    }
    reader.endArray();

    return list;
  }
}
