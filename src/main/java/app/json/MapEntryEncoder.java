/*
 * Encodes Map.Entry objects when kind is 1 by adding the entry's key and value as two named fields
 * to the EncoderContext; kind 0 and every other kind throw EncodingException naming the object's
 * canonical class, which is how EncoderConfig's default fallback rejects unregistered types.
 */
package app.json;

import app.descriptor.EncoderContext;
import app.descriptor.EncodingException;
import app.descriptor.ObjectEncoder;

import app.fields.MapEntryFields;

import java.io.IOException;
import java.util.Map;

/** Kind 1 encodes a map entry as key and value; every other kind rejects the object. */
public final class MapEntryEncoder implements ObjectEncoder {
  public final int kind;

  public MapEntryEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public void encode(Object obj, Object b) throws IOException {
    switch (kind) {
      case 0:
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      case 1:
        // The cast assumes the caller passes a Map.Entry; any other object throws
        // ClassCastException here.
        Map.Entry<?, ?> map = (Map.Entry<?, ?>) obj;
        EncoderContext dataWriter = (EncoderContext) b;
        dataWriter.add(MapEntryFields.key, map.getKey());
        dataWriter.add(MapEntryFields.value, map.getValue());
        break;
      default:
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
  }
}
