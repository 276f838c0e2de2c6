/*
 * Keeps two class-keyed encoder maps, user-registered object encoders and built-in value encoders
 * for String, Boolean and Date, plus a fallback object encoder whose default rejects unregistered
 * types. Each put into one map through these methods is paired with a remove from the other, so a
 * class maps to at most one encoder.
 */
package app.json;

import app.descriptor.ObjectEncoder;

import java.util.Date;
import java.util.HashMap;

import app.registry.EncoderRegistry;

/**
 * Holds the registered object encoders and the built-in value encoders, plus the encoder used for
 * types that have none registered.
 */
public final class EncoderConfig implements EncoderRegistry {

  public static final MapEntryEncoder DEFAULT_ENCODER = new MapEntryEncoder(0);

  public static final ScalarEncoder STRING_ENCODER = new ScalarEncoder(0);

  public static final ScalarEncoder BOOLEAN_ENCODER = new ScalarEncoder(1);

  public static final DateEncoder DATE_ENCODER = new DateEncoder();

  public final HashMap userEncoders = new HashMap();
  public final HashMap builtInEncoders = new HashMap();
  public MapEntryEncoder fallbackEncoder = DEFAULT_ENCODER;

  public boolean strictNulls = false;

  public EncoderConfig() {
    builtInEncoders.put(String.class, STRING_ENCODER);
    userEncoders.remove(String.class);
    builtInEncoders.put(Boolean.class, BOOLEAN_ENCODER);
    userEncoders.remove(Boolean.class);
    builtInEncoders.put(Date.class, DATE_ENCODER);
    userEncoders.remove(Date.class);
  }

  public final EncoderRegistry registerEncoder(Class cls,
      ObjectEncoder objEnc) {
    // Registering for String, Boolean or Date replaces its built-in encoder; the method returns
    // this so calls can be chained.
    userEncoders.put(cls, objEnc);
    builtInEncoders.remove(cls);
    return this;
  }
}
