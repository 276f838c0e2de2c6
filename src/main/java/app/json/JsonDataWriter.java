/*
 * Writes Java values as JSON through android.util.JsonWriter, serving both as the context object
 * encoders add named fields to and the context value encoders write a single bare value to.
 * encodeValue picks a representation by type and recurses for array, collection and map elements,
 * while encodeNamedValue writes the field name first and omits null fields when skipNulls is set.
 * Writes preceded by checkActive throw IllegalStateException once active is false.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import app.descriptor.EncoderContext;
import app.descriptor.EncodingException;
import app.descriptor.FieldDescriptor;
import app.descriptor.ObjectEncoder;
import app.descriptor.ValueEncoder;
import app.descriptor.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonDataWriter implements EncoderContext, ValueEncoderContext {
  public final JsonWriter jsonWriter;

  public final boolean skipNulls;

  public final ObjectEncoder fallbackEncoder;

  public final Map objEncoders;

  public final Map valueEncoders;

  public boolean active = true;

  public JsonDataWriter(
      Writer out,
      HashMap objEncoders,
      HashMap valueEncoders,
      MapEntryEncoder fallbackEncoder,
      boolean skipNulls) {
    this.jsonWriter = new JsonWriter(out);
    this.objEncoders = objEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.skipNulls = skipNulls;
  }

  @Override
  public final EncoderContext add(FieldDescriptor fieldDescriptor, Object o) throws IOException {
    // This goes through encodeNamedValue, so a null value is dropped entirely when skipNulls is
    // set, whereas the primitive overloads below always write their field.
    return encodeNamedValue(o, fieldDescriptor.name);
  }

  @Override
  public final EncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
    String name = fieldDescriptor.name;
    checkActive();
    jsonWriter.name(name);
    checkActive();
    jsonWriter.value(i);
    return this;
  }

  @Override
  public final EncoderContext add(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
    String name = fieldDescriptor.name;
    checkActive();
    jsonWriter.name(name);
    checkActive();
    jsonWriter.value(z);
    return this;
  }

  @Override
  public final EncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
    String name = fieldDescriptor.name;
    checkActive();
    jsonWriter.name(name);
    checkActive();
    jsonWriter.value(j);
    return this;
  }

  @Override
  public final ValueEncoderContext add(String s) throws IOException {
    checkActive();
    jsonWriter.value(s);
    return this;
  }

  @Override
  public final ValueEncoderContext add(boolean z) throws IOException {
    checkActive();
    jsonWriter.value(z);
    return this;
  }

  /** Encodes an arbitrary value: null, number, array, collection, map, enum or encodable object. */
  public final JsonDataWriter encodeValue(Object obj) throws IOException {
    // Type checks run in this order, so a Number is written directly before any encoder lookup,
    // and arrays, collections and maps are handled structurally before the class-based lookup.
    if (obj == null) {
      jsonWriter.nullValue();
      return this;
    }
    if (obj instanceof Number) {
      jsonWriter.value((Number) obj);
      return this;
    }
    if (obj.getClass().isArray()) {
      // A byte[] becomes one Base64 string with NO_WRAP, so no line breaks appear inside the JSON
      // string; every other array becomes a JSON array.
      if (obj instanceof byte[]) {
        byte[] bytes = (byte[]) obj;
        checkActive();
        jsonWriter.value(
            Base64.encodeToString(
                bytes, Base64.NO_WRAP));
        return this;
      } else {
        jsonWriter.beginArray();
        if (obj instanceof int[]) {
          int[] ints = (int[]) obj;
          for (int j : ints) {
            jsonWriter.value(j);
          }
        } else if (obj instanceof long[]) {
          long[] jArr = (long[]) obj;
          for (long value : jArr) {
            checkActive();
            jsonWriter.value(value);
          }
        } else if (obj instanceof double[]) {
          double[] doubles = (double[]) obj;
          for (double value : doubles) {
            jsonWriter.value(value);
          }
        } else if (obj instanceof boolean[]) {
          boolean[] booleans = (boolean[]) obj;
          for (boolean z : booleans) {
            jsonWriter.value(z);
          }
        } else if (obj instanceof Number[]) {
          Number[] numberArr = (Number[]) obj;
          // Boxed numbers recurse through encodeValue, so a null element is written as JSON null.
          for (Number number : numberArr) {
            encodeValue(number);
          }
        } else {
          Object[] objects = (Object[]) obj;
          for (Object encodeValue : objects) {
            encodeValue(encodeValue);
          }
        }
        jsonWriter.endArray();
        return this;
      }
    } else if (obj instanceof Collection) {
      Collection collection = (Collection) obj;
      jsonWriter.beginArray();
      Iterator it = collection.iterator();
      while (it.hasNext()) {
        encodeValue(it.next());
      }
      jsonWriter.endArray();
      return this;
    } else if (obj instanceof Map) {
      Map map = (Map) obj;
      jsonWriter.beginObject();
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        Object key = entry.getKey();
        try {
          // The cast raises ClassCastException for a non-String key, which is rethrown as
          // EncodingException naming the key and its class; values go through encodeNamedValue, so
          // null values follow skipNulls.
          encodeNamedValue(entry.getValue(), (String) key);
        } catch (ClassCastException e) {
          throw new EncodingException(
              String.format(
                  "Only String keys are currently supported in maps, got %s of type %s instead.",
                  key, key.getClass()),
              e);
        }
      }
      jsonWriter.endObject();
      return this;
    } else {
      // The lookup uses the exact runtime class, so an encoder registered for a superclass or
      // interface is not found for a subclass.
      ObjectEncoder objectEncoder = (ObjectEncoder) this.objEncoders.get(obj.getClass());
      if (objectEncoder != null) {
        // Object encoders get surrounding braces and write fields through the add methods, while
        // value encoders below write one bare value.
        jsonWriter.beginObject();
        objectEncoder.encode(obj, (EncoderContext) this);
        jsonWriter.endObject();
        return this;
      }
      ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
      if (valueEncoder != null) {
        valueEncoder.encode(obj, (ValueEncoderContext) this);
        return this;
      } else if (obj instanceof Enum) {
        String name = ((Enum) obj).name();
        checkActive();
        jsonWriter.value(name);
        return this;
      } else {
        // The fallback also runs inside braces; the default kind 0 fallback throws
        // EncodingException after beginObject has already been written.
        ObjectEncoder objectEncoder2 = this.fallbackEncoder;
        jsonWriter.beginObject();
        objectEncoder2.encode(obj, (EncoderContext) this);
        jsonWriter.endObject();
        return this;
      }
    }
  }

  public final JsonDataWriter encodeNamedValue(Object obj, String str) throws IOException {
    // With skipNulls false, a null value still gets its name followed by JSON null.
    if (!this.skipNulls || obj != null) {
      checkActive();
      jsonWriter.name(str);
      if (obj == null) {
        jsonWriter.nullValue();
        return this;
      }
      JsonDataWriter encodeValue = encodeValue(obj);
      return encodeValue;
    }
    return this;
  }

  public final void checkActive() {
    if (!this.active) {
      throw new IllegalStateException(
          "Parent context used since this context was created. Cannot use this context anymore.");
    }
  }
}
