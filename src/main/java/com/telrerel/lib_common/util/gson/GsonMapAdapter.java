/*
 * A Gson type adapter that reads any JSON object into a tree of plain Java values: objects become
 * HashMaps, arrays become ArrayLists, and scalars become String, Boolean, Long, Double or null.
 * Reading recurses through readValue, which peeks at the next token and dispatches to readObject,
 * readArray or readNumber. Writing is not supported: write casts the value and hands it to
 * writeMap, which always throws.
 */
package com.telrerel.lib_common.util.gson;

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
      // A repeated key overwrites the earlier value, so {"a":1,"a":2} leaves a mapped to 2.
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
      // Only tokens that cannot start a value reach here, such as END_ARRAY, END_OBJECT or NAME.
      default:
        throw new IllegalStateException("Unexpected token: " + peek);
    }
  }

  private Object readNumber(JsonReader reader) throws IOException {
    double value = reader.nextDouble();
    // Whole numbers become Long and others stay Double: 3 and 3.0 both give 3L, while 2.5 stays
    // 2.5. Infinite values are kept as Double.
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
